/*
 * Mod entry point: the constructor binds the block and item deferred registers to the mod event
 * bus, adds listeners for common setup and creative-tab filling, registers this instance on the
 * Forge event bus for its two @SubscribeEvent handlers, and registers the COMMON config spec.
 * Network channels are set up during common setup, the schematic manager is loaded or created when
 * the server starts, and commands are added whenever Forge fires its command registration event.
 */
package com.ao531.easyplatform;

import com.ao531.easyplatform.blueprint.SchematicManager;
import com.ao531.easyplatform.command.SchematicCommand;
import com.ao531.easyplatform.config.PlatformConfig;
import com.ao531.easyplatform.network.NetworkHandler;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(Platform.MODID)
public class Platform {
    public static final String MODID = "easyplatform";
    private static final Logger LOGGER = LoggerFactory.getLogger(Platform.class);

    /**
     * Both registers use MODID as namespace and stay inert until bound to the mod event bus in the
     * constructor; the block and its item share the path "platform" in their separate registries.
     */
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    public static final RegistryObject<Block> PLATFORM_BLOCK = BLOCKS.register("platform",
            () -> new PlatformBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283825_)
                    .m_60978_(2.0F)
                    .m_60918_(SoundType.f_56736_)
                    .m_60955_()
            )
    );

    /**
     * PLATFORM_BLOCK.get() sits inside the supplier because the block exists only once block
     * registration has run, which precedes item registration; resolving it when this field is
     * initialised would fail.
     */
    public static final RegistryObject<Item> PLATFORM_BLOCK_ITEM = ITEMS.register("platform",
            () -> new BlockItem(PLATFORM_BLOCK.get(), new Item.Properties())
    );

    public Platform() {
        LOGGER.info("Initializing EasyPlatform mod...");

        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Регистрация блоков и предметов
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);

        // Регистрация обработчиков событий
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::addCreative);
        // Needed for onServerStarting and registerCommands, which are instance methods marked
        // @SubscribeEvent; without this registration neither runs.
        MinecraftForge.EVENT_BUS.register(this);

        // Регистрация конфигурации
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, PlatformConfig.SPEC);

        LOGGER.info("EasyPlatform mod initialized successfully");
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers NetworkHandler.register to the main thread after the parallel setup
        // phase.
        event.enqueueWork(() -> {
            LOGGER.info("Registering network handlers...");
            NetworkHandler.register();
            LOGGER.info("Network handlers registered");
        });
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Adds the block to the tab keyed CreativeModeTabs.f_256788_ and leaves every other tab
        // untouched.
        if (event.getTabKey() == CreativeModeTabs.f_256788_) {
            event.m_246326_(PLATFORM_BLOCK.get());
        }
    }

    // Инициализация SchematicManager при запуске сервера
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("Server starting, initializing schematic manager...");
        // The returned manager is discarded; the call makes the saved data load or be created now,
        // which reads every schematic file at server start.
        SchematicManager.get(event.getServer()); // Загрузка схем
    }

    // Регистрация команд
    @SubscribeEvent
    public void registerCommands(RegisterCommandsEvent event) {
        LOGGER.info("Registering commands...");
        SchematicCommand.registerCommands(event);
    }
}
