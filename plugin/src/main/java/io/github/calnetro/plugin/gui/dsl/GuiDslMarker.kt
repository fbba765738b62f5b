/*
 * Restricts implicit outer receivers inside GUI builders annotated with it.
 */
package io.github.calnetro.plugin.gui.dsl

@DslMarker
annotation class GuiDslMarker
