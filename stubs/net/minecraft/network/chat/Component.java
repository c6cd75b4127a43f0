// Stand-in for Minecraft's Component: a translatable text with its styles.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public final class Component {
    private final String key;
    private final Object[] args;
    private final Set<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public Component withStyle(ChatFormatting format) {
        style.add(format);
        return this;
    }

    public Component copy() {
        Component copy = new Component(key, args);
        copy.style.addAll(style);
        return copy;
    }

    /**
     * Styles are a plain set here, so two colours can both be present, whereas the game's Style
     * keeps only the last colour applied.
     */
    public Set<ChatFormatting> getStyle() {
        return style;
    }

    /** The text through the current language, each %s filled with its argument's text. */
    public String getString() {
        Object[] texts = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray();
        return String.format(Language.getInstance().getOrDefault(key), texts);
    }
}
