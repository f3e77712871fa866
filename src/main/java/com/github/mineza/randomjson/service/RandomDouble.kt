package com.github.mineza.randomjson.service

/**
 * Each call to next returns a newly drawn Double.
 */
interface RandomDouble {
    fun next(): Double
}
