/*
 * Contract for generators that return one JSON document per call.
 */
package com.github.mineza.randomjson.service

interface RandomJsonCreater {
    fun create(): String
}
