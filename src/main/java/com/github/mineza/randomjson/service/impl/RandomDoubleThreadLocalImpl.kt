/*
 * Draws a double in [1, 1,000,000) and rounds it to two decimals, e.g. 12.3456 becomes 12.35.
 */
package com.github.mineza.randomjson.service.impl

import com.github.mineza.randomjson.service.RandomDouble

import java.util.concurrent.ThreadLocalRandom

class RandomDoubleThreadLocalImpl : RandomDouble {
    override fun next(): Double {
        return ThreadLocalRandom.current().nextDouble(1.0, 1_000_000.0)
            .let { Math.round(it * 100) / 100.0 }
    }
}
