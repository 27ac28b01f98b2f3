/*
 * Platform block with a reduced box shape that tells clients where its border lies. Placing it on
 * the server reads the horizontal chunk radius and vertical limits from PlatformConfig and sends
 * them in a BorderSyncPacket to players tracking its chunk. Replacing it with a different block
 * sends a removal packet from the server, while the client side drops its cached settings and
 * border for that position.
 */
package com.ao531.easyplatform;

import com.ao531.easyplatform.client.ClientBorderRenderer;
import com.ao531.easyplatform.client.PlatformGUICache;
import com.ao531.easyplatform.config.PlatformConfig;
import com.ao531.easyplatform.network.BorderSyncPacket;
import com.ao531.easyplatform.network.NetworkHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.PacketDistributor;

public class PlatformBlock extends Block {

    /**
     * One shared box spanning 0 to 16 on x and z and 0 to 12 on y, returned by both m_5940_ and
     * m_5939_ so those two shapes stay identical.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(0.0, 0.0, 0.0, 16.0, 12.0, 16.0);

    public PlatformBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public VoxelShape m_7952_(BlockState state, BlockGetter world, BlockPos pos) {
        // Returns Shapes.m_83040_() rather than SHAPE, so this third shape query differs from the
        // box above.
        return Shapes.m_83040_();
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // Runs only when f_46443_ is false and the level is a ServerLevel; config is read on every
        // placement, so changed values apply to blocks placed afterwards but are not resent for
        // existing ones.
        if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
            // Получаем конфигурацию
            int chunkRadius = PlatformConfig.HORIZONTAL_CHUNK_RADIUS.get();
            int verticalDown = PlatformConfig.VERTICAL_DOWN.get();
            int verticalUp = PlatformConfig.VERTICAL_UP.get();

            // Создание пакета с параметрами платформы
            BorderSyncPacket packet = new BorderSyncPacket(pos, chunkRadius, verticalDown, verticalUp);

            // Отправка пакета всем игрокам, отслеживающим чанк
            NetworkHandler.CHANNEL.send(
                    PacketDistributor.TRACKING_CHUNK.with(() -> serverLevel.m_46745_(pos)),
                    packet
            );
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Skipped when the new state belongs to the same block, so a state change in place keeps
        // the border; only a replacement by another block clears it.
        if (!state.m_60713_(newState.m_60734_())) {
            // Удаляем tile entity
            level.m_46747_(pos);

            // На сервере удаляем границы для всех клиентов
            if (!level.f_46443_ && level instanceof ServerLevel) {
                BorderSyncPacket removePacket = BorderSyncPacket.remove(pos);
                NetworkHandler.CHANNEL.send(
                        PacketDistributor.TRACKING_CHUNK.with(() -> level.m_46745_(pos)),
                        removePacket
                );
            }

            // На клиенте удаляем данные о границах
            if (level.f_46443_) {
                PlatformGUICache.removeSettings(pos);
                ClientBorderRenderer.removeBorder(pos);
            }
        }
        // The superclass call runs in both cases, after the cleanup above.
        super.m_6810_(state, level, pos, newState, isMoving);
    }
}
