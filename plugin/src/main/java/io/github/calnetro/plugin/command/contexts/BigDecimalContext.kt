/*
 * Parses one string as a BigDecimal, giving null when it is not a number.
 */
package io.github.calnetro.plugin.command.contexts

import java.math.BigDecimal

object BigDecimalContext : OneStringContext<BigDecimal?>() {
    override fun resolve(string: String): BigDecimal? = string.toBigDecimalOrNull()
}
