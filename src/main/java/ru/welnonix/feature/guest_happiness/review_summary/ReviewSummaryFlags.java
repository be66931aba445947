/*
 * Feature switch whose isEnabled() always returns true and has no inputs.
 */
package ru.welnonix.feature.guest_happiness.review_summary;

public abstract class ReviewSummaryFlags {
    public static boolean isEnabled() {
        return true;
    }
}
