// Stand-in for Minecraft: particle types.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_123815_ = new ParticleOptions("minecraft:firework");
    public static final ParticleOptions f_175828_ = new ParticleOptions("minecraft:glow");
}
