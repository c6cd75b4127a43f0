package com.midadex.keystone_reliquary.config;

import com.midadex.keystone_reliquary.item.Keystone;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.architectury.platform.Platform;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's config file: every keystone relic's attribute modifiers, one entry per keystone.
 * <p>
 * If the file is missing it is written with the built-in defaults. A file that cannot be read
 * falls back to each keystone's built-in modifiers, and a malformed attribute line is skipped.
 */
public final class KeystoneConfig {
	private static final Logger LOGGER = LoggerFactory.getLogger("keystone_reliquary");
	/**
	 * Part of the file name. Raising it makes load look for a new file, which gets fresh defaults;
	 * the old file is left unread.
	 */
	private static final int VERSION = 2;
	/**
	 * Without HTML escaping, characters such as '=' or '<' stay literal in the hand-edited file.
	 */
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

	/** Entry id ("namespace:path") → attribute modifiers. Immutable; swapped whole on (re)load. */
	private static Map<String, List<Keystone.Modifier>> overrides = Map.of();

	private KeystoneConfig() {
	}

	/** The modifiers this keystone relic currently grants: config entry if present, else built-ins. */
	public static List<Keystone.Modifier> modifiersFor(Keystone keystone) {
		// Keys come from entryKey, so the file must use "keystone_reliquary:<id>". Any other key
		// is loaded but never looked up.
		List<Keystone.Modifier> configured = overrides.get(entryKey(keystone));
		// A config entry with an empty list makes the relic grant nothing. Built-ins apply only
		// when the key is absent.
		return configured != null ? configured : keystone.modifiers();
	}

	/** Reads the config file, writing the defaults first if it does not exist. */
	public static void load() {
		// For example, <config folder>/keystone_reliquary/items_v2.json.
		Path file = Platform.getConfigFolder().resolve("keystone_reliquary").resolve("items_v" + VERSION + ".json");
		try {
			// An existing file is never rewritten. Keystones added later have no entry in it and
			// fall back to built-ins.
			if (Files.notExists(file)) {
				writeDefaults(file);
			}
			// The field is replaced only after a full read, so callers see either the old map or
			// the new one, never a partial one.
			overrides = read(file);
		} catch (Exception e) {
			LOGGER.error("Failed to load {} — using built-in relic attributes", file, e);
			// On any failure every relic uses its built-ins, including relics the file had
			// covered.
			overrides = Map.of();
		}
	}

	private static String entryKey(Keystone keystone) {
		return "keystone_reliquary:" + keystone.id();
	}

	/** Writes every keystone's built-in modifiers as the default file. */
	private static void writeDefaults(Path file) throws IOException {
		JsonObject entries = new JsonObject();
		for (Keystone keystone : Keystone.ALL) {
			JsonArray attributes = new JsonArray();
			for (Keystone.Modifier modifier : keystone.modifiers()) {
				JsonObject line = new JsonObject();
				line.addProperty("attribute", modifier.attribute().toString());
				// Written as a JSON number, which read takes back with getAsDouble.
				line.addProperty("value", modifier.amount());
				// name() gives e.g. "ADD_VALUE". parseOperation lower-cases it before matching.
				line.addProperty("operation", modifier.operation().name());
				attributes.add(line);
			}
			JsonObject entry = new JsonObject();
			entry.add("attributes", attributes);
			entries.add(entryKey(keystone), entry);
		}
		JsonObject root = new JsonObject();
		root.add("entries", entries);

		// The parent directory must exist before the writer opens the file.
		Files.createDirectories(file.getParent());
		try (Writer writer = Files.newBufferedWriter(file)) {
			GSON.toJson(root, writer);
		}
		LOGGER.info("Wrote default relic attribute config to {}", file);
	}

	/** Reads the file into a complete override map; absent entries fall back to built-ins. */
	private static Map<String, List<Keystone.Modifier>> read(Path file) throws IOException {
		JsonObject root;
		try (Reader reader = Files.newBufferedReader(file)) {
			// A root that is not an object throws here, and load then falls back to built-ins.
			root = JsonParser.parseReader(reader).getAsJsonObject();
		}
		Map<String, List<Keystone.Modifier>> result = new HashMap<>();
		JsonObject entries = root.getAsJsonObject("entries");
		if (entries == null) {
			LOGGER.warn("{} has no \"entries\" object — using built-in relic attributes", file);
			return Map.of();
		}
		for (Map.Entry<String, JsonElement> entry : entries.entrySet()) {
			List<Keystone.Modifier> modifiers = new ArrayList<>();
			// An entry that is not an object throws out of read and discards the whole file. An
			// entry without "attributes" gets an empty list.
			JsonElement attributes = entry.getValue().getAsJsonObject().get("attributes");
			if (attributes != null) {
				for (JsonElement element : attributes.getAsJsonArray()) {
					Keystone.Modifier modifier = parseModifier(entry.getKey(), element);
					if (modifier != null) {
						modifiers.add(modifier);
					}
				}
			}
			result.put(entry.getKey(), List.copyOf(modifiers));
		}
		return Map.copyOf(result);
	}

	private static Keystone.Modifier parseModifier(String owner, JsonElement element) {
		try {
			JsonObject line = element.getAsJsonObject();
			ResourceLocation attribute = ResourceLocation.parse(line.get("attribute").getAsString());
			double value = line.get("value").getAsDouble();
			AttributeModifier.Operation operation = parseOperation(line.get("operation").getAsString());
			if (operation == null) {
				LOGGER.warn("{}: unknown operation \"{}\" — skipping that line", owner, line.get("operation").getAsString());
				return null;
			}
			return new Keystone.Modifier(attribute, value, operation);
		} catch (Exception e) {
			// Missing fields or wrong types land here. Only this line is dropped; the rest of the
			// entry still loads.
			LOGGER.warn("{}: malformed attribute line {} — skipping it", owner, element);
			return null;
		}
	}

	private static AttributeModifier.Operation parseOperation(String raw) {
		// Locale.ROOT keeps case folding the same under any default locale. The older names are
		// accepted too, so "MULTIPLY_BASE" still maps to ADD_MULTIPLIED_BASE.
		return switch (raw.toLowerCase(Locale.ROOT)) {
			case "add_value", "addition" -> AttributeModifier.Operation.ADD_VALUE;
			case "add_multiplied_base", "multiply_base" -> AttributeModifier.Operation.ADD_MULTIPLIED_BASE;
			case "add_multiplied_total", "multiply_total" -> AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL;
			default -> null;
		};
	}
}
