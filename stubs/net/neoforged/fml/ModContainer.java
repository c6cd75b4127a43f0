// Stand-in for NeoForge's ModContainer: the loaded mod's id.
package net.neoforged.fml;

public record ModContainer(String modId) {
}
