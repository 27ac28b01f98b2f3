/*
 * Lights a square of whole chunks around a centre position by setting Blocks.f_50081_ on one
 * horizontal layer, and clears that layer again. placeTorchesOnPlatform walks an 8-block grid,
 * then placeEdgeTorches adds a denser ring just inside the border; both place only where the block
 * below passes the solid check and the target cell passes the air check. removeTorchesFromPlatform
 * rebuilds the same bounds and clears every TorchBlock on that layer.
 */
package com.ao531.easyplatform.util;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 火把放置工具类
 */
public class TorchPlacer {
    private static final Logger LOGGER = LoggerFactory.getLogger(TorchPlacer.class);
    
    /**
     * 火把间距（每8格放置一个）
     */
    private static final int TORCH_SPACING = 8;
    
    /**
     * 在指定区域放置火把
     * 
     * @param level 世界
     * @param centerPos 中心位置（火把所在层）
     * @param chunkRadius 范围（区块数）
     * @return 放置的火把数量
     */
    public static int placeTorchesOnPlatform(ServerLevel level, BlockPos centerPos, int chunkRadius) {
        // The torch layer is the centre's own Y, so the platform top is expected one block below
        // it.
        int platformBlockY = centerPos.m_123342_();  // 中心位置的Y层
        int platformSurfaceY = platformBlockY - 1;  // 平台表面Y（仅用于日志）
        int torchY = platformBlockY;  // 火把放在中心位置所在层（下方需为实心方块）
        
        LOGGER.info("=== TORCH PLACEMENT DEBUG ===");
        LOGGER.info("Center position: {}", centerPos);
        LOGGER.info("Platform block Y: {}", platformBlockY);
        LOGGER.info("Platform surface Y: {}", platformSurfaceY);
        LOGGER.info("Torch target Y: {}", torchY);
        
        // 计算区域
        int chunkX = centerPos.m_123341_() >> 4;
        int chunkZ = centerPos.m_123343_() >> 4;
        
        // Bounds span whole chunks: centre x = 100 with radius 1 gives chunk 6 and X 80..127. A
        // negative radius makes min greater than max and nothing is placed.
        int minX = (chunkX - chunkRadius) << 4;
        int maxX = ((chunkX + chunkRadius) << 4) + 15;
        int minZ = (chunkZ - chunkRadius) << 4;
        int maxZ = ((chunkZ + chunkRadius) << 4) + 15;
        
        LOGGER.info("Area: X[{}~{}], Z[{}~{}]", minX, maxX, minZ, maxZ);
        
        // solidCount and airCount are tallied independently, so their sum can exceed attemptCount;
        // they only feed the summary log.
        int torchCount = 0;
        int attemptCount = 0;
        int solidCount = 0;
        int airCount = 0;
        
        // 在平台上规律地放置火把
        for (int x = minX; x <= maxX; x += TORCH_SPACING) {
            for (int z = minZ; z <= maxZ; z += TORCH_SPACING) {
                BlockPos torchPos = new BlockPos(x, torchY, z);
                
                // 检查火把下方是否是实心方块（支撑方块）
                BlockPos belowPos = torchPos.m_7495_();
                BlockState belowState = level.m_8055_(belowPos);
                // 检查火把位置是否是空气
                BlockState currentState = level.m_8055_(torchPos);
                
                attemptCount++;
                
                // 调试前5个尝试的位置
                if (attemptCount <= 5) {
                    LOGGER.info("Attempt #{}: Position {}", attemptCount, torchPos);
                    LOGGER.info("  Below block: {} (solid: {})", 
                        belowState.m_60734_().m_49954_().getString(),
                        belowState.m_60804_(level, belowPos));
                    LOGGER.info("  Current block: {} (air: {})", 
                        currentState.m_60734_().m_49954_().getString(),
                        currentState.m_60795_());
                }
                
                // 放置火把：下方是实心方块，自己是空气
                if (belowState.m_60804_(level, belowPos)) {
                    solidCount++;
                }
                if (currentState.m_60795_()) {
                    airCount++;
                }
                
                // Both conditions are re-evaluated here, matching tryPlaceTorch's test so grid and
                // edge placements follow one rule.
                if (belowState.m_60804_(level, belowPos) && 
                    currentState.m_60795_()) {
                    
                    // 放置火把
                    level.m_7731_(torchPos, Blocks.f_50081_.m_49966_(), 3);
                    torchCount++;
                    
                    if (torchCount <= 3) {  // 只记录前3个成功的
                        LOGGER.info("  ✓ TORCH PLACED at {}", torchPos);
                    }
                }
            }
        }
        
        LOGGER.info("Torch placement summary:");
        LOGGER.info("  Total attempts: {}", attemptCount);
        LOGGER.info("  Solid blocks below: {}", solidCount);
        LOGGER.info("  Air blocks at torch position: {}", airCount);
        LOGGER.info("  Torches placed: {}", torchCount);
        
        // 额外在边界放置火把（如果没有的话）
        int edgeTorches = placeEdgeTorches(level, minX, maxX, minZ, maxZ, torchY);
        torchCount += edgeTorches;
        LOGGER.info("Edge torches placed: {}", edgeTorches);
        LOGGER.info("TOTAL TORCHES: {}", torchCount);
        LOGGER.info("===========================");
        
        return torchCount;
    }
    
    /**
     * 在边界放置火把
     */
    private static int placeEdgeTorches(ServerLevel level, int minX, int maxX, int minZ, int maxZ, int torchY) {
        int count = 0;
        int edgeSpacing = TORCH_SPACING / 2;  // 边界火把间距更小
        
        // 四条边
        for (int x = minX + 2; x <= maxX - 2; x += edgeSpacing) {
            count += tryPlaceTorch(level, new BlockPos(x, torchY, minZ + 2));
            count += tryPlaceTorch(level, new BlockPos(x, torchY, maxZ - 2));
        }
        
        for (int z = minZ + 2; z <= maxZ - 2; z += edgeSpacing) {
            count += tryPlaceTorch(level, new BlockPos(minX + 2, torchY, z));
            count += tryPlaceTorch(level, new BlockPos(maxX - 2, torchY, z));
        }
        
        return count;
    }
    
    /**
     * 尝试在指定位置放置火把
     */
    private static int tryPlaceTorch(ServerLevel level, BlockPos pos) {
        BlockPos belowPos = pos.m_7495_();
        BlockState belowState = level.m_8055_(belowPos);
        BlockState currentState = level.m_8055_(pos);
        
        if (belowState.m_60804_(level, belowPos) && currentState.m_60795_()) {
            level.m_7731_(pos, Blocks.f_50081_.m_49966_(), 3);
            return 1;
        }
        return 0;
    }
    
    /**
     * 移除平台上的火把
     * 
     * @param level 世界
     * @param centerPos 中心位置
     * @param chunkRadius 范围（区块数）
     * @return 移除的火把数量
     */
    public static int removeTorchesFromPlatform(ServerLevel level, BlockPos centerPos, int chunkRadius) {
        int platformBlockY = centerPos.m_123342_();
        int torchY = platformBlockY;  // 火把在中心位置所在层
        
        // 计算区域
        int chunkX = centerPos.m_123341_() >> 4;
        int chunkZ = centerPos.m_123343_() >> 4;
        
        int minX = (chunkX - chunkRadius) << 4;
        int maxX = ((chunkX + chunkRadius) << 4) + 15;
        int minZ = (chunkZ - chunkRadius) << 4;
        int maxZ = ((chunkZ + chunkRadius) << 4) + 15;
        
        int removedCount = 0;
        
        // 遍历区域，移除火把方块
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                BlockPos pos = new BlockPos(x, torchY, z);
                BlockState state = level.m_8055_(pos);
                
                if (state.m_60734_() instanceof TorchBlock) {
                    // The cell is replaced with the default state of Blocks.f_50016_; only blocks
                    // that are TorchBlock instances are touched.
                    level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                    removedCount++;
                }
            }
        }
        
        LOGGER.info("Removed {} torches from platform at {}", removedCount, centerPos);
        return removedCount;
    }
}
