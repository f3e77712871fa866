package com.github.mineza.randomjson

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.ByteArrayOutputStream
import java.io.PrintStream

class RunnerTest {
    private val keyPattern = Regex("[a-g]{5}")

    private fun run(vararg args: String): List<JsonNode> {
        val out = ByteArrayOutputStream()
        val saved = System.out
        System.setOut(PrintStream(out))
        try {
            Runner.main(arrayOf(*args))
        } finally {
            System.setOut(saved)
        }
        return out.toString().lines().filter { it.isNotBlank() }.map { ObjectMapper().readTree(it) }
    }

    @Test
    fun `default run prints 11 documents shaped like the built-in sample`() {
        val documents = run()
        assertEquals(11, documents.size)
        documents.forEach { document ->
            val (key, inner) = document.fields().asSequence().single()
            val (innerKey, value) = inner.fields().asSequence().single()
            assertTrue(keyPattern.matches(key) && keyPattern.matches(innerKey), document.toString())
            assertTrue(value.isInt, document.toString())
        }
    }
}
