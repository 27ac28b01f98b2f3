/*
 * Reacts to a main-hand right click on a PlatformBlock, when the held stack passes m_41619_, by
 * gathering every schematic name from the SchematicManager and deriving a chunk radius and
 * footprint for each. It sends them to the clicking player in one SchematicListPacket and cancels
 * the event. Separately, generateCustomPlatform lays a one-block-thick floor one layer below a
 * centre position across a square of chunks. Each chunk gets its own PatternGenerator, which picks
 * one of twenty-two patterns, a centre and a subset of RANDOM_BLOCK_STATES, and answers per-block
 * queries for the chunk's interior. The outer ring of each chunk gets a fixed border block
 * instead.
 */
package com.ao531.easyplatform.event;

import com.ao531.easyplatform.PlatformBlock;
import com.ao531.easyplatform.blueprint.SchematicManager;
import com.ao531.easyplatform.network.NetworkHandler;
import com.ao531.easyplatform.network.SchematicListPacket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "easyplatform")
public class PlatformEventHandler {

    /**
     * Pool of seven block states; each PatternGenerator copies, shuffles and truncates it to build
     * its own working set.
     */
    public static final BlockState[] RANDOM_BLOCK_STATES = new BlockState[]{
            Blocks.f_50079_.m_49966_(),
            Blocks.f_50223_.m_49966_(),
            Blocks.f_50069_.m_49966_(),
            Blocks.f_50334_.m_49966_(),
            Blocks.f_50387_.m_49966_(),
            Blocks.f_50222_.m_49966_(),
            Blocks.f_50225_.m_49966_()
    };

    /**
     * Returns early, leaving the event untouched, for every filter below; only a click that passes
     * all of them gets a packet and is cancelled.
     */
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Only the main-hand event continues; the off-hand event returns without cancelling.
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        Level level = event.getLevel();

        // No packet is sent when the level's f_46443_ flag is true.
        if (level.f_46443_) {
            return;
        }

        Player player = event.getEntity();

        // Null players and Forge FakePlayer instances get no list.
        if (player == null || player instanceof FakePlayer) {
            return;
        }

        BlockPos pos = event.getPos();
        BlockState state = level.m_8055_(pos);

        // Any block other than a PlatformBlock leaves the click to its normal handling.
        if (!(state.m_60734_() instanceof PlatformBlock)) {
            return;
        }

        // Continues only when m_41619_ reports true for the clicked item stack; otherwise the
        // click proceeds as usual.
        if (!event.getItemStack().m_41619_()) {
            return;
        }

        ServerLevel serverLevel = (ServerLevel) level;
        ServerPlayer serverPlayer = (ServerPlayer) player;

        SchematicManager schematicManager = SchematicManager.get(serverLevel.m_7654_());

        List<String> schematics = schematicManager.getAvailableSchematics();

        // Maps each schematic name to its chunk radius and its X and Z sizes, built fresh on every
        // click.
        Map<String, SchematicListPacket.SchematicSize> sizeMap = new HashMap<>();
        for (String schematicName : schematics) {
            SchematicManager.SchematicInfo info = schematicManager.getSchematicInfo(schematicName);
            // Names whose info is null stay in the list sent to the client but get no entry in
            // sizeMap.
            if (info != null) {
                int sizeX = info.getSize().m_123341_();
                int sizeZ = info.getSize().m_123343_();
                int chunkRadius = 0;
                // A radius is only derived for square footprints whose sides are whole multiples
                // of 16; anything else keeps radius 0. For 48x48, chunks is 3 and the radius is 1,
                // matching the 2r+1 chunk span that generateCustomPlatform fills; 32x32 gives
                // (2-1)/2 = 0 by integer division.
                if (sizeX % 16 == 0 && sizeZ % 16 == 0 && sizeX == sizeZ) {
                    int chunks = sizeX / 16;
                    chunkRadius = (chunks - 1) / 2;
                }
                sizeMap.put(schematicName, new SchematicListPacket.SchematicSize(chunkRadius, sizeX, sizeZ));
            }
        }

        // The packet goes only to the clicking player and carries the clicked position along with
        // the names and sizes.
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                new SchematicListPacket(pos, schematics, sizeMap));

        // Cancelling stops the default interaction for this click once the list has been sent.
        event.setCanceled(true);
    }

    /**
     * Holds one chunk's pattern choice and answers which state belongs at each interior cell; it
     * must be built before any query, since all choices are made in the constructor.
     */
    private static class PatternGenerator {
        /**
         * The level's random source; the constructor draws from it in a fixed order: centre X,
         * centre Z, pattern, then block count.
         */
        private final RandomSource random;
        /**
         * Chunk coordinates are used only to seed the RANDOM_SPOTS layout.
         */
        private final int chunkX, chunkZ;
        private final PatternType pattern;
        /**
         * Centre is 1 plus a draw bounded by 13, compared against relX and relZ in the 0..13
         * interior range.
         */
        private final int centerX, centerZ;
        /**
         * limitedBlocks[1] is read unconditionally by most patterns, so the set needs at least two
         * states; higher indexes are wrapped with % length.
         */
        private final BlockState[] limitedBlocks;

        private enum PatternType {
            CHECKERBOARD,
            HORIZONTAL_STRIPES,
            VERTICAL_STRIPES,
            DIAMOND,
            SMALL_CHECKERBOARD,
            RANDOM_SPOTS,
            CIRCULAR,
            WAVE,
            GRID,
            SYMMETRIC,
            RANDOM_PATCHES,
            FRACTAL,
            SPIRAL,
            CORNERS,
            CONCENTRIC,
            TRIANGLES,
            ZIGZAG,
            DIAGONAL,
            RANDOM_GRADIENT,
            FLOWER,
            GEOMETRIC,
            LAYERED
        }

        public PatternGenerator(RandomSource random, int chunkX, int chunkZ) {
            this.random = random;
            this.chunkX = chunkX;
            this.chunkZ = chunkZ;
            this.centerX = 1 + random.m_188503_(13);
            this.centerZ = 1 + random.m_188503_(13);
            // Pattern and block set are drawn after the centre, so reordering these lines changes
            // which draw feeds which choice.
            this.pattern = selectPattern();
            this.limitedBlocks = createLimitedBlockSet();
        }

        private BlockState[] createLimitedBlockSet() {
            List<BlockState> blockList = new ArrayList<>(Arrays.asList(RANDOM_BLOCK_STATES));
            // Collections.shuffle uses its own default randomness, not the level's source, so the
            // chosen states do not follow from that source alone.
            Collections.shuffle(blockList);
            // Two plus a draw bounded by 3 states are kept from the front of the shuffled
            // seven-entry list.
            int numBlocks = 2 + random.m_188503_(3);
            return blockList.subList(0, numBlocks).toArray(new BlockState[0]);
        }

        private PatternType selectPattern() {
            // Picks from all PatternType constants; a new constant without its own case in
            // getBlockForPosition falls to the default branch.
            int patternIndex = random.m_188503_(PatternType.values().length);
            return PatternType.values()[patternIndex];
        }

        public BlockState getBlockForPosition(int x, int z) {
            // The caller passes interior chunk-local coordinates 1..14; subtracting 1 gives 0..13,
            // the range the helpers and the constant 13 in CORNERS and SYMMETRIC assume.
            int relX = x - 1;
            int relZ = z - 1;

            switch (pattern) {
                // Checkerboard and both stripe patterns use the unshifted x and z; the rest use
                // relX and relZ.
                case CHECKERBOARD -> {
                    return getCheckerboardBlock(x, z);
                }
                case HORIZONTAL_STRIPES -> {
                    return getHorizontalStripesBlock(x);
                }
                case VERTICAL_STRIPES -> {
                    return getVerticalStripesBlock(z);
                }
                case DIAMOND -> {
                    return getDiamondPatternBlock(relX, relZ, centerX, centerZ);
                }
                case SMALL_CHECKERBOARD -> {
                    return getSmallCheckerboardBlock(relX, relZ);
                }
                case RANDOM_SPOTS -> {
                    return getRandomSpotsBlock(relX, relZ, centerX, centerZ);
                }
                case CIRCULAR -> {
                    return getCircularPatternBlock(relX, relZ, centerX, centerZ);
                }
                case WAVE -> {
                    return getWavePatternBlock(relX, relZ);
                }
                case GRID -> {
                    return getGridPatternBlock(relX, relZ);
                }
                case SYMMETRIC -> {
                    return getSymmetricPatternBlock(relX, relZ, centerX, centerZ);
                }
                case RANDOM_PATCHES -> {
                    return getRandomPatchesBlock(relX, relZ);
                }
                case FRACTAL -> {
                    return getFractalPatternBlock(relX, relZ);
                }
                case SPIRAL -> {
                    return getSpiralPatternBlock(relX, relZ, centerX, centerZ);
                }
                case CORNERS -> {
                    return getCornersPatternBlock(relX, relZ);
                }
                case CONCENTRIC -> {
                    return getConcentricPatternBlock(relX, relZ, centerX, centerZ);
                }
                case TRIANGLES -> {
                    return getTrianglesPatternBlock(relX, relZ);
                }
                case ZIGZAG -> {
                    return getZigzagPatternBlock(relX, relZ);
                }
                case DIAGONAL -> {
                    return getDiagonalPatternBlock(relX, relZ);
                }
                case RANDOM_GRADIENT -> {
                    return getRandomGradientPatternBlock(relX, relZ);
                }
                case FLOWER -> {
                    return getFlowerPatternBlock(relX, relZ, centerX, centerZ);
                }
                case GEOMETRIC -> {
                    return getGeometricPatternBlock(relX, relZ);
                }
                case LAYERED -> {
                    return getLayeredPatternBlock(relX, relZ);
                }
                default -> {
                    return getRandomBlock();
                }
            }
        }

        private BlockState getCheckerboardBlock(int x, int z) {
            BlockState primary = limitedBlocks[0];
            BlockState secondary = limitedBlocks[1];
            // Parity of x + z alternates every block: (1,1) sums to 2 and gets primary, (1,2) gets
            // secondary.
            return (x + z) % 2 == 0 ? primary : secondary;
        }

        private BlockState getHorizontalStripesBlock(int x) {
            int stripeHeight = 4;
            // x 1..3 falls in group 0, 4..7 in 1, 8..11 in 2 and 12..14 in 3, wrapped by the set
            // size; with two states groups 2 and 3 reuse indexes 0 and 1.
            int blockGroup = (x / stripeHeight) % limitedBlocks.length;
            return limitedBlocks[blockGroup];
        }

        private BlockState getVerticalStripesBlock(int z) {
            int stripeWidth = 4;
            // Same four-block banding as the horizontal stripes, but along z.
            int columnGroup = (z / stripeWidth) % limitedBlocks.length;
            return limitedBlocks[columnGroup];
        }

        private BlockState getDiamondPatternBlock(int relX, int relZ, int centerX, int centerZ) {
            int distanceX = Math.abs(relX - centerX);
            int distanceZ = Math.abs(relZ - centerZ);
            // Manhattan distance gives diamond bands below 3, below 6 and beyond; 2 % length is 0
            // for two states and 2 otherwise.
            int distance = distanceX + distanceZ;

            if (distance < 3) {
                return limitedBlocks[0];
            } else if (distance < 6) {
                return limitedBlocks[1];
            } else {
                return limitedBlocks[2 % limitedBlocks.length];
            }
        }

        private BlockState getSmallCheckerboardBlock(int relX, int relZ) {
            BlockState primary = limitedBlocks[0];
            BlockState secondary = limitedBlocks[1];
            // Groups of 2x2 alternate, so the board changes every two blocks.
            int groupX = relX / 2;
            int groupZ = relZ / 2;
            return (groupX + groupZ) % 2 == 0 ? primary : secondary;
        }

        private BlockState getRandomSpotsBlock(int relX, int relZ, int centerX, int centerZ) {
            int numSpots = 3;
            // A new Random seeded from the chunk coordinates on every call replays the same spots,
            // keeping them consistent across the chunk; chunk (1,2) seeds 33.
            Random spotRandom = new Random(31L * chunkX + chunkZ);
            BlockState spotBlock = limitedBlocks[0];
            BlockState baseBlock = limitedBlocks[1];

            int dx = Math.abs(relX - centerX);
            int dz = Math.abs(relZ - centerZ);
            // The centre acts as the first spot, a 5x5 square in Chebyshev distance.
            if (dx <= 2 && dz <= 2) {
                return spotBlock;
            }

            // Two more spots at 0..13 with radius 1 or 2; the nextInt calls must stay in this
            // order or the spots move.
            for (int i = 0; i < numSpots - 1; i++) {
                int spotX = spotRandom.nextInt(14);
                int spotZ = spotRandom.nextInt(14);
                int radius = 1 + spotRandom.nextInt(2);

                dx = Math.abs(relX - spotX);
                dz = Math.abs(relZ - spotZ);

                if (dx <= radius && dz <= radius) {
                    return spotBlock;
                }
            }

            return baseBlock;
        }

        private BlockState getCircularPatternBlock(int relX, int relZ, int centerX, int centerZ) {
            // Euclidean distance gives round bands with the same thresholds as the diamond.
            double distance = Math.sqrt(Math.pow(relX - centerX, 2) + Math.pow(relZ - centerZ, 2));

            if (distance < 3) {
                return limitedBlocks[0];
            } else if (distance < 6) {
                return limitedBlocks[1];
            } else {
                return limitedBlocks[2 % limitedBlocks.length];
            }
        }

        private BlockState getWavePatternBlock(int relX, int relZ) {
            // The sum spans -2..2; above 0.5 picks index 0, below -0.5 index 1, between them the
            // third slot. At relX 0, relZ 0 the sum is 1, so index 0.
            double wave = Math.sin(relX * 0.5) + Math.cos(relZ * 0.5);

            if (wave > 0.5) {
                return limitedBlocks[0];
            } else if (wave < -0.5) {
                return limitedBlocks[1];
            } else {
                return limitedBlocks[2 % limitedBlocks.length];
            }
        }

        private BlockState getGridPatternBlock(int relX, int relZ) {
            // Lines at relX or relZ 0, 3, 6, 9 and 12 use index 0, cells between them index 1.
            if (relX % 3 == 0 || relZ % 3 == 0) {
                return limitedBlocks[0];
            } else {
                return limitedBlocks[1];
            }
        }

        private BlockState getSymmetricPatternBlock(int relX, int relZ, int centerX, int centerZ) {
            // Mirrors the cell through the centre, clamped to 0..13, then sums both products.
            // Centre (5,5) and cell (2,3) give mirror (8,7), 6 + 56 = 62, index 2 with three
            // states.
            int symX = 2 * centerX - relX;
            int symZ = 2 * centerZ - relZ;

            symX = Math.max(0, Math.min(13, symX));
            symZ = Math.max(0, Math.min(13, symZ));

            int seed = (relX * relZ + symX * symZ) % limitedBlocks.length;
            return limitedBlocks[seed];
        }

        private BlockState getRandomPatchesBlock(int relX, int relZ) {
            int patchSize = 3;
            int patchX = relX / patchSize;
            int patchZ = relZ / patchSize;
            // Patches of 3x3, mixed by 13 and 11; patch (1,2) gives 35, index 2 with three states.
            int seed = (patchX * 13 + patchZ * 11) % limitedBlocks.length;
            return limitedBlocks[seed];
        }

        private BlockState getFractalPatternBlock(int relX, int relZ) {
            // At relX 0, relZ 0 each octave contributes half its amplitude, totalling 0.875 and
            // index 0. 3 % length gives 1, 0 and 3 for two, three and four states.
            double noise = fractalNoise(relX, relZ, 3);
            if (noise > 0.6) {
                return limitedBlocks[0];
            } else if (noise > 0.3) {
                return limitedBlocks[1];
            } else if (noise > 0.0) {
                return limitedBlocks[2 % limitedBlocks.length];
            } else {
                return limitedBlocks[3 % limitedBlocks.length];
            }
        }

        /**
         * Each octave halves the amplitude and doubles the frequency, starting at 1.0 and 0.05, so
         * total weight is 1.75.
         */
        private double fractalNoise(int x, int z, int octaves) {
            double value = 0.0;
            double amplitude = 1.0;
            double frequency = 0.05;
            for (int i = 0; i < octaves; i++) {
                value += amplitude * waveNoise(x * frequency, z * frequency);
                amplitude *= 0.5;
                frequency *= 2;
            }
            return value;
        }

        private double waveNoise(double x, double z) {
            // Both terms together stay within -1.5..1.5.
            return 0.5 * (Math.sin(x) + Math.cos(z)) + 0.5 * Math.sin(0.5 * x) * Math.cos(0.5 * z);
        }

        private BlockState getSpiralPatternBlock(int relX, int relZ, int centerX, int centerZ) {
            int dx = relX - centerX;
            int dz = relZ - centerZ;
            double angle = Math.atan2(dz, dx);
            double distance = Math.sqrt(dx * dx + dz * dz);
            // The angle adds a turn fraction of -0.5..0.5 and distance adds 0.2 per block, so the
            // bands wind around the centre; Java's % keeps the dividend's sign, so negative values
            // also take the first branch.
            double spiralValue = (angle / (2 * Math.PI) + distance * 0.2) % 1.0;
            if (spiralValue < 0.25) {
                return limitedBlocks[0];
            } else if (spiralValue < 0.5) {
                return limitedBlocks[1];
            } else if (spiralValue < 0.75) {
                return limitedBlocks[2 % limitedBlocks.length];
            } else {
                return limitedBlocks[3 % limitedBlocks.length];
            }
        }

        private BlockState getCornersPatternBlock(int relX, int relZ) {
            // Manhattan distance to the nearest interior corner; the centre cell (7,7) has minimum
            // 12 and gets the third slot.
            int d1 = relX + relZ;
            int d2 = relX + (13 - relZ);
            int d3 = (13 - relX) + relZ;
            int d4 = (13 - relX) + (13 - relZ);
            int minDist = Math.min(Math.min(d1, d2), Math.min(d3, d4));

            if (minDist < 5) {
                return limitedBlocks[0];
            } else if (minDist < 9) {
                return limitedBlocks[1];
            } else {
                return limitedBlocks[2 % limitedBlocks.length];
            }
        }

        private BlockState getConcentricPatternBlock(int relX, int relZ, int centerX, int centerZ) {
            double distance = Math.sqrt(Math.pow(relX - centerX, 2) + Math.pow(relZ - centerZ, 2));
            // Rings are 3 blocks wide and cycle through the set: distance 7.2 is ring 2.
            int ring = (int) (distance / 3);
            return limitedBlocks[ring % limitedBlocks.length];
        }

        private BlockState getTrianglesPatternBlock(int relX, int relZ) {
            int size = 4;
            // Cells of 4x4 are split on the anti-diagonal: inner cell (1,2) sums to 3 and gets
            // index 0, (2,3) gets index 1.
            int inX = relX % size;
            int inZ = relZ % size;

            if (inX + inZ < size) {
                return limitedBlocks[0];
            } else {
                return limitedBlocks[1];
            }
        }

        private BlockState getZigzagPatternBlock(int relX, int relZ) {
            // Diagonal bands two blocks wide, repeating every six steps of relX + relZ.
            int zigzag = (relX + relZ) % 6;
            if (zigzag < 2) {
                return limitedBlocks[0];
            } else if (zigzag < 4) {
                return limitedBlocks[1];
            } else {
                return limitedBlocks[2 % limitedBlocks.length];
            }
        }

        private BlockState getDiagonalPatternBlock(int relX, int relZ) {
            // Adding 14 keeps the sum non-negative, since relX - relZ is at least -13; the result
            // 0..4 is wrapped again, so with four states residue 4 reuses index 0.
            int diagonal = (relX - relZ + 14) % 5;
            return limitedBlocks[diagonal % limitedBlocks.length];
        }

        private BlockState getRandomGradientPatternBlock(int relX, int relZ) {
            // Uses the fractional part of a weighted sum: relX 1, relZ 0 gives 0.3 and index 1;
            // relX 0, relZ 1 gives 0.7 and the third slot.
            double value = (relX * 0.3 + relZ * 0.7) % 1.0;
            if (value < 0.3) {
                return limitedBlocks[0];
            } else if (value < 0.6) {
                return limitedBlocks[1];
            } else {
                return limitedBlocks[2 % limitedBlocks.length];
            }
        }

        private BlockState getFlowerPatternBlock(int relX, int relZ, int centerX, int centerZ) {
            int dx = relX - centerX;
            int dz = relZ - centerZ;
            double distance = Math.sqrt(dx * dx + dz * dz);
            // Cells closer than 2 to the centre form the core with index 0.
            if (distance < 2) {
                return limitedBlocks[0];
            } else {
                double angle = Math.atan2(dz, dx);
                // atan2 returns -pi..pi, so adding pi and dividing by pi/3 gives six sixty-degree
                // petals, with the final % 6 folding exactly 6 back to 0. Petals use index 1 and
                // up, so with two states every petal is index 1.
                int petal = (int) ((angle + Math.PI) / (Math.PI / 3)) % 6;
                return limitedBlocks[1 + (petal % (limitedBlocks.length - 1))];
            }
        }

        private BlockState getGeometricPatternBlock(int relX, int relZ) {
            // A circle of radius 5 and the square 4..10 share the centre (7,7); cell (7,3) is
            // circle only and gets index 0, while (7,7) is in both.
            boolean isCircle = (relX - 7) * (relX - 7) + (relZ - 7) * (relZ - 7) < 25;
            boolean isRect = relX > 3 && relX < 11 && relZ > 3 && relZ < 11;
            if (isCircle && !isRect) {
                return limitedBlocks[0];
            } else if (isRect && !isCircle) {
                return limitedBlocks[1];
            } else if (isCircle && isRect) {
                return limitedBlocks[2 % limitedBlocks.length];
            } else {
                return limitedBlocks[3 % limitedBlocks.length];
            }
        }

        private BlockState getLayeredPatternBlock(int relX, int relZ) {
            // Bands three blocks wide along relX, independent of relZ.
            int layer = relX / 3;
            return limitedBlocks[layer % limitedBlocks.length];
        }

        private BlockState getRandomLimitedBlock() {
            return limitedBlocks[random.m_188503_(limitedBlocks.length)];
        }

        private BlockState getDifferentRandomBlock(BlockState exclude) {
            if (limitedBlocks.length < 2) return limitedBlocks[0];
            BlockState block;
            do {
                block = getRandomLimitedBlock();
            } while (block == exclude);
            return block;
        }

        private BlockState getRandomBlock() {
            return RANDOM_BLOCK_STATES[random.m_188503_(RANDOM_BLOCK_STATES.length)];
        }
    }

    /**
     * Covers a (2r+1) by (2r+1) square of chunks around the centre's chunk: radius 1 with centre x
     * 40 spans chunks 1..3, blocks 16..63.
     */
    public static void generateCustomPlatform(ServerLevel level, BlockPos center, int chunkRadius) {
        int centerY = center.m_123342_() - 1;
        // >> 4 rounds toward negative infinity, so negative coordinates land in the right chunk: x
        // -1 is chunk -1.
        int minChunkX = (center.m_123341_() >> 4) - chunkRadius;
        int maxChunkX = (center.m_123341_() >> 4) + chunkRadius;
        int minChunkZ = (center.m_123343_() >> 4) - chunkRadius;
        int maxChunkZ = (center.m_123343_() >> 4) + chunkRadius;

        for (int chunkX = minChunkX; chunkX <= maxChunkX; chunkX++) {
            for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; chunkZ++) {
                int startX = chunkX * 16;
                int startZ = chunkZ * 16;
                // A new generator per chunk gives each its own pattern, centre and states, drawn
                // from the level's random source in loop order.
                PatternGenerator patternGenerator = new PatternGenerator(level.m_213780_(), chunkX, chunkZ);
                for (int x = 0; x < 16; x++) {
                    for (int z = 0; z < 16; z++) {
                        BlockPos pos = new BlockPos(startX + x, centerY, startZ + z);
                        // Positions whose current state passes the m_60713_ check against f_50752_
                        // are left unchanged.
                        if (!level.m_8055_(pos).m_60713_(Blocks.f_50752_)) {
                            if (x == 0 || x == 15 || z == 0 || z == 15) {
                                // Chunk edges get a fixed border block
                                level.m_7731_(pos, Blocks.f_152559_.m_49966_(), 3);
                            } else {
                                // Only interior local x and z 1..14 reach the generator, which
                                // shifts them to 0..13.
                                BlockState blockState = patternGenerator.getBlockForPosition(x, z);
                                level.m_7731_(pos, blockState, 3);
                            }
                        }
                    }
                }
            }
        }
    }
}
