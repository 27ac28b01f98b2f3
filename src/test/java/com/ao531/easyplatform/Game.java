/*
 * Drives one console host that keeps its files in a test folder. Each start() gives a fresh host
 * over the same folder, so config and saved state outlast a stop. run() feeds command lines to the
 * current host and then drains the shared output buffer. schematic() writes gzip NBT structure
 * files into schematics/plat for the mod to load on reload.
 */
package com.ao531.easyplatform;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.IntBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;
import net.minecraftforge.standin.ConsoleHost;

/** A game in the console host, in its own folder; run() types lines and gives back what was printed. */
class Game {
    final Path dir;
    /**
     * Every host made by start() prints into this one buffer. run() empties it after each read.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private ConsoleHost host;
    /**
     * Holds the output printed while the host started, such as registration lines, read once by
     * start().
     */
    String startOutput;

    Game(Path dir) throws Exception {
        this.dir = dir;
        // schematic() writes into this folder, so it has to exist even before any test adds a
        // file.
        Files.createDirectories(dir.resolve("schematics/plat"));
        start();
    }

    void start() throws Exception {
        // Clears text left from an earlier host so that startOutput holds only this start.
        output.reset();
        host = new ConsoleHost(dir, new PrintStream(output, true, StandardCharsets.UTF_8));
        host.start();
        // A run() with no lines only drains what start() printed.
        startOutput = run();
    }

    /** What was printed since the last call, these lines included. */
    String run(String... lines) throws Exception {
        for (String line : lines) {
            host.execute(line);
        }
        // The PrintStream writes UTF-8, so decoding the same way keeps the Chinese and symbol text
        // intact for contains() checks.
        String printed = output.toString(StandardCharsets.UTF_8);
        output.reset();
        return printed;
    }

    static void assertShows(String output, String... texts) {
        for (String text : texts) {
            // The message lambda builds the long failure text only when the assertion fails.
            assertTrue(output.contains(text), () -> "missing '" + text + "' in:\n" + output);
        }
    }

    /** Writes a structure file of sizeX x sizeY x sizeZ whose block at x, y, z is blocks[(x + z) % blocks.length]. */
    void schematic(String name, int sizeX, int sizeY, int sizeZ, String... blocks) throws Exception {
        // Palette index i names blocks[i], and each block's state picks an index. With two blocks,
        // x 0 z 0 gets index 0 and x 1 z 0 gets index 1, at every y.
        List<BinaryTag> palette = new ArrayList<>();
        for (String block : blocks) {
            palette.add(CompoundBinaryTag.builder().putString("Name", block).build());
        }
        List<BinaryTag> placed = new ArrayList<>();
        for (int x = 0; x < sizeX; x++) {
            for (int y = 0; y < sizeY; y++) {
                for (int z = 0; z < sizeZ; z++) {
                    placed.add(CompoundBinaryTag.builder().put("pos", ints(x, y, z)).putInt("state", (x + z) % blocks.length).build());
                }
            }
        }
        CompoundBinaryTag structure = CompoundBinaryTag.builder().put("size", ints(sizeX, sizeY, sizeZ))
                .put("palette", ListBinaryTag.from(palette)).put("blocks", ListBinaryTag.from(placed)).build();
        // The file is named after the schematic, so the name given here is the name the commands
        // list.
        BinaryTagIO.writer().write(structure, dir.resolve("schematics/plat/" + name + ".nbt"), BinaryTagIO.Compression.GZIP);
    }

    /**
     * Packs coordinates as an NBT list of ints, the form used for both pos and size.
     */
    private static ListBinaryTag ints(int... values) {
        List<BinaryTag> tags = new ArrayList<>();
        for (int value : values) {
            tags.add(IntBinaryTag.intBinaryTag(value));
        }
        return ListBinaryTag.from(tags);
    }
}
