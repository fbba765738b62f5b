/*
 * Reuses the Jackson adapter with a YAML mapper, so both parsing and writing use YAML instead of
 * JSON.
 */
package io.github.calnetro.plugin.json.adapters

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.dataformat.yaml.YAMLGenerator
import com.fasterxml.jackson.dataformat.yaml.YAMLMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule

/**
 * Dates are written as text rather than timestamps, quotes are kept to a minimum, and long strings
 * may be split across lines.
 */
open class YamlJacksonAdapter(mapper: YAMLMapper = YAMLMapper().apply {
    configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false)
    configure(YAMLGenerator.Feature.MINIMIZE_QUOTES, true)
    configure(YAMLGenerator.Feature.SPLIT_LINES, true)
    registerKotlinModule()
}) :
    JacksonAdapter(mapper) {
    // Skips the base class's default pretty printer and writes with the YAML mapper's own
    // settings.
    @Throws(JsonProcessingException::class)
    override fun toJson(any: Any): String? =
        mapper.writeValueAsString(any)

    companion object {
        val COMMON by lazy { YamlJacksonAdapter() }
    }
}
