/*
 * Feature switch that always reports enabled; isEnabled() has no input or state.
 */
package ru.welnonix.feature.delivery.widget.grades.informer;

public abstract class GradesInformerFlags {
    public static boolean isEnabled() {
        return true;
    }
}
