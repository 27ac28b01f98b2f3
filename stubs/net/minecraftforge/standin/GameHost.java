// Stand-in for Minecraft and Forge: loads the mods listed in META-INF/mods.toml and plays one integrated game
// (one server world, one player, one client, in one process), in Minecraft's loading order.
package net.minecraftforge.standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.mojang.brigadier.CommandDispatcher;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.locale.Language;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class GameHost {
    public static PrintStream out = System.out;
    public static MinecraftServer server;
    public static ServerPlayer player;
    public static Minecraft client;
    public static CommandDispatcher<CommandSourceStack> dispatcher;
    /** The player's permission level: 4, the world's owner with cheats on, unless -Dstandin.permissionLevel sets it. */
    public static int permissionLevel;

    public static void start(Path gameDir, PrintStream output) throws Exception {
        out = output;
        permissionLevel = Integer.getInteger("standin.permissionLevel", 4);
        FMLPaths.setGameDir(gameDir);
        Blocks.f_50016_.m_49966_(); // the vanilla blocks are registered before any mod's
        MinecraftForge.EVENT_BUS = new EventBus();
        ModLoadingContext.get().configs.clear();

        Map<String, IEventBus> modBuses = loadMods();
        // Only the block and item registries get a RegisterEvent here; Forge fires one for every
        // registry.
        for (IEventBus bus : modBuses.values()) {
            bus.post(new RegisterEvent(ForgeRegistries.BLOCKS));
        }
        for (IEventBus bus : modBuses.values()) {
            bus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        }
        for (Map.Entry<String, ForgeConfigSpec> config : ModLoadingContext.get().configs.entrySet()) {
            config.getValue().load(FMLPaths.CONFIGDIR.get().resolve(config.getKey()));
        }
        // Each mod's setup runs in turn on this thread; Forge dispatches setup events to mods in
        // parallel.
        for (IEventBus bus : modBuses.values()) {
            bus.post(new FMLCommonSetupEvent());
        }
        for (IEventBus bus : modBuses.values()) {
            // Only the Building Blocks tab is built; Forge posts this event once for every
            // creative tab.
            BuildCreativeModeTabContentsEvent tab = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256788_);
            bus.post(tab);
            for (ItemLike item : tab.accepted) {
                String name = item instanceof Block block ? ForgeRegistries.BLOCKS.getKey(block) : ForgeRegistries.ITEMS.getKey((Item) item);
                out.println("[creative] Building Blocks: added " + name);
            }
        }

        server = new MinecraftServer(gameDir.resolve("world"));
        dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));

        player = new ServerPlayer(server.m_129783_(), "Player");
        server.m_6846_().players.add(player);
        client = new Minecraft();
        client.f_91074_ = new LocalPlayer(new Vec3(0.5, 64, 0.5));
        out.println("[join] Player joined the game");
    }

    /** Constructs each @Mod class listed in mods.toml and registers its @Mod.EventBusSubscriber classes. */
    private static Map<String, IEventBus> loadMods() throws Exception {
        URL modsToml = GameHost.class.getClassLoader().getResource("META-INF/mods.toml");
        if (modsToml == null) {
            throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        }
        List<String> modIds = new ArrayList<>();
        List<Config> mods = TomlFormat.instance().createParser().parse(modsToml).get("mods");
        for (Config mod : mods) {
            modIds.add(mod.get("modId"));
        }
        List<Class<?>> classes = scanClasses(modsToml.toURI());

        Map<String, IEventBus> modBuses = new LinkedHashMap<>();
        for (String modId : modIds) {
            IEventBus bus = new EventBus();
            modBuses.put(modId, bus);
            FMLJavaModLoadingContext.get().modEventBus = bus;
            ModLoadingContext.get().activeModId = modId;
            Language.load(modId);
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) {
                    type.getDeclaredConstructor().newInstance();
                }
            }
            for (Class<?> type : classes) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // The dists in value() are not checked, so client-only subscribers join as well;
                // Forge registers a subscriber only on the dists it names.
                if (subscriber != null && subscriber.modid().equals(modId)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(type);
                }
            }
        }
        return modBuses;
    }

    /** The classes of the code source that holds META-INF/mods.toml. */
    private static List<Class<?>> scanClasses(URI modsToml) throws Exception {
        Path root = Path.of(modsToml).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(".class", "").replace(File.separator, ".");
                classes.add(Class.forName(name, false, GameHost.class.getClassLoader()));
            }
        }
        return classes;
    }

    /** Saves the world's data that changed. */
    public static void stop() throws IOException {
        // Only the level's saved data is written; Minecraft's shutdown also saves players and
        // stops the server.
        server.m_129783_().m_8895_().save();
        out.println("[stop] world saved");
    }
}
