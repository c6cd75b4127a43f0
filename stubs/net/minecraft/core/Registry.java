// Stand-in for Minecraft's Registry: ids to values, in registration order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public final class Registry<T> {
    private final Map<ResourceLocation, Holder<T>> entries = new LinkedHashMap<>();

    public T register(ResourceLocation id, T value) {
        if (entries.putIfAbsent(id, new Holder<>(id, value)) != null) {
            throw new IllegalStateException("Duplicate registration " + id);
        }
        return value;
    }

    public Optional<Holder<T>> getHolder(ResourceLocation id) {
        return Optional.ofNullable(entries.get(id));
    }

    /**
     * An unknown id gives null here, even for items, where the game's item registry gives air
     * instead.
     */
    public T get(ResourceLocation id) {
        return getHolder(id).map(Holder::value).orElse(null);
    }

    public ResourceLocation getKey(T value) {
        return entries.values().stream().filter(h -> h.value() == value).map(Holder::id).findFirst().orElse(null);
    }
}
