// Stand-in for Minecraft: the client's own player, where the camera stands.
package net.minecraft.client.player;

import net.minecraft.world.phys.Vec3;

public class LocalPlayer {
    public final Vec3 position;

    public LocalPlayer(Vec3 position) {
        this.position = position;
    }
}
