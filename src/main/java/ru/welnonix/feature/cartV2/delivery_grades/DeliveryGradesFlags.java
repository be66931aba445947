/*
 * Switch whose isEnabled always returns true, so callers take the enabled path.
 */
package ru.welnonix.feature.cartV2.delivery_grades;

public abstract class DeliveryGradesFlags {
    public static boolean isEnabled() {
        return true;
    }
}
