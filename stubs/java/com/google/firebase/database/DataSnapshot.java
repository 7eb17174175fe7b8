// Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database): the value
// read at a path of the FirebaseDatabase stand-in's tree. Only the members the app calls.
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String key : FirebaseDatabase.keys(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return new DataSnapshot(node);
    }

    // As the SDK: null when there is no value; numbers convert to the asked number type.
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        // Only int and Integer are converted here. Firebase also turns a map into a model class;
        // this stub returns the map, so the caller's assignment throws ClassCastException.
        if (value instanceof Number && (valueType == int.class || valueType == Integer.class)) {
            return (T) Integer.valueOf(((Number) value).intValue());
        }
        return (T) value;
    }
}
