/*
 * Parses a sample JSON once, then on each create builds a fresh object with the same nesting but
 * random keys and random values of the matching kind. Object fields become nested objects under
 * new keys, arrays are flattened so each element lands in the enclosing object under its own key,
 * and nulls are dropped. Keys come from config.randomKey, so two fields drawing the same key in
 * one object leave only the later value.
 */
package com.github.mineza.randomjson.service.impl

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.github.mineza.randomjson.config.RandomJsonConfig
import com.github.mineza.randomjson.service.RandomJsonCreater

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SampleJsonCreater(
    private val sampleJson: String,
    private val config: RandomJsonConfig
) : RandomJsonCreater {
    val logger: Logger = LoggerFactory.getLogger(this::class.java)

    private val objectMapper: ObjectMapper = ObjectMapper()
        .registerModule(JavaTimeModule())
        .registerModule(KotlinModule())
        .also {
            it.setSerializationInclusion(JsonInclude.Include.NON_NULL)
            it.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
            it.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            it.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false)
            it.configure(JsonParser.Feature.IGNORE_UNDEFINED, true)
        }

    /**
     * Parsed when the creator is built, so a malformed sample is logged and the exception rethrown
     * from the constructor.
     */
    private val tree = try {
        objectMapper.readTree(sampleJson)
    } catch (ex: Throwable) {
        logger.error("Invalid sample json:$sampleJson")
        throw ex
    }


    override fun create(): String {
        val json = objectMapper.createObjectNode()
        // Only the root's object fields are walked; a root that is an array or scalar has no
        // fields, so create returns "{}".
        tree.fields()
            .forEachRemaining {
                put(json, it.value)
            }
        return objectMapper.writeValueAsString(json)
    }

    private fun put(target: ObjectNode, value: JsonNode) {
        // The key is drawn before the branch, even for null and array values that never use it.
        val key = config.randomKey.next()
        when {
            value.isNull -> {}
            value.isArray -> {
                // Elements share the current target, so a sample field [1, "a"] yields two sibling
                // fields, not an array.
                value.forEach { put(target, it) }
            }
            value.isObject -> {
                val json = target.putObject(key)
                value.fields()
                    .forEachRemaining {
                        put(json, it.value)
                    }
            }
            value.isInt || value.isLong || value.isBigInteger -> target.put(key, config.randomInt.next())
            // Sample numbers with a fraction parse as double, so 3.5 becomes a random two-decimal
            // double.
            value.isDouble || value.isBigDecimal -> target.put(key, config.randomDouble.next())
            value.isTextual -> target.put(key, config.randomString.next())
            value.isBoolean -> target.put(key, config.randomBoolean.next())
            else -> {
                // Any other node kind fails the whole create call.
                throw UnsupportedOperationException("Datatype of $value not supported")
            }
        }
    }


}
