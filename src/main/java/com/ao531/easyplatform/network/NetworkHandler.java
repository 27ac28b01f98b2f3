/*
 * Creates the mod's single Forge channel and registers its three packet types, each with its
 * decoder, encoder and main-thread consumer: one goes to the server and two go to the client.
 * Client and server accept each other only when both report the same protocol string, here "1".
 */
package com.ao531.easyplatform.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {

    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("easyplatform", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Ids come from call order in register (0, 1, 2), so both sides must register the same packets
     * in the same order. register should run only once, because a second call would hand out ids 3
     * to 5.
     */
    private static int packetId = 0;

    private static int id() {
        return packetId++;
    }

    public static void register() {
        CHANNEL.messageBuilder(PlatformGenerationPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(PlatformGenerationPacket::new)
                .encoder(PlatformGenerationPacket::encode)
                .consumerMainThread(PlatformGenerationPacket::handle)
                .add();

        CHANNEL.messageBuilder(SchematicListPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(SchematicListPacket::new)
                .encoder(SchematicListPacket::encode)
                .consumerMainThread(SchematicListPacket::handle)
                .add();

        CHANNEL.messageBuilder(BorderSyncPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(BorderSyncPacket::new)
                .encoder(BorderSyncPacket::encode)
                .consumerMainThread(BorderSyncPacket::handle)
                .add();
    }

    public static <MSG> void sendToServer(MSG message) {
        CHANNEL.sendToServer(message);
    }
}
