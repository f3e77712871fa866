package com.github.mineza.randomjson.config

import com.github.mineza.randomjson.service.RandomBoolean
import com.github.mineza.randomjson.service.RandomDouble
import com.github.mineza.randomjson.service.RandomInt
import com.github.mineza.randomjson.service.RandomString

/**
 * The generators that the creators draw every key and value from.
 */
data class RandomJsonConfig(
    val randomDouble: RandomDouble,
    val randomInt: RandomInt,
    val randomString: RandomString,
    val randomBoolean: RandomBoolean,
    val randomKey: RandomString
)
