/*
 * Drives the settings screen by clicking at the coordinates given in the class comment. The tests
 * read the widgets and text the screen prints, generate with the chosen settings and check the
 * blocks laid. They also check the limits on height and depth, that Cancel keeps values, and cases
 * where no screen opens.
 */
package com.ao531.easyplatform;

import static com.ao531.easyplatform.Game.assertShows;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The settings screen: list rows at y 40, 60, 80; Clear above at y 150; clear height - and + at y 178 (x 220 and
 * 390); fill depth - and + at y 211; Place torches at y 244; Confirm at x 220 and Cancel at x 325, y 282. */
class ScreenTest {
    @TempDir
    Path dir;


    /**
     * Only the output of the last run is returned, which is the one that holds the final state.
     */
    private static String repeat(Game game, String line, int times) throws Exception {
        String output = "";
        for (int i = 0; i < times; i++) {
            output = game.run(line);
        }
        return output;
    }

    @Test
    void theScreenSendsTheChosenSettingsToTheServer() throws Exception {
        Game game = new Game(dir);
        game.schematic("big", 48, 1, 48, "minecraft:stone_bricks");
        game.schematic("small", 16, 1, 16, "minecraft:andesite");
        // With clear height reduced to 19 from y 80, the stone at 98 lies inside the cleared zone
        // and the stone at 99 lies just above it.
        game.run("/platform schematic reload", "place 8 80 8", "set 5 98 5 minecraft:stone", "set 5 99 5 minecraft:stone");

        assertShows(game.run("use 8 80 8", "screen"), "[screen] opened PlatformConfigScreen", " Platform Settings\n",
                " Schematic\n", "[text] 230,43 default (built-in pattern)\n", "[text] 230,63 big\n", "[text] 230,83 small\n",
                " Clear height: 20\n", " Fill depth: 5\n", "[widget] Clear above: ON", "[widget] Place torches: ON",
                "[widget] Confirm", "[widget] Cancel", "selected: default");
        // The click at 300 85 picks the third row, small, which has a one-chunk border at x
        // -0.18..16.17.
        assertShows(game.run("click 300 85", "screen", "render"), "selected: small", " §7Size: 16x16 (Radius: 0 chunks)\n",
                " The schematic is laid on the layer below the block\n", "[render] 96 quads, x -0.18..16.17 y 74.82..101.18");
        // These clicks lower clear height by 1, raise fill depth by 1 and turn torches off.
        assertShows(game.run("click 230 185", "click 400 218", "click 300 250", "screen"), " Clear height: 19\n",
                " Fill depth: 6\n", "[widget] Place torches: OFF");

        // The layer at y 79 holds 256 andesite (16 x 16). Depth 6 gives 6 x 256 = 1536 stone at
        // 73..78. y 72 lies below the fill. Height 19 gives 19 x 256 = 4864 air at 80..98.
        assertShows(game.run("click 250 290", "count 0 79 0 15 79 15", "count 0 73 0 15 78 15", "count 0 72 0 15 72 15",
                "count 0 80 0 15 98 15", "block 5 99 5"), "[screen] closed", "[count] minecraft:andesite 256\n",
                "[count] minecraft:stone 1536\n", "[count] minecraft:air 256\n", "[count] minecraft:air 4864\n",
                "[block] 5 99 5 minecraft:stone");
        // A newly placed block opens with the default height and schematic again.
        assertShows(game.run("place 8 80 8", "use 8 80 8", "screen"), " Clear height: 20\n", "selected: default");
    }

    @Test
    void theScreenKeepsItsRules() throws Exception {
        Game game = new Game(dir);
        game.run("place 8 64 8", "use 8 64 8");
        // 21 steps down from 20 stop at 0.
        assertShows(repeat(game, "click 230 185", 21) + game.run("screen"), " Clear height: 0\n");
        // 96 steps up from 5 would reach 101, but the value stops at 100.
        assertShows(repeat(game, "click 400 218", 96) + game.run("screen"), " Fill depth: 100\n");

        // With Clear above off, both clear-height buttons become inactive, so the + click does
        // nothing.
        assertShows(game.run("click 300 160", "click 400 185", "screen"), "[click] nothing there", " Clear height: 0\n",
                "[widget] - | 220,178 30x20 inactive", "[widget] + | 390,178 30x20 inactive");

        // After Cancel, the reopened screen still shows the changed values.
        assertShows(game.run("click 350 290", "use 8 64 8", "screen"), "[screen] closed", "[widget] Clear above: OFF",
                " Clear height: 0\n", " Fill depth: 100\n");
        // Esc also closes the screen and keeps the torch setting.
        assertShows(game.run("click 300 250", "esc", "use 8 64 8", "screen"), "[screen] closed", "[widget] Place torches: OFF");
        game.run("esc");

        // Using the block with the platform item in hand, or using a block that is not a platform,
        // opens no screen.
        String withItem = game.run("use 8 64 8 easyplatform:platform", "use 0 63 0");
        assertFalse(withItem.contains("[screen] opened"), withItem);
        assertShows(withItem, "[use] 8 64 8: nothing happened", "[use] 0 63 0: nothing happened");
    }
}
