// Stand-in for Minecraft: the server's overworld; particles sent are counted.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    public int particlesSent;

    public ServerLevel(MinecraftServer server, DimensionDataStorage dataStorage) {
        super(false);
        this.server = server;
        this.dataStorage = dataStorage;
    }

    public int m_8767_(ParticleOptions type, double x, double y, double z, int count,
                       double dx, double dy, double dz, double speed) {
        // Counts every player; Minecraft counts only players near enough to get the packet.
        particlesSent += count;
        return server.m_6846_().players.size();
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }
}
