/*
 * Supplies an AndroidX Lifecycle on demand through its single get method.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;

public interface LifecycleProvider {
    Lifecycle get();
}
