/*
 * A client screen where the player picks a schematic and platform options for one position, then
 * sends them to the server in a PlatformGenerationPacket. The constructor seeds the list with
 * "default" and a size derived from config, then restores the last settings for platformPos from
 * PlatformGUICache. The widget-building override reads those fields, and each option change writes
 * its field and saves the settings back to the cache. Choosing a schematic redraws a preview
 * border through ClientBorderRenderer. Confirming sends the packet, drops the cached entry and
 * removes the border.
 */
package com.ao531.easyplatform.client;

import com.ao531.easyplatform.config.PlatformConfig;
import com.ao531.easyplatform.network.NetworkHandler;
import com.ao531.easyplatform.network.PlatformGenerationPacket;
import com.ao531.easyplatform.network.SchematicListPacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

public class PlatformConfigScreen extends Screen {
    /**
     * Key for both the settings cache and the preview border, so every save, load and border call
     * refers to this one position.
     */
    private final BlockPos platformPos;
    /**
     * These initial values match GUISettings.createDefault, and loadCachedSettings in the
     * constructor replaces them either way.
     */
    private String selectedSchematic = "default";
    private boolean clearAbove = true;
    private int clearHeight = 20;
    private int fillDepth = 5;
    private boolean placeTorches = true;
    
    private Button confirmButton;
    private Button cancelButton;
    private SchematicListWidget schematicList;
    private CycleButton<Boolean> clearAboveButton;
    private Button clearHeightMinusButton;
    private Button clearHeightPlusButton;
    private Button fillDepthMinusButton;
    private Button fillDepthPlusButton;
    private CycleButton<Boolean> torchButton;
    
    // Schematic information from server
    private List<String> availableSchematics;
    /**
     * Maps schematic name to its size; the "default" entry is computed from config rather than
     * received.
     */
    private Map<String, SchematicListPacket.SchematicSize> schematicSizes;
    
    // GUI constants
    private static final int TITLE_Y = 20;
    private static final int LIST_LABEL_Y = 30;
    private static final int START_Y = 40;
    private static final int LIST_HEIGHT = 100;
    /**
     * Vertical step between control rows; EXTRA_SPACING is added after the two plus/minus rows so
     * their centered labels have room.
     */
    private static final int SPACING = 28;
    private static final int EXTRA_SPACING = 5;
    private static final int BUTTON_WIDTH = 200;
    private static final int SMALL_BUTTON_WIDTH = 30;
    
    // Text alignment constants
    private static final int CLEAR_HEIGHT_TEXT_OFFSET = 5; // Center text on 20px button
    private static final int FILL_DEPTH_TEXT_OFFSET = 5; // Center text on 20px button
    private static final int HINT_Y_OFFSET = 30;
    
    /**
     * The schematic list always starts with "default", so the first-entry fallback in the
     * widget-building override has an entry even if setAvailableSchematics is never called.
     */
    public PlatformConfigScreen(BlockPos platformPos) {
        super(Component.m_237115_("gui.easyplatform.title"));
        this.platformPos = platformPos;
        this.availableSchematics = new ArrayList<>();
        this.availableSchematics.add("default"); // Add default option
        this.schematicSizes = new HashMap<>();
        // Add default schematic size (approximate, based on config)
        int defaultChunkRadius = PlatformConfig.HORIZONTAL_CHUNK_RADIUS.get();
        // The default area is 2r+1 chunks across, so a radius of 2 gives 5 chunks, or 80 blocks,
        // on both X and Z.
        this.schematicSizes.put("default", 
            new SchematicListPacket.SchematicSize(defaultChunkRadius, 
                (defaultChunkRadius * 2 + 1) * 16, 
                (defaultChunkRadius * 2 + 1) * 16));
        
        // Runs before any widget is built, because the widget-building override reads these fields
        // as the starting states of its toggles and the list selection.
        loadCachedSettings();
    }
    
    private void loadCachedSettings() {
        PlatformGUICache.GUISettings cached = PlatformGUICache.getSettings(platformPos);
        this.selectedSchematic = cached.selectedSchematic;
        this.clearAbove = cached.clearAbove;
        this.clearHeight = cached.clearHeight;
        this.fillDepth = cached.fillDepth;
        this.placeTorches = cached.placeTorches;
    }
    
    private void saveCachedSettings() {
        PlatformGUICache.GUISettings settings = new PlatformGUICache.GUISettings(
            selectedSchematic, clearAbove, clearHeight, fillDepth, placeTorches);
        PlatformGUICache.saveSettings(platformPos, settings);
    }
    
    /**
     * Replaces the names and sizes but does not touch the list widget, which is filled from
     * availableSchematics only when the widget-building override runs. Because putAll runs after
     * the computed default size, a "default" key in sizes overrides it.
     */
    public void setAvailableSchematics(List<String> schematics, Map<String, SchematicListPacket.SchematicSize> sizes) {
        this.availableSchematics.clear();
        this.availableSchematics.add("default"); // Always first
        this.availableSchematics.addAll(schematics);
        this.schematicSizes.clear();
        // Add default size info
        int defaultChunkRadius = PlatformConfig.HORIZONTAL_CHUNK_RADIUS.get();
        this.schematicSizes.put("default", 
            new SchematicListPacket.SchematicSize(defaultChunkRadius, 
                (defaultChunkRadius * 2 + 1) * 16, 
                (defaultChunkRadius * 2 + 1) * 16));
        // Add other schematic sizes
        this.schematicSizes.putAll(sizes);
    }
    
    @Override
    protected void m_7856_() {
        int centerX = this.f_96543_ / 2;
        // Rows stack from y=40: list 40–140, clear-above toggle at 150, clear-height row at 178,
        // fill-depth row at 211, torch toggle at 244, confirm and cancel at 282.
        int currentY = START_Y;
        
        // Schematic list
        this.schematicList = new SchematicListWidget(this.f_96541_, BUTTON_WIDTH, LIST_HEIGHT, currentY, currentY + LIST_HEIGHT, 20);
        this.schematicList.m_93507_(centerX - BUTTON_WIDTH / 2);
        
        // Find and select cached schematic or default
        SchematicListWidget.SchematicEntry selectedEntry = null;
        // Builds one entry per name and remembers the one matching the cached selection; with
        // duplicate names the last match wins.
        for (String schematic : this.availableSchematics) {
            SchematicListWidget.SchematicEntry entry = new SchematicListWidget.SchematicEntry(schematic, this.schematicList, this);
            this.schematicList.addSchematicEntry(entry);
            if (schematic.equals(selectedSchematic)) {
                selectedEntry = entry;
            }
        }
        
        if (selectedEntry != null) {
            this.schematicList.m_6987_(selectedEntry);
        } else {
            // Fallback to first entry if cached schematic not found
            if (!this.schematicList.m_6702_().isEmpty()) {
                this.schematicList.m_6987_(this.schematicList.m_6702_().get(0));
            }
        }
        
        this.m_142416_(this.schematicList);
        currentY += LIST_HEIGHT + 10;
        
        // Clear above toggle (cached state)
        this.clearAboveButton = CycleButton.<Boolean>m_168919_()
            .m_168948_(clearAbove) // Use cached value
            .m_168936_(centerX - BUTTON_WIDTH / 2, currentY, BUTTON_WIDTH, 20, 
                Component.m_237115_("gui.easyplatform.clear_above"),
                (button, value) -> {
                    this.clearAbove = value;
                    // The clear-height buttons are enabled only while clearing above is on, so
                    // they follow this toggle at once.
                    updateButtonStates();
                    saveCachedSettings();
                });
        this.m_142416_(this.clearAboveButton);
        currentY += SPACING;
        
        // Clear height buttons
        this.clearHeightMinusButton = Button.m_253074_(Component.m_237113_("-"), button -> {
            // Keeps clearHeight within 0–100, and nothing is saved when a click hits a bound.
            if (clearHeight > 0) {
                clearHeight--;
                saveCachedSettings();
            }
        }).m_252987_(centerX - BUTTON_WIDTH / 2, currentY, SMALL_BUTTON_WIDTH, 20).m_253136_();
        this.m_142416_(this.clearHeightMinusButton);
        
        this.clearHeightPlusButton = Button.m_253074_(Component.m_237113_("+"), button -> {
            if (clearHeight < 100) {
                clearHeight++;
                saveCachedSettings();
            }
        }).m_252987_(centerX + BUTTON_WIDTH / 2 - SMALL_BUTTON_WIDTH, currentY, SMALL_BUTTON_WIDTH, 20).m_253136_();
        this.m_142416_(this.clearHeightPlusButton);
        currentY += SPACING + EXTRA_SPACING;
        
        // Fill depth buttons
        this.fillDepthMinusButton = Button.m_253074_(Component.m_237113_("-"), button -> {
            // Keeps fillDepth within 0–100, matching the clear-height bounds.
            if (fillDepth > 0) {
                fillDepth--;
                saveCachedSettings();
            }
        }).m_252987_(centerX - BUTTON_WIDTH / 2, currentY, SMALL_BUTTON_WIDTH, 20).m_253136_();
        this.m_142416_(this.fillDepthMinusButton);
        
        this.fillDepthPlusButton = Button.m_253074_(Component.m_237113_("+"), button -> {
            if (fillDepth < 100) {
                fillDepth++;
                saveCachedSettings();
            }
        }).m_252987_(centerX + BUTTON_WIDTH / 2 - SMALL_BUTTON_WIDTH, currentY, SMALL_BUTTON_WIDTH, 20).m_253136_();
        this.m_142416_(this.fillDepthPlusButton);
        currentY += SPACING + EXTRA_SPACING;
        
        // Torch placement toggle
        this.torchButton = CycleButton.<Boolean>m_168919_()
            .m_168948_(placeTorches)
            .m_168936_(centerX - BUTTON_WIDTH / 2, currentY, BUTTON_WIDTH, 20,
                Component.m_237115_("gui.easyplatform.place_torches"),
                (button, value) -> {
                    this.placeTorches = value;
                    saveCachedSettings();
                });
        this.m_142416_(this.torchButton);
        currentY += SPACING + 10;
        
        // Confirm/Cancel buttons
        this.confirmButton = Button.m_253074_(Component.m_237115_("gui.easyplatform.confirm"), button -> {
            this.onConfirm();
        }).m_252987_(centerX - BUTTON_WIDTH / 2, currentY, BUTTON_WIDTH / 2 - 5, 20).m_253136_();
        this.m_142416_(this.confirmButton);
        
        this.cancelButton = Button.m_253074_(Component.m_237115_("gui.easyplatform.cancel"), button -> {
            // Cancel goes through this class's close override, so the current settings are saved
            // for the next opening.
            this.m_7379_();
        }).m_252987_(centerX + 5, currentY, BUTTON_WIDTH / 2 - 5, 20).m_253136_();
        this.m_142416_(this.cancelButton);
        
        // Update button states based on cached values
        updateButtonStates();
        
        // Update border preview based on restored selection
        updateBorderPreview(selectedSchematic);
    }
    
    // Called when schematic selection changes
    public void onSchematicSelected(String schematicName) {
        // Called by a list entry after it has made itself the list's selection, so the field, the
        // preview and the cache stay in step.
        this.selectedSchematic = schematicName;
        updateBorderPreview(schematicName);
        saveCachedSettings();
    }
    
    /**
     * Only chunkRadius from the size is used; the vertical extent always comes from config,
     * whatever schematic is chosen.
     */
    private void updateBorderPreview(String schematicName) {
        SchematicListPacket.SchematicSize size = this.schematicSizes.get(schematicName);
        if (size == null) {
            // Fallback to generic size
            int defaultChunkRadius = PlatformConfig.HORIZONTAL_CHUNK_RADIUS.get();
            size = new SchematicListPacket.SchematicSize(defaultChunkRadius, 
                (defaultChunkRadius * 2 + 1) * 16, 
                (defaultChunkRadius * 2 + 1) * 16);
        }
        
        // Get vertical settings from config for accurate height
        int verticalDown = PlatformConfig.VERTICAL_DOWN.get();
        int verticalUp = PlatformConfig.VERTICAL_UP.get();
        
        // Clear any existing border for this platform position
        ClientBorderRenderer.removeBorder(this.platformPos);
        
        // Create a temporary border visualization with schematic-specific dimensions and correct heights
        ClientBorderRenderer.addBorder(this.platformPos, 
            size.chunkRadius, 
            verticalDown, 
            verticalUp);
    }
    
    private void updateButtonStates() {
        // The height buttons are created after the clear-above toggle, so this guard lets the
        // method run safely before they exist; the final call in the widget-building override
        // applies the cached state.
        if (clearHeightMinusButton != null) {
            clearHeightMinusButton.f_93623_ = clearAbove;
            clearHeightPlusButton.f_93623_ = clearAbove;
        }
    }
    
    /**
     * The order matters: the packet is built from the current fields, then the cache entry and
     * border are dropped, and the screen closes through super so the override does not save the
     * settings again.
     */
    private void onConfirm() {
        // Save selected schematic before confirming
        SchematicListWidget.SchematicEntry selected = schematicList.m_93511_();
        if (selected != null) {
            this.selectedSchematic = selected.getSchematicName();
        }
        
        // Send configuration to server
        NetworkHandler.sendToServer(new PlatformGenerationPacket(
            this.platformPos, 
            this.selectedSchematic, 
            this.clearAbove, 
            this.clearHeight, 
            this.fillDepth, 
            this.placeTorches
        ));
        
        // Clear cache after sending the generation request
        PlatformGUICache.removeSettings(this.platformPos);
        
        // Clear preview border when confirming
        ClientBorderRenderer.removeBorder(this.platformPos);
        
        // Close without re-saving the cleared settings
        super.m_7379_();
    }
    
    @Override
    public void m_7379_() {
        // Save settings on close
        super.m_7379_();
        // Runs after super, so every close except a confirm leaves the current settings in the
        // cache for this position.
        saveCachedSettings();
    }
    
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // The background is drawn first, the widgets next, and the labels last so they sit on top.
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
        
        // Center all headers
        int centerX = this.f_96543_ / 2;
        
        // Title
        graphics.m_280653_(this.f_96547_, this.f_96539_, centerX, TITLE_Y, 0xFFFFFF);
        
        // List label
        graphics.m_280653_(this.f_96547_, Component.m_237115_("gui.easyplatform.schematic_list"), centerX, LIST_LABEL_Y, 0xFFFFFF);
        
        // Clear height text, centered between its buttons
        int clearHeightTextY = clearHeightMinusButton.m_252907_() + CLEAR_HEIGHT_TEXT_OFFSET;
        graphics.m_280653_(this.f_96547_,
            Component.m_237110_("gui.easyplatform.clear_height", clearHeight),
            centerX, clearHeightTextY, 0xAAAAAA);
        
        // Fill depth text, centered between its buttons
        int fillDepthTextY = fillDepthMinusButton.m_252907_() + FILL_DEPTH_TEXT_OFFSET;
        graphics.m_280653_(this.f_96547_,
            Component.m_237110_("gui.easyplatform.fill_depth", fillDepth),
            centerX, fillDepthTextY, 0xAAAAAA);
        
        // Show selected schematic size if available
        if (selectedSchematic != null) {
            SchematicListPacket.SchematicSize size = this.schematicSizes.get(selectedSchematic);
            // Size text is drawn only for named schematics with a known size; the default area is
            // not described here.
            if (size != null && !selectedSchematic.equals("default")) {
                String sizeText = String.format("\u00A77Size: %dx%d (Radius: %d chunks)", 
                    size.sizeX, size.sizeZ, size.chunkRadius);
                // The size line sits 40px above the bottom edge and the hint 30px above it, so the
                // two never overlap.
                graphics.m_280653_(this.f_96547_, Component.m_237113_(sizeText), centerX, this.f_96544_ - HINT_Y_OFFSET - 10, 0x888888);
            }
            
            // Show hint for non-default schematics
            if (!selectedSchematic.equals("default")) {
                graphics.m_280653_(this.f_96547_,
                    Component.m_237115_("gui.easyplatform.schematic_hint"),
                    centerX, this.f_96544_ - HINT_Y_OFFSET, 0xFFFF00);
            }
        }
    }
    
    @Override
    public boolean m_7043_() {
        return false;
    }
    
    // Scrollable schematic list
    public static class SchematicListWidget extends ObjectSelectionList<SchematicListWidget.SchematicEntry> {
        public SchematicListWidget(Minecraft minecraft, int width, int height, int top, int bottom, int itemHeight) {
            super(minecraft, width, height, top, bottom, itemHeight);
        }
        
        public void addSchematicEntry(SchematicListWidget.SchematicEntry entry) {
            // Thin public wrapper so the screen can add entries through the list's own add method.
            this.m_7085_(entry);
        }
        
        @Override
        public int m_5759_() {
            // Reserve space for scrollbar
            return this.f_93388_ - 10; // Account for scrollbar
        }
        
        @Override
        protected int m_5756_() {
            return this.m_5747_() + this.m_5759_() + 5; // Position scrollbar properly
        }
        
        public static class SchematicEntry extends ObjectSelectionList.Entry<SchematicEntry> {
            private final String schematicName;
            private final SchematicListWidget parentList;
            private final PlatformConfigScreen parentScreen;
            
            /**
             * Keeps references to its list and screen so a click can update the highlight and
             * notify the screen with no further lookup.
             */
            public SchematicEntry(String schematicName, SchematicListWidget parentList, PlatformConfigScreen parentScreen) {
                this.schematicName = schematicName;
                this.parentList = parentList;
                this.parentScreen = parentScreen;
            }
            
            public String getSchematicName() {
                return schematicName;
            }
            
            @Override
            public Component m_142172_() {
                return Component.m_237113_(schematicName);
            }
            
            @Override
            public void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height, 
                               int mouseX, int mouseY, boolean isMouseOver, float partialTicks) {
                
                // The default entry shows its translated label, clipped to the entry width
                String displayText = schematicName;
                if ("default".equals(schematicName)) {
                    // Only the "default" entry is translated and trimmed to the row width minus
                    // 10; other names are drawn exactly as received.
                    displayText = Minecraft.m_91087_().f_91062_.m_92834_(
                        Component.m_237115_("gui.easyplatform.schematic_default").getString(), width - 10 // Account for padding
                    );
                }
                
                // Selection highlight
                int textColor = 0xFFFFFF;
                // Selection is checked before hover, so a selected row keeps its stronger overlay
                // and yellow text while under the mouse. Text is centered vertically: with a row
                // height of 20 and 9 in f_92710_, it sits 5px below the row top.
                if (parentList.m_93511_() == this) {
                    textColor = 0xFFFF00; // Selected - yellow
                    graphics.m_280509_(left, top, left + width, top + height, 0x80808080);
                } else if (isMouseOver) {
                    textColor = 0xFFFFAA; // Hovered - light yellow
                    graphics.m_280509_(left, top, left + width, top + height, 0x40808080);
                }
                
                // Draw the text vertically centered
                graphics.m_280488_(Minecraft.m_91087_().f_91062_, displayText, left + 5, top + (height - Minecraft.m_91087_().f_91062_.f_92710_) / 2, textColor);
            }
            
            @Override
            public boolean m_6375_(double mouseX, double mouseY, int button) {
                // Only button 0 selects; any other button returns false so the click is not
                // treated as handled here.
                if (button == 0) { // Left click
                    this.parentList.m_6987_(this);
                    this.parentScreen.onSchematicSelected(schematicName);
                    return true;
                }
                return false;
            }
        }
    }
}
