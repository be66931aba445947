/*
 * Provides a static reset method whose body does nothing when called.
 */
package ru.welnonix;

public abstract class StartupDefaults {
    public static void reset() {
    }
}
