// Stand-in for Minecraft: sounds.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11928_ = new SoundEvent("minecraft:entity.firework_rocket.blast");
    public static final SoundEvent f_11932_ = new SoundEvent("minecraft:entity.firework_rocket.launch");
}
