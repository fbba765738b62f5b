/*
 * Provides the default table from argument class to the context that parses it from command
 * strings. Each entry is keyed by the exact class, so a lookup for a subtype or a class not listed
 * finds no entry.
 */
package io.github.calnetro.plugin.command.contexts

import java.math.BigDecimal
import java.math.BigInteger
import java.util.UUID
import kotlin.reflect.KClass
import org.bukkit.Effect
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.OfflinePlayer
import org.bukkit.Sound
import org.bukkit.command.PluginCommand
import org.bukkit.entity.Player

/**
 * Player and OfflinePlayer are separate keys, each with its own context; mapToTypes can turn these
 * class keys into types.
 */
val globalContexts: Map<KClass<out Any>, CommandContext<out Any?>> = mapOf(
    BigDecimal::class to BigDecimalContext,
    BigInteger::class to BigIntegerContext,
    Boolean::class to BooleanContext,
    Byte::class to ByteContext,
    Char::class to CharContext,
    Double::class to DoubleContext,
    Effect::class to EffectContext,
    Float::class to FloatContext,
    Int::class to IntContext,
    Location::class to LocationContext,
    Long::class to LongContext,
    Material::class to MaterialContext,
    OfflinePlayer::class to OfflinePlayerContext,
    Player::class to PlayerContext,
    PluginCommand::class to PluginCommandContext,
    Short::class to ShortContext,
    Sound::class to SoundContext,
    String::class to StringContext,
    UUID::class to UuidContext
)
