/*
 * Checks that edits to items_v2.json change what a worn relic grants at the next
 * KeystoneConfig.load. The game boots once, with only extraspellattributes loaded. Each test
 * writes its own file into the shared config folder, reloads it, and wears a relic through
 * StandInGame.wear. It then compares the relic's modifiers as sorted "id amount operation"
 * strings. Every test loads a file before it checks, so no test depends on a file that another
 * test left behind.
 */
package com.midadex.keystone_reliquary;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.midadex.keystone_reliquary.config.KeystoneConfig;

import host.StandInGame;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Edited config files, read as the next start reads them, with only extraspellattributes loaded. */
class KeystoneConfigTest {
    /**
     * Static, so one folder serves the whole class and exists before boot runs.
     */
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void boot() throws Exception {
        StandInGame.boot(gameDir, Set.of("extraspellattributes"));
    }

    static void load(String json) throws Exception {
        // Files.writeString does not create folders, so this relies on boot having already made
        // config/keystone_reliquary.
        Files.writeString(gameDir.resolve("config/keystone_reliquary/items_v2.json"), json);
        KeystoneConfig.load();
    }

    /** A file with one entry, the headsman's seal with these lines. */
    static String seal(String... lines) {
        // With no lines the attributes array is empty, which leaves the seal with no modifiers at
        // all rather than its built-in ones.
        return "{\"entries\": {\"keystone_reliquary:headsmans_seal\": {\"attributes\": [" + String.join(",", lines) + "]}}}";
    }

    static String line(String attribute, String value, String operation) {
        // The value goes in unquoted, so a number stays a JSON number, while "\"many\"" becomes a
        // JSON string where a number is expected.
        return "{\"attribute\": \"%s\", \"value\": %s, \"operation\": \"%s\"}".formatted(attribute, value, operation);
    }

    /** Each modifier the worn relic grants, as "id amount operation". */
    static List<String> worn(String slot, String relic) throws Exception {
        // Sorting makes the comparison independent of the map's order. The slot must accept the
        // relic, since wear gives null otherwise.
        return StandInGame.wear(slot, BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("keystone_reliquary", relic)))
                .values().stream().map(m -> m.id() + " " + m.amount() + " " + m.operation()).sorted().toList();
    }

    @Test
    void editedFileRetunesRelics() throws Exception {
        String seal = seal(line("extraspellattributes:cull", "0.5", "ADD_MULTIPLIED_BASE"));
        // The seal text ends in "]}}}", which holds its only "}}}". This replace therefore adds a
        // second entry inside entries: the ghostflame locket with an empty attributes list.
        load(seal.replace("}}}", "}, \"keystone_reliquary:ghostflame_locket\": {\"attributes\": []}}}"));
        assertEquals(List.of("keystone_reliquary:ring/headsmans_seal/0 0.5 ADD_MULTIPLIED_BASE"), worn("ring", "headsmans_seal"));
        assertEquals(List.of(), worn("necklace", "ghostflame_locket"));
        // The vitreous ward is missing from the file and keeps its built-in 0.3, while the
        // locket's empty list leaves it with nothing.
        assertEquals(List.of("keystone_reliquary:ring/vitreous_ward/0 0.3 ADD_MULTIPLIED_BASE"), worn("ring", "vitreous_ward"));
    }

    @Test
    void unregisteredAttributeIsSkippedWithoutShiftingLaterIds() throws Exception {
        load(seal(line("rpgmana:mana", "1", "ADD_VALUE"), line("extraspellattributes:cull", "2", "ADD_VALUE")));
        // rpgmana is not loaded in this boot, so its line is dropped. The cull line still keeps
        // index 1, and its 2 comes back as 2.0.
        assertEquals(List.of("keystone_reliquary:ring/headsmans_seal/1 2.0 ADD_VALUE"), worn("ring", "headsmans_seal"));
    }

    @Test
    void badLinesAreSkippedAndOlderOperationNamesAccepted() throws Exception {
        load(seal(line("extraspellattributes:cull", "1", "frobnicate"), line("Not An Id", "1", "ADD_VALUE"),
                line("extraspellattributes:cull", "\"many\"", "ADD_VALUE"), line("extraspellattributes:cull", "0.7", "multiply_TOTAL")));
        // Lines rejected for their own content do shift ids: the fourth line ends up as index 0,
        // unlike the unregistered attribute above. The mixed-case multiply_TOTAL maps to
        // ADD_MULTIPLIED_TOTAL.
        assertEquals(List.of("keystone_reliquary:ring/headsmans_seal/0 0.7 ADD_MULTIPLIED_TOTAL"), worn("ring", "headsmans_seal"));
    }

    @Test
    void unreadableFileFallsBackToBuiltIns() throws Exception {
        for (String broken : List.of("{not json", "[]", "{\"other\": {}}")) {
            // The empty seal is loaded first, so the check after each broken file proves that the
            // built-in 0.2 came back rather than the last good file staying in force.
            load(seal());
            assertEquals(List.of(), worn("ring", "headsmans_seal"));
            load(broken);
            assertEquals(List.of("keystone_reliquary:ring/headsmans_seal/0 0.2 ADD_MULTIPLIED_BASE"), worn("ring", "headsmans_seal"), broken);
        }
    }
}
