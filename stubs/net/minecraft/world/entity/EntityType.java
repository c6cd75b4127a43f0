// Stand-in for Minecraft's EntityType: the bosses the mod names.
package net.minecraft.world.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * Only four entity types exist here, and the class takes no type parameter, unlike Minecraft's
 * generic EntityType.
 */
public final class EntityType {
    public static final EntityType ENDER_DRAGON = new EntityType("ender_dragon");
    public static final EntityType WITHER = new EntityType("wither");
    public static final EntityType WARDEN = new EntityType("warden");
    public static final EntityType ELDER_GUARDIAN = new EntityType("elder_guardian");

    private final ResourceKey<LootTable> lootTable;

    private EntityType(String name) {
        lootTable = ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.parse("entities/" + name));
    }

    public ResourceKey<LootTable> getDefaultLootTable() {
        return lootTable;
    }
}
