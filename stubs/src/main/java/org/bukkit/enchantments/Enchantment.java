// Stand-in for the Bukkit API (see README), written from what HCFEffects and the stand-in server call.
package org.bukkit.enchantments;

public enum Enchantment {
    DURABILITY
}
