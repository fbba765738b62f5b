/*
 * Reified shortcut so callers write fromJson<Foo>(text) instead of passing Foo::class.
 */
package io.github.calnetro.plugin.json.adapters

inline fun <reified T : Any> JsonAdapter.fromJson(string: String): T? = this.fromJson(string, T::class)
