// Stand-in (stubs/) for the Bukkit API type of this name, handing on to SnakeYAML.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    @Override
    public void loadFromString(String contents) {
        Object loaded = new Yaml().load(contents);
        root = loaded instanceof Map<?, ?> map ? map : new LinkedHashMap<>();
    }

    @Override
    public String saveToString() {
        return root.isEmpty() ? "" : new Yaml().dump(root);
    }
}
