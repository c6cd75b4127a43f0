/*
 * Defines each keystone relic as an immutable record of its id, worn slot, required mod ids and
 * attribute modifier lines, and gathers every shipped relic into the static list ALL, which is
 * built through the private helpers of and mod. KeystoneConfig walks ALL to write its default
 * file, keyed by "keystone_reliquary:" plus the id. When the loaded file has no entry for a relic,
 * it falls back to that record's modifiers. KeystoneRelicItem reads the lines in order and mints
 * one attribute modifier per line, so a line's position in its list is part of that modifier's
 * identity.
 */
package com.midadex.keystone_reliquary.item;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * A keystone relic definition: its id, the slot it is worn in, the mods it needs and the
 * attribute modifiers it grants.
 * <p>
 * These are the <b>built-in</b> attribute modifiers each relic ships with. The config
 * ({@code keystone_reliquary/items_v2.json}) is written from exactly these values and read back,
 * so a relic can be retuned per item. These records remain the fallback whenever a relic has no
 * config entry.
 */
public record Keystone(String id, SlotKind slot, List<String> requiredMods, List<Modifier> modifiers) {
	/** Where the relic is worn. */
	public enum SlotKind { NECKLACE, RING, BRACER, BELT, HAT }

	/** One attribute modifier line. */
	public record Modifier(ResourceLocation attribute, double amount, AttributeModifier.Operation operation) {
	}

	/**
	 * Namespace for attribute ids and the required-mod entry of the spell-attribute relics. For
	 * example, ESA + ":reabsorption" becomes "extraspellattributes:reabsorption" once mod parses
	 * it. Because it is a constant string, it is already set when ALL is built, even though both
	 * are static fields.
	 */
	private static final String ESA = "extraspellattributes";
	/**
	 * Serves the same role for the mana relics in the rpgmana section of ALL. The other mod ids,
	 * "spell_engine" and "spell_power", appear as plain literals beside these constants.
	 */
	private static final String MANA = "rpgmana";

	/**
	 * Parses the attribute text into a ResourceLocation while ALL is being built, so a malformed
	 * id makes initialization of this class fail. Parsing does not check that the attribute is
	 * registered. An id from an absent compat mod still yields a Modifier, and KeystoneRelicItem
	 * skips it when the registry lookup finds nothing.
	 */
	private static Modifier mod(String attribute, double amount, AttributeModifier.Operation operation) {
		return new Modifier(ResourceLocation.parse(attribute), amount, operation);
	}

	/**
	 * Wraps the varargs modifiers in an immutable List.of that keeps argument order and throws on
	 * a null element. The order matters because KeystoneRelicItem builds each modifier id from the
	 * slot path, keystone id and list index. In ghostflame_locket, for instance, the two
	 * reabsorption lines get indices 0 and 1 and stay distinct, while inserting a line earlier
	 * shifts the id of every later line. The default config file lists lines in this same order.
	 */
	private static Keystone of(String id, SlotKind slot, List<String> requiredMods, Modifier... modifiers) {
		return new Keystone(id, slot, requiredMods, List.of(modifiers));
	}

	/** Every relic the mod ships. Attribute ids resolve against whichever compat mods load. */
	public static final List<Keystone> ALL = List.of(
			of("creed_of_the_undecided", SlotKind.NECKLACE, List.of(ESA),
					mod(ESA + ":suppression_rating", 50, AttributeModifier.Operation.ADD_VALUE),
					mod(ESA + ":reabsorption", -1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
			of("phylactery_of_fading", SlotKind.NECKLACE, List.of(ESA),
					mod(ESA + ":dissolution", 1, AttributeModifier.Operation.ADD_VALUE)),
			of("ghostflame_locket", SlotKind.NECKLACE, List.of(ESA),
					mod(ESA + ":reabsorption", 1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL),
					mod(ESA + ":reabsorption", 5, AttributeModifier.Operation.ADD_VALUE),
					mod("minecraft:generic.max_health", -0.9, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),

			of("icon_of_the_bulwark", SlotKind.NECKLACE, List.of(ESA),
					mod(ESA + ":recoupabsorb", 0.4, AttributeModifier.Operation.ADD_MULTIPLIED_BASE),
					mod(ESA + ":reabsorption", -0.6, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
			of("gilded_reliquary", SlotKind.NECKLACE, List.of(ESA),
					mod(ESA + ":recoupabsorb", 1, AttributeModifier.Operation.ADD_MULTIPLIED_BASE),
					mod("minecraft:generic.armor", -0.6, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
			of("radiant_icon", SlotKind.NECKLACE, List.of(ESA),
					mod("minecraft:generic.armor", -0.5, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL),
					mod(ESA + ":reabsorption", 0.5, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
			of("vial_of_petrified_blood", SlotKind.BELT, List.of(ESA),
					mod("minecraft:generic.max_health", -0.5, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL),
					mod(ESA + ":endurance", 20, AttributeModifier.Operation.ADD_VALUE),
					mod(ESA + ":fortitude", 1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),

			of("key_to_deaths_door", SlotKind.BELT, List.of(ESA),
					mod(ESA + ":endurance", 40, AttributeModifier.Operation.ADD_VALUE),
					mod(ESA + ":fortitude", -1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
			of("headsmans_seal", SlotKind.RING, List.of(ESA),
					mod(ESA + ":cull", 0.2, AttributeModifier.Operation.ADD_MULTIPLIED_BASE)),
			of("unblemished_escutcheon", SlotKind.RING, List.of(ESA, "spell_engine"),
					mod(ESA + ":fortitude", 2, AttributeModifier.Operation.ADD_MULTIPLIED_BASE),
					mod("spell_engine:damage_taken", 0.25, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),

			of("vitreous_ward", SlotKind.RING, List.of(ESA),
					mod(ESA + ":brittle", 0.3, AttributeModifier.Operation.ADD_MULTIPLIED_BASE)),
			of("spellforged_whetstone", SlotKind.BRACER, List.of(ESA),
					mod(ESA + ":converttoarcane", 1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL),
					mod(ESA + ":converttofrost", 1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL),
					mod(ESA + ":converttofire", 1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL),
					mod(ESA + ":converttoheal", 1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL),
					mod("minecraft:generic.attack_damage", -0.4, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
			of("vial_of_chrism", SlotKind.BRACER, List.of(ESA),
					mod(ESA + ":converttoheal", 1, AttributeModifier.Operation.ADD_MULTIPLIED_BASE),
					mod("minecraft:generic.attack_damage", -0.25, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
			of("treatise_of_the_unflinching", SlotKind.BELT, List.of(ESA, "spell_engine"),
					mod("spell_engine:damage_taken", -0.3, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL),
					mod(ESA + ":evasion_chance", -1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL),
					mod(ESA + ":suppression_chance", -1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),

			// ── rpgmana relics ──
			of("everflowing_chalice", SlotKind.NECKLACE, List.of(MANA),
					mod(MANA + ":mana", -0.75, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL),
					mod(MANA + ":manaregen", 1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
			of("thorned_medallion", SlotKind.NECKLACE, List.of(MANA),
					mod(MANA + ":mind_over_matter", 10, AttributeModifier.Operation.ADD_VALUE),
					mod(MANA + ":mana", 0.5, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL),
					mod(MANA + ":manaregen", 0.5, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
			of("harvested_star", SlotKind.NECKLACE, List.of(MANA),
					mod(MANA + ":manacost", 1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL),
					mod(MANA + ":manaregen", 0.5, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
			of("circlet_of_the_enduring_mind", SlotKind.HAT, List.of(MANA),
					mod(MANA + ":mind_over_matter", 20, AttributeModifier.Operation.ADD_VALUE),
					mod(MANA + ":mana_damage_reduction", 0.3, AttributeModifier.Operation.ADD_MULTIPLIED_BASE)),
			of("charm_of_the_first_breath", SlotKind.RING, List.of(MANA),
					mod("minecraft:generic.max_health", 0.4, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL),
					mod(MANA + ":mana", -0.8, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
			of("muses_whisper", SlotKind.RING, List.of(MANA, "spell_power"),
					mod(MANA + ":mana", 0.5, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL),
					mod("spell_power:generic", -0.2, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL))
	);
}
