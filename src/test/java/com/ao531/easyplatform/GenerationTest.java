/*
 * Checks platform generation from end to end. A click on Confirm lays the layer below the block,
 * fills beneath it, clears and lights above it, and handles custom schematics and bad requests.
 * One test calls generateCustomPlatform directly and looks for the random patterns in each chunk's
 * inner square. spots and spotted test, by a recursive search with backtracking, whether a block's
 * cells can be covered by a few small squares.
 */
package com.ao531.easyplatform;

import static com.ao531.easyplatform.Game.assertShows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ao531.easyplatform.event.PlatformEventHandler;
import com.ao531.easyplatform.network.NetworkHandler;
import com.ao531.easyplatform.network.PlatformGenerationPacket;
import com.ao531.easyplatform.util.TorchPlacer;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.standin.GameHost;

/** Generation for a platform block at 8 70 8: the area is x and z -16..31, the platform layer y 69. */
class GenerationTest {
    /**
     * These blocks may fill the rest of the default layer beside the deepslate tiles and the kept
     * bedrock.
     */
    private static final Set<String> STONE_LIKE = Set.of("minecraft:mossy_cobblestone", "minecraft:mossy_stone_bricks",
            "minecraft:stone", "minecraft:andesite", "minecraft:polished_andesite", "minecraft:stone_bricks",
            "minecraft:chiseled_stone_bricks");

    @TempDir
    Path dir;

    /**
     * Runs "count box" and maps each "[count] id n" line to id and n. Blocks absent from the box
     * do not appear, and a repeated id keeps its last number.
     */
    private static Map<String, Integer> count(Game game, String box) throws Exception {
        Map<String, Integer> counts = new HashMap<>();
        Matcher line = Pattern.compile("\\[count] (\\S+) (\\d+)").matcher(game.run("count " + box));
        while (line.find()) {
            counts.put(line.group(1), Integer.parseInt(line.group(2)));
        }
        return counts;
    }


    @Test
    void theDefaultPlatformIsLaidFilledClearedAndLit() throws Exception {
        Game game = new Game(dir);
        // The bedrock at 0 69 0 must survive generation. The stone at 5 75 5 sits in the clear
        // zone and must be removed.
        game.run("place 8 70 8", "set 0 69 0 minecraft:bedrock", "set 5 75 5 minecraft:stone", "use 8 70 8");
        // This click is Confirm, which generates with the screen's default settings.
        String generated = game.run("click 250 290");
        Matcher torches = Pattern.compile("\\[chat] §a已放置 (\\d+) 个火把").matcher(generated);
        assertTrue(torches.find(), generated);
        assertShows(generated, "[chat] §a平台生成成功！");

        // The layer is 48 x 48 = 2304 cells: 539 deepslate tiles, 1 bedrock and 1764 stone-like
        // blocks.
        Map<String, Integer> layer = count(game, "-16 69 -16 31 69 31");
        assertEquals(539, layer.remove("minecraft:deepslate_tiles"));
        assertEquals(1, layer.remove("minecraft:bedrock"));
        assertTrue(STONE_LIKE.containsAll(layer.keySet()), layer::toString);
        for (int chunkX = -1; chunkX <= 1; chunkX++) {
            for (int chunkZ = -1; chunkZ <= 1; chunkZ++) {
                // Each chunk is checked on its cells 1..14 only, leaving out rows 0 and 15 on each
                // side.
                int x = chunkX * 16 + 1;
                int z = chunkZ * 16 + 1;
                int kinds = count(game, x + " 69 " + z + " " + (x + 13) + " 69 " + (z + 13)).size();
                assertTrue(kinds >= 1 && kinds <= 4, "kinds in chunk " + chunkX + "," + chunkZ + ": " + kinds);
            }
        }
        // Fill depth 5 gives 5 layers x 2304 = 11520 stone at y 64..68.
        assertEquals(Map.of("minecraft:stone", 11520), count(game, "-16 64 -16 31 68 31"));
        // Clear height 20 gives 20 x 2304 = 46080 cells at y 70..89. Each torch counted in chat
        // takes the place of one air block.
        assertEquals(Map.of("minecraft:air", 46080 - Integer.parseInt(torches.group(1)),
                "minecraft:torch", Integer.parseInt(torches.group(1))), count(game, "-16 70 -16 31 89 31"));
        // y 71 is all air, so every torch stands at y 70.
        assertEquals(Map.of("minecraft:air", 2304), count(game, "-16 71 -16 31 71 31"));
    }

    /** Four default platforms of 11 x 11 chunks hold, whole in some chunk, each pattern that lays two blocks by place. */
    @Test
    void theCheckerboardsTheGridAndTheSpotsAreLaidWhole() throws Exception {
        new Game(dir);
        ServerLevel level = GameHost.server.m_129783_();
        // Each predicate tells which cells of the 14 x 14 square take the first block. In small
        // checkerboard, cells 0,0 to 1,1 take it and 0,2 takes the other.
        Map<String, BiPredicate<Integer, Integer>> patterns = Map.of("checkerboard", (x, z) -> (x + z) % 2 == 0,
                "small checkerboard", (x, z) -> (x / 2 + z / 2) % 2 == 0, "grid", (x, z) -> x % 3 == 0 || z % 3 == 0);
        Set<String> laid = new HashSet<>();
        for (int platform = 0; platform < 4; platform++) {
            // Radius 5 gives 11 x 11 chunks. The patterns are random, so four platforms are laid
            // to give each one a chance to show up.
            PlatformEventHandler.generateCustomPlatform(level, new BlockPos(8, 70, 8), 5);
            for (int chunk = 0; chunk < 121; chunk++) {
                Block[][] inside = new Block[14][14];
                for (int i = 0; i < 196; i++) {
                    // Chunk index c maps to chunk row c / 11 and column c % 11. Chunk 0 reads x
                    // and z -79..-66, which are cells 1..14 of the chunk that starts at -80.
                    BlockPos pos = new BlockPos(chunk / 11 * 16 - 79 + i / 14, 69, chunk % 11 * 16 - 79 + i % 14);
                    inside[i / 14][i % 14] = level.m_8055_(pos).m_60734_();
                }
                patterns.forEach((name, first) -> {
                    if (twoBlocks(inside, first)) {
                        laid.add(name);
                    }
                });
                // other ends as the last cell that differs from the corner, or stays as the corner
                // block when the square holds one block only.
                Block other = inside[0][0];
                for (int i = 0; i < 196; i++) {
                    other = inside[i / 14][i % 14] != inside[0][0] ? inside[i / 14][i % 14] : other;
                }
                // The first test needs exactly two blocks in the square. Either of them may then
                // be the one laid as spots.
                if (twoBlocks(inside, (x, z) -> inside[x][z] == inside[0][0])
                        && (spots(inside, inside[0][0]) || spots(inside, other))) {
                    laid.add("spots");
                }
            }
        }
        assertEquals(Set.of("checkerboard", "small checkerboard", "grid", "spots"), laid);
    }

    /** Whether one block lies where first holds and another, a different one, on the rest. */
    private static boolean twoBlocks(Block[][] inside, BiPredicate<Integer, Integer> first) {
        // blocks[0] records the block where first holds and blocks[1] the block elsewhere. A
        // second, different block on either side ends the check.
        Block[] blocks = new Block[2];
        for (int i = 0; i < 196; i++) {
            int which = first.test(i / 14, i % 14) ? 0 : 1;
            if (blocks[which] == null) {
                blocks[which] = inside[i / 14][i % 14];
            } else if (blocks[which] != inside[i / 14][i % 14]) {
                return false;
            }
        }
        // The check fails when one side had no cells or both sides hold the same block.
        return blocks[0] != null && blocks[1] != null && blocks[0] != blocks[1];
    }

    /** Whether spot lies on two or three squares of side 3 or 5: the flower of two blocks lies on one. */
    private static boolean spots(Block[][] inside, Block spot) {
        // A cover by at most 3 squares that is impossible with 1 means the spot cells need two or
        // three squares.
        return spotted(inside, spot, 3) && !spotted(inside, spot, 1);
    }

    /** Whether at most squares squares of side 3 or 5, of spot alone, cover each spot block inside the chunk. */
    private static boolean spotted(Block[][] inside, Block spot, int squares) {
        // Finds the first remaining spot cell in row order. Every square tried must cover it.
        int cell = 0;
        while (cell < 196 && inside[cell / 14][cell % 14] != spot) {
            cell++;
        }
        // No spot left means success. Spots still left with no squares remaining means failure.
        if (cell == 196 || squares == 0) {
            return cell == 196;
        }
        // Radius 1 is a 3 x 3 square and radius 2 a 5 x 5. Each centre within radius of the found
        // cell is tried, and squares are clipped at the chunk edge.
        for (int radius = 1; radius <= 2; radius++) {
            for (int x = Math.max(0, cell / 14 - radius); x <= Math.min(13, cell / 14 + radius); x++) {
                for (int z = Math.max(0, cell % 14 - radius); z <= Math.min(13, cell % 14 + radius); z++) {
                    Block[][] rest = new Block[14][];
                    boolean whole = true;
                    for (int i = 0; i < 14; i++) {
                        // Each row is cloned so that nulling cells marks them as covered in rest
                        // without touching the caller's array.
                        rest[i] = inside[i].clone();
                        for (int j = 0; j < 14; j++) {
                            if (Math.abs(i - x) <= radius && Math.abs(j - z) <= radius) {
                                // A square may hold only spot cells or cells already covered, so
                                // squares may overlap.
                                whole &= inside[i][j] == spot || inside[i][j] == null;
                                rest[i][j] = null;
                            }
                        }
                    }
                    // When the remaining spots fail with one square fewer, the loop goes on to the
                    // next centre.
                    if (whole && spotted(rest, spot, squares - 1)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Test
    void theEffectRemovesThePlatformBlockAfter100Ticks() throws Exception {
        Game game = new Game(dir);
        // The click at 300 160 turns Clear above off before Confirm.
        game.run("place 8 70 8", "use 8 70 8", "click 300 160");
        // Confirm starts the effect: the border disappears while the platform block stays.
        assertShows(game.run("click 250 290", "render", "block 8 70 8"), "[sound] minecraft:entity.firework_rocket.launch at 8 70 8",
                "[render] 0 quads", "[block] 8 70 8 easyplatform:platform");
        // After 99 ticks the block is still in place.
        assertShows(game.run("tick 99", "block 8 70 8"), "particles sent: 294", "[block] 8 70 8 easyplatform:platform");
        // The removal happens on tick 100.
        assertShows(game.run("tick", "block 8 70 8"), "[sound] minecraft:entity.firework_rocket.blast at 8 70 8",
                "[block] 8 70 8 minecraft:air");
    }

    @Test
    void aCustomSchematicIsLaidFromTheAreasSmallestCornerAroundBedrock() throws Exception {
        Game game = new Game(dir);
        // A 48 x 48 schematic covers 3 x 3 chunks. stone_bricks go where x + z is even and
        // andesite where it is odd.
        game.schematic("big", 48, 1, 48, "minecraft:stone_bricks", "minecraft:andesite");
        // The click at 300 65 picks the second list row, which is big.
        game.run("/platform schematic reload", "place 8 70 8", "set 0 69 0 minecraft:bedrock", "use 8 70 8", "click 300 65",
                "click 250 290");
        // The origin is -16 69 -16. Cell 31 30 is schematic cell 47 46, whose sum 93 is odd, so
        // andesite. Cell 0 0 is schematic cell 16 16, which is even, but the bedrock there is
        // kept.
        assertShows(game.run("block -16 69 -16", "block -15 69 -16", "block 31 69 30", "block 0 69 0"),
                "[block] -16 69 -16 minecraft:stone_bricks", "[block] -15 69 -16 minecraft:andesite",
                "[block] 31 69 30 minecraft:andesite", "[block] 0 69 0 minecraft:bedrock");
        // The 2304 cells split 1152 per block, and the bedrock takes the place of one
        // stone_bricks.
        assertEquals(Map.of("minecraft:stone_bricks", 1151, "minecraft:andesite", 1152, "minecraft:bedrock", 1),
                count(game, "-16 69 -16 31 69 31"));
    }

    @Test
    void aBadRequestChangesNothingAndAnEvenSchematicFallsBackToTheDefault() throws Exception {
        Game game = new Game(dir);
        game.schematic("tall", 16, 2, 16, "minecraft:stone");
        game.schematic("rect", 32, 1, 16, "minecraft:stone");
        game.schematic("odd", 20, 1, 20, "minecraft:stone");
        game.schematic("huge", 208, 1, 208, "minecraft:stone");
        game.schematic("even", 32, 1, 32, "minecraft:andesite");
        game.run("/platform schematic reload", "place 8 70 8");
        // This snapshot of the area serves as the reference that every refused request must leave
        // untouched.
        String world = game.run("count -16 60 -16 31 80 31");
        Map<String, String> errors = Map.of("tall", "§c错误：蓝图高度必须为1格！当前高度：2", "rect", "§c错误：蓝图必须为正方形！",
                "odd", "§c错误：蓝图大小必须是16的倍数！", "huge", "§c错误：蓝图大小超出限制！最大 11x11 区块",
                "nothere", "§c错误：蓝图 'nothere' 不存在！");
        for (Map.Entry<String, String> error : errors.entrySet()) {
            // Each refusal must print its error directly followed by counts identical to the
            // snapshot.
            NetworkHandler.sendToServer(new PlatformGenerationPacket(new BlockPos(8, 70, 8), error.getKey(), true, 20, 5, true));
            assertShows(game.run("count -16 60 -16 31 80 31"), "[chat] " + error.getValue() + "\n" + world);
        }
        // A valid name still fails here, because 40 70 8 holds no platform block.
        NetworkHandler.sendToServer(new PlatformGenerationPacket(new BlockPos(40, 70, 8), "default", true, 20, 5, true));
        assertShows(game.run("count -16 60 -16 31 80 31"), "[chat] §c错误：只能在平台方块上使用！\n" + world);

        NetworkHandler.sendToServer(new PlatformGenerationPacket(new BlockPos(8, 70, 8), "even", true, 20, 5, false));
        // With false as the last argument, the fallback is reported after a tick, and the default
        // pattern is laid instead of failing.
        assertShows(game.run("tick"), "[chat] Schematic 'even' cannot be used (incorrect size (expected 16x16, got 32x32));"
                + " the default pattern was laid instead");
        // Chunk 0,0 of the layer now has deepslate tiles from the default pattern.
        assertEquals(60, count(game, "0 69 0 15 69 15").get("minecraft:deepslate_tiles"));
    }

    @Test
    void removeTorchesFromPlatformTakesBackWhatWasPlaced() throws Exception {
        new Game(dir);
        BlockPos center = new BlockPos(8, 64, 8);
        // Places torches directly, without the screen, around 8 64 8 with radius 1.
        int placed = TorchPlacer.placeTorchesOnPlatform(GameHost.server.m_129783_(), center, 1);
        assertTrue(placed > 0);
        // Removal returns the number taken away, so a second removal finds none.
        assertEquals(placed, TorchPlacer.removeTorchesFromPlatform(GameHost.server.m_129783_(), center, 1));
        assertEquals(0, TorchPlacer.removeTorchesFromPlatform(GameHost.server.m_129783_(), center, 1));
    }
}
