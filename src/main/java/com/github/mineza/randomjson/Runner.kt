/*
 * Parses command-line options into a Runner, builds a config of random generators, then prints
 * generated JSON strings shaped like a sample structure. The --file option names a file whose text
 * is the sample. String values and keys are five characters drawn from two fixed alphabets.
 */
package com.github.mineza.randomjson

import com.github.mineza.randomjson.config.RandomJsonConfig
import com.github.mineza.randomjson.service.impl.RandomBooleanUniformImpl
import com.github.mineza.randomjson.service.impl.RandomDoubleThreadLocalImpl
import com.github.mineza.randomjson.service.impl.RandomIntThreadLocalImpl
import com.github.mineza.randomjson.service.impl.RandomStringCharArrayImpl
import com.github.mineza.randomjson.service.impl.SampleJsonCreater

import picocli.CommandLine
import java.io.File

@CommandLine.Command
class Runner {
    @CommandLine.Option(names = ["-f", "--file"], description = ["File with json structure"])
    var fileName: String? = null

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // populateCommand fills fileName from the -f or --file option, leaving it null when
            // absent.
            val runner = CommandLine.populateCommand(Runner(), *args)
            val config = RandomJsonConfig(
                randomDouble = RandomDoubleThreadLocalImpl(),
                randomInt = RandomIntThreadLocalImpl(),
                randomString = "eusbwopw".toCharArray()
                    .let { RandomStringCharArrayImpl(it, 5) },
                randomBoolean = RandomBooleanUniformImpl(),
                randomKey = "abcdefg".toCharArray()
                    .let { RandomStringCharArrayImpl(it, 5) }
            )
            // The --file sample, else one nested object holding an int, so each output is a random
            // key mapped to an object with one random int.
            val sampleJson = runner.fileName?.let { File(it).readText() } ?: """{"key1":{"key2":3}}"""
            val jsonCreater = SampleJsonCreater(
                config = config,
                sampleJson = sampleJson
            )
            // The range 0..10 is inclusive, so eleven documents are printed, each with fresh
            // random keys and values.
            for (i in 0..10) {
                println(jsonCreater.create())
            }
        }
    }
}
