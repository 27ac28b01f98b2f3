/*
 * Keeps each position's last screen settings in a static map for the life of the process, so
 * reopening the screen for the same position restores them. saveSettings stores entries under
 * pos.m_7949_(), getSettings falls back to a new default object that is never stored, and
 * removeSettings or clearAll discard entries.
 */
package com.ao531.easyplatform.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;

public class PlatformGUICache {
    public static class GUISettings {
        public String selectedSchematic;
        public boolean clearAbove;
        public int clearHeight;
        public int fillDepth;
        public boolean placeTorches;
        
        public GUISettings(String schematic, boolean clearAbove, int clearHeight, int fillDepth, boolean placeTorches) {
            this.selectedSchematic = schematic;
            this.clearAbove = clearAbove;
            this.clearHeight = clearHeight;
            this.fillDepth = fillDepth;
            this.placeTorches = placeTorches;
        }
        
        public static GUISettings createDefault() {
            // These values match the screen's field initializers.
            return new GUISettings("default", true, 20, 5, true);
        }
    }
    
    /**
     * ConcurrentHashMap rejects null keys and values, so saveSettings throws when given a null
     * position or null settings.
     */
    private static final Map<BlockPos, GUISettings> settingsCache = new ConcurrentHashMap<>();
    
    public static void saveSettings(BlockPos pos, GUISettings settings) {
        settingsCache.put(pos.m_7949_(), settings);
    }
    
    public static GUISettings getSettings(BlockPos pos) {
        // The default is built on every call, so changes a caller makes to it are lost unless
        // passed to saveSettings.
        return settingsCache.getOrDefault(pos, GUISettings.createDefault());
    }
    
    public static void removeSettings(BlockPos pos) {
        settingsCache.remove(pos);
    }
    
    public static void clearAll() {
        settingsCache.clear();
    }
    
    public static boolean hasSettings(BlockPos pos) {
        return settingsCache.containsKey(pos);
    }
}
