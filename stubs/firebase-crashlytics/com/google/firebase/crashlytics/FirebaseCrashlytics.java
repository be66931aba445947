// Stand-in for Firebase Crashlytics: crash reporting is a service that can't be had here (no FirebaseApp is set up);
// it keeps the last keys, log lines and recorded errors in memory and sends nothing.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private static final int KEPT = 64;

    private final Map<String, String> keys = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<String> lines = Collections.synchronizedList(new ArrayList<>());
    private final List<Throwable> errors = Collections.synchronizedList(new ArrayList<>());

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        keep(errors, throwable);
    }

    public void log(String message) {
        keep(lines, message);
    }

    public void setCustomKey(String key, String value) {
        keys.put(key, value);
    }

    private static <T> void keep(List<T> list, T item) {
        synchronized (list) {
            list.add(item);
            if (list.size() > KEPT) list.remove(0);
        }
    }
}
