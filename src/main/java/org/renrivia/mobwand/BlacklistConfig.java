/*
 * Persists the blacklist as a JSON array of ID strings in mobwand.json under the loader's config
 * directory, with Gson handling both reading and writing. Main loads it once at construction, and
 * MobWandItem.saveBlacklist rewrites the whole file after each change.
 */
package org.renrivia.mobwand;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import net.minecraftforge.fml.loading.FMLPaths;

public class BlacklistConfig {
    private static final Gson GSON = new Gson();
    private static final Path CONFIG_PATH = FMLPaths.CONFIGDIR.get().resolve("mobwand.json");
    
    /**
     * Replaces the caller's set contents with the file's contents. A missing file leaves the set
     * untouched. A read or parse failure is logged before clear is reached, so the set also stays
     * as it was.
     */
    public static void loadBlacklist(Set<String> blacklistedMobs) {
        try {
            if (Files.exists(CONFIG_PATH)) {
                String json = Files.readString(CONFIG_PATH);
                Type type = new TypeToken<Set<String>>(){}.getType();
                Set<String> loaded = GSON.fromJson(json, type);
                
                blacklistedMobs.clear();
                // Gson yields null for an empty file, which leaves the set empty after clear.
                if (loaded != null) {
                    blacklistedMobs.addAll(loaded);
                }
                MobWandItem.LOGGER.info("Loaded {} blacklisted mobs", blacklistedMobs.size());
            }
        } catch (IOException | JsonParseException e) {
            MobWandItem.LOGGER.error("Failed to load blacklist", e);
        }
    }
    
    public static void saveBlacklist(Set<String> blacklistedMobs) {
        try {
            String json = GSON.toJson(blacklistedMobs);
            // Overwrites the whole file. On failure the error is only logged, and the in-memory
            // set keeps the change.
            Files.writeString(CONFIG_PATH, json);
            MobWandItem.LOGGER.info("Saved {} blacklisted mobs", blacklistedMobs.size());
        } catch (IOException e) {
            MobWandItem.LOGGER.error("Failed to save blacklist", e);
        }
    }
}
