// Stand-in for Minecraft's Attribute: a registry entry, nothing more.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
}
