/*
 * Starts the host once and checks what the mod registered: the platform block and its item, the
 * creative tab entry printed at start, the /platform command root and exactly three network
 * message classes.
 */
package com.ao531.easyplatform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ao531.easyplatform.network.BorderSyncPacket;
import com.ao531.easyplatform.network.NetworkHandler;
import com.ao531.easyplatform.network.PlatformGenerationPacket;
import com.ao531.easyplatform.network.SchematicListPacket;

import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.world.item.BlockItem;
import net.minecraftforge.registries.ForgeRegistries;

class LoadTest {
    @TempDir
    Path dir;

    @Test
    void theModLoadsThroughTheHost() throws Exception {
        Game game = new Game(dir);

        assertInstanceOf(PlatformBlock.class, ForgeRegistries.BLOCKS.getValue("easyplatform:platform"));
        BlockItem item = assertInstanceOf(BlockItem.class, ForgeRegistries.ITEMS.getValue("easyplatform:platform"));
        assertInstanceOf(PlatformBlock.class, item.getBlock());
        // These lines come from the host's start, so they are read from startOutput rather than
        // from run().
        assertTrue(game.startOutput.contains("[creative] Building Blocks: added easyplatform:platform"), game.startOutput);
        assertTrue(game.run("suggest /pla").contains("[suggest] platform"));
        assertEquals(Set.of(PlatformGenerationPacket.class, SchematicListPacket.class, BorderSyncPacket.class),
                NetworkHandler.CHANNEL.getMessages().keySet());
    }
}
