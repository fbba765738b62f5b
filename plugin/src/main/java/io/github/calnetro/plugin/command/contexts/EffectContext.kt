/*
 * Needs the exact Effect constant name; the exception from a bad name becomes null.
 */
package io.github.calnetro.plugin.command.contexts

import org.bukkit.Effect

object EffectContext : OneStringContext<Effect?>() {
    override fun resolve(string: String): Effect? = runCatching { Effect.valueOf(string) }.getOrNull()
}
