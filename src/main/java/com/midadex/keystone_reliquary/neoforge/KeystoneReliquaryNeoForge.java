/*
 * Starts the shared mod code on NeoForge, then during common setup registers each relic with
 * Curios through one shared handler. The handler starts from the Curios default modifiers for the
 * slot and lets the relic item add its own, so a worn relic applies its stats. The registration is
 * queued with enqueueWork, so it runs during setup rather than in the constructor.
 */
package com.midadex.keystone_reliquary.neoforge;

import com.midadex.keystone_reliquary.KeystoneReliquary;
import com.midadex.keystone_reliquary.item.KeystoneRelicItem;
import com.midadex.keystone_reliquary.registry.ModItems;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

@Mod("keystone_reliquary")
public final class KeystoneReliquaryNeoForge {

    public KeystoneReliquaryNeoForge(IEventBus modEventBus, ModContainer container) {
        KeystoneReliquary.init();

        // Register every relic as a Curios item so its attribute modifiers apply while worn.
        modEventBus.addListener((FMLCommonSetupEvent event) -> event.enqueueWork(() -> {
            // A single stateless instance serves every relic because it reads everything it needs
            // from the stack passed in.
            ICurioItem relicCurio = new ICurioItem() {
                @Override
                public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(
                        SlotContext slotContext, ResourceLocation id, ItemStack stack) {
                    // The defaults are copied into a mutable HashMultimap so the relic can append
                    // to them; identical attribute and modifier pairs collapse into one entry.
                    Multimap<Holder<Attribute>, AttributeModifier> modifiers = HashMultimap.create(
                            ICurioItem.super.getAttributeModifiers(slotContext, id, stack));
                    // Any stack that is not a KeystoneRelicItem gets the default modifiers
                    // unchanged.
                    if (stack.getItem() instanceof KeystoneRelicItem relic) {
                        relic.addAttributeModifiers(stack, id, modifiers);
                    }
                    return modifiers;
                }
            };
            // Only relics defined before setup runs are listed here, so later definitions would
            // not be worn as curios.
            for (RegistrySupplier<Item> item : ModItems.allRelics()) {
                CuriosApi.registerCurio(item.get(), relicCurio);
            }
        }));
    }
}
