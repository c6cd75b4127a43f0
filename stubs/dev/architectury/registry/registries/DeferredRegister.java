// Stand-in for Architectury API's DeferredRegister: entries kept until register() puts them into their registry.
package dev.architectury.registry.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class DeferredRegister<T> {
    private final String modId;
    private final ResourceKey<Registry<T>> key;
    private final Map<RegistrySupplier<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(String modId, ResourceKey<Registry<T>> key) {
        this.modId = modId;
        this.key = key;
    }

    public static <T> DeferredRegister<T> create(String modId, ResourceKey<Registry<T>> key) {
        return new DeferredRegister<>(modId, key);
    }

    public RegistrySupplier<T> register(String id, Supplier<? extends T> supplier) {
        RegistrySupplier<T> entry = new RegistrySupplier<>(ResourceLocation.fromNamespaceAndPath(modId, id));
        entries.put(entry, supplier);
        return entry;
    }

    @SuppressWarnings("unchecked")
    public void register() {
        // Only the item and creative-tab registries are entered in REGISTRY here, unlike the game,
        // so any other key gives null.
        Registry<T> registry = (Registry<T>) BuiltInRegistries.REGISTRY.get(key.location());
        entries.forEach((entry, supplier) -> entry.value = registry.register(entry.id, supplier.get()));
    }
}
