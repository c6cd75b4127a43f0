// Stand-in for the game (Minecraft with NeoForge's loader is not served here): loads the mod as the
// loader does, then plays the game's part for each command given. See README.
package host;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.google.gson.JsonParser;
import com.midadex.keystone_reliquary.neoforge.KeystoneReliquaryNeoForge;

import dev.architectury.event.events.common.LootEvent;
import dev.architectury.platform.Platform;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.storage.loot.LootPool;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;

public final class StandInGame {
    private static final String MOD_ID = KeystoneReliquaryNeoForge.class.getAnnotation(Mod.class).value();

    public static void main(String[] args) throws IOException {
        Path gameDir = Path.of("run");
        Set<String> mods = Set.of();
        int i = 0;
        for (; i + 1 < args.length && args[i].startsWith("--"); i += 2) {
            if (args[i].equals("--game-dir")) {
                gameDir = Path.of(args[i + 1]);
            } else if (args[i].equals("--mods")) {
                mods = Set.of(args[i + 1].split(","));
            }
        }
        boot(gameDir, mods);
        while (i < args.length) {
            String command = args[i++];
            if (command.equals("tab")) {
                var tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id("keystones"));
                System.out.println("tab \"" + tab.getDisplayName().getString() + "\", icon " + idOf(tab.getIconItem().getItem()));
                tab.getDisplayItems().forEach(stack -> System.out.println("  " + idOf(stack.getItem())));
            } else if (command.equals("loot")) {
                String table = args[i++];
                boolean builtin = i == args.length || !args[i].equals("datapack");
                i += builtin ? 0 : 1;
                System.out.println("loot " + table + (builtin ? "" : " (datapack)") + ":");
                for (LootPool.Builder pool : loot(table, builtin)) {
                    System.out.println("  pool, rolls " + pool.rolls.value());
                    pool.entries.forEach(e -> System.out.println("    " + (e.item == null ? "empty" : idOf(e.item)) + " weight " + e.weight));
                }
            } else if (command.equals("wear")) {
                String slot = args[i++];
                Item item = registered(args[i++]);
                if (item != null) {
                    var modifiers = wear(slot, item);
                    System.out.println(args[i - 1] + (modifiers == null ? " cannot be worn in " : " worn in ") + slot);
                    if (modifiers != null) {
                        modifiers.entries().stream().sorted(Comparator.comparing(e -> e.getValue().id().toString()))
                                .forEach(e -> System.out.println("  " + e.getKey().id() + " " + e.getValue()));
                    }
                }
            } else if (command.equals("tooltip")) {
                Item item = registered(args[i++]);
                if (item != null) {
                    System.out.println("tooltip of " + args[i - 1] + ":");
                    tooltip(item).forEach(line -> System.out.println("  " + line.getString() + " " + line.getStyle()));
                }
            } else {
                System.out.println("unknown command: " + command);
            }
        }
    }

    /** As the loader: hands in the game folder and mods, registers the attributes, constructs the mod, runs common setup. */
    public static void boot(Path gameDir, Set<String> mods) throws IOException {
        Platform.setUp(gameDir, mods);
        // In the game each mod registers its own attributes. Here a fixed list file stands in for
        // them, kept only for the minecraft namespace or a loaded mod's namespace.
        for (String line : Files.readAllLines(Path.of("stubs/host/attributes.txt"))) {
            ResourceLocation attribute = ResourceLocation.parse(line);
            if (attribute.namespace().equals("minecraft") || Platform.isModLoaded(attribute.namespace())) {
                BuiltInRegistries.ATTRIBUTE.register(attribute, new Attribute());
            }
        }
        IEventBus modBus = BusBuilder.builder().build();
        new KeystoneReliquaryNeoForge(modBus, new ModContainer(MOD_ID));
        List<Runnable> work = new ArrayList<>();
        modBus.post(new FMLCommonSetupEvent(work::add));
        work.forEach(Runnable::run);
    }

    /** The pools the mod adds as table minecraft:<table> loads. */
    public static List<LootPool.Builder> loot(String table, boolean builtin) {
        var key = ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.parse(table));
        List<LootPool.Builder> pools = new ArrayList<>();
        // Unlike the game, which fires this as every table loads, listeners run only for the table
        // asked for. builtin is taken from the caller, not from whether a data pack replaced the
        // table.
        LootEvent.MODIFY_LOOT_TABLE.listeners().forEach(listener -> listener.modifyLootTable(key, pools::add, builtin));
        return pools;
    }

    /** As Curios: null where the slot's item tag does not list the item, else the worn curio's modifiers. */
    public static Multimap<Holder<Attribute>, AttributeModifier> wear(String slot, Item item) throws IOException {
        String itemId = idOf(item).toString();
        try (InputStream tag = StandInGame.class.getResourceAsStream("/data/curios/tags/item/" + slot + ".json")) {
            // Only the slot's own tag file is read, and each value must be an object with an id.
            // Plain string entries, which game tags allow, throw here. A #tag reference is never
            // followed, so only ids listed directly match.
            if (tag == null || !JsonParser.parseReader(new InputStreamReader(tag)).getAsJsonObject().getAsJsonArray("values")
                    .asList().stream().anyMatch(value -> value.getAsJsonObject().get("id").getAsString().equals(itemId))) {
                return null;
            }
        }
        return CuriosApi.getCurio(item).map(curio -> curio.getAttributeModifiers(new SlotContext(slot),
                ResourceLocation.fromNamespaceAndPath("curios", slot), new ItemStack(item))).orElse(ImmutableMultimap.of());
    }

    public static List<Component> tooltip(Item item) {
        List<Component> lines = new ArrayList<>();
        item.appendHoverText(new ItemStack(item), Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        return lines;
    }

    private static Item registered(String name) {
        Item item = BuiltInRegistries.ITEM.get(id(name));
        if (item == null) {
            System.out.println("not registered: " + name);
        }
        return item;
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }

    private static ResourceLocation idOf(Item item) {
        return BuiltInRegistries.ITEM.getKey(item);
    }
}
