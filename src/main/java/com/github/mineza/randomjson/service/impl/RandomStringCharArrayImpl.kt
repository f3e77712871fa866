/*
 * Builds a string of the given length, each character picked uniformly from the array; a length of
 * zero or less gives "".
 */
package com.github.mineza.randomjson.service.impl

import com.github.mineza.randomjson.service.RandomString

import kotlin.random.Random

class RandomStringCharArrayImpl(private val charArray: CharArray, private val length: Int) : RandomString {
    override fun next(): String {
        return (0 until length).map { charArray[Random.nextInt(0, charArray.size)] }
            .joinToString("")
    }

}
