// Stand-in for Minecraft: the integrated server, with one overworld, its players and its task queue.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final List<TickTask> tasks = new ArrayList<>();
    private int tickCount;

    public MinecraftServer(Path worldDir) {
        this.overworld = new ServerLevel(this, new DimensionDataStorage(worldDir.resolve("data")));
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    public RegistryAccess m_206579_() {
        return registryAccess;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public void m_6937_(TickTask task) {
        tasks.add(task);
    }

    public int m_129921_() {
        return tickCount;
    }

    public void tick() {
        tickCount++;
        List<TickTask> due = new ArrayList<>();
        for (TickTask task : tasks) {
            // Holds each task until its tick; Minecraft's server runs queued tasks in order
            // whenever it has spare time.
            if (task.getTick() <= tickCount) {
                due.add(task);
            }
        }
        tasks.removeAll(due);
        due.forEach(TickTask::run);
    }
}
