package io.github.calnetro.plugin.command.dsl

/**
 * One call of a command, which the execution handler may cancel.
 */
class CommandCallScope internal constructor() {
    var isCancelled = false
}
