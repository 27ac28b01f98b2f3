/*
 * Server-to-client message listing the available schematics for a given platform, with a size
 * record (chunk radius, X and Z size) per name. On the wire the position comes first, then a
 * count-prefixed list of names, then a count-prefixed run of entries, each a name followed by
 * three ints. handle queues all three values for ClientPacketHandler.handleSchematicList.
 */
package com.ao531.easyplatform.network;

import com.ao531.easyplatform.client.ClientPacketHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * 蓝图列表网络数据包
 * 用于从服务器向客户端发送蓝图列表
 */
public class SchematicListPacket {

    private final BlockPos platformPos;
    /**
     * Names are kept as a list separate from the size map. The two are encoded independently, so a
     * name can appear in one without the other.
     */
    private final List<String> schematics;
    // 格式: Map<name, SchematicSize> (name -> {chunkRadius, sizeX, sizeZ})
    private final Map<String, SchematicSize> schematicSizes;

    // 一个辅助类，用来同时包含区块大小和X,Z尺寸
    public static class SchematicSize {
        /**
         * Immutable holder whose three ints are written and read in the order chunkRadius, sizeX,
         * sizeZ.
         */
        public final int chunkRadius;
        public final int sizeX;
        public final int sizeZ;

        public SchematicSize(int chunkRadius, int sizeX, int sizeZ) {
            this.chunkRadius = chunkRadius;
            this.sizeX = sizeX;
            this.sizeZ = sizeZ;
        }
    }

    /**
     * Keeps the given list and map references as passed; encode iterates them when the packet is
     * written.
     */
    public SchematicListPacket(BlockPos platformPos, List<String> schematics, Map<String, SchematicSize> schematicSizes) {
        this.platformPos = platformPos;
        this.schematics = schematics;
        this.schematicSizes = schematicSizes;
    }

    public SchematicListPacket(FriendlyByteBuf buf) {
        this.platformPos = buf.m_130135_();

        // A count of 0 yields an empty list, and the loop reads no names.
        int size = buf.readInt();
        this.schematics = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            this.schematics.add(buf.m_130277_());
        }

        // 读取名称和三个int
        int sizeMapCount = buf.readInt();
        // Entries are decoded into a HashMap, so their order can differ from the sender's map, and
        // a repeated name keeps the last size read.
        this.schematicSizes = new HashMap<>();
        for (int i = 0; i < sizeMapCount; i++) {
            String name = buf.m_130277_();
            int chunkRadius = buf.readInt();
            int sizeX = buf.readInt();
            int sizeZ = buf.readInt();
            this.schematicSizes.put(name, new SchematicSize(chunkRadius, sizeX, sizeZ));
        }
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(platformPos);

        // List order is kept on the wire and rebuilt in the same order by the reading constructor.
        buf.writeInt(schematics.size());
        for (String schematic : schematics) {
            buf.m_130070_(schematic);
        }

        // 写入名称和三个int
        buf.writeInt(schematicSizes.size());
        for (Map.Entry<String, SchematicSize> entry : schematicSizes.entrySet()) {
            buf.m_130070_(entry.getKey());
            buf.writeInt(entry.getValue().chunkRadius);
            buf.writeInt(entry.getValue().sizeX);
            buf.writeInt(entry.getValue().sizeZ);
        }
    }

    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            // 在客户端处理
            ClientPacketHandler.handleSchematicList(
                    platformPos,
                    schematics,
                    schematicSizes
            );
        });
        return true;
    }

    public BlockPos getPlatformPos() {
        return platformPos;
    }

    public List<String> getSchematics() {
        return schematics;
    }

    public Map<String, SchematicSize> getSchematicSizes() {
        return schematicSizes;
    }
}
