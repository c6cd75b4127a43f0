// Stand-in for Architectury API's LootEvent: fired by the game as each loot table loads.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;

public final class LootEvent {
    public static final Event<ModifyLootTable> MODIFY_LOOT_TABLE = new Event<>();

    public interface ModifyLootTable {
        /** builtin is false where a data pack replaced the table. */
        void modifyLootTable(ResourceKey<LootTable> key, LootTableModificationContext context, boolean builtin);
    }

    public interface LootTableModificationContext {
        void addPool(LootPool.Builder pool);
    }
}
