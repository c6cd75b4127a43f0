// Stand-in for Minecraft's CreativeModeTab: a title, an icon and the stacks appended to it.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public final class CreativeModeTab {
    private final Component title;
    private final Supplier<ItemStack> icon;
    private final List<Supplier<ItemStack>> stacks = new ArrayList<>();

    public CreativeModeTab(Component title, Supplier<ItemStack> icon) {
        this.title = title;
        this.icon = icon;
    }

    public Component getDisplayName() {
        return title;
    }

    public ItemStack getIconItem() {
        return icon.get();
    }

    public void append(Supplier<ItemStack> stack) {
        stacks.add(stack);
    }

    /** Creates the stacks as the game does when it fills the tab. */
    public List<ItemStack> getDisplayItems() {
        return stacks.stream().map(Supplier::get).toList();
    }
}
