// Stand-in for Minecraft: a particle type.
package net.minecraft.core.particles;

public class ParticleOptions {
    public final String name;

    public ParticleOptions(String name) {
        this.name = name;
    }
}
