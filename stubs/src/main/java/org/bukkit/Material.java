// Stand-in for the Bukkit API (see README), written from what HCFEffects and the stand-in server call.
package org.bukkit;

public enum Material {
    AIR, STAINED_GLASS_PANE, SUGAR, MAGMA_CREAM, FERMENTED_SPIDER_EYE, GOLD_PICKAXE, GOLDEN_CARROT, BARRIER;

    /** The material of that name in any case, or null when there is none. */
    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.trim().toUpperCase());
        } catch (IllegalArgumentException unknown) {
            return null;
        }
    }
}
