/*
 * Tests check JSON-backed settings kept by a plugin in config.json and by extra files beside it.
 * The plugin is loaded through the in-memory Server into a temporary plugins folder. The in-memory
 * value changes only when it is set or reloaded, saving writes it out, and each adapter must read
 * back what it wrote.
 */
package io.github.calnetro.plugin

import io.github.calnetro.plugin.json.AdditionalJsonConfiguration
import io.github.calnetro.plugin.json.JsonConfigurablePlugin
import io.github.calnetro.plugin.json.adapters.GsonAdapter
import io.github.calnetro.plugin.json.adapters.JacksonAdapter
import io.github.calnetro.plugin.json.adapters.JsonAdapter
import io.github.calnetro.plugin.json.adapters.YamlJacksonAdapter
import java.io.File
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertTrue
import org.bukkit.Server
import org.bukkit.plugin.java.JavaPlugin
import org.junit.jupiter.api.io.TempDir

data class Settings(val greeting: String = "Hello", val count: Int = 1)

/**
 * onEnable runs after loadPlugin has given the plugin its data folder, so the extra file lands in
 * the same SettingsPlugin folder.
 */
class SettingsPlugin : JsonConfigurablePlugin<Settings>(Settings()) {
    lateinit var extra: Extra

    override fun onEnable() {
        extra = Extra(this, "extra")
    }
}

class Extra(plugin: JavaPlugin, name: String, override val adapter: JsonAdapter = GsonAdapter.COMMON) :
    AdditionalJsonConfiguration<Settings>(Settings("extra", 0), plugin, name)

class JsonConfigTest {
    @TempDir
    lateinit var plugins: File

    /**
     * Lazy, so the plugin loads only after JUnit has filled in the temporary folder.
     */
    private val plugin by lazy { Server().loadPlugin(SettingsPlugin::class.java, plugins) }
    private val folder get() = File(plugins, "SettingsPlugin")

    @Test
    fun `a plugin keeps its config in config json`() {
        assertEquals(Settings(), plugin.jsonConfig)
        val file = File(folder, "config.json")
        assertTrue("\"greeting\": \"Hello\"" in file.readText())
        assertEquals("Hello", plugin.config.get("greeting"))

        plugin.jsonConfig = Settings("Hi", 2)
        assertEquals(2, plugin.config.get("count"))
        file.writeText("""{"greeting": "Edited", "count": 3}""")
        // Editing the file alone leaves the in-memory value unchanged until reloadConfig.
        assertEquals(Settings("Hi", 2), plugin.jsonConfig)
        plugin.reloadConfig()
        assertEquals(Settings("Edited", 3), plugin.jsonConfig)
        file.writeText("")
        plugin.saveConfig()
        // Saving over the emptied file writes the in-memory settings back, so the Bukkit-style
        // config still reads Edited.
        assertEquals("Edited", plugin.config.get("greeting"))
    }

    @Test
    fun `an additional file keeps its config beside the plugin's`() {
        val extra = plugin.extra
        val file = File(folder, "extra.json")
        extra.saveDefaultConfig()
        assertEquals("extra", Extra(plugin, "extra").jsonConfig.greeting)
        extra.jsonConfig = Settings("more", 5)
        file.writeText("not json")
        // Invalid JSON makes the reload throw, leaving the last value in memory and the file's
        // text as it was.
        assertFailsWith<IllegalStateException> { extra.reloadConfig() }
        assertEquals(Settings("more", 5), extra.jsonConfig)
        assertEquals("not json", file.readText())
    }

    @Test
    fun `saving before any read writes the default`() {
        val fresh = Extra(plugin, "fresh")
        fresh.saveConfig()
        assertEquals(Settings("extra", 0), Extra(plugin, "fresh").jsonConfig)
    }

    @Test
    fun `each adapter writes the config and reads it back`() {
        listOf(GsonAdapter.COMMON, JacksonAdapter.COMMON, YamlJacksonAdapter.COMMON).forEachIndexed { i, adapter ->
            Extra(plugin, "file$i", adapter).jsonConfig = Settings("by $i", i)
            assertEquals(Settings("by $i", i), Extra(plugin, "file$i", adapter).jsonConfig)
        }
        // Index 2 is the YAML adapter, whose output opens with the YAML document marker even
        // though the file ends in .json.
        assertTrue(File(folder, "file2.json").readText().startsWith("---"))
    }
}
