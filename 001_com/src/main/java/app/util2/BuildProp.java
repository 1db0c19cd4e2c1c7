/*
 * Loads the system build.prop from the root directory into a Properties object when constructed,
 * and answers queries by delegating every call to props. Construction throws IOException when the
 * file cannot be opened or read, so callers of loadBuildProp must handle that.
 */
package app.util2;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class BuildProp {

    public final Properties props;

    public BuildProp() throws IOException {
        props = new Properties();
        File f = new File(Environment.getRootDirectory(), "build.prop");
        // Closed in finally so that a failed load does not leak the stream.
        FileInputStream fis = new FileInputStream(f);
        try {
            props.load(fis);
        } finally {
            fis.close();
        }
    }

    public static BuildProp loadBuildProp() throws IOException {
        return new BuildProp();
    }

    public boolean hasKey(Object key) {
        return props.containsKey(key);
    }

    public boolean hasValue(Object value) {
        // Searches every value, so the cost grows with the number of properties.
        return props.containsValue(value);
    }

    public Set<Object> keys() {
        return props.keySet();
    }

    public Enumeration<Object> enumerateKeys() {
        return props.keys();
    }

    public int size() {
        return props.size();
    }

    public Collection<Object> values() {
        return props.values();
    }

    public Set<Map.Entry<Object, Object>> entries() {
        return props.entrySet();
    }

    public boolean isEmpty() {
        return props.isEmpty();
    }

    public String getProperty(String name) {
        return props.getProperty(name);
    }

    /**
     * Returns defaulted only when the key is absent.
     */
    public String getPropertyOrDefault(String name, String defaulted) {
        return props.getProperty(name, defaulted);
    }
}
