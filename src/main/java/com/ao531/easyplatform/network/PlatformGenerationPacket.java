/*
 * Client-to-server request to build a platform, carrying the platform position, schematic name,
 * and the clear, fill and torch options. The buffer constructor and encode must keep the same
 * field order. handle passes the decoded values, together with the sending player, to
 * PlatformGenerationHandler through the context's work queue.
 */
package com.ao531.easyplatform.network;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * 平台生成网络数据包
 * 用于客户端向服务器发送平台生成请求
 */
public class PlatformGenerationPacket {

    private final BlockPos platformPos;
    private final String schematic;
    private final boolean clearAbove;
    private final int clearHeight;
    private final int fillDepth;
    private final boolean placeTorches;

    public PlatformGenerationPacket(BlockPos platformPos, String schematic,
                                   boolean clearAbove, int clearHeight, int fillDepth, boolean placeTorches) {
        this.platformPos = platformPos;
        this.schematic = schematic;
        this.clearAbove = clearAbove;
        this.clearHeight = clearHeight;
        this.fillDepth = fillDepth;
        this.placeTorches = placeTorches;
    }

    /**
     * Field order here must match encode exactly: position, schematic name, clearAbove,
     * clearHeight, fillDepth, placeTorches.
     */
    public PlatformGenerationPacket(FriendlyByteBuf buf) {
        this.platformPos = buf.m_130135_();
        this.schematic = buf.m_130277_();
        this.clearAbove = buf.readBoolean();
        this.clearHeight = buf.readInt();
        this.fillDepth = buf.readInt();
        this.placeTorches = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(platformPos);
        buf.m_130070_(schematic);
        buf.writeBoolean(clearAbove);
        buf.writeInt(clearHeight);
        buf.writeInt(fillDepth);
        buf.writeBoolean(placeTorches);
    }

    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // getSender gives the player who sent the packet; handleGeneration returns without acting
        // if it is null.
        context.enqueueWork(() -> {
            // 委托给服务器处理器
            PlatformGenerationHandler.handleGeneration(
                    context.getSender(),
                    platformPos,
                    schematic,
                    clearAbove,
                    clearHeight,
                    fillDepth,
                    placeTorches
            );
        });
        // True tells the channel the packet was handled. The result of generation reaches the
        // player only through chat messages, not through this value.
        return true;
    }

    public BlockPos getPlatformPos() {
        return platformPos;
    }

    public String getSchematic() {
        return schematic;
    }

    public boolean isClearAbove() {
        return clearAbove;
    }

    public int getClearHeight() {
        return clearHeight;
    }

    public int getFillDepth() {
        return fillDepth;
    }

    public boolean isPlaceTorches() {
        return placeTorches;
    }
}
