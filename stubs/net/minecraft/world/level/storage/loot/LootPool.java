// Stand-in for Minecraft's LootPool: a pool's rolls and weighted entries.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public final class LootPool {
    public static Builder lootPool() {
        return new Builder();
    }

    /**
     * Unlike Minecraft's builder, whose state is private, this one exposes public fields and has
     * no build step.
     */
    public static final class Builder {
        public ConstantValue rolls;
        public final List<LootItem> entries = new ArrayList<>();

        public Builder setRolls(ConstantValue rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder add(LootItem entry) {
            entries.add(entry);
            return this;
        }
    }
}
