/*
 * Feature switch whose isEnabled() always returns true, with no inputs.
 */
package ru.welnonix.feature.guest_happiness.order_review;

public abstract class OrderReviewFlags {
    public static boolean isEnabled() {
        return true;
    }
}
