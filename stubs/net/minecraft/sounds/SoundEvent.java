// Stand-in for Minecraft: a sound.
package net.minecraft.sounds;

public class SoundEvent {
    public final String name;

    public SoundEvent(String name) {
        this.name = name;
    }
}
