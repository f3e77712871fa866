/*
 * Returns a fresh random UUID in its 36-character hyphenated text form.
 */
package com.github.mineza.randomjson.service.impl

import com.github.mineza.randomjson.service.RandomString

import java.util.UUID

class RandomStringUUIDImpl : RandomString {
    override fun next(): String {
        return UUID.randomUUID().toString()
    }
}
