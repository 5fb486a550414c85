/*
 * Drives the plug-in end to end. Each test loads it afresh from plugin.yml into a new Server over
 * its own temporary folder, then acts as an operator player named Steve by typing commands and
 * clicking menu slots through that server. Expected values are read back from the plug-in's config
 * and coloured with ChatUtil, so the checks follow whatever config.yml holds rather than fixed
 * text. Helpers reach the public cooldowns map of an executor by reflection, and edit config.yml
 * on disk by text replacement before a reload.
 */
package net.braderix.hcfeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs the plug-in as the stand-in server loads it, and acts as a player through commands and clicks. */
public class HCFEffectsTest {
    /**
     * The three arrays are parallel: index i pairs a config section, the command that toggles it
     * and the potion type it gives, e.g. index 3 is Haste, haste and FAST_DIGGING.
     */
    private static final String[] EFFECTS = {"Speed", "Fire-Resistance", "Invisibility", "Haste", "Night-Vision"};
    private static final String[] COMMANDS = {"speed", "fireres", "invis", "haste", "nv"};
    private static final PotionEffectType[] TYPES = {PotionEffectType.SPEED, PotionEffectType.FIRE_RESISTANCE,
            PotionEffectType.INVISIBILITY, PotionEffectType.FAST_DIGGING, PotionEffectType.NIGHT_VISION};

    /**
     * JUnit makes a new folder for every test, so a config written by one test never reaches the
     * next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Server server;
    private HCFEffects plugin;
    private File configFile;
    /**
     * The player is not bound to a server; performCommand reaches whichever Server was created
     * last through Bukkit.getServer().
     */
    private final Player player = new Player("Steve");

    @Before
    public void enable() throws Exception {
        server = new Server();
        // The data folder is the temp folder plus the name given in plugin.yml, so configFile
        // below only matches when that name is HCFEffects.
        plugin = (HCFEffects) server.load(getClass().getClassLoader(), folder.getRoot());
        configFile = new File(folder.getRoot(), "HCFEffects/config.yml");
        // A sender holds every permission while op, so permission checks pass until a test calls
        // setOp(false).
        player.setOp(true);
    }

    private void run(String line) {
        // Clearing first means each check on messages sees only the replies to this one command.
        player.messages.clear();
        player.performCommand(line);
    }

    private FileConfiguration config() {
        return plugin.getConfig();
    }

    private String color(String path) {
        // Expected text is coloured the same way the plug-in's text is, so edited messages in
        // config.yml need no change here.
        return ChatUtil.prefixColorize(config().getString(path));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Long> cooldowns(String command) throws Exception {
        // Works with whatever executor the command was given; it throws if that executor has no
        // public field named cooldowns. Keys are player names and values millisecond times, as the
        // cooldown test writes.
        Object executor = plugin.getCommand(command).getExecutor();
        return (Map<String, Long>) executor.getClass().getField("cooldowns").get(executor);
    }

    private void editConfig(String from, String to) throws Exception {
        // String.replace changes every occurrence; if the text is absent the file is rewritten
        // unchanged and only the later assertion shows it.
        String text = new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8);
        Files.write(configFile.toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void enablingRegistersCommandsAndListenerAndWritesConfigOnce() throws Exception {
        for (String command : new String[] {"speed", "fireres", "invis", "haste", "nv", "effects", "hcfeffects"}) {
            // Each bare console command must answer with text starting with the section sign and
            // c, which is what &c becomes; an unregistered command would get the uncoloured
            // unknown-command line instead.
            server.console.messages.clear();
            server.dispatch(server.console, command);
            assertTrue(command, server.console.messages.get(0).startsWith("\u00a7c"));
        }
        run("effects");
        // Only a registered click handler can cancel the event, so this proves the listener was
        // registered.
        assertTrue(server.click(player, 0).isCancelled());
        assertTrue(configFile.exists());

        // Loading a second Server on the same folder must keep the edited Slots value, so enabling
        // does not overwrite an existing config.yml.
        editConfig("Slots: 27", "Slots: 9");
        new Server().load(getClass().getClassLoader(), folder.getRoot());
        assertTrue(new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8).contains("Slots: 9"));
    }

    @Test
    public void effectCommandsAddThenRemoveTheirEffect() throws Exception {
        for (int i = 0; i < EFFECTS.length; i++) {
            run(COMMANDS[i]);
            // The previous loop turn removed its effect, so the one effect left is the one just
            // added.
            PotionEffect effect = player.getActivePotionEffects().iterator().next();
            assertEquals(TYPES[i], effect.getType());
            // Duration is given in seconds and effects count ticks, 20 to a second: a Duration of
            // 60 must give 1200.
            assertEquals(config().getInt(EFFECTS[i] + ".Duration") * 20, effect.getDuration());
            assertEquals(config().getInt(EFFECTS[i] + ".Amplifier"), effect.getAmplifier());
            assertEquals(Collections.singletonList(color("Prefix") + color(EFFECTS[i] + ".Message")), player.messages);

            // Without clearing, the second use would fall inside the cooldown and be refused,
            // leaving the effect on.
            cooldowns(COMMANDS[i]).clear();
            run(COMMANDS[i]);
            assertTrue(player.getActivePotionEffects().isEmpty());
            assertEquals(Collections.singletonList(color("Prefix") + color(EFFECTS[i] + ".Removed")), player.messages);
        }
    }

    @Test
    public void effectsOpensTheMenuBuiltFromConfig() {
        run("effects");
        // This is the menu only if effects opened one; otherwise getOpenInventory gives the
        // player's own 36-slot inventory.
        Inventory menu = player.getOpenInventory();
        assertEquals(color("GUI.Prefix"), menu.getTitle());
        assertEquals(config().getInt("GUI.Slots"), menu.getSize());
        Set<Integer> used = new HashSet<>();
        for (String effect : EFFECTS) {
            ItemStack item = menu.getItem(config().getInt(effect + ".GUI-Slot"));
            used.add(config().getInt(effect + ".GUI-Slot"));
            // matchMaterial ignores case and surrounding spaces, so GUI-Item may be written in any
            // case.
            assertEquals(Material.matchMaterial(config().getString(effect + ".GUI-Item")), item.getType());
            assertEquals(color(effect + ".GUI-Name"), item.getItemMeta().getDisplayName());
            // The lore must be exactly one line, the first Item-Lore entry coloured.
            assertEquals(Collections.singletonList(ChatUtil.prefixColorize(config().getStringList(effect + ".Item-Lore").get(0))),
                    item.getItemMeta().getLore());
            assertTrue(item.getEnchantments().containsKey(Enchantment.DURABILITY));
            assertTrue(item.getItemMeta().getItemFlags().contains(ItemFlag.HIDE_ENCHANTS));
        }
        ItemStack close = menu.getItem(config().getInt("GUI.Close-Slot"));
        used.add(config().getInt("GUI.Close-Slot"));
        assertEquals(Material.matchMaterial(config().getString("GUI.Close-Item")), close.getType());
        assertEquals(color("GUI.Close-Prefix"), close.getItemMeta().getDisplayName());
        // Every slot not taken by an effect or the close button must hold a pane whose durability
        // is the configured Glass-Color; an empty slot gives null and fails here.
        for (int slot = 0; slot < menu.getSize(); slot++) {
            if (!used.contains(slot)) {
                assertEquals(Material.STAINED_GLASS_PANE, menu.getItem(slot).getType());
                assertEquals(config().getInt("GUI.Glass-Color"), menu.getItem(slot).getDurability());
            }
        }
    }

    @Test
    public void menuClicksRunEffectsAndCloseAndAreAllCancelled() {
        run("effects");
        Inventory menu = player.getOpenInventory();
        for (int i = 0; i < EFFECTS.length; i++) {
            // Each effect is used only once, so no cooldown interferes; the click must both be
            // cancelled and apply that effect.
            assertTrue(server.click(player, config().getInt(EFFECTS[i] + ".GUI-Slot")).isCancelled());
            assertTrue(EFFECTS[i], player.hasPotionEffect(TYPES[i]));
        }
        assertTrue(server.click(player, 0).isCancelled());
        // Clicks on filler and outside the window, where -999 yields a null current item, must be
        // cancelled too.
        assertTrue(server.click(player, -999).isCancelled());
        assertTrue(server.click(player, config().getInt("GUI.Close-Slot")).isCancelled());
        // Closing makes the open inventory the player's own again, so the next click on slot 0 is
        // outside any menu and must stay uncancelled.
        assertNotSame(menu, player.getOpenInventory());
        assertFalse("a click in another inventory", server.click(player, 0).isCancelled());
    }

    @Test
    public void hcfeffectsListsCommandsOpensTheMenuAndIgnoresUnknownSubcommands() {
        run("hcfeffects");
        // Adding or removing a line in the help listing changes this expected count of eleven.
        assertEquals(11, player.messages.size());
        assertTrue(player.messages.contains(ChatUtil.prefixColorize("&f\u2022 &b/hcfeffects gui &8- &7Opens the effects gui")));
        // The server lowercases command names, and the subcommand must match regardless of case.
        run("HCFEffects GUI");
        assertEquals(color("GUI.Prefix"), player.getOpenInventory().getTitle());
        run("hcfeffects unknown");
        // No reply at all is expected; a false return from the executor would also have added the
        // usage lines from plugin.yml.
        assertTrue(player.messages.isEmpty());
    }

    @Test
    public void reloadReadsTheEditedConfig() throws Exception {
        // The prefix is read before editing and reloading, since only the reload message changes.
        String prefix = color("Prefix");
        editConfig("Config reloaded.", "Edited.");
        run("hcfeffects reload");
        // The default reload message must be &aConfig reloaded. for the replaced text to come out
        // as &aEdited.
        assertEquals(Collections.singletonList(prefix + ChatUtil.prefixColorize("&aEdited.")), player.messages);
    }

    @Test
    public void cooldownRefusesUntilItPassesAndIsNotRecordedWhenDisabled() throws Exception {
        int cooldown = config().getInt("Speed.CoolDown");
        run("speed");
        run("speed");
        assertTrue(player.hasPotionEffect(PotionEffectType.SPEED));
        // The refusal comes within the same second as the first use, so the remaining time may
        // show as the full cooldown or one less, and the regex accepts both; a refused use leaves
        // the effect on.
        assertTrue(player.messages.get(0), player.messages.get(0).matches(
                "\u00a7cYou can't use that command for another (" + cooldown + "|" + (cooldown - 1) + ") \u00a7cseconds!"));
        // Backdating the last use by the cooldown plus one second, e.g. a 10 s cooldown gives now
        // minus 11000 ms, lets the next use through, which toggles Speed off.
        cooldowns("speed").put("Steve", System.currentTimeMillis() - cooldown * 1000L - 1000);
        run("speed");
        assertFalse(player.hasPotionEffect(PotionEffectType.SPEED));

        // Every CoolDown-Enabled line is turned false; nv has not been used in this test, so any
        // entry in its map would come from this use.
        editConfig("CoolDown-Enabled: true", "CoolDown-Enabled: false");
        plugin.reloadConfig();
        run("nv");
        assertTrue(cooldowns("nv").isEmpty());
    }

    @Test
    public void withoutPermissionOrFromTheConsoleNothingChanges() {
        player.setOp(false);
        run("speed");
        // A toggle refused for permission answers with No-Permission alone, while the reload
        // subcommand puts Prefix before it.
        assertEquals(Collections.singletonList(color("No-Permission")), player.messages);
        assertFalse(player.hasPotionEffect(PotionEffectType.SPEED));
        run("hcfeffects reload");
        assertEquals(Collections.singletonList(color("Prefix") + color("No-Permission")), player.messages);

        server.console.messages.clear();
        server.dispatch(server.console, "invis");
        // The console gets the refusal and then /invis, the usage line the server sends when the
        // executor returns false.
        assertEquals(Arrays.asList(ChatUtil.prefixColorize("&cOnly players can execute this command"), "/invis"), server.console.messages);
    }
}
