// Stand-in for Minecraft's ChatFormatting: the styles the mod uses.
package net.minecraft;

public enum ChatFormatting { GOLD, DARK_RED, ITALIC }
