/*
 * Adds a relic loot pool to a fixed set of built-in chest tables and boss loot tables as they
 * load. register() hooks the loot-table modification event, matches each table key against the two
 * sets, and attaches either a chance-based pool or a pool without an empty entry. Both pools are
 * rebuilt for each matching table from ModItems.allRelics(), so they hold whatever relics exist at
 * load time.
 */
package com.midadex.keystone_reliquary.loot;

import com.midadex.keystone_reliquary.registry.ModItems;

import dev.architectury.event.events.common.LootEvent;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.EmptyLootItem;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

/**
 * Injects Relics into high-tier chest loot and boss drops.
 */
public final class KeystoneLootInjector {

    private static final Set<ResourceKey<LootTable>> RARE_TIER = Set.of(
            BuiltInLootTables.BASTION_TREASURE,
            BuiltInLootTables.END_CITY_TREASURE,
            BuiltInLootTables.ANCIENT_CITY,
            BuiltInLootTables.WOODLAND_MANSION,
            BuiltInLootTables.TRIAL_CHAMBERS_REWARD_RARE,
            BuiltInLootTables.TRIAL_CHAMBERS_REWARD_UNIQUE,
            BuiltInLootTables.TRIAL_CHAMBERS_REWARD_OMINOUS_RARE,
            BuiltInLootTables.TRIAL_CHAMBERS_REWARD_OMINOUS_UNIQUE
    );

    private static final Set<ResourceKey<LootTable>> BOSS_GUARANTEED = Set.of(
            EntityType.ENDER_DRAGON.getDefaultLootTable(),
            EntityType.WITHER.getDefaultLootTable(),
            EntityType.WARDEN.getDefaultLootTable(),
            EntityType.ELDER_GUARDIAN.getDefaultLootTable()
    );

    private KeystoneLootInjector() {
    }

    public static void register() {
        LootEvent.MODIFY_LOOT_TABLE.register((key, context, builtin) -> {
            // Tables the event reports as not built in are left untouched, so the pools are only
            // added to built-in tables.
            if (!builtin) return;

            // The chest check comes first, so a key in both sets would only get the rare pool.
            if (RARE_TIER.contains(key)) {
                context.addPool(rarePool());
            } else if (BOSS_GUARANTEED.contains(key)) {
                context.addPool(bossPool());
            }
        });
    }

    /** One roll across all relics at equal weight, plus an empty entry. */
    private static LootPool.Builder rarePool() {
        LootPool.Builder pool = LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F));
        int count = 0;
        for (RegistrySupplier<Item> relic : ModItems.allRelics()) {
            pool.add(LootItem.lootTableItem(relic.get()).setWeight(1));
            count++;
        }
        // Empty entry weighs 11x all relics together, so a relic drops about 1 roll in 12
        pool.add(EmptyLootItem.emptyItem().setWeight(count * 11));
        return pool;
    }

    /** Bosses always drop exactly one relic. */
    private static LootPool.Builder bossPool() {
        // With N relics at weight 1 and no empty entry, the single roll picks each relic with
        // chance 1/N.
        LootPool.Builder pool = LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F));
        for (RegistrySupplier<Item> relic : ModItems.allRelics()) {
            pool.add(LootItem.lootTableItem(relic.get()).setWeight(1));
        }
        return pool;
    }
}
