package com.pelsarix.multiprocesspreferences;

import android.content.SharedPreferences;

public interface MultiprocessSharedPreferences extends SharedPreferences {
    void registerOnMultiprocessPreferenceChangeListener(final OnMultiprocessPreferenceChangeListener listener);
    void unregisterOnMultiprocessPreferenceChangeListener(final OnMultiprocessPreferenceChangeListener listener);

    public interface OnMultiprocessPreferenceChangeListener {
        void onMultiProcessPreferenceChange();
        /**
         * The value arrives as a String whatever type was stored, so listeners must parse it
         * themselves.
         */
        void onMultiProcessPreferenceChange(final String key, final String value);
    }
}
