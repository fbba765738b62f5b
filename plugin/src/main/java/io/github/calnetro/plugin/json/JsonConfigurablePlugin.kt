package io.github.calnetro.plugin.json

import java.io.File
import java.nio.charset.Charset
import org.bukkit.configuration.file.YamlConfiguration
import org.bukkit.plugin.java.JavaPlugin

/**
 * Abstract plugin whose configuration functions call functions of [JsonConfiguration] interface.
 *
 * @param C Type of argument class which is able to be adapted to JSON and from, containing configuration of plugin.
 * @param defaultJsonConfig Value to put if there was no configuration written to the file before.
 * @param jsonConfigFileCharset Default [UTF-8][Charsets.UTF_8].
 * Charset which will be used to get the [jsonConfigFile]'s text or save the text content.
 */
abstract class JsonConfigurablePlugin<C : Any>(
    final override val defaultJsonConfig: C,
    final override val jsonConfigFileCharset: Charset = Charsets.UTF_8
) : JavaPlugin(), JsonConfigurationManager<C> {
    private val lazyJsonConfig = LazyJsonConfigurationValue<C, JsonConfigurablePlugin<C>>()
    override var jsonConfig: C by lazyJsonConfig
    final override val jsonConfigFilePath: String get() = jsonConfigFile.path

    override val jsonConfigFile: File
        get() {
            if (!dataFolder.exists())
                dataFolder.mkdirs()

            val file = File(dataFolder, "config.json")
            if (!file.exists()) file.createNewFile()
            return file
        }

    /**
     * Parses config.json as YAML, which works because JSON is largely a subset of YAML. Each call
     * builds a new object, and edits to it are not saved by saveConfig.
     */
    override fun getConfig(): YamlConfiguration {
        val configuration = YamlConfiguration()
        configuration.loadFromString(jsonConfigFile.readText(jsonConfigFileCharset))
        return configuration
    }

    /**
     * Unlike the additional configuration, this cannot fail on an empty cache, because reading
     * jsonConfig loads it first.
     */
    override fun saveConfig() = saveJsonConfiguration(jsonConfig)

    override fun saveDefaultConfig() {
        jsonConfig
    }

    /**
     * Re-reads the file and replaces the cached value.
     */
    override fun reloadConfig() = lazyJsonConfig.reload(this)
}
