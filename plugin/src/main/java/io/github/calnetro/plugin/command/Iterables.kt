/*
 * Flattens nested iterables into one HashSet, so duplicate elements across groups collapse.
 */
package io.github.calnetro.plugin.command

fun <E> Iterable<Iterable<E>>.linearizeToHashSet(): Set<E> = flatMapTo(HashSet()) { it }
