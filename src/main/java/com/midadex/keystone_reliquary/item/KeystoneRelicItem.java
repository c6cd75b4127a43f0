package com.midadex.keystone_reliquary.item;

import com.midadex.keystone_reliquary.config.KeystoneConfig;
import com.google.common.collect.Multimap;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * An equippable keystone relic. Its attribute modifiers come from
 * {@link KeystoneConfig#modifiersFor}, so they follow the config file
 * ({@code config/keystone_reliquary/items_v2.json}) and fall back to the built-in defaults.
 */
public class KeystoneRelicItem extends Item {
	private final Keystone keystone;

	public KeystoneRelicItem(Keystone keystone, Properties properties) {
		// Always forced to 1, whatever stack size the caller's properties set.
		super(properties.stacksTo(1));
		this.keystone = keystone;
	}

	public Keystone keystone() {
		return keystone;
	}

	/**
	 * Adds the configured modifier list (see {@link KeystoneConfig#modifiersFor}). Each minted
	 * {@link ResourceLocation} is namespaced under this mod and built from the slot path, the
	 * keystone id and the line index, so retuning a value re-values the modifier in place rather
	 * than stacking a second one alongside it.
	 */
	public void addAttributeModifiers(ItemStack stack, ResourceLocation slotId,
			Multimap<Holder<Attribute>, AttributeModifier> out) {
		// Looked up on every call, so a config reload takes effect without rebuilding the item.
		var modifiers = KeystoneConfig.modifiersFor(keystone);
		for (int i = 0; i < modifiers.size(); i++) {
			var modifier = modifiers.get(i);
			// Lines whose attribute is not registered are skipped. The index i still advances, so
			// ids of later lines do not shift.
			var attribute = BuiltInRegistries.ATTRIBUTE.getHolder(modifier.attribute()).orElse(null);
			if (attribute == null) {
				continue; // compat attribute not loaded
			}
			// For slot path "ring", keystone headsmans_seal and line 0 the id is
			// keystone_reliquary:ring/headsmans_seal/0. Reordering config lines changes these ids.
			var id = ResourceLocation.fromNamespaceAndPath("keystone_reliquary",
					slotId.getPath() + "/" + keystone.id() + "/" + i);
			out.put(attribute, new AttributeModifier(id, modifier.amount(), modifier.operation()));
		}
	}

	/** Keystone tag line plus flavor lines ({@code .flavor}, {@code .flavor2}, …),
	 * stopping at the first missing key. */
	@Override
	public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
		super.appendHoverText(stack, context, tooltip, flag);
		String key = "item.keystone_reliquary." + keystone.id();

		tooltip.add(Component.translatable("tooltip.keystone_reliquary.keystone",
				Component.translatable(key + ".keystone")).withStyle(ChatFormatting.GOLD));

		appendLines(tooltip, key + ".flavor", ChatFormatting.DARK_RED, true);
	}

	private static void appendLines(List<Component> tooltip, String key, ChatFormatting color, boolean italic) {
		var language = Language.getInstance();
		for (int line = 1; line <= 8; line++) {
			// Line 1 uses the bare key, line 2 appends "2" (".flavor2"), and so on up to 8.
			String lineKey = line == 1 ? key : key + line;
			// A gap ends the tooltip: without ".flavor3", ".flavor4" is never shown.
			if (!language.has(lineKey)) {
				break;
			}
			Component text = Component.translatable(lineKey).withStyle(color);
			tooltip.add(italic ? text.copy().withStyle(ChatFormatting.ITALIC) : text);
		}
	}
}
