// Stand-in for Minecraft: the most bytes one read may take.
package net.minecraft.nbt;

public class NbtAccounter {
    final long quota;

    public NbtAccounter(long quota) {
        this.quota = quota;
    }
}
