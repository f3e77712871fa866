package com.github.mineza.randomjson.service

/**
 * Each call to next returns a newly drawn String.
 */
interface RandomString {
    fun next(): String
}
