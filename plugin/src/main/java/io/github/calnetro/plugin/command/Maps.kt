/*
 * Re-keys a context map from classes to their non-nullable, argument-free types, so contexts can
 * be looked up by KType.
 */
package io.github.calnetro.plugin.command

import io.github.calnetro.plugin.command.contexts.CommandContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.full.createType

@PublishedApi
internal fun Map<KClass<out Any>, CommandContext<*>>.mapToTypes(): Map<KType, CommandContext<*>> =
    mapKeys { (kClass) -> kClass.createType() }
