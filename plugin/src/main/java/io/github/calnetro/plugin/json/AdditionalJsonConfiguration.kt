package io.github.calnetro.plugin.json

import java.io.File
import org.bukkit.plugin.java.JavaPlugin

/**
 * Abstract representation of an additional JSON configuration storage.
 * You can call function of [JsonConfiguration] inside of overridden via [JsonConfiguration] interface ones,
 * or public versions of those.
 *
 * @param C Type of argument class which is able to be adapted to JSON and from, containing configuration of plugin.
 * @param defaultJsonConfig Value to put if there was no configuration written to the file before.
 * @param plugin Plugin which instance will be used to get its data folder, you can store additional data there.
 * @param name Name part without extension for file name, which ends in .json extension.
 */
abstract class AdditionalJsonConfiguration<C : Any>(
    final override val defaultJsonConfig: C,
    private val plugin: JavaPlugin,
    val name: String
) : JsonConfigurationManager<C> {
    /**
     * Caches the parsed config; the first read of jsonConfig loads it from the file, and later
     * reads reuse the cached value.
     */
    private val lazyJsonConfig = LazyJsonConfigurationValue<C, AdditionalJsonConfiguration<C>>()
    override var jsonConfig: C by lazyJsonConfig
    final override val jsonConfigFilePath: String get() = jsonConfigFile.path

    override val jsonConfigFile: File
        get() {
            val dataFolder = plugin.dataFolder

            if (!dataFolder.exists())
                dataFolder.mkdirs()

            // The file is always "$name.json" in the plugin data folder. It is created empty when
            // missing, on every access.
            val file = File(dataFolder, "$name.json")
            if (!file.exists()) file.createNewFile()
            return file
        }

    override fun saveConfig() {
        // Reading jsonConfig loads it first when nothing has read it yet.
        saveJsonConfiguration(jsonConfig)
    }

    override fun saveDefaultConfig() {
        // Reading forces the first load. If the file is empty, the default is written to it. Once
        // cached, this does nothing.
        jsonConfig
    }

    override fun reloadConfig() = lazyJsonConfig.reload(this)
}
