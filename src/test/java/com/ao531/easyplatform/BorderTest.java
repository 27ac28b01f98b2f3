/*
 * Checks the border the client draws around placed platform blocks. Each block adds a box whose
 * size comes from the config's chunk radius and vertical reach. Breaking every block, or sending a
 * clearAll packet, leaves nothing drawn. The render lines are compared as text, so their bounds
 * must match to two decimals.
 */
package com.ao531.easyplatform;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ao531.easyplatform.network.BorderSyncPacket;
import com.ao531.easyplatform.network.NetworkHandler;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.standin.GameHost;

class BorderTest {
    @TempDir
    Path dir;

    @Test
    void placingShowsTheBorderAndBreakingRemovesIt() throws Exception {
        Game game = new Game(dir);
        // A block at x and z 8 lies in chunk 0,0, so radius 1 covers chunks -1..1, which is x and
        // z -16..32 plus the small margin shown.
        assertTrue(game.run("place 8 64 8", "render").contains("[render] 96 quads, x -16.17..32.17 y 58.83..85.18 z -16.17..32.17"));
        // x 40 lies in chunk 2, so a second box is added. The quad count doubles to 192 and the x
        // maximum grows from 32.17 to 64.18.
        assertTrue(game.run("place 40 64 8", "render").contains("[render] 192 quads, x -16.17..64.18 y 58.83..85.18 z -16.17..32.17"));
        assertTrue(game.run("break 8 64 8", "break 40 64 8", "render").contains("[render] 0 quads"));
    }

    @Test
    void theConfigFileSetsTheBorder() throws Exception {
        Game game = new Game(dir);
        Path config = dir.resolve("config/easyplatform-common.toml");
        String defaults = Files.readString(config);
        // The defaults are asserted before they are edited, because a replace() that matches
        // nothing would leave the file unchanged without any error.
        assertTrue(defaults.contains("horizontalChunkRadius = 1") && defaults.contains("verticalUp = 20"), defaults);
        Files.writeString(config, defaults.replace("horizontalChunkRadius = 1", "horizontalChunkRadius = 2")
                .replace("verticalUp = 20", "verticalUp = 10"));
        // Stopping and then starting again makes the host read the edited file.
        game.run("stop");

        game.start();
        // Radius 2 widens x and z to -32..48. verticalUp 10 lowers the top by 10, from 85.18 to
        // 75.18.
        assertTrue(game.run("place 8 64 8", "render").contains("[render] 96 quads, x -32.17..48.17 y 58.83..75.18 z -32.17..48.17"));
        game.run("break 8 64 8");
    }

    @Test
    void clearAllRemovesEveryBorder() throws Exception {
        Game game = new Game(dir);
        game.run("place 8 64 8", "place 40 64 40");
        // The packet goes straight to the player through the channel, so both borders must vanish
        // without any block being broken.
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> GameHost.player), BorderSyncPacket.clearAll());
        assertTrue(game.run("render").contains("[render] 0 quads"));
    }
}
