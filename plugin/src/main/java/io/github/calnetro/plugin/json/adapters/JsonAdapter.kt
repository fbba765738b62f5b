/*
 * Contract that the Gson, Jackson and YAML adapters implement: parse text into a requested class,
 * and serialize an object to text.
 */
package io.github.calnetro.plugin.json.adapters

import com.fasterxml.jackson.core.JsonProcessingException
import kotlin.reflect.KClass

interface JsonAdapter {
    fun <T : Any> fromJson(string: String, classOfT: KClass<out T>): T?

    @Throws(JsonProcessingException::class)
    fun toJson(any: Any): String?
}
