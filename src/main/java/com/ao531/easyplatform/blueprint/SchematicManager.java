/*
 * Keeps, per server, the structure templates read from .nbt files under the game directory's
 * schematics/plat folder plus the name of the active one, and builds platforms from it. The
 * constructor loads everything: each file becomes a StructureTemplate and a SchematicInfo summary,
 * then the active name comes from a config file, and the tag-reading constructor replaces it with
 * the tag's "active" value. setActiveSchematic saves the config file and calls m_77762_, while
 * m_7176_ writes the same name into the saved-data tag. applySchematic falls back to
 * PlatformEventHandler.generateCustomPlatform for "default" or for a template whose size does not
 * match the radius.
 */
package com.ao531.easyplatform.blueprint;

import com.ao531.easyplatform.event.PlatformEventHandler;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SchematicManager extends SavedData {
    private static final Logger LOGGER = LoggerFactory.getLogger(SchematicManager.class);

    private static final String FOLDER_NAME = "schematics";
    private static final String SUBFOLDER_NAME = "plat";
    private static final String CONFIG_FILE = "platform_schematics.cfg";
    private static final String DEFAULT_SCHEMATIC = "default";
    private static final String NBT_EXTENSION = ".nbt";
    /**
     * Limit handed to NbtAccounter when reading a schematic; 512 * 1024 * 1024 is 536870912, which
     * still fits in an int before widening to long.
     */
    private static final long NBT_MAX_SIZE = 512 * 1024 * 1024; // 512 MB

    private final MinecraftServer server;
    private final Map<String, StructureTemplate> schematics = new HashMap<>();
    private final Map<String, SchematicInfo> schematicInfoMap = new HashMap<>();
    /**
     * The name "default" selects built-in generation and needs no entry in either map; other names
     * are expected to be keys of schematics, and getActiveSchematic returns null when they are
     * not.
     */
    private String activeSchematic = DEFAULT_SCHEMATIC;

    // Класс для хранения информации о схеме
    public static class SchematicInfo {
        private final String name;
        private final Vec3i size;
        private final int blockCount;
        private final long lastModified;

        public SchematicInfo(String name, Vec3i size, int blockCount, long lastModified) {
            this.name = name;
            this.size = size;
            this.blockCount = blockCount;
            this.lastModified = lastModified;
        }

        public String getName() { return name; }
        public Vec3i getSize() { return size; }
        public int getBlockCount() { return blockCount; }
        public long getLastModified() { return lastModified; }

        /**
         * A template fits only if it is one block tall and square with side (2r+1)*16: radius 2
         * gives 5 chunks, so 80 x 1 x 80 passes and 80 x 2 x 80 fails; applySchematic repeats this
         * check inline.
         */
        public boolean isValidForRadius(int horizontalChunkRadius) {
            int requiredSize = (2 * horizontalChunkRadius + 1) * 16;
            return size.m_123342_() == 1 &&
                    size.m_123341_() == requiredSize &&
                    size.m_123343_() == requiredSize;
        }
    }

    public SchematicManager(MinecraftServer server) {
        this.server = server;
        // Files are read from disk whenever a manager is constructed, including when saved data is
        // rebuilt from a tag.
        loadSchematics();
    }

    public SchematicManager(MinecraftServer server, CompoundTag tag) {
        this(server);
        // Runs after loadSchematics, so the tag's value replaces whatever loadConfig picked,
        // without the existence check loadConfig applies.
        this.activeSchematic = tag.m_128461_("active");
    }

    // --- Загрузка схем ---
    public void loadSchematics() {
        // Cleared first so a reload drops files deleted since the last load instead of keeping
        // stale templates.
        schematics.clear();
        schematicInfoMap.clear();
        Path schematicsDir = getSchematicsDirectory();

        try {
            if (!Files.exists(schematicsDir)) {
                Files.createDirectories(schematicsDir);
                LOGGER.info("Created schematics directory at: {}", schematicsDir);
            }

            // Загружаем все NBT файлы из директории
            List<Path> nbtFiles = Files.list(schematicsDir)
                    .filter(path -> path.toString().endsWith(NBT_EXTENSION))
                    .toList();

            LOGGER.info("Found {} schematic file(s)", nbtFiles.size());

            // Each file's failure is caught inside loadSchematicFile, so a corrupt file is
            // skipped; loadConfig runs afterwards because it checks names against the filled map.
            for (Path file : nbtFiles) {
                loadSchematicFile(file);
            }

            // Загружаем конфигурацию активной схемы
            loadConfig();

            LOGGER.info("Successfully loaded {} schematic(s)", schematics.size());
        } catch (IOException e) {
            // An I/O error here, such as failing to create or list the folder, skips loadConfig
            // and leaves activeSchematic at its prior value.
            LOGGER.error("Failed to load schematics from directory: {}", schematicsDir, e);
        }
    }

    private void loadSchematicFile(Path filePath) {
        // The key is the file name with ".nbt" removed, so Castle.nbt becomes the case-sensitive
        // key "Castle".
        String fileName = filePath.getFileName().toString().replace(NBT_EXTENSION, "");

        // Files must be gzip-compressed; a plain file makes the GZIP stream throw an IOException,
        // which is logged below.
        try (DataInputStream stream = new DataInputStream(
                new BufferedInputStream(
                        new GZIPInputStream(Files.newInputStream(filePath, StandardOpenOption.READ)))
        )) {
            CompoundTag nbt = NbtIo.m_128934_(stream, new NbtAccounter(NBT_MAX_SIZE));

            StructureTemplate template = new StructureTemplate();
            template.m_246595_(server.m_206579_().m_255025_(Registries.f_256747_), nbt);

            // Подсчитываем количество блоков
            int blockCount = 0;
            // blockCount is the size of the top-level "blocks" list when present and stays 0
            // otherwise.
            if (nbt.m_128425_("blocks", 9)) {
                blockCount = nbt.m_128437_("blocks", 10).size();
            }

            schematics.put(fileName, template);
            schematicInfoMap.put(fileName, new SchematicInfo(
                    fileName,
                    template.m_163801_(),
                    blockCount,
                    Files.getLastModifiedTime(filePath).toMillis()
            ));

            LOGGER.info("Loaded schematic '{}': size {}x{}x{}, {} blocks",
                    fileName,
                    template.m_163801_().m_123341_(),
                    template.m_163801_().m_123342_(),
                    template.m_163801_().m_123343_(),
                    blockCount);

        } catch (IOException e) {
            LOGGER.error("Failed to load schematic file: {}", filePath, e);
        } catch (Exception e) {
            // Any other exception is caught as well, so one bad file never aborts the loop in
            // loadSchematics.
            LOGGER.error("Unexpected error loading schematic file: {}", filePath, e);
        }
    }

    // --- Загрузка/сохранение конфигурации ---
    private void loadConfig() {
        Path configPath = getConfigPath();
        // Without a config file, or without an "active" entry in it, the current name is kept.
        if (Files.exists(configPath)) {
            try (DataInputStream stream = new DataInputStream(
                    Files.newInputStream(configPath, StandardOpenOption.READ))) {
                CompoundTag nbt = NbtIo.m_128928_(stream);
                if (nbt.m_128441_("active")) {
                    String loadedSchematic = nbt.m_128461_("active");
                    // Accepts "default" or a loaded schematic key; anything else, such as the name
                    // of a removed file, falls back to "default".
                    if (DEFAULT_SCHEMATIC.equals(loadedSchematic) || schematics.containsKey(loadedSchematic)) {
                        activeSchematic = loadedSchematic;
                        LOGGER.info("Loaded active schematic from config: {}", activeSchematic);
                    } else {
                        LOGGER.warn("Configured schematic '{}' not found, using default", loadedSchematic);
                        activeSchematic = DEFAULT_SCHEMATIC;
                    }
                }
            } catch (IOException e) {
                LOGGER.error("Failed to load config file: {}", configPath, e);
            }
        }
    }

    private void saveConfig() {
        Path configPath = getConfigPath();
        CompoundTag nbt = new CompoundTag();
        nbt.m_128359_("active", activeSchematic);
        try {
            // Only the "active" entry is written; a failed write is logged and the in-memory
            // choice stays in effect.
            NbtIo.m_128955_(nbt, configPath.toFile());
            LOGGER.debug("Saved config: active schematic = {}", activeSchematic);
        } catch (IOException e) {
            LOGGER.error("Failed to save config file: {}", configPath, e);
        }
    }

    public static Path getSchematicsDirectory() {
        // Resolves to <game dir>/schematics/plat and needs no manager instance.
        return FMLPaths.GAMEDIR.get().resolve(FOLDER_NAME).resolve(SUBFOLDER_NAME);
    }

    private Path getConfigPath() {
        return FMLPaths.CONFIGDIR.get().resolve(CONFIG_FILE);
    }

    // --- Методы для работы со схемами ---
    public List<String> getAvailableSchematics() {
        // Returns a sorted copy, so callers get alphabetical order and cannot change the map's
        // keys.
        List<String> names = new ArrayList<>(schematics.keySet());
        Collections.sort(names);
        return names;
    }

    public List<SchematicInfo> getSchematicInfoList() {
        return new ArrayList<>(schematicInfoMap.values());
    }

    public SchematicInfo getSchematicInfo(String name) {
        // Null for names that were not loaded, including "default" unless a default.nbt file
        // exists.
        return schematicInfoMap.get(name);
    }

    public StructureTemplate getActiveSchematic() {
        return schematics.get(activeSchematic);
    }

    public String getActiveSchematicName() {
        return activeSchematic;
    }

    public boolean isDefaultSchematic() {
        return DEFAULT_SCHEMATIC.equals(activeSchematic);
    }

    public boolean setActiveSchematic(String schematicName) {
        // Null, empty and whitespace-only names are rejected without changing anything.
        if (schematicName == null || schematicName.trim().isEmpty()) {
            LOGGER.warn("Attempted to set empty schematic name");
            return false;
        }

        // An exact trimmed key wins; otherwise the lower-cased form is tried, so " Castle " finds
        // "Castle" if loaded, while "CASTLE" without such a key becomes "castle".
        String normalized = schematics.containsKey(schematicName.trim()) ? schematicName.trim() : schematicName.trim().toLowerCase();
        // Checked before the map, so even if a default.nbt was loaded, "default" selects built-in
        // generation; any capitalisation of it lands here unless a file with that exact name
        // exists.
        if (DEFAULT_SCHEMATIC.equals(normalized)) {
            activeSchematic = DEFAULT_SCHEMATIC;
            saveConfig();
            this.m_77762_();
            LOGGER.info("Active schematic set to: default (built-in generation)");
            return true;
        } else if (schematics.containsKey(normalized)) {
            activeSchematic = normalized;
            saveConfig();
            this.m_77762_();
            LOGGER.info("Active schematic set to: {}", normalized);
            return true;
        } else {
            LOGGER.warn("Schematic '{}' not found", schematicName);
            return false;
        }
    }

    // --- Генерация платформы ---
    public void applySchematic(ServerLevel level, BlockPos center, int topY, int horizontalChunkRadius) {
        // Если выбрана схема по умолчанию, используем стандартную генерацию
        if (isDefaultSchematic()) {
            PlatformEventHandler.generateCustomPlatform(level, center, horizontalChunkRadius);
            LOGGER.debug("Applied default platform generation at {}", center);
            return;
        }

        StructureTemplate schematic = getActiveSchematic();

        // Проверяем валидность схемы
        int requiredSize = (2 * horizontalChunkRadius + 1) * 16;
        // Checks run in order null, height, then footprint, and only the first failure sets the
        // reason.
        boolean useDefault = false;
        String reason = "";

        if (schematic == null) {
            useDefault = true;
            reason = "schematic not loaded";
        } else {
            Vec3i size = schematic.m_163801_();
            if (size.m_123342_() != 1) {
                useDefault = true;
                reason = String.format("incorrect height (expected 1, got %d)", size.m_123342_());
            } else if (size.m_123341_() != requiredSize || size.m_123343_() != requiredSize) {
                useDefault = true;
                reason = String.format("incorrect size (expected %dx%d, got %dx%d)",
                        requiredSize, requiredSize, size.m_123341_(), size.m_123343_());
            }
        }

        if (useDefault) {
            PlatformEventHandler.generateCustomPlatform(level, center, horizontalChunkRadius);
            LOGGER.warn("Schematic '{}' validation failed: {}. Using default generation.",
                    activeSchematic, reason);

            // Уведомляем игроков о проблеме со схемой
            if (level.m_7654_() != null) {
                // Sends the translatable "easyplatform.schematic.invalid" message, with the
                // schematic name and reason as arguments, through the object m_7654_() returns;
                // the null check skips it when that is absent.
                level.m_7654_().m_6846_().m_240416_(
                        Component.m_237110_("easyplatform.schematic.invalid", activeSchematic, reason),
                        false
                );
            }
            return;
        }

        // Вычисляем координаты платформы
        int chunkX = center.m_123341_() >> 4;
        // Shifting by 4 floors to the chunk index, negatives included: center x = 37 with radius 1
        // gives chunkX 2, minX 16 and maxX 63, a span of 48 = (2*1+1)*16 that matches
        // requiredSize; x = -1 gives chunkX -1 and minX -32.
        int chunkZ = center.m_123343_() >> 4;
        int minX = (chunkX - horizontalChunkRadius) * 16;
        int maxX = (chunkX + horizontalChunkRadius) * 16 + 15;
        int minZ = (chunkZ - horizontalChunkRadius) * 16;
        int maxZ = (chunkZ + horizontalChunkRadius) * 16 + 15;

        Vec3i size = schematic.m_163801_();
        // The template's corner goes at the minimum x and z of the chunk range at height topY, so
        // a template of requiredSize covers exactly that range.
        BlockPos placePos = new BlockPos(minX, topY, minZ);

        // Сохраняем позиции бедрока перед размещением схемы
        List<BlockPos> bedrockPositions = new ArrayList<>();
        // Before placement, each position in the one-layer footprint whose state is
        // Blocks.f_50752_ is recorded, since placing the template may overwrite it.
        for (int x = 0; x < size.m_123341_(); x++) {
            for (int z = 0; z < size.m_123343_(); z++) {
                BlockPos worldPos = placePos.m_7918_(x, 0, z).m_175288_(topY);
                if (level.m_8055_(worldPos).m_60713_(Blocks.f_50752_)) {
                    bedrockPositions.add(worldPos.m_7949_()); // Создаем неизменяемую копию
                }
            }
        }

        // Размещаем схему
        StructurePlaceSettings settings = new StructurePlaceSettings()
                .m_74379_(Rotation.NONE)
                .m_74377_(Mirror.NONE)
                .m_74392_(true)
                .m_163782_(false);

        // placePos is given as both position arguments and f_46441_ supplies randomness; the
        // settings above fix rotation and mirror to NONE.
        schematic.m_230328_(level, placePos, placePos, settings, level.f_46441_, 3);

        // Восстанавливаем бедрок
        for (BlockPos pos : bedrockPositions) {
            // Recorded positions are set back to the default state of Blocks.f_50752_ with flag 3,
            // undoing any overwrite by the template.
            level.m_7731_(pos, Blocks.f_50752_.m_49966_(), 3);
        }

        LOGGER.info("Applied schematic '{}' at {} (size: {}x{}x{})",
                activeSchematic, center,
                size.m_123341_(), size.m_123342_(), size.m_123343_());
    }

    // --- Сохранение и загрузка данных ---
    public static SchematicManager get(MinecraftServer server) {
        // Looks up "platform_schematics" in the data storage reached through m_129783_(); existing
        // data is rebuilt with the tag constructor and a missing entry is created with the plain
        // one, and both read the schematic files.
        return server.m_129783_().m_8895_().m_164861_(
                tag -> new SchematicManager(server, tag),
                () -> new SchematicManager(server),
                "platform_schematics"
        );
    }

    @Override
    public CompoundTag m_7176_(CompoundTag compound) {
        // Only the active name is stored here; templates are re-read from disk rather than kept in
        // the world.
        compound.m_128359_("active", activeSchematic);
        return compound;
    }
}
