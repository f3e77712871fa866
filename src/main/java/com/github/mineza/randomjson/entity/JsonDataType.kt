package com.github.mineza.randomjson.entity

/**
 * The JSON value types a generated field can take.
 */
sealed class JsonDataType

object IntType : JsonDataType()

object DoubleType : JsonDataType()

object StringType : JsonDataType()

object BooleanType : JsonDataType()
