/*
 * Entries are read and written through Android's SharedPreferences file of the given name instead
 * of the library's own storage files, and migration is one synchronous commit during build.
 */
package com.ironz.binaryprefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the binary preferences library, which no registry serves: a named store that hands
 * on to Android's SharedPreferences, filled on build with the entries of the stores it migrates
 * from that it does not hold yet.
 */
public final class BinaryPreferencesBuilder {

    private final Context context;
    private final List<SharedPreferences> migrateFrom = new ArrayList<>();
    private String name = "default";

    public BinaryPreferencesBuilder(Context context) {
        this.context = context;
    }

    public BinaryPreferencesBuilder name(String name) {
        this.name = name;
        return this;
    }

    /** The library checks the thread it builds on; SharedPreferences may be built on any. */
    public BinaryPreferencesBuilder allowBuildOnBackgroundThread() {
        return this;
    }

    public BinaryPreferencesBuilder migrateFrom(SharedPreferences preferences) {
        migrateFrom.add(preferences);
        return this;
    }

    @SuppressWarnings("unchecked")
    public SharedPreferences build() {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        for (SharedPreferences source : migrateFrom) {
            for (Map.Entry<String, ?> entry : source.getAll().entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (preferences.contains(key)) continue;
                if (value instanceof String) editor.putString(key, (String) value);
                else if (value instanceof Integer) editor.putInt(key, (Integer) value);
                else if (value instanceof Long) editor.putLong(key, (Long) value);
                else if (value instanceof Float) editor.putFloat(key, (Float) value);
                else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
                else if (value instanceof Set) editor.putStringSet(key, (Set<String>) value);
            }
        }
        editor.commit();
        return preferences;
    }
}
