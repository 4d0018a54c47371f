/*
 * Drives the JetLegs plug-in through the stub server the way a live server would. Each test builds
 * a fresh Server on a temporary folder with Alice already joined, loads the plug-in, then acts
 * through commands, crafting, sneaking and move events. It then checks the lines each sender
 * recorded in getReceived, the static JetSound and JetParticles maps, and the worn items. Call
 * load before draw or craft, since the listener and the recipes only exist once the plug-in is
 * enabled.
 */
package welnetix.jetlegs;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plug-in as the stand-in server loads it from plugin.yml. */
class JetLegsTest {
    /**
     * The three lines a thrusting player gets, in this order. The vector is the stub location's
     * getDirection for yaw 0 and pitch 0: x is -sin(0)·cos(0) = -0.0, y is -sin(0) = -0.0, and z
     * is cos(0)·cos(0) = 1.0.
     */
    static final List<String> THRUST = List.of("Alice: velocity Vector[x=-0.0, y=-0.0, z=1.0]",
            "Alice: particle VILLAGER_ANGRY x10", "Alice: sound ENTITY_PHANTOM_FLAP");
    @TempDir
    File folder;
    Server server;
    Player alice;

    @BeforeEach
    void newServer() {
        // These maps are static, so they outlive each server; without clearing them, one test's
        // settings would leak into the next.
        JetLegs.JetSound.clear();
        JetLegs.JetParticles.clear();
        server = new Server(folder);
        // Alice joins before the plug-in loads, so no listener sees her login; only enable can
        // give her settings and recipes, as the first test checks.
        alice = server.join("Alice");
    }

    private File config(String yaml) throws IOException {
        File file = new File(folder, "plugins/JetLegs/config.yml");
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), yaml);
        return file;
    }

    /** Loads the plug-in and forgets what reached Alice on enable. */
    private void load() {
        server.load();
        // Enable sends Alice a discovery line per recipe; clearing them here lets later assertions
        // see only what the test itself causes.
        alice.getReceived().clear();
    }

    /** Makes JetEvents' 1-in-420 draw give this value. */
    private void draw(int value) {
        ((JetEvents) server.getPluginManager().getListeners().get(0)).random = new Random() {
            @Override
            public int nextInt(int bound) {
                return value;
            }
        };
    }

    private void sneakIn(String... keys) {
        for (String key : keys) {
            server.craft(alice, key);
        }
        // Sneaking is set after crafting, so the next move event is the first one that can thrust.
        alice.setSneaking(true);
    }

    private ItemStack boots() {
        return alice.getInventory().getBoots();
    }

    private ItemStack wings() {
        return alice.getInventory().getChestplate();
    }

    /** What reaches Alice when she moves. */
    private List<String> move() {
        // Cleared first so the returned list, which is the live one, holds only this move's lines.
        alice.getReceived().clear();
        server.getPluginManager().callEvent(new PlayerMoveEvent(alice));
        return alice.getReceived();
    }

    @Test
    void enableKeepsTheOwnersConfigAndGivesOnlinePlayersSettingsAndRecipes() throws IOException {
        File file = config("JetBoots durability loss: false\n");
        server.load();
        // The owner's false is kept, and only the missing JetWings key is added with its default
        // true.
        assertEquals("JetBoots durability loss: false\nJetWings durability loss: true\n", Files.readString(file.toPath()));
        assertTrue(JetLegs.JetSound.get("Alice") && JetLegs.JetParticles.get("Alice"));
        sneakIn("jet_boots", "jet_wings");
        assertEquals("CHAINMAIL_BOOTS JetBoots", boots().getType() + " " + boots().getItemMeta().getLocalizedName());
        assertEquals("ELYTRA JetWings", wings().getType() + " " + wings().getItemMeta().getLocalizedName());
        // The plain server.load() keeps the discovery lines from enable; crafting prints but sends
        // Alice nothing.
        assertEquals(List.of("Alice: discovered jetlegs:jet_boots", "Alice: discovered jetlegs:jet_wings"),
                alice.getReceived());
    }

    /** The command turns its sender's setting off and on, a player's and the console's. */
    private void assertTurnsOffAndOn(String command, Map<String, Boolean> settings) {
        load();
        // Lower-casing the command and sending "ON" in capitals show that both the name and the
        // argument match regardless of case; the console gets its own entry under CONSOLE.
        server.dispatch(alice, command.toLowerCase() + " off");
        assertFalse(settings.get("Alice"));
        server.dispatch(alice, command + " ON");
        server.dispatch(new CommandSender("CONSOLE"), command + " off");
        assertEquals(List.of(true, false), List.of(settings.get("Alice"), settings.get("CONSOLE")));
        assertEquals(List.of(), alice.getReceived());
    }

    @Test
    void jetSoundTurnsTheSendersSoundOffAndOn() {
        assertTurnsOffAndOn("/JetSound", JetLegs.JetSound);
    }

    @Test
    void jetParticlesTurnsTheSendersParticlesOffAndOn() {
        assertTurnsOffAndOn("/JetParticles", JetLegs.JetParticles);
    }

    @Test
    void commandsRefuseAMissingOrOtherArgumentAndAPlayerWithoutPermission() {
        load();
        server.dispatch(alice, "/JetSound");
        server.dispatch(alice, "/JetParticles maybe");
        server.dispatch(alice, "/JetLegs");
        List<String> received = alice.getReceived();
        // A missing argument and an unknown one give the same message. The third line shows
        // /JetLegs refused because Alice is not op, so she gets no boots.
        assertTrue(received.get(0).endsWith("'off'\u00a7c for this command to work..."));
        assertEquals(received.get(0), received.get(1));
        assertEquals("Alice: message \u00a7cYou do not have permission to use this command.", received.get(2));
        assertTrue(JetLegs.JetSound.get("Alice") && JetLegs.JetParticles.get("Alice"));
        assertNull(boots());
    }

    @Test
    void getJetRecipeDiscoversBothRecipesOnce() {
        load();
        Player bob = server.join("Bob");
        // The second run finds both recipes known and discovers nothing more.
        server.dispatch(bob, "/GetJetRecipe");
        server.dispatch(bob, "/GetJetRecipe");
        assertEquals(List.of("Bob: discovered jetlegs:jet_boots", "Bob: discovered jetlegs:jet_wings",
                "Bob: message Got recipe", "Bob: message Already Known"), bob.getReceived());
    }

    @Test
    void jetLegsPutsJetBootsOnAnOp() {
        load();
        alice.setOp(true);
        server.dispatch(alice, "/JetLegs");
        assertEquals("JetBoots", boots().getItemMeta().getLocalizedName());
        assertEquals(List.of("Alice: title \u00a7lJET LEGS / \u00a7eSneak to fly!"), alice.getReceived());
    }

    @Test
    void loginTurnsBothSettingsOn() {
        load();
        server.join("Bob");
        assertTrue(JetLegs.JetSound.get("Bob") && JetLegs.JetParticles.get("Bob"));
    }

    @Test
    void sneakingInJetBootsGivesThrustWearAndEachViewersEffects() {
        load();
        Player bob = server.join("Bob");
        // Bob has his particles off, so as a viewer he gets only the sound. The velocity goes to
        // Alice alone.
        server.dispatch(bob, "/JetParticles off");
        sneakIn("jet_boots");
        draw(3);
        assertEquals(THRUST, move());
        assertEquals(List.of("Bob: sound ENTITY_PHANTOM_FLAP"), bob.getReceived());
        // One thrust with the draw fixed at 3 adds exactly one point of damage.
        assertEquals(1, boots().getDurability());
    }

    @Test
    void sneakingInJetWingsGivesThrustAndTheirFlagFollowsTheConfig() {
        load();
        sneakIn("jet_wings");
        ItemMeta meta = wings().getItemMeta();
        // ItemMeta is handed out as a copy, so the flag has to be written back with setItemMeta
        // before the move can be seen clearing it under the default config.
        meta.setUnbreakable(true);
        wings().setItemMeta(meta);
        assertEquals(THRUST, move());
        assertFalse(wings().getItemMeta().isUnbreakable());
    }

    @Test
    void noThrustWithoutSneakingOrWhileFlying() {
        load();
        sneakIn("jet_boots", "jet_wings");
        alice.setSneaking(false);
        assertEquals(List.of(), move());
        alice.setSneaking(true);
        alice.setFlying(true);
        assertEquals(List.of(), move());
    }

    @Test
    void bootsDoNotWearInCreative() {
        load();
        sneakIn("jet_boots");
        draw(3);
        alice.setGameMode(GameMode.CREATIVE);
        // Creative mode still thrusts but skips the wear, even though the draw of 3 would
        // otherwise add damage.
        assertEquals(THRUST, move());
        assertEquals(0, boots().getDurability());
    }

    @Test
    void wearOffInTheConfigSparesBootsAndMakesWingsUnbreakable() throws IOException {
        config("JetBoots durability loss: false\nJetWings durability loss: false\n");
        load();
        sneakIn("jet_boots", "jet_wings");
        draw(3);
        move();
        assertEquals(0, boots().getDurability());
        assertTrue(wings().getItemMeta().isUnbreakable());
    }

    @Test
    void bootsBreakAtDamage195AndWingsGiveNoThrustAtDamage431() {
        load();
        sneakIn("jet_boots");
        // From 194, the one point the draw adds reaches 195. The break sound then arrives second,
        // where a normal thrust has its particle line, and the boots become AIR.
        boots().setDurability((short) 194);
        draw(3);
        assertEquals("Alice: sound ENTITY_ITEM_BREAK", move().get(1));
        assertEquals(Material.AIR, boots().getType());
        server.craft(alice, "jet_wings");
        wings().setDurability((short) 431);
        // With the boots gone and the wings at damage 431, nothing reaches Alice at all.
        assertEquals(List.of(), move());
    }
}
