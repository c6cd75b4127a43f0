// Stand-in for Architectury API's CreativeTabRegistry.
package dev.architectury.registry;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public final class CreativeTabRegistry {
    public static CreativeModeTab create(Component title, Supplier<ItemStack> icon) {
        return new CreativeModeTab(title, icon);
    }

    public static void appendStack(RegistrySupplier<CreativeModeTab> tab, Stream<Supplier<ItemStack>> stacks) {
        stacks.forEach(tab.get()::append);
    }
}
