/*
 * Returns true or false with equal chance via Math.random.
 */
package com.github.mineza.randomjson.service.impl

import com.github.mineza.randomjson.service.RandomBoolean

class RandomBooleanUniformImpl : RandomBoolean {
    override fun next(): Boolean {
        return (Math.random() >= 0.5)
    }
}
