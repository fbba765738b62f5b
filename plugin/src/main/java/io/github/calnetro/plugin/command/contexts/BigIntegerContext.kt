/*
 * Parses one string as a BigInteger, giving null for non-integer text.
 */
package io.github.calnetro.plugin.command.contexts

import java.math.BigInteger

object BigIntegerContext : OneStringContext<BigInteger?>() {
    override fun resolve(string: String): BigInteger? = string.toBigIntegerOrNull()
}
