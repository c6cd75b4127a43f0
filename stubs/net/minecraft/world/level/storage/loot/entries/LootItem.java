// Stand-in for Minecraft's LootItem: a pool entry, an item and its weight.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.Item;

public class LootItem {
    /** Null for an entry that drops nothing. */
    public final Item item;
    public int weight = 1;

    LootItem(Item item) {
        this.item = item;
    }

    public static LootItem lootTableItem(Item item) {
        return new LootItem(item);
    }

    public LootItem setWeight(int weight) {
        this.weight = weight;
        return this;
    }
}
