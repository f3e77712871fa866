package com.github.mineza.randomjson.service

/**
 * Each call to next returns a newly drawn Boolean.
 */
interface RandomBoolean {
    fun next(): Boolean
}
