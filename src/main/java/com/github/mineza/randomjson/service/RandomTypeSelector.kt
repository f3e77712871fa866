package com.github.mineza.randomjson.service

import com.github.mineza.randomjson.entity.JsonDataType

/**
 * Each call to select returns the JSON type of the next generated field.
 */
interface RandomTypeSelector {
    fun select(): JsonDataType
}
