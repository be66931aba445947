/*
 * Static switch for the tutorial feature; its check always returns true.
 */
package ru.welnonix.feature.common.tutorial;

public abstract class TutorialFeatureFlags {

    public static boolean isTutorialEnabled() {
        return true;
    }
}
