/*
 * Builds a flat JSON object of random fields on each create call. For each of numberOfFields
 * iterations, typeSelector picks a type, config.randomKey names the field and the matching config
 * generator fills it. A key drawn twice overwrites the earlier field, so the output can hold fewer
 * fields than numberOfFields; zero or a negative count gives "{}".
 */
package com.github.mineza.randomjson.service.impl

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.github.mineza.randomjson.config.RandomJsonConfig
import com.github.mineza.randomjson.entity.BooleanType
import com.github.mineza.randomjson.entity.DoubleType
import com.github.mineza.randomjson.entity.IntType
import com.github.mineza.randomjson.entity.StringType
import com.github.mineza.randomjson.service.RandomJsonCreater
import com.github.mineza.randomjson.service.RandomTypeSelector

class SimpleJsonCreater(
    private val numberOfFields: Int,
    private val config: RandomJsonConfig,
    private val typeSelector: RandomTypeSelector
) : RandomJsonCreater {
    private val objectMapper: ObjectMapper = ObjectMapper()
        .registerModule(JavaTimeModule())
        .registerModule(KotlinModule())
        .also {
            // NON_NULL makes serialization skip null fields.
            it.setSerializationInclusion(JsonInclude.Include.NON_NULL)
            it.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
            it.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            it.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false)
            it.configure(JsonParser.Feature.IGNORE_UNDEFINED, true)
        }


    override fun create(): String {
        // A new node per call keeps each document independent of earlier calls.
        val node = objectMapper.createObjectNode()
        (1..numberOfFields).forEach { _ ->
            val type = typeSelector.select()
            val key = config.randomKey.next()
            // A selected type outside these four branches adds no field for that iteration.
            when (type) {
                StringType -> node.put(key, config.randomString.next())
                DoubleType -> node.put(key, config.randomDouble.next())
                IntType -> node.put(key, config.randomInt.next())
                BooleanType -> node.put(key, config.randomBoolean.next())
            }
        }
        return objectMapper.writeValueAsString(node)
    }
}
