/*
 * Declares the terrain and particle settings as a Forge config spec in two sections and builds
 * SPEC once every value is defined. Each field is a typed handle carrying a default and an allowed
 * range.
 */
package com.ao531.easyplatform.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Configuration settings for EasyPlatform mod
 * Allows customization of platform size and particle effects
 */
public class PlatformConfig {

    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    // Terrain Settings
    public static ForgeConfigSpec.IntValue HORIZONTAL_CHUNK_RADIUS;
    public static ForgeConfigSpec.IntValue VERTICAL_DOWN;
    public static ForgeConfigSpec.IntValue VERTICAL_UP;

    // Particle Settings
    public static ForgeConfigSpec.DoubleValue PARTICLE_VERTICAL_OFFSET;
    public static ForgeConfigSpec.IntValue PARTICLE_DENSITY;

    static {
        // push opens a section that the following defines nest under until pop; the top comment is
        // attached before that section.
        BUILDER.comment("EasyPlatform Configuration").push("Terrain Settings");

        // Radius r covers (2r+1)×(2r+1) chunks, so the cap of 5 allows at most 11×11.
        HORIZONTAL_CHUNK_RADIUS = BUILDER
                .comment("Horizontal chunk radius (default 1 = 3x3 chunks, 2 = 5x5 chunks)")
                .defineInRange("horizontalChunkRadius", 1, 0, 5);

        VERTICAL_DOWN = BUILDER
                .comment("Vertical expansion downward in blocks (default 5)")
                .defineInRange("verticalDown", 5, 0, 100);

        VERTICAL_UP = BUILDER
                .comment("Vertical expansion upward in blocks (default 20)")
                .defineInRange("verticalUp", 20, 0, 100);

        BUILDER.pop();
        BUILDER.comment("Particle effect settings").push("Particle Settings");

        PARTICLE_VERTICAL_OFFSET = BUILDER
                .comment("Vertical offset for particles (default 1.0)")
                .defineInRange("particleVerticalOffset", 1.0, 0.0, 10.0);

        PARTICLE_DENSITY = BUILDER
                .comment("Particle spacing in blocks (1 = dense, 2 = recommended, 4 = sparse)")
                .defineInRange("particleDensity", 2, 1, 10);

        BUILDER.pop();

        // build runs last, after every define and both pops, so SPEC holds all five values.
        SPEC = BUILDER.build();
    }
}
