package com.github.mineza.randomjson.service

/**
 * Each call to next returns a newly drawn Int.
 */
interface RandomInt {
    fun next(): Int
}
