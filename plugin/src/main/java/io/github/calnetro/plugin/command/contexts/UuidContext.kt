/*
 * Reads one word as a UUID, or null when toUuidOrNull rejects it.
 */
package io.github.calnetro.plugin.command.contexts

import io.github.calnetro.plugin.toUuidOrNull
import java.util.UUID

object UuidContext : OneStringContext<UUID?>() {
    override fun resolve(string: String): UUID? = string.toUuidOrNull()
}
