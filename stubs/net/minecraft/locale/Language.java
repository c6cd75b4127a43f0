// Stand-in for Minecraft's Language: the mod's en_us.json, read from the classpath.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class Language {
    private static Language instance;
    private final Map<String, String> texts;

    private Language(Map<String, String> texts) {
        this.texts = texts;
    }

    public static synchronized Language getInstance() {
        if (instance == null) {
            // Only this mod's English file is read here, whereas the game merges the language
            // files of every loaded mod.
            try (Reader reader = new InputStreamReader(Language.class.getResourceAsStream(
                    "/assets/keystone_reliquary/lang/en_us.json"), StandardCharsets.UTF_8)) {
                instance = new Language(new Gson().fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read the language file", e);
            }
        }
        return instance;
    }

    public boolean has(String key) {
        return texts.containsKey(key);
    }

    public String getOrDefault(String key) {
        return texts.getOrDefault(key, key);
    }
}
