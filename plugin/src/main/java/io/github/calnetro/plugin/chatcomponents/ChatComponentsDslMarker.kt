/*
 * Restricts implicit outer receivers inside chat builders annotated with it.
 */
package io.github.calnetro.plugin.chatcomponents

@DslMarker
annotation class ChatComponentsDslMarker
