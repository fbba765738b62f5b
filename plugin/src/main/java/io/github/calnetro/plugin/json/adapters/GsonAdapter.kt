/*
 * Gson-backed adapter that writes pretty-printed JSON keeping null fields, and reads JSON into a
 * requested class.
 */
package io.github.calnetro.plugin.json.adapters

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlin.reflect.KClass

open class GsonAdapter(protected val gson: Gson = GsonBuilder().setPrettyPrinting().serializeNulls().create()) :
    JsonAdapter {
    /**
     * Any Gson exception is swallowed, so malformed input yields null.
     */
    override fun <T : Any> fromJson(string: String, classOfT: KClass<out T>): T? =
        runCatching { gson.fromJson(string, classOfT.java) }.getOrNull()

    override fun toJson(any: Any): String? = gson.toJson(any)

    companion object {
        val COMMON by lazy { GsonAdapter() }
    }
}
