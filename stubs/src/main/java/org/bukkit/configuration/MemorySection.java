// Stand-in of the Bukkit/Spigot 1.12.2 API (stubs/): only what this plugin calls, not the real API.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.inventory.ItemStack;

/** A section of values and nested sections; a value missing here is looked up in the root's defaults. */
public class MemorySection implements ConfigurationSection {
    private final Map<String, Object> map = new LinkedHashMap<String, Object>();
    private final MemorySection root;
    private final String fullPath;
    protected ConfigurationSection defaults;

    protected MemorySection() {
        root = this;
        fullPath = "";
    }

    protected MemorySection(MemorySection parent, String key) {
        root = parent.root;
        fullPath = parent.fullPath.isEmpty() ? key : parent.fullPath + "." + key;
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<String>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            keys.add(entry.getKey());
            if (deep && entry.getValue() instanceof MemorySection) {
                for (String key : ((MemorySection) entry.getValue()).getKeys(true)) {
                    keys.add(entry.getKey() + "." + key);
                }
            }
        }
        return keys;
    }

    private Object find(String path) {
        if (path.isEmpty()) {
            return this;
        }
        int dot = path.indexOf('.');
        if (dot < 0) {
            return map.get(path);
        }
        Object child = map.get(path.substring(0, dot));
        return child instanceof MemorySection ? ((MemorySection) child).find(path.substring(dot + 1)) : null;
    }

    @Override
    public Object get(String path) {
        Object value = find(path);
        if (value == null && root.defaults != null) {
            value = root.defaults.get(fullPath.isEmpty() ? path : fullPath + "." + path);
        }
        return value;
    }

    @Override
    public boolean contains(String path) {
        return get(path) != null;
    }

    @Override
    public boolean isSet(String path) {
        return find(path) != null;
    }

    private MemorySection sectionAt(String key) {
        Object child = map.get(key);
        return child instanceof MemorySection ? (MemorySection) child : (MemorySection) createSection(key);
    }

    @Override
    public void set(String path, Object value) {
        // An empty path is stored here under the key "", unlike Bukkit, which rejects an empty
        // path with an IllegalArgumentException.
        int dot = path.indexOf('.');
        if (dot >= 0) {
            sectionAt(path.substring(0, dot)).set(path.substring(dot + 1), value);
        } else if (value == null) {
            map.remove(path);
        } else {
            map.put(path, value);
        }
    }

    @Override
    public ConfigurationSection createSection(String path) {
        // An empty path makes a child section keyed "" in this stub, unlike Bukkit, which throws
        // an IllegalArgumentException.
        int dot = path.indexOf('.');
        if (dot >= 0) {
            return sectionAt(path.substring(0, dot)).createSection(path.substring(dot + 1));
        }
        MemorySection section = new MemorySection(this, path);
        map.put(path, section);
        return section;
    }

    @Override
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    @Override
    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    @Override
    public ItemStack getItemStack(String path) {
        Object value = get(path);
        return value instanceof ItemStack ? (ItemStack) value : null;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    /** The values as nested maps, as they are written out. */
    protected Map<String, Object> toMap() {
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            out.put(entry.getKey(), value instanceof MemorySection ? ((MemorySection) value).toMap() : value);
        }
        return out;
    }
}
