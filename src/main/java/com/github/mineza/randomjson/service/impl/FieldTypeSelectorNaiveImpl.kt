/*
 * Picks one of four scalar JSON types at random with equal chance per call.
 */
package com.github.mineza.randomjson.service.impl

import com.github.mineza.randomjson.entity.BooleanType
import com.github.mineza.randomjson.entity.DoubleType
import com.github.mineza.randomjson.entity.IntType
import com.github.mineza.randomjson.entity.JsonDataType
import com.github.mineza.randomjson.entity.StringType
import com.github.mineza.randomjson.service.RandomTypeSelector

import java.util.concurrent.ThreadLocalRandom

class FieldTypeSelectorNaiveImpl : RandomTypeSelector {
    override fun select(): JsonDataType {
        // nextInt(4) yields only 0 to 3, so each type has a one-in-four chance and the else branch
        // just completes the when.
        return when (
            ThreadLocalRandom.current()
                .nextInt(4)
        ) {
            0 -> IntType
            1 -> DoubleType
            2 -> StringType
            3 -> BooleanType
            else -> StringType
        }
    }

}
