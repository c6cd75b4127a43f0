/*
 * Creates one relic item for each keystone whose required mods are all loaded, recording each
 * registry handle in RELICS in Keystone.ALL order. defineItems fills the map, and allRelics hands
 * a snapshot of it to the loot, creative tab and Curios code.
 */
package com.midadex.keystone_reliquary.registry;

import com.midadex.keystone_reliquary.item.Keystone;
import com.midadex.keystone_reliquary.item.KeystoneRelicItem;

import dev.architectury.platform.Platform;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** Registers one Keystone Relic item per {@link Keystone#ALL} entry whose mods are installed. */
public final class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create("keystone_reliquary", Registries.ITEM);

    /**
     * Insertion order is kept, so the first keystone that passes the check supplies the creative
     * tab icon.
     */
    public static final Map<Keystone, RegistrySupplier<Item>> RELICS = new LinkedHashMap<>();

    private ModItems() {
    }

    public static void defineItems() {
        for (Keystone keystone : Keystone.ALL) {
            // allMatch on an empty stream is true, so a keystone that requires no mods is always
            // registered.
            if (keystone.requiredMods().stream().allMatch(Platform::isModLoaded)) {
                RELICS.put(keystone, ITEMS.register(keystone.id(),
                        () -> new KeystoneRelicItem(keystone, new Item.Properties().rarity(Rarity.EPIC))));
            }
        }
    }

    public static List<RegistrySupplier<Item>> allRelics() {
        // A new list is returned each time, so callers can reorder or edit it without touching
        // RELICS; it only reflects relics defined so far.
        return new ArrayList<>(RELICS.values());
    }
}
