/*
 * Boots the NeoForge entry once, with extraspellattributes and rpgmana loaded, and checks what the
 * mod set up from that start. The checks cover which relics are registered and wearable as curios,
 * the config file written on first start, the creative tab, the loot pools added to tables,
 * modifier ids on a worn relic, and tooltip lines. relics lists the expected registered items in
 * Keystone.ALL order. It serves as the expected order for both the tab and the loot pools.
 */
package com.midadex.keystone_reliquary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.midadex.keystone_reliquary.config.KeystoneConfig;
import com.midadex.keystone_reliquary.item.Keystone;
import com.midadex.keystone_reliquary.registry.ModCreativeTabs;

import host.StandInGame;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import top.theillusivec4.curios.api.CuriosApi;

/** The mod as the loader starts it, with extraspellattributes and rpgmana loaded but not spell_engine or spell_power. */
class KeystoneReliquaryTest {
    /**
     * Relics the test expects to stay unregistered with this set of mods.
     */
    static final Set<String> UNLOADED = Set.of("unblemished_escutcheon", "treatise_of_the_unflinching", "muses_whisper");
    static List<Item> relics;

    @TempDir
    static Path gameDir;

    @BeforeAll
    static void boot() throws Exception {
        StandInGame.boot(gameDir, Set.of("extraspellattributes", "rpgmana"));
        // Filtering before the lookup keeps nulls out of relics, since a missing id gives null
        // from the item registry here.
        relics = Keystone.ALL.stream().filter(k -> !UNLOADED.contains(k.id())).map(k -> item(k.id())).toList();
    }

    static Item item(String id) {
        return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("keystone_reliquary", id));
    }

    @Test
    void registersRelicsOfLoadedModsOnlyEachAsCurio() {
        for (Keystone keystone : Keystone.ALL) {
            Item item = item(keystone.id());
            // Passes only when an id is in UNLOADED exactly when its item is missing.
            assertEquals(UNLOADED.contains(keystone.id()), item == null, keystone.id());
            // The null check comes first, so getCurio is only asked about registered items.
            assertTrue(item == null || CuriosApi.getCurio(item).isPresent(), keystone.id());
        }
    }

    @Test
    void firstStartWritesEveryBuiltInModifier() throws Exception {
        // No test writes this file, so it must be the one boot wrote when the folder held no
        // config.
        var entries = JsonParser.parseString(Files.readString(gameDir.resolve("config/keystone_reliquary/items_v2.json")))
                .getAsJsonObject().getAsJsonObject("entries");
        for (Keystone keystone : Keystone.ALL) {
            assertTrue(entries.has("keystone_reliquary:" + keystone.id()), keystone.id());
            // With the file freshly written from built-ins, the loaded modifiers equal each
            // keystone's own.
            assertEquals(keystone.modifiers(), KeystoneConfig.modifiersFor(keystone));
        }
    }

    @Test
    void creativeTabShowsFirstRelicAsIconAndRelicsInOrder() {
        var tab = ModCreativeTabs.MAIN_TAB.get();
        assertEquals("Keystone Reliquary", tab.getDisplayName().getString());
        // The icon is the first registered relic in Keystone.ALL order.
        assertEquals(relics.getFirst(), tab.getIconItem().getItem());
        assertEquals(relics, tab.getDisplayItems().stream().map(stack -> stack.getItem()).toList());
    }

    @Test
    void lootGoesIntoRareChestsAndBossesOnly() {
        List<LootPool.Builder> chest = StandInGame.loot("chests/trial_chambers/reward_ominous_unique", true);
        assertEquals(1, chest.size());
        assertEquals(1.0F, chest.getFirst().rolls.value());
        List<LootItem> entries = chest.getFirst().entries;
        // Because the first 17 entries equal relics exactly, relics itself must hold 17 items,
        // each at weight 1 and in order.
        assertEquals(relics, entries.subList(0, 17).stream().map(e -> e.item).toList());
        assertTrue(entries.subList(0, 17).stream().allMatch(e -> e.weight == 1));
        assertEquals(18, entries.size());
        assertNull(entries.get(17).item);
        // The empty entry weighs 11 × 17 = 187. With one roll the total weight is 17 + 187 = 204,
        // so some relic drops with chance 17/204 = 1/12.
        assertEquals(11 * 17, entries.get(17).weight);

        List<LootPool.Builder> boss = StandInGame.loot("entities/warden", true);
        assertEquals(1, boss.size());
        // A boss pool holds the relics alone, with no empty entry, so each roll of it picks a
        // relic.
        assertEquals(relics, boss.getFirst().entries.stream().map(e -> e.item).toList());

        // An ordinary dungeon chest gets no pool. Neither does a table that a data pack replaced,
        // which the call shows by passing builtin as false.
        assertEquals(List.of(), StandInGame.loot("chests/simple_dungeon", true));
        assertEquals(List.of(), StandInGame.loot("chests/bastion_treasure", false));
    }

    @Test
    void wornRelicGetsModifierIdsBySlotRelicAndLine() throws Exception {
        var modifiers = StandInGame.wear("necklace", item("ghostflame_locket")).values();
        assertEquals(Set.of("necklace/ghostflame_locket/0", "necklace/ghostflame_locket/1", "necklace/ghostflame_locket/2"),
                Set.copyOf(modifiers.stream().map(m -> m.id().toString().replace("keystone_reliquary:", "")).toList()));
        // The ring tag does not list the locket, so wear gives null instead of modifiers.
        assertNull(StandInGame.wear("ring", item("ghostflame_locket")));
    }

    @Test
    void tooltipShowsGoldKeystoneThenDarkRedItalicFlavor() {
        // Item adds no lines of its own here, so all three lines come from the relic.
        List<Component> lines = StandInGame.tooltip(item("ghostflame_locket"));
        assertEquals(List.of("Keystone: Ghostflame", "Your life burns low, and the flame feeds on what you take back.",
                "Only a tenth of your health remains."), lines.stream().map(Component::getString).toList());
        // getStyle here returns a set of formats, so the whole set is compared, not a single
        // colour.
        assertEquals(Set.of(ChatFormatting.GOLD), lines.get(0).getStyle());
        assertEquals(Set.of(ChatFormatting.DARK_RED, ChatFormatting.ITALIC), lines.get(1).getStyle());
        assertEquals(Set.of(ChatFormatting.DARK_RED, ChatFormatting.ITALIC), lines.get(2).getStyle());
    }
}
