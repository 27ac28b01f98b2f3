/*
 * Carries border commands from the server to the client renderer. A command is an ADD with a
 * center, chunk radius and vertical extents, a REMOVE keyed by center, or a CLEAR of every border.
 * Every action serializes the same five fields in the same order, so the buffer constructor can
 * read a packet without first knowing its kind. handle then dispatches on the action to
 * ClientBorderRenderer.
 */
package com.ao531.easyplatform.network;

import com.ao531.easyplatform.client.ClientBorderRenderer;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class BorderSyncPacket {

    private final BlockPos center;
    private final int chunkRadius;
    private final int verticalDown;
    private final int verticalUp;
    private final Action action;

    public enum Action {
        ADD, REMOVE, CLEAR
    }

    /**
     * This public constructor always builds an ADD; REMOVE and CLEAR packets come only from the
     * two factories below.
     */
    public BorderSyncPacket(BlockPos center, int chunkRadius, int verticalDown, int verticalUp) {
        this.center = center;
        this.chunkRadius = chunkRadius;
        this.verticalDown = verticalDown;
        this.verticalUp = verticalUp;
        this.action = Action.ADD;
    }

    public static BorderSyncPacket remove(BlockPos center) {
        return new BorderSyncPacket(center, 0, 0, 0, Action.REMOVE);
    }

    /**
     * The center and the three ints are still encoded, but the CLEAR branch of handle ignores them
     * because removeAllBorders takes no arguments.
     */
    public static BorderSyncPacket clearAll() {
        return new BorderSyncPacket(BlockPos.f_121853_, 0, 0, 0, Action.CLEAR);
    }

    private BorderSyncPacket(BlockPos center, int chunkRadius, int verticalDown, int verticalUp, Action action) {
        this.center = center;
        this.chunkRadius = chunkRadius;
        this.verticalDown = verticalDown;
        this.verticalUp = verticalUp;
        this.action = action;
    }

    /**
     * Reads fields in exactly the order encode writes them: action, center, then the three ints.
     * Changing one side without the other misaligns every later field.
     */
    public BorderSyncPacket(FriendlyByteBuf buf) {
        this.action = buf.m_130066_(Action.class);
        this.center = buf.m_130135_();
        this.chunkRadius = buf.readInt();
        this.verticalDown = buf.readInt();
        this.verticalUp = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130068_(action);
        buf.m_130064_(center);
        buf.writeInt(chunkRadius);
        buf.writeInt(verticalDown);
        buf.writeInt(verticalUp);
    }

    public boolean handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The renderer call is queued on the context's work queue rather than run inline in
        // handle.
        context.enqueueWork(() -> {
            switch (action) {
                case ADD -> ClientBorderRenderer.addBorder(center, chunkRadius, verticalDown, verticalUp);
                case REMOVE -> ClientBorderRenderer.removeBorder(center);
                case CLEAR -> ClientBorderRenderer.removeAllBorders();
            }
        });
        // Returning true marks the packet as handled.
        return true;
    }
}
