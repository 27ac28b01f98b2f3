package com.ao531.easyplatform.client;

import com.ao531.easyplatform.network.SchematicListPacket;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;

/**
 * Verwaltet die Verarbeitung von Schematic-Listen-Paketen auf dem Client.
 * Stellt eine Verbindung zwischen Netzwerk-Paketen und GUI-Updates her.
 */
public class ClientPacketHandler {

    /**
     * Verarbeitet ein Paket mit der Liste verfügbarer Schematics.
     * Erstellt den Konfigurationsbildschirm und öffnet ihn.
     *
     * @param pos Position der Plattform
     * @param schematics Liste verfügbarer Schematic-Namen
     * @param schematicSizes Map mit Größen der Schematics
     */
    public static void handleSchematicList(BlockPos pos, List<String> schematics, Map<String, SchematicListPacket.SchematicSize> schematicSizes) {
        Minecraft mc = Minecraft.m_91087_();
        // Building and switching the screen inside execute runs them on the client main thread,
        // whatever thread calls this method.
        mc.execute(() -> {
            // Übergibt die BlockPos an die GUI
            PlatformConfigScreen screen = new PlatformConfigScreen(pos);
            // The list must be set before the screen is shown so its first frame already has it.
            screen.setAvailableSchematics(schematics, schematicSizes);
            mc.m_91152_(screen);
        });
    }
}
