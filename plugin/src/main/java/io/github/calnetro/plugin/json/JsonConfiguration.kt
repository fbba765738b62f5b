package io.github.calnetro.plugin.json

import io.github.calnetro.plugin.json.adapters.GsonAdapter
import io.github.calnetro.plugin.json.adapters.JsonAdapter
import java.io.File
import java.nio.charset.Charset

/**
 * A set of functions to work with a JSON configuration storage.
 * Implement the *jsonConfigFilePath* val and set [jsonConfigFile] in plugin properties,
 * JSON adapter setting is optional, adjusting *jsonConfigFile* is optional.
 */
interface JsonConfiguration<C : Any> {
    /**
     * Setting up a JSON adapter with a default configuration for your needs.
     */
    val adapter: JsonAdapter get() = GsonAdapter.COMMON

    /**
     * The path to the JSON configuration file, [jsonConfigFile] will be created from it.
     */
    val jsonConfigFilePath: String

    val jsonConfigFile: File
        get() {
            // Parent folders are not created, so createNewFile throws an IOException if the folder
            // is missing.
            val file = File(jsonConfigFilePath)
            if (!file.exists()) file.createNewFile()
            return file
        }

    val jsonConfigFileCharset: Charset get() = Charsets.UTF_8

    val defaultJsonConfig: C

    val jsonConfiguration: C
        get() {
            // The file is parsed on every access, not cached. The target type is the runtime class
            // of the default value.
            val text = jsonConfigFile.readText(jsonConfigFileCharset)
            val result = adapter.fromJson(
                text,
                defaultJsonConfig::class
            )

            if (result != null)
                return result

            // Text that doesn't parse is kept and reported; only an empty file gets the default
            // written. The same default instance is returned each time.
            check(text.isBlank()) { "$jsonConfigFilePath holds no valid configuration" }
            saveJsonConfiguration(defaultJsonConfig)
            return defaultJsonConfig
        }

    /**
     * Saving a JSON configuration into the [jsonConfigFilePath] file.
     *
     * @param value New JSON configuration contained in the class (data class in most cases).
     */
    fun saveJsonConfiguration(value: C) = jsonConfigFile.writeText(adapter.toJson(value) + '\n', jsonConfigFileCharset)
}
