// Stand-in for Minecraft and Forge: the console that plays the game, one command a line.
package net.minecraftforge.standin;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.Camera;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.ForgeRegistries;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Vector3f;

public class ConsoleHost {
    public static final String USAGE = "Commands: /<command> | suggest /<command> | set X Y Z BLOCK | block X Y Z"
            + " | count X1 Y1 Z1 X2 Y2 Z2 | place X Y Z | break X Y Z | use X Y Z [ITEM] | screen | click X Y | scroll X Y N"
            + " | esc | tick [N] | render | stop";
    private static final String PLATFORM_ITEM = "easyplatform:platform";

    private final Path gameDir;
    private final PrintStream out;

    public ConsoleHost(Path gameDir, PrintStream out) {
        this.gameDir = gameDir;
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        if (System.getProperty("org.slf4j.simpleLogger.logFile") == null) {
            System.setProperty("org.slf4j.simpleLogger.logFile", "System.out"); // log lines among the game's
        }
        ConsoleHost host = new ConsoleHost(Path.of("run"), System.out);
        host.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); ; line = in.readLine()) {
            if (!host.execute(line == null ? "stop" : line)) {
                return;
            }
        }
    }

    public void start() throws Exception {
        GameHost.start(gameDir, out);
    }

    /** Runs one console line; false once the game has stopped. */
    public boolean execute(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "stop" -> {
                    GameHost.stop();
                    return false;
                }
                case "suggest" -> suggest(line.stripLeading().substring("suggest".length()).stripLeading());
                case "set" -> set(pos(words, 1), words[4]);
                case "block" -> out.println("[block] " + pos(words, 1) + " " + name(level().m_8055_(pos(words, 1)).m_60734_()));
                case "count" -> count(pos(words, 1), pos(words, 4));
                case "place" -> place(pos(words, 1));
                case "break" -> {
                    // Air is set straight into the level, so no break event is posted and nothing
                    // drops, unlike a player breaking a block in Minecraft.
                    level().m_7731_(pos(words, 1), Blocks.f_50016_.m_49966_(), 3);
                    out.println("[break] " + pos(words, 1));
                }
                case "use" -> use(pos(words, 1), words.length > 4 ? words[4] : null);
                case "screen" -> screen();
                case "click" -> click(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                case "scroll" -> scroll(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
                case "esc" -> {
                    if (GameHost.client.screen == null) {
                        out.println("[screen] none open");
                    } else {
                        GameHost.client.screen.m_7379_();
                    }
                }
                case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                case "render" -> render();
                default -> {
                    if (words[0].startsWith("/")) {
                        command(line.trim().substring(1));
                    } else {
                        out.println(USAGE);
                    }
                }
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            out.println(USAGE);
        }
        return true;
    }

    private static ServerLevel level() {
        return GameHost.server.m_129783_();
    }

    private static BlockPos pos(String[] words, int from) {
        return new BlockPos(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    private static String name(Block block) {
        return ForgeRegistries.BLOCKS.getKey(block);
    }

    private void command(String command) {
        try {
            GameHost.dispatcher.execute(command, new CommandSourceStack(GameHost.server));
        } catch (CommandSyntaxException e) {
            out.println("[chat] " + e.getMessage() + ": /" + command);
        }
    }

    private void suggest(String partial) {
        if (!partial.startsWith("/")) {
            out.println(USAGE);
            return;
        }
        try {
            List<String> names = GameHost.dispatcher.getCompletionSuggestions(partial.substring(1), new CommandSourceStack(GameHost.server));
            out.println("[suggest] " + (names.isEmpty() ? "(none)" : String.join(" ", names)));
        } catch (CommandSyntaxException e) {
            out.println("[suggest] (none): " + e.getMessage());
        }
    }

    private void set(BlockPos pos, String blockName) {
        Block block = ForgeRegistries.BLOCKS.getValue(blockName);
        if (block == null) {
            out.println("[set] unknown block: " + blockName);
            return;
        }
        level().m_7731_(pos, block.m_49966_(), 3);
        out.println("[set] " + pos + " " + name(block));
    }

    private void count(BlockPos from, BlockPos to) {
        Map<String, Integer> counts = new TreeMap<>();
        for (int x = Math.min(from.m_123341_(), to.m_123341_()); x <= Math.max(from.m_123341_(), to.m_123341_()); x++) {
            for (int y = Math.min(from.m_123342_(), to.m_123342_()); y <= Math.max(from.m_123342_(), to.m_123342_()); y++) {
                for (int z = Math.min(from.m_123343_(), to.m_123343_()); z <= Math.max(from.m_123343_(), to.m_123343_()); z++) {
                    counts.merge(name(level().m_8055_(new BlockPos(x, y, z)).m_60734_()), 1, Integer::sum);
                }
            }
        }
        counts.forEach((name, count) -> out.println("[count] " + name + " " + count));
    }

    private void place(BlockPos pos) {
        BlockItem item = (BlockItem) ForgeRegistries.ITEMS.getValue(PLATFORM_ITEM);
        // The block is set directly, not placed through the item, so no place event is posted as
        // when a player places it in Minecraft.
        level().m_7731_(pos, item.getBlock().m_49966_(), 11);
        out.println("[place] " + PLATFORM_ITEM + " at " + pos);
    }

    private void use(BlockPos pos, String itemName) {
        Item item = itemName == null ? null : ForgeRegistries.ITEMS.getValue(itemName);
        if (itemName != null && item == null) {
            out.println("[use] unknown item: " + itemName);
            return;
        }
        ItemStack stack = item == null ? ItemStack.EMPTY : new ItemStack(item);
        // Only the event is posted: when no listener cancels it, Minecraft would go on to use the
        // block and the held item, which this console does not do.
        boolean handled = MinecraftForge.EVENT_BUS.post(
                new PlayerInteractEvent.RightClickBlock(GameHost.player, InteractionHand.MAIN_HAND, pos, stack));
        out.println("[use] " + pos + (handled ? ": the click was handled" : ": nothing happened"));
    }

    private void screen() {
        Screen screen = GameHost.client.screen;
        if (screen == null) {
            out.println("[screen] none open");
            return;
        }
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, -1, -1, 0);
        out.println("[screen] " + screen.getClass().getSimpleName() + " " + screen.f_96543_ + "x" + screen.f_96544_);
        for (GuiGraphics.DrawnText text : graphics.texts) {
            out.println("[text] " + text.x() + "," + text.y() + " " + text.text());
        }
        for (GuiEventListener widget : screen.getWidgets()) {
            if (widget instanceof AbstractWidget button) {
                out.println("[widget] " + button.getMessage().getString() + " | " + button.x + "," + button.y + " "
                        + button.width + "x" + button.height + (button.f_93623_ ? " active" : " inactive"));
            } else if (widget instanceof ObjectSelectionList<?> list) {
                out.println("[widget] " + list.describe());
            }
        }
    }

    private void click(int x, int y) {
        Screen screen = GameHost.client.screen;
        if (screen == null) {
            out.println("[click] no screen open");
        } else if (!screen.mouseClicked(x, y, 0)) {
            out.println("[click] nothing there");
        }
    }

    private void scroll(int x, int y, int notches) {
        Screen screen = GameHost.client.screen;
        if (screen == null) {
            out.println("[scroll] no screen open");
        } else if (!screen.mouseScrolled(x, y, notches)) {
            out.println("[scroll] nothing there");
        }
    }

    private void tick(int count) {
        level().particlesSent = 0;
        for (int i = 0; i < count; i++) {
            // The server advances only when asked here, not twenty times a second as Minecraft's
            // does.
            GameHost.server.tick();
        }
        out.println("[tick] " + count + " ticks to tick " + GameHost.server.m_129921_() + ", particles sent: " + level().particlesSent);
    }

    private void render() {
        MultiBufferSource.BufferSource buffers = GameHost.client.m_91269_().m_110104_();
        buffers.drawn.clear();
        Camera camera = new Camera(GameHost.client.f_91074_.position);
        // Only this one stage is posted, once per render command; Minecraft draws the world and
        // posts every stage each frame.
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(
                RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new PoseStack(), camera));
        if (buffers.drawn.isEmpty()) {
            out.println("[render] 0 quads");
            return;
        }
        Vector3f min = new Vector3f(Float.MAX_VALUE);
        Vector3f max = new Vector3f(-Float.MAX_VALUE);
        for (Vector3f vertex : buffers.drawn) {
            min.min(vertex);
            max.max(vertex);
        }
        double cx = camera.m_90583_().f_82479_;
        double cy = camera.m_90583_().f_82480_;
        double cz = camera.m_90583_().f_82481_;
        out.printf("[render] %d quads, x %.2f..%.2f y %.2f..%.2f z %.2f..%.2f%n", buffers.drawn.size() / 4,
                min.x + cx, max.x + cx, min.y + cy, max.y + cy, min.z + cz, max.z + cz);
    }
}
