// Stand-in for Minecraft's EmptyLootItem: a pool entry that drops nothing.
package net.minecraft.world.level.storage.loot.entries;

public final class EmptyLootItem extends LootItem {
    private EmptyLootItem() {
        super(null);
    }

    public static LootItem emptyItem() {
        return new EmptyLootItem();
    }
}
