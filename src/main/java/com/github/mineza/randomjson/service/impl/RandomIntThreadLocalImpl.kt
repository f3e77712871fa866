/*
 * Returns an int from 1 to Int.MAX_VALUE minus one, since nextInt's upper bound is exclusive.
 */
package com.github.mineza.randomjson.service.impl

import com.github.mineza.randomjson.service.RandomInt

import java.util.concurrent.ThreadLocalRandom

class RandomIntThreadLocalImpl : RandomInt {
    override fun next(): Int {
        return ThreadLocalRandom.current().nextInt(1, Int.MAX_VALUE)
    }
}
