/*
 * Restricts implicit outer receivers inside command builders annotated with it.
 */
package io.github.calnetro.plugin.command.dsl

@DslMarker
annotation class CommandDslMarker
