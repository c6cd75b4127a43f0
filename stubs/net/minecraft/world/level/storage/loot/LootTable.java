// Stand-in for Minecraft's LootTable: only named as a key's type.
package net.minecraft.world.level.storage.loot;

public final class LootTable {
}
