// Stand-in (stubs/) for the Bukkit API type of this name: a tree of values read by dotted path.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {
    protected Map<?, ?> root = new LinkedHashMap<>();

    public abstract void loadFromString(String contents);

    public abstract String saveToString();

    // "a.b" reads key b of the section at key a; a missing key gives null.
    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map<?, ?> section)) return null;
            value = section.get(key);
        }
        return value;
    }
}
