/*
 * Declares the mod's creative tab through a deferred register and fills it with one stack per
 * defined relic. The tab icon and its contents both come from ModItems.allRelics().
 */
package com.midadex.keystone_reliquary.registry;

import dev.architectury.registry.CreativeTabRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public final class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create("keystone_reliquary", Registries.CREATIVE_MODE_TAB);

    public static final RegistrySupplier<CreativeModeTab> MAIN_TAB = TABS.register("keystones",
            () -> CreativeTabRegistry.create(
                    Component.translatable("itemGroup.keystone_reliquary"),
                    () -> new ItemStack(ModItems.allRelics().getFirst().get())
            ));

    private ModCreativeTabs() {
    }

    /** Adds every registered relic to the main tab. */
    public static void appendItems() {
        // The relic list is read when this method runs, and each supplier creates a fresh stack
        // whenever it is called.
        CreativeTabRegistry.appendStack(MAIN_TAB,
                ModItems.allRelics().stream().map(item -> () -> new ItemStack(item.get())));
    }
}
