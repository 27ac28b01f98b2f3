// Stand-in for Forge: a player that a machine acts as.
package net.minecraftforge.common.util;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class FakePlayer extends ServerPlayer {
    /**
     * Forge's constructor takes a GameProfile, not a name.
     */
    public FakePlayer(ServerLevel level, String name) {
        super(level, name);
    }
}
