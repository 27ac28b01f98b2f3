/*
 * Registers the /platform schematic command tree and turns each subcommand into calls on the
 * SchematicManager obtained for the command source, writing the results back as coloured chat
 * lines. The list, info and folder subcommands have no requires check, while set and reload are
 * gated by a requires check of m_6761_(2). Each handler returns 1 on success and 0 when a lookup
 * or set fails, and Brigadier passes that on as the command result. The info subcommand, with or
 * without a name, prints through the shared displaySchematicInfo helper.
 */
package com.ao531.easyplatform.command;

import com.ao531.easyplatform.blueprint.SchematicManager;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Command for managing platform schematics
 */
public class SchematicCommand {

    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        // Every subcommand hangs under the literal path platform then schematic; the name argument
        // uses StringArgumentType.string(), so a name containing spaces has to be quoted.
        event.getDispatcher().register(
            Commands.m_82127_("platform")
                .then(Commands.m_82127_("schematic")
                    .then(Commands.m_82127_("list")
                        .executes(SchematicCommand::listSchematics)
                    )
                    .then(Commands.m_82127_("set").requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("name", StringArgumentType.string())
                            .suggests((context, builder) -> {
                                SchematicManager manager = SchematicManager.get(context.getSource().m_81377_());
                                List<String> schematics = manager.getAvailableSchematics();
                                // Puts "default" at index 0 so it is suggested ahead of the custom
                                // names for set; the info suggestions below do not add it.
                                schematics.add(0, "default");
                                return SharedSuggestionProvider.m_82970_(schematics, builder);
                            })
                            .executes(SchematicCommand::setSchematic)
                        )
                    )
                    .then(Commands.m_82127_("reload").requires(source -> source.m_6761_(2))
                        .executes(SchematicCommand::reloadSchematics)
                    )
                    .then(Commands.m_82127_("info")
                        .executes(SchematicCommand::showInfo)
                        .then(Commands.m_82129_("name", StringArgumentType.string())
                            .suggests((context, builder) -> {
                                SchematicManager manager = SchematicManager.get(context.getSource().m_81377_());
                                return SharedSuggestionProvider.m_82970_(manager.getAvailableSchematics(), builder);
                            })
                            .executes(SchematicCommand::showSchematicInfo)
                        )
                    )
                    .then(Commands.m_82127_("folder")
                        .executes(SchematicCommand::showFolder)
                    )
                )
        );
    }

    private static int listSchematics(CommandContext<CommandSourceStack> context) {
        SchematicManager manager = SchematicManager.get(context.getSource().m_81377_());
        List<String> schematics = manager.getAvailableSchematics();
        String activeName = manager.getActiveSchematicName();

        // With no custom schematics the method stops here, so the default line and the usage hint
        // below are only shown when at least one custom schematic exists.
        if (schematics.isEmpty()) {
            context.getSource().m_288197_(() -> Component.m_237113_("No custom schematics found. Using default generation.")
                .m_130940_(ChatFormatting.YELLOW), false);
            return 1;
        }

        context.getSource().m_288197_(() -> Component.m_237113_("=== Available Schematics ===")
            .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD), false);

        // Show "default" option
        String defaultText = "  default" + ("default".equals(activeName) ? " ✓ (active)" : " (built-in)");
        context.getSource().m_288197_(() -> Component.m_237113_(defaultText)
            .m_130940_("default".equals(activeName) ? ChatFormatting.GREEN : ChatFormatting.GRAY), false);

        // List custom schematics
        for (String name : schematics) {
            boolean isActive = name.equals(activeName);
            SchematicManager.SchematicInfo info = manager.getSchematicInfo(name);
            String prefix = "  " + name;
            String suffix = isActive ? " ✓" : "";
            // Dimensions print as XxYxZ, for example (48x20x48); when getSchematicInfo returns
            // null the size part is left empty instead of failing.
            String size = info != null ? " (" + info.getSize().m_123341_() + "x" + info.getSize().m_123342_() + "x" + info.getSize().m_123343_() + ")" : "";
            String fullText = prefix + suffix + size;

            // The message lambda captures fullText and isActive, which is why they are built as
            // effectively final locals inside each iteration.
            context.getSource().m_288197_(() -> Component.m_237113_(fullText)
                .m_130940_(isActive ? ChatFormatting.GREEN : ChatFormatting.WHITE), false);
        }

        context.getSource().m_288197_(() -> Component.m_237113_("Use '/platform schematic set <name>' to change active schematic")
            .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC), false);

        return 1;
    }

    private static int setSchematic(CommandContext<CommandSourceStack> context) {
        String schematicName = StringArgumentType.getString(context, "name");
        SchematicManager manager = SchematicManager.get(context.getSource().m_81377_());

        // The manager decides whether the name is accepted; the result selects the green
        // confirmation or the red failure message and the return value of 1 or 0.
        boolean success = manager.setActiveSchematic(schematicName);

        if (success) {
            String message = "✓ Active schematic set to: " + schematicName;
            context.getSource().m_288197_(() -> Component.m_237113_(message)
                .m_130940_(ChatFormatting.GREEN), true);
        } else {
            String message = "✗ Schematic not found: " + schematicName;
            context.getSource().m_81352_(Component.m_237113_(message)
                .m_130940_(ChatFormatting.RED));
        }

        return success ? 1 : 0;
    }

    private static int reloadSchematics(CommandContext<CommandSourceStack> context) {
        SchematicManager manager = SchematicManager.get(context.getSource().m_81377_());

        context.getSource().m_288197_(() -> Component.m_237113_("Reloading schematics...")
            .m_130940_(ChatFormatting.YELLOW), false);

        // Reloading happens before the list is read, so the reported count reflects the freshly
        // loaded set rather than the previous one.
        manager.loadSchematics();

        List<String> schematics = manager.getAvailableSchematics();
        int count = schematics.size();
        String message = "✓ Reloaded " + count + " schematic(s)";

        context.getSource().m_288197_(() -> Component.m_237113_(message)
            .m_130940_(ChatFormatting.GREEN), true);

        return 1;
    }

    private static int showInfo(CommandContext<CommandSourceStack> context) {
        SchematicManager manager = SchematicManager.get(context.getSource().m_81377_());
        String activeName = manager.getActiveSchematicName();

        // The default name is handled before any info lookup, so it reports built-in generation
        // instead of going through getSchematicInfo.
        if ("default".equals(activeName)) {
            context.getSource().m_288197_(() -> Component.m_237113_("Active Schematic: default")
                .m_130940_(ChatFormatting.GOLD), false);
            context.getSource().m_288197_(() -> Component.m_237113_("Using built-in procedural generation")
                .m_130940_(ChatFormatting.GRAY), false);
            return 1;
        }

        SchematicManager.SchematicInfo info = manager.getSchematicInfo(activeName);
        // An active name with no info is reported as a failure and returns 0.
        if (info == null) {
            String message = "No information available for: " + activeName;
            context.getSource().m_81352_(Component.m_237113_(message)
                .m_130940_(ChatFormatting.RED));
            return 0;
        }

        // Passes true because this path only ever shows the active schematic.
        displaySchematicInfo(context.getSource(), info, true);
        return 1;
    }

    private static int showSchematicInfo(CommandContext<CommandSourceStack> context) {
        String schematicName = StringArgumentType.getString(context, "name");
        SchematicManager manager = SchematicManager.get(context.getSource().m_81377_());
        SchematicManager.SchematicInfo info = manager.getSchematicInfo(schematicName);

        if (info == null) {
            String message = "Schematic not found: " + schematicName;
            context.getSource().m_81352_(Component.m_237113_(message)
                .m_130940_(ChatFormatting.RED));
            return 0;
        }

        // Active status comes from an exact, case-sensitive match against the manager's active
        // name.
        boolean isActive = schematicName.equals(manager.getActiveSchematicName());
        displaySchematicInfo(context.getSource(), info, isActive);
        return 1;
    }

    private static void displaySchematicInfo(CommandSourceStack source, SchematicManager.SchematicInfo info, boolean isActive) {
        source.m_288197_(() -> Component.m_237113_("=== Schematic Info ===")
            .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD), false);

        String nameText = "Name: " + info.getName() + (isActive ? " ✓ (active)" : "");
        source.m_288197_(() -> Component.m_237113_(nameText)
            .m_130940_(isActive ? ChatFormatting.GREEN : ChatFormatting.WHITE), false);

        String sizeText = "Size: " + info.getSize().m_123341_() + " × " + info.getSize().m_123342_() + " × " + info.getSize().m_123343_();
        source.m_288197_(() -> Component.m_237113_(sizeText)
            .m_130940_(ChatFormatting.GRAY), false);

        String blocksText = "Blocks: " + info.getBlockCount();
        source.m_288197_(() -> Component.m_237113_(blocksText)
            .m_130940_(ChatFormatting.GRAY), false);

        // Calculate coverage based on size
        int sizeX = info.getSize().m_123341_();
        int sizeZ = info.getSize().m_123343_();

        // Coverage is only printed for square footprints whose sides are whole multiples of 16.
        // For example, 48×48 gives 3 chunks and radius (3-1)/2 = 1, while 32×32 gives 2 chunks and
        // radius 0 because integer division drops the half. A 40×40 or 48×32 footprint prints no
        // coverage line.
        if (sizeX % 16 == 0 && sizeZ % 16 == 0 && sizeX == sizeZ) {
            int chunks = sizeX / 16;
            int chunkRadius = (chunks - 1) / 2;
            String radiusText = "Coverage: " + chunks + "×" + chunks + " chunks (radius " + chunkRadius + ")";
            source.m_288197_(() -> Component.m_237113_(radiusText)
                .m_130940_(ChatFormatting.AQUA), false);
        }
    }

    private static int showFolder(CommandContext<CommandSourceStack> context) {
        // The path comes from a static accessor, so unlike the other handlers this one never looks
        // up a manager for the server.
        Path schematicsDir = SchematicManager.getSchematicsDirectory();
        String pathStr = schematicsDir.toString();

        // The text carries a click event of type OPEN_FILE with the same path string plus a hover
        // hint, so the printed path itself is the clickable link to the folder.
        Component message = Component.m_237113_("Schematics folder: " + pathStr)
            .m_130940_(ChatFormatting.YELLOW)
            .m_130938_(style -> style
                .m_131142_(new ClickEvent(ClickEvent.Action.OPEN_FILE, pathStr))
                .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_,
                    Component.m_237113_("Click to open folder"))));

        context.getSource().m_288197_(() -> message, false);
        context.getSource().m_288197_(() -> Component.m_237113_("Place .nbt files here and use '/platform schematic reload'")
            .m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC), false);

        return 1;
    }
}
