// Stand-in for Minecraft's BuiltInRegistries: the registries, by key.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY = new Registry<>();
    /**
     * Unlike the game's, this attribute registry is not entered into REGISTRY, so a lookup by its
     * key misses it.
     */
    public static final Registry<Attribute> ATTRIBUTE = new Registry<>();
    public static final Registry<Item> ITEM = create(Registries.ITEM);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = create(Registries.CREATIVE_MODE_TAB);

    private static <T> Registry<T> create(ResourceKey<Registry<T>> key) {
        Registry<T> registry = new Registry<>();
        REGISTRY.register(key.location(), registry);
        return registry;
    }
}
