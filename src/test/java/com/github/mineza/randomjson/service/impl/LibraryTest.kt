/*
 * Tests the generator implementations and the two creators directly, building every
 * RandomJsonConfig through config so that only the key and string generators vary between tests.
 * Each creator returns JSON text, which fields parses into ordered key-value pairs for the
 * assertions. The checks cover the field count and value types, that keys and string values are
 * drawn through the config, an empty object for zero fields, that both selectors reach all four
 * types, and the double range and character-array string shape.
 */
package com.github.mineza.randomjson.service.impl

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.github.mineza.randomjson.config.RandomJsonConfig
import com.github.mineza.randomjson.entity.BooleanType
import com.github.mineza.randomjson.entity.DoubleType
import com.github.mineza.randomjson.entity.IntType
import com.github.mineza.randomjson.entity.StringType
import com.github.mineza.randomjson.service.RandomString
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.math.BigDecimal

class LibraryTest {
    private val uuid = Regex("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}")

    /**
     * Separate key and string generators let a test tell keys from values by their shape, for
     * example 12 letters for keys against 3 letters for values.
     */
    private fun config(randomKey: RandomString, randomString: RandomString) = RandomJsonConfig(
        randomDouble = RandomDoubleThreadLocalImpl(),
        randomInt = RandomIntThreadLocalImpl(),
        randomString = randomString,
        randomBoolean = RandomBooleanUniformImpl(),
        randomKey = randomKey
    )

    private fun fields(json: String): List<Pair<String, JsonNode>> =
        ObjectMapper().readTree(json).fields().asSequence().map { it.key to it.value }.toList()

    @Test
    fun `simple creater builds a flat object of random-typed fields`() {
        val letters = ('a'..'z').joinToString("").toCharArray()
        val config = config(RandomStringCharArrayImpl(letters, 12), RandomStringCharArrayImpl(letters, 3))
        val fields = fields(SimpleJsonCreater(40, config, FieldTypeSelectorNaiveImpl()).create())
        // 40 fields survive only if no two of the 12-letter keys collide, which is very unlikely
        // over 26 letters.
        assertEquals(40, fields.size)
        fields.forEach { (_, value) ->
            assertTrue(value.isInt || value.isDouble || value.isBoolean || value.textValue()?.length == 3, "$value")
        }
    }

    @Test
    fun `both creaters draw keys and values through the config`() {
        val config = config(RandomStringUUIDImpl(), RandomStringUUIDImpl())
        fields(SimpleJsonCreater(20, config, RandomTypeSelectorNaiveImpl()).create()).forEach { (key, value) ->
            assertTrue(uuid.matches(key) && (!value.isTextual || uuid.matches(value.textValue())), "$key $value")
        }
        // In the expected output the nested object keeps its shape, the one-element array is
        // flattened to a single string field, and every key and string is replaced by a UUID.
        val sample = SampleJsonCreater("""{"o":{"s":"x"},"a":["y"]}""", config).create()
        val u = uuid.pattern
        assertTrue(Regex("""\{"$u":\{"$u":"$u"},"$u":"$u"}""").matches(sample), sample)
    }

    @Test
    fun `zero fields gives an empty object`() {
        val config = config(RandomStringUUIDImpl(), RandomStringUUIDImpl())
        assertEquals("{}", SimpleJsonCreater(0, config, RandomTypeSelectorNaiveImpl()).create())
    }

    @Test
    fun `each selector yields all four types`() {
        listOf(RandomTypeSelectorNaiveImpl(), FieldTypeSelectorNaiveImpl()).forEach { selector ->
            val types = (1..1000).map { selector.select() }.toSet()
            assertEquals(setOf(IntType, DoubleType, StringType, BooleanType), types)
        }
    }

    @Test
    fun `generators keep to their ranges and characters`() {
        val random = RandomDoubleThreadLocalImpl()
        repeat(10_000) {
            val value = random.next()
            assertTrue(value >= 1.0 && value < 1_000_000.0, "$value")
            // After trailing zeros are stripped, the scale counts decimal places: 12.5 has scale 1
            // and passes, while 12.345 has scale 3 and fails.
            assertTrue(BigDecimal.valueOf(value).stripTrailingZeros().scale() <= 2, "$value")
        }
        // Every string must be exactly 7 characters long and drawn only from x and y.
        val strings = RandomStringCharArrayImpl("xy".toCharArray(), 7)
        repeat(100) { strings.next().let { assertTrue(Regex("[xy]{7}").matches(it), it) } }
    }
}
