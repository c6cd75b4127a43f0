// Stand-in for Architectury API's Platform: the game folder and the loaded mods, as the loader hands them in.
package dev.architectury.platform;

import java.nio.file.Path;
import java.util.Set;

public final class Platform {
    private static Path gameFolder = Path.of(".");
    private static Set<String> loadedMods = Set.of();

    /** Called by the loader (here the stand-in game) before any mod is constructed. */
    public static void setUp(Path gameFolder, Set<String> loadedMods) {
        Platform.gameFolder = gameFolder;
        Platform.loadedMods = Set.copyOf(loadedMods);
    }

    public static Path getConfigFolder() {
        return gameFolder.resolve("config");
    }

    public static boolean isModLoaded(String modId) {
        return loadedMods.contains(modId);
    }
}
