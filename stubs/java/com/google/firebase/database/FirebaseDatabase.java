// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database, a server
// not served here): a small working replacement that keeps the tree of values in the app process.
// Only the members the app calls.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;
    private final Map<String, Object> root = new HashMap<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /**
     * Accepts any path, while Firebase throws DatabaseException for one containing '.', '#', '$',
     * '[' or ']'.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    static String[] keys(String path) {
        return path.replaceAll("^/+|/+$", "").split("/+");
    }

    synchronized Object get(String path) {
        Object node = root;
        for (String key : keys(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    synchronized void set(String path, Object value) {
        String[] keys = keys(path);
        Map<String, Object> node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = node.get(keys[i]);
            if (!(next instanceof Map)) {
                next = new HashMap<String, Object>();
                node.put(keys[i], next);
            }
            node = (Map<String, Object>) next;
        }
        Object stored = toTree(value);
        if (stored == null) {
            node.remove(keys[keys.length - 1]);
        } else {
            node.put(keys[keys.length - 1], stored);
        }
    }

    // Values are stored as the server stores them: strings, numbers and booleans as they are,
    // maps and objects (their public fields, as the SDK serialises them) as child nodes.
    private static Object toTree(Object value) {
        // Numbers keep their Java type here, whereas Firebase reads whole numbers back as Long.
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        Map<String, Object> node = new HashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                node.put(String.valueOf(e.getKey()), toTree(e.getValue()));
            }
        } else {
            try {
                // Only public fields are read. Firebase also serialises public getters, so a class
                // with only getters stores nothing here.
                for (java.lang.reflect.Field f : value.getClass().getFields()) {
                    if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                        node.put(f.getName(), toTree(f.get(value)));
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException(e);
            }
        }
        node.values().removeIf(v -> v == null);
        return node.isEmpty() ? null : node;
    }
}
