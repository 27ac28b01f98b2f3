/*
 * Checks /platform schematic list, set, info, reload and folder along with their suggestions. The
 * tests cover which names are found after a reload, the size and chunk coverage reported for each
 * schematic, operator-only subcommands and the active schematic surviving a restart.
 */
package com.ao531.easyplatform;

import static com.ao531.easyplatform.Game.assertShows;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraftforge.standin.GameHost;

class SchematicCommandTest {
    @TempDir
    Path dir;


    @Test
    void theSchematicCommandsListSetShowAndReload() throws Exception {
        Game game = new Game(dir);
        game.schematic("big", 48, 1, 48, "minecraft:stone_bricks", "minecraft:andesite");
        // small is 2 blocks tall, yet it is still listed and described.
        game.schematic("small", 16, 2, 16, "minecraft:stone");
        game.run("/platform schematic reload");

        // Before any set, the built-in default is the active schematic.
        assertShows(game.run("/platform schematic list"), "[chat]   default ✓ (active)", "[chat]   big (48x1x48)",
                "[chat]   small (16x2x16)");
        assertShows(game.run("/platform schematic set big", "/platform schematic list"),
                "[chat] ✓ Active schematic set to: big", "[chat]   default (built-in)", "[chat]   big ✓ (48x1x48)");
        // 48 x 1 x 48 is 2304 blocks. 48 / 16 gives 3 chunks a side, which is radius 1.
        assertShows(game.run("/platform schematic info"), "[chat] Name: big ✓ (active)", "[chat] Size: 48 × 1 × 48",
                "[chat] Blocks: 2304", "[chat] Coverage: 3×3 chunks (radius 1)");
        String small = game.run("/platform schematic info small");
        // 16 x 2 x 16 is 512 blocks in a single chunk, radius 0.
        assertShows(small, "[chat] Name: small", "[chat] Size: 16 × 2 × 16", "[chat] Blocks: 512",
                "[chat] Coverage: 1×1 chunks (radius 0)");

        game.schematic("odd", 20, 1, 20, "minecraft:stone");
        // Three files are counted (big, small and odd). The built-in default is not counted.
        assertShows(game.run("/platform schematic reload"), "[chat] ✓ Reloaded 3 schematic(s)");
        // At 20 x 20, odd is not a multiple of 16, so info gives no coverage line for it.
        assertFalse(game.run("/platform schematic info odd").contains("Coverage"));
        assertShows(game.run("/platform schematic folder"),
                "[chat] Schematics folder: " + dir.resolve("schematics").resolve("plat"));
        // The suggestions put default first, followed by the file names in the order shown.
        assertShows(game.run("suggest /platform schematic set "), "[suggest] default big odd small");
        assertShows(game.run("suggest /platform schematic info s"), "[suggest] small");

        game.schematic("Mixed", 16, 1, 16, "minecraft:stone");
        // BIG is accepted for the file big and echoed in the case it was typed.
        assertShows(game.run("/platform schematic reload", "/platform schematic set Mixed", "/platform schematic set BIG"),
                "[chat] ✓ Active schematic set to: Mixed", "[chat] ✓ Active schematic set to: BIG");
    }

    @Test
    void onlyAnOperatorSetsOrReloads() throws Exception {
        Game game = new Game(dir);
        game.schematic("small", 16, 1, 16, "minecraft:stone");
        // With permission level 0, set and reload become unknown commands and drop out of
        // suggestions, while list, info and folder remain usable.
        GameHost.permissionLevel = 0;
        assertShows(game.run("/platform schematic set small", "/platform schematic reload", "suggest /platform schematic ",
                "/platform schematic info"), "[chat] Unknown or incomplete command: /platform schematic set small",
                "[chat] Unknown or incomplete command: /platform schematic reload", "[suggest] list info folder",
                "[chat] Active Schematic: default");
    }

    @Test
    void theActiveSchematicLastsAcrossARestart() throws Exception {
        Game game = new Game(dir);
        game.schematic("small", 16, 1, 16, "minecraft:stone");
        // The chosen schematic has to be saved for the next start() to report it as active.
        game.run("/platform schematic reload", "/platform schematic set small", "stop");

        game.start();
        assertShows(game.run("/platform schematic info"), "[chat] Name: small ✓ (active)");
    }

    @Test
    void unknownNamesAndAnEmptyFolderAreToldInRed() throws Exception {
        Game game = new Game(dir);
        // An empty folder leaves only the default and prints this notice.
        assertShows(game.run("/platform schematic list"), "[chat] No custom schematics found. Using default generation.");
        assertShows(game.run("/platform schematic set nothere"), "[chat] ✗ Schematic not found: nothere");
        assertShows(game.run("/platform schematic info"), "[chat] Active Schematic: default");
        assertShows(game.run("/platform schematic info nothere"), "[chat] Schematic not found: nothere");
    }
}
