// Stand-in for com.google.firebase.database.Query (Firebase Realtime Database): reads the tree kept
// by the FirebaseDatabase stand-in; answers arrive on the main thread, as the SDK's do. Only the
// members the app calls.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class Query {

    final FirebaseDatabase db;
    final String path;
    private final String orderBy;
    private final Object equalTo;

    Query(FirebaseDatabase db, String path, String orderBy, Object equalTo) {
        this.db = db;
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String path) {
        return new Query(db, this.path, path, null);
    }

    /**
     * Only the String overload exists, unlike Firebase's several.
     */
    public Query equalTo(String value) {
        return new Query(db, path, orderBy, value);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(new DataSnapshot(read())));
    }

    private Object read() {
        Object value = db.get(path);
        if (orderBy == null || !(value instanceof Map)) {
            return value;
        }
        // The HashMap leaves matches unordered, while Firebase gives the children in the query's
        // order.
        Map<String, Object> matches = new HashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
            DataSnapshot child = new DataSnapshot(e.getValue()).child(orderBy);
            if (Objects.equals(child.getValue(Object.class), equalTo)) {
                matches.put((String) e.getKey(), e.getValue());
            }
        }
        return matches.isEmpty() ? null : matches;
    }
}
