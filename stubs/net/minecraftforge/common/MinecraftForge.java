// Stand-in for Forge: the game's event bus (a new one each time the host starts a game).
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /**
     * Not final here, unlike Forge's bus.
     */
    public static IEventBus EVENT_BUS = new EventBus();
}
