/*
 * Starts the mod once through MinecraftServer.start and then drives it with console lines,
 * checking the printed replies, the mod's blacklist set and the JSON config file. Standard output
 * is swapped for one shared buffer before the server starts, so start-up messages and each later
 * reply can be read back as strings. The server, the blacklist set and the config file last across
 * all tests. Before each test, reset raises the player to level 4 and then clears the blacklist
 * and both levels' entities, so each test starts from an empty blacklist and empty levels.
 */
package org.renrivia.mobwand;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Drives the stand-in server with the mod loaded, as its console does
class MobWandTest {
    /**
     * Written before the server starts so the mod's start-up load reads it; later, commands
     * rewrite it and saved() reads it back.
     */
    static final Path FILE = Path.of("config/mobwand.json");
    /**
     * Holds what was printed to standard output; run resets it before each line, so a return value
     * holds only that line's output. Particle and sound lines go to standard error and never land
     * here.
     */
    static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    /**
     * The mod's own set object, assigned rather than copied, so assertions see every change the
     * commands make.
     */
    static final Set<String> BLACKLIST = MobWandItem.BLACKLISTED_MOBS;
    static MinecraftServer server;
    /**
     * Kept because the first run call resets the buffer and would lose the start-up tab line.
     */
    static String startOutput;
    /**
     * A snapshot taken right after loading, since reset empties the live set before every test.
     */
    static Set<String> loaded;

    @BeforeAll
    static void start() throws Exception {
        // createDirectories does not fail when config already exists, so reruns in the same
        // working directory still work.
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "[\"minecraft:cow\"]");
        // Must come before start so the tab line printed during loading is captured; autoflush
        // puts each println into the buffer at once.
        System.setOut(new PrintStream(OUT, true));
        server = MinecraftServer.start(Main.class.getName());
        startOutput = OUT.toString();
        loaded = Set.copyOf(BLACKLIST);
    }

    @BeforeEach
    void reset() {
        // Level 4 comes first because a test can leave the player at level 1, where the clear
        // below would be refused as an unknown command.
        run("op 4");
        run("mobwand clear");
        // Entities are dropped straight from the lists, past any hooks, so mobs spawned in one
        // test don't reach the next.
        server.overworld.m_8583_().clear();
        server.nether.m_8583_().clear();
    }

    static String run(String line) {
        OUT.reset();
        server.run(line);
        return OUT.toString();
    }

    static Set<?> saved() throws IOException {
        // Gson reads the JSON array into a Set of strings, so it compares equal to Set.of whatever
        // the order.
        return new Gson().fromJson(Files.readString(FILE), Set.class);
    }

    static EntityType type(String name) {
        return ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.parse(name));
    }

    @Test
    void loadingReadsTheConfigAndPutsTheWandInItsTabOnly() {
        assertEquals(Set.of("minecraft:cow"), loaded);
        assertInstanceOf(MobWandItem.class, ForgeRegistries.ITEMS.getValue(ResourceLocation.parse("mobwand:mob_wand")));
        // MinecraftServer.start prints one line per item in the single tab it builds, so this line
        // shows the wand went into that tab.
        assertTrue(startOutput.contains("Tab f_256869_ holds mobwand:mob_wand\n"));
        // Posting on the same mod bus with another tab key checks that the mod's listener filters
        // on the tab instead of adding the wand everywhere.
        BuildCreativeModeTabContentsEvent otherTab = new BuildCreativeModeTabContentsEvent("other");
        FMLJavaModLoadingContext.get().getModEventBus().post(otherTab);
        assertTrue(otherTab.getEntries().isEmpty());
    }

    @Test
    void listShowsTheEmptyMessageThenEachEntry() {
        // MinecraftServer.run strips a leading slash before dispatch, so this and the unslashed
        // form reach the same command.
        assertEquals("No mobs are blacklisted.\n", run("/mobwand list"));
        // A bare path gets the minecraft namespace, which is why the listing shows
        // minecraft:zombie.
        run("mobwand add zombie");
        run("mobwand add cow");
        String list = run("mobwand list");
        assertTrue(list.startsWith("Blacklisted mobs:\n"));
        assertTrue(list.contains("- minecraft:zombie\n") && list.contains("- minecraft:cow\n"));
    }

    @Test
    void addSavesANewTypeAndRemovesItFromBothLevels() throws IOException {
        // One zombie per level plus an overworld cow, which must survive adding zombie.
        run("spawn zombie");
        run("spawn zombie the_nether");
        run("spawn cow");
        assertEquals("Added minecraft:zombie to blacklist\n", run("mobwand add zombie"));
        assertEquals(Set.of("minecraft:zombie"), saved());
        // Only the cow is left, and the nether is empty, so adding removed zombies from both
        // levels.
        assertEquals(1, server.overworld.m_8583_().size());
        assertTrue(server.nether.m_8583_().isEmpty());
        // A duplicate, an unknown type and a bad id change nothing
        assertEquals("minecraft:zombie is already blacklisted\n", run("mobwand add minecraft:zombie"));
        assertTrue(run("mobwand add dragon").contains("does not exist"));
        // The greedy argument hands the whole text "Bad Id" to the command, which rejects it.
        assertTrue(run("mobwand add Bad Id").contains("Invalid mob ID format"));
        assertEquals(Set.of("minecraft:zombie"), BLACKLIST);
    }

    @Test
    void removeAndClearSaveTheChange() throws IOException {
        run("mobwand add zombie");
        run("mobwand add pig");
        assertEquals("Removed minecraft:zombie from blacklist\n", run("mobwand remove zombie"));
        assertEquals(Set.of("minecraft:pig"), saved());
        assertEquals("minecraft:zombie was not blacklisted\n", run("mobwand remove zombie"));
        // The count is the blacklist size before clearing: 1, the pig alone, since zombie was
        // removed above.
        assertEquals("Cleared 1 mobs from the blacklist\n", run("mobwand clear"));
        assertEquals(Set.of(), saved());
    }

    @Test
    void commandsNeedLevelTwo() {
        run("mobwand add zombie");
        run("op 1");
        // At level 1 no mobwand node passes its requirement, so the dispatcher finds no match and
        // run prints its exception message.
        assertEquals("Unknown or incomplete command\n", run("mobwand clear"));
        assertEquals(Set.of("minecraft:zombie"), BLACKLIST);
        run("op 2");
        assertEquals("Cleared 1 mobs from the blacklist\n", run("mobwand clear"));
    }

    @Test
    void wandBlacklistsTheTypeAtLevelTwo() throws IOException {
        run("spawn pig");
        run("spawn pig the_nether");
        run("op 1");
        // Empty output: at level 1 the wand prints nothing and adds nothing.
        assertEquals("", run("wand pig"));
        assertTrue(BLACKLIST.isEmpty());
        run("op 2");
        assertEquals("Added minecraft:pig to blacklist\n", run("wand pig"));
        assertEquals(Set.of("minecraft:pig"), saved());
        // The nether pig is gone as well, although the wand was used only on the overworld one.
        assertTrue(server.overworld.m_8583_().isEmpty() && server.nether.m_8583_().isEmpty());
        // Added straight to the list, past the spawn hooks that would now stop a pig, to give the
        // wand a target.
        server.overworld.m_8583_().add(type("pig").create(server.overworld));
        assertTrue(run("wand pig").startsWith("minecraft:pig is already blacklisted\n"));
    }

    @Test
    void spawnHooksKeepBlacklistedLivingMobsOutOfServerLevels() {
        run("mobwand add zombie");
        run("mobwand add item");
        // Denied at the first stage, so the later events are never posted and the zombie is not
        // added.
        assertEquals("minecraft:zombie was stopped at the spawn check\n", run("spawn zombie"));
        Entity zombie = type("zombie").create(server.overworld);
        // post returns true because a listener cancelled the event.
        assertTrue(MinecraftForge.EVENT_BUS.post(new MobSpawnEvent.FinalizeSpawn(zombie, server.overworld)));
        // Put into the level first so the join hook can be seen taking it back out.
        server.overworld.m_8583_().add(zombie);
        assertTrue(MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(zombie, server.overworld)));
        assertTrue(server.overworld.m_8583_().isEmpty());
        // Blacklisted yet spawned, so the hooks let this type through.
        assertEquals("minecraft:item spawned\n", run("spawn item"));
        // A client-side level, where the join hook must not cancel, so post returns false.
        Level client = new Level(true);
        assertFalse(MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(type("zombie").create(client), client)));
    }

    @Test
    void aMalformedFileKeepsTheSetAndNullEmptiesIt() throws IOException {
        run("mobwand add zombie");
        // Malformed JSON is logged and leaves the set as it was
        Files.writeString(FILE, "[\"minecraft:cow\"");
        BlacklistConfig.loadBlacklist(BLACKLIST);
        assertEquals(Set.of("minecraft:zombie"), BLACKLIST);
        // Valid JSON that Gson reads as null; unlike the malformed file, it empties the set.
        Files.writeString(FILE, "null");
        BlacklistConfig.loadBlacklist(BLACKLIST);
        assertTrue(BLACKLIST.isEmpty());
    }
}
