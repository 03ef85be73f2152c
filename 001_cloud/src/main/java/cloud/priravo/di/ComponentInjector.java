/*
 * Holds one process-wide Component, built lazily from the application context and an API key using
 * double-checked locking on a volatile field. create() must run before getInstance(). Later
 * create() calls return the existing component and ignore their arguments.
 */
package cloud.priravo.di;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

public final class ComponentInjector {
    private static final Object LOCK = new Object();
    private static volatile Component component;

    public static Component create(@NonNull Context context, @NonNull String apiKey) {
        if (component == null) {
            synchronized (LOCK) {
                if (component == null)
                    component = Component.Initializer.init((Application) context.getApplicationContext(), apiKey);
            }
        }

        return component;
    }

    public static Component getInstance() {
        if (component == null) {
            synchronized (LOCK) {
                // The field is checked again under the lock, so a create() finishing on another
                // thread is seen before this throws.
                if (component == null)
                    throw new IllegalStateException("You need to call create() at least once to create an instance of a Component");
            }
        }

        return component;
    }
}
