package io.github.calnetro.plugin.json

/**
 * The set of property configurations and functions of [JsonConfiguration].
 *
 * @property jsonConfig Lazy instance of value that holds the json config.
 */
interface JsonConfigurationManager<C : Any> : JsonConfiguration<C> {
    /**
     * In this package, reading loads the file once and caches it, and assigning writes the value
     * to the file immediately.
     */
    var jsonConfig: C

    /**
     * Save current json configuration to [jsonConfigFile].
     */
    fun saveConfig()

    /**
     * Save default json configuration to [jsonConfigFile].
     */
    fun saveDefaultConfig()

    /**
     * Reload json configuration from [jsonConfigFile].
     */
    fun reloadConfig()
}
