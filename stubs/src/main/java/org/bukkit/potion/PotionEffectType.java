// Stand-in for the Bukkit API (see README), written from what HCFEffects and the stand-in server call.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, FIRE_RESISTANCE, INVISIBILITY, FAST_DIGGING, NIGHT_VISION
}
