/*
 * Tests the command-line entry point end to end by capturing what it prints, parsing each
 * non-blank output line as a JSON document and reducing each document to a list of kind labels.
 * run swaps standard output for a buffer around Runner.main, and kinds walks each document
 * recursively while asserting that every key matches keyPattern. The default run and a --file
 * sample are both expected to print 11 documents, and an unparsable sample must fail with the
 * parse error and a log line.
 */
package com.github.mineza.randomjson

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

class RunnerTest {
    private val keyPattern = Regex("[a-g]{5}")

    /**
     * Restoring System.out in finally keeps a throwing main from leaving later tests writing into
     * this buffer; blank lines are dropped so a trailing newline is not parsed as a document.
     */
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

    /**
     * A nested object becomes "object" followed by its own labels, so {"k":{"m":1}} gives
     * ["object[int]"]; any value that matches no branch reports its node type name, such as ARRAY
     * or NULL, and so fails the comparison.
     */
    private fun kinds(document: JsonNode): List<String> = document.fields().asSequence().map { (key, value) ->
        assertTrue(keyPattern.matches(key), document.toString())
        when {
            value.isObject -> "object${kinds(value)}"
            value.isInt -> "int"
            value.isDouble -> "double"
            // A text value that does not match the five-character pattern falls through to the
            // else branch and is reported as "STRING".
            value.isTextual && Regex("[eusbwop]{5}").matches(value.textValue()) -> "string"
            value.isBoolean -> "boolean"
            else -> value.nodeType.name
        }
    }.toList()

    @Test
    fun `default run prints 11 documents shaped like the built-in sample`() {
        val documents = run()
        assertEquals(11, documents.size)
        documents.forEach { document ->
            assertEquals(listOf("object[int]"), kinds(document))
        }
    }

    @Test
    fun `file sample is copied with arrays flattened and nulls left out`(@TempDir dir: File) {
        val sample = File(dir, "sample.json")
        sample.writeText("""{"o":{"i":1},"a":[2.5,"t"],"n":null,"i":3,"d":0.5,"s":"x","b":true}""")
        // The array contributes its two elements as separate fields and the null field contributes
        // nothing, which gives seven labels where the sample has seven keys.
        val expected = listOf("object[int]", "double", "string", "int", "double", "string", "boolean")
        val documents = run("--file", sample.path)
        assertEquals(11, documents.size)
        documents.forEach { document ->
            // A random key collision overwrites a field, so a document may hold fewer fields.
            assertTrue(expected.containsAll(kinds(document)), document.toString())
        }
        // List equality also checks field order, so at least one of the 11 documents must be free
        // of key collisions.
        assertTrue(documents.any { kinds(it) == expected }, documents.toString())
    }

    @Test
    fun `invalid file sample logs and fails with the parse error`(@TempDir dir: File) {
        val sample = File(dir, "sample.json")
        // Truncated JSON; the exception must reach the caller through run, and standard error must
        // contain the raw sample text after the message prefix.
        sample.writeText("""{"a":""")
        val err = ByteArrayOutputStream()
        val saved = System.err
        System.setErr(PrintStream(err))
        try {
            assertThrows<JsonProcessingException> { run("-f", sample.path) }
        } finally {
            System.setErr(saved)
        }
        assertTrue(err.toString().contains("Invalid sample json:{\"a\":"), err.toString())
    }
}
