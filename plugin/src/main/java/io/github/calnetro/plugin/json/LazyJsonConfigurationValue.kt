/*
 * Caches a configuration as a property delegate: the first read parses the file through
 * jsonConfiguration, assignment caches and saves, and reload rereads the file.
 */
package io.github.calnetro.plugin.json

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class LazyJsonConfigurationValue<C : Any, in R : JsonConfiguration<C>> : ReadWriteProperty<R, C> {
    @PublishedApi
    internal var value: C? = null

    fun reload(thisRef: R) {
        value = thisRef.jsonConfiguration
    }

    override fun getValue(thisRef: R, property: KProperty<*>): C {
        if (value == null) value = thisRef.jsonConfiguration
        return value!!
    }

    override fun setValue(thisRef: R, property: KProperty<*>, value: C) {
        this.value = value
        // Each assignment writes the file at once, so setting jsonConfig needs no later saveConfig
        // call.
        thisRef.saveJsonConfiguration(value)
    }

    override fun toString(): String = value.toString()
}
