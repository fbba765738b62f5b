/*
 * Reads and writes JSON through a Jackson mapper, by default one with Kotlin support; the mapper
 * is protected so subclasses can reuse it for another format.
 */
package io.github.calnetro.plugin.json.adapters

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import kotlin.reflect.KClass

open class JacksonAdapter(protected val mapper: ObjectMapper = jacksonObjectMapper()) : JsonAdapter {
    /**
     * Any read failure is caught and returned as null.
     */
    override fun <T : Any> fromJson(string: String, classOfT: KClass<out T>): T? =
        runCatching { mapper.readValue(string, classOfT.java) }.getOrNull()

    /**
     * Writing, unlike reading, lets serialization errors reach the caller.
     */
    @Throws(JsonProcessingException::class)
    override fun toJson(any: Any): String? =
        mapper.writerWithDefaultPrettyPrinter().writeValueAsString(any)

    companion object {
        val COMMON by lazy { JacksonAdapter() }
    }
}
