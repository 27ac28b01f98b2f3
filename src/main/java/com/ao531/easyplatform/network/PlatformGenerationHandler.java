/*
 * Builds a platform on the server when a player asks from a platform block. It checks the block
 * and the chosen schematic, derives a chunk radius from the schematic's size, fills and clears a
 * box of blocks around the platform layer, applies the schematic, and can place torches. It then
 * starts a particle animation that ends by removing the platform block. Validation failures and
 * caught exceptions end the request with a chat message to the player. The animation runs as a
 * task re-queued on the server once per tick, so the removal happens after handleGeneration has
 * returned.
 */
package com.ao531.easyplatform.network;

import com.ao531.easyplatform.PlatformBlock;
import com.ao531.easyplatform.blueprint.SchematicManager;
import com.ao531.easyplatform.util.TorchPlacer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 平台生成处理器
 * 负责处理平台生成的逻辑
 */
public class PlatformGenerationHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(PlatformGenerationHandler.class);
    private static final int MAX_CHUNK_RADIUS = 5; // 11x11 max

    /**
     * PlatformGenerationPacket.handle calls this with the packet's sender, which is why a null
     * player is rejected before the level is read from it.
     */
    public static void handleGeneration(ServerPlayer player, BlockPos platformPos, String schematic,
                                        boolean clearAbove, int clearHeight, int fillDepth, boolean placeTorches) {
        if (player == null) {
            LOGGER.warn("Player is null, cannot generate platform");
            return;
        }

        ServerLevel level = (ServerLevel) player.m_9236_();
        BlockState state = level.m_8055_(platformPos);

        // 验证方块类型
        if (!(state.m_60734_() instanceof PlatformBlock)) {
            player.m_213846_(Component.m_237113_("§c错误：只能在平台方块上使用！"));
            LOGGER.warn("Block at {} is not a platform block, it's: {}", platformPos, state.m_60734_().m_49954_().getString());
            return;
        }

        LOGGER.info("Player {} generating platform at {} with schematic {}",
                player.m_7755_().getString(), platformPos, schematic);

        try {
            SchematicManager schematicManager = SchematicManager.get(level.m_7654_());

            // 设置活跃蓝图
            if (!schematicManager.setActiveSchematic(schematic)) {
                player.m_213846_(Component.m_237113_("§c错误：蓝图 '" + schematic + "' 不存在！"));
                return;
            }

            // 根据蓝图计算区域大小
            int chunkRadius;
            // The "default" schematic skips size validation and is fixed at radius 1, a 3x3 chunk
            // area.
            if ("default".equals(schematic)) {
                chunkRadius = 1; // 3x3
            } else {
                // A named schematic is accepted only if its size passes three checks: one
                // dimension equal to 1, the other two equal, and those a multiple of 16.
                SchematicManager.SchematicInfo info = schematicManager.getSchematicInfo(schematic);
                if (info == null) {
                    player.m_213846_(Component.m_237113_("§c错误：无法获取蓝图信息！"));
                    return;
                }

                // 验证蓝图
                if (info.getSize().m_123342_() != 1) {
                    player.m_213846_(Component.m_237113_("§c错误：蓝图高度必须为1格！当前高度："+info.getSize().m_123342_()));
                    return;
                }
                int sizeX = info.getSize().m_123341_();
                int sizeZ = info.getSize().m_123343_();
                if (sizeX != sizeZ) {
                    player.m_213846_(Component.m_237113_("§c错误：蓝图必须为正方形！"));
                    return;
                }
                if (sizeX % 16 != 0) {
                    player.m_213846_(Component.m_237113_("§c错误：蓝图大小必须是16的倍数！"));
                    return;
                }
                // The radius is the chunk count minus the center chunk, halved and rounded down.
                // For example, 48 blocks give 3 chunks and radius 1, 176 blocks give 11 chunks and
                // radius 5, and 32 blocks give 2 chunks and radius 0, a single chunk.
                int chunks = sizeX / 16;
                chunkRadius = (chunks - 1) / 2;

                // Worked bound: 192 blocks give 12 chunks but still radius 5 and pass, while 208
                // blocks give 13 chunks and radius 6 and are rejected.
                if (chunkRadius < 0 || chunkRadius > MAX_CHUNK_RADIUS) {
                    player.m_213846_(Component.m_237113_("§c错误：蓝图大小超出限制！最大 11x11 区块"));
                    return;
                }
            }

            // The list holds every column of the chunk square at heights from platformY -
            // fillDepth to platformY + clearHeight, exactly the bands the loop below edits. At
            // radius 5 with 10 layers that is 176 * 176 * 10 = 309,760 positions.
            List<BlockPos> area = getArea(platformPos, chunkRadius, clearHeight, fillDepth);

            // 遍历计算出的范围，找到其中的最大Y坐标
            int topY = platformPos.m_123342_(); // 平台本身的Y层作为初始最大值
            for (BlockPos bp : area) {
                if (bp.m_123342_() > topY) {
                    topY = bp.m_123342_();
                }
            }
            // 平台所在层为平台方块下方一格
            int platformY = platformPos.m_123342_() - 1;

            // 区域清理逻辑
            for (BlockPos blockPos : area) {
                BlockState currentState = level.m_8055_(blockPos);

                // Blocks of type f_50752_ are left untouched in both the fill band and the clear
                // band.
                if (currentState.m_60713_(Blocks.f_50752_)) {
                    continue;
                }

                int y = blockPos.m_123342_();

                // 填充深度 (Fill Depth)
                // 从平台层(platformY)向下填充 fillDepth 格
                if (y < platformY && y >= platformY - fillDepth) {
                    level.m_7731_(blockPos, Blocks.f_50069_.m_49966_(), 3);
                }
                // 清理高度 (Clear Height) - 清理成空气
                else if (y == platformY || !clearAbove || y <= platformY || y > platformY + clearHeight) {
                    continue;
                }
                // 从平台层(platformY)向上清理 clearHeight 格
                else {
                    level.m_7731_(blockPos, Blocks.f_50016_.m_49966_(), 3);
                }
            }

            // Applied after the fill and clear pass, at platformY and with the same chunk radius
            // used for the area.
            schematicManager.applySchematic(level, platformPos, platformY, chunkRadius);

            // 放置火把
            if (placeTorches) {
                int torchCount = TorchPlacer.placeTorchesOnPlatform(level, platformPos, chunkRadius);
                player.m_213846_(Component.m_237113_("§a已放置 " + torchCount + " 个火把"));
            }

            // 生成粒子特效并销毁平台
            spawnFireworkParticlesAndDestroy(level, platformPos);

            // This is sent while the animation is still starting; the platform block is removed
            // about 100 ticks later.
            player.m_213846_(Component.m_237113_("§a平台生成成功！"));
            LOGGER.info("Platform generated successfully at {}", platformPos);

        } catch (Exception e) {
            LOGGER.error("Error generating platform", e);
            player.m_213846_(Component.m_237113_("§c生成平台时发生错误：" + e.getMessage()));
        }
    }

    /**
     * 生成烟花特效粒子并在动画结束后销毁平台方块
     */
    private static void spawnFireworkParticlesAndDestroy(ServerLevel level, BlockPos platformPos) {
        // 动画持续时间（游戏刻）
        final int DURATION_TICKS = 100; // 5秒 (20 ticks/秒)

        // 播放开始音效
        level.m_5594_(null, platformPos, SoundEvents.f_11932_, SoundSource.BLOCKS, 1.0f, 1.0f);

        // 使用一个简单的内部类来处理定时器
        new Object() {
            // Counts calls to scheduleNextTick. The same anonymous object is captured by every
            // queued task, so the count carries across ticks.
            int ticksPassed = 0;

            // Each call either ends the animation or does one step and queues itself again. Calls
            // with counts 0 through 99 animate, the call with count 100 removes the block, and
            // nothing is queued after that.
            void scheduleNextTick() {
                if (ticksPassed >= DURATION_TICKS) {
                    destroyPlatformBlock(level, platformPos);
                    return;
                }

                // 每两刻生成一次粒子
                if (ticksPassed % 2 == 0) {
                    spawnParticles(level, platformPos, ticksPassed);
                }

                // After incrementing, the method re-queues itself as a TickTask on the server,
                // stamped one past the server's current tick count.
                ticksPassed++;

                // 在下一个服务器刻继续
                level.m_7654_().m_6937_(new TickTask(level.m_7654_().m_129921_() + 1, this::scheduleNextTick));
            }

            void spawnParticles(ServerLevel level, BlockPos pos, int currentTick) {
                double x = pos.m_123341_() + 0.5;
                double y = pos.m_123342_() + 0.5;
                double z = pos.m_123343_() + 0.5;

                // 螺旋上升的粒子
                for (int i = 0; i < 3; i++) {
                    // Three points 2 radians apart sit on a 0.5-block circle that turns 0.1 radian
                    // per tick. Height grows linearly: count 50 gives 50 / 100 * 2.0 = 1.0 block
                    // above the block center, and count 98 gives 1.96.
                    double angle = (currentTick * 0.1 + i * 2.0) % (2 * Math.PI);
                    double radius = 0.5;
                    double offsetX = Math.cos(angle) * radius;
                    double offsetZ = Math.sin(angle) * radius;
                    double offsetY = (double)currentTick / DURATION_TICKS * 2.0; // 逐渐上升

                    level.m_8767_(ParticleTypes.f_123815_,
                            x + offsetX, y + offsetY, z + offsetZ,
                            1, 0.0, 0.0, 0.0, 0.02);

                    // 混入另一种粒子
                    level.m_8767_(ParticleTypes.f_175828_,
                            x + offsetX, y + offsetY, z + offsetZ,
                            1, 0.0, 0.0, 0.0, 0.0);
                }
            }

            void destroyPlatformBlock(ServerLevel level, BlockPos pos) {
                BlockState blockAtPos = level.m_8055_(pos);
                // Acts only if the position still holds a PlatformBlock; otherwise nothing is
                // replaced and no sound or particles play.
                if (blockAtPos.m_60734_() instanceof PlatformBlock) {
                    level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                    level.m_5594_(null, pos, SoundEvents.f_11928_, SoundSource.BLOCKS, 1.0f, 1.0f);

                    double x = pos.m_123341_() + 0.5;
                    double y = pos.m_123342_() + 0.5;
                    double z = pos.m_123343_() + 0.5;
                    // Twenty particles are scattered at offsets of (r - 0.5) * 2.0 on each axis,
                    // with a fresh r drawn from the level's f_46441_ for every axis.
                    for (int i = 0; i < 20; i++) {
                        double offsetX = (level.f_46441_.m_188500_() - 0.5) * 2.0;
                        double offsetY = (level.f_46441_.m_188500_() - 0.5) * 2.0;
                        double offsetZ = (level.f_46441_.m_188500_() - 0.5) * 2.0;
                        level.m_8767_(ParticleTypes.f_123815_,
                                x + offsetX, y + offsetY, z + offsetZ,
                                1, 0.0, 0.0, 0.0, 0.1);
                    }

                    LOGGER.info("Platform block destroyed after particle effect at {}", pos);
                }
            }
        }.scheduleNextTick();
    }


    // 辅助方法来获取区域
    private static List<BlockPos> getArea(BlockPos center, int chunkRadius, int upHeight, int downDepth) {
        // 以中心所在区块为准，向四周扩展 chunkRadius 个区块
        int chunkX = center.m_123341_() >> 4;
        // Chunk indices use an arithmetic shift, which rounds toward negative infinity: x = 37
        // gives chunk 2, and x = -1 gives chunk -1 rather than 0.
        int chunkZ = center.m_123343_() >> 4;
        // With chunkX 2 and radius 1 the span is 16 to 63, three whole chunks. The center's offset
        // inside its chunk does not shift the area.
        int minX = (chunkX - chunkRadius) * 16;
        int maxX = (chunkX + chunkRadius) * 16 + 15;
        int minZ = (chunkZ - chunkRadius) * 16;
        int maxZ = (chunkZ + chunkRadius) * 16 + 15;

        // 纵向范围以平台层(中心下方一格)为基准
        int minY = center.m_123342_() - 1 - downDepth;
        // Both vertical bounds are measured from the layer one below center, matching platformY in
        // handleGeneration. A zero height and depth yield only that layer.
        int maxY = center.m_123342_() - 1 + upHeight;

        List<BlockPos> blocks = new ArrayList<>();
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                for (int y = minY; y <= maxY; y++) {
                    blocks.add(new BlockPos(x, y, z));
                }
            }
        }
        return blocks;
    }
}
