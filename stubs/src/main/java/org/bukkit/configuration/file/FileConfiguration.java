// Stand-in of the server API, not the real one: YAML parsed by SnakeYAML, read by dotted paths.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Object root;

    public FileConfiguration(InputStream in) { root = new Yaml().load(in); }

    /** The value at a dotted path such as "motd.line1", or null when any step is missing. */
    private Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            if (!(node instanceof Map<?, ?> map)) return null;
            node = map.get(key);
        }
        return node;
    }

    public String getString(String path, String def) {
        Object value = get(path);
        return value == null ? def : value.toString();
    }

    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean b ? b : def; }

    public int getInt(String path, int def) { return get(path) instanceof Number n ? n.intValue() : def; }

    /** The list at the path with each item as text; empty when the path holds no list. */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> values) {
            for (Object value : values) {
                // Any non-null item counts here; Bukkit keeps only strings, numbers, booleans and
                // chars.
                if (value != null) list.add(value.toString());
            }
        }
        return list;
    }
}
