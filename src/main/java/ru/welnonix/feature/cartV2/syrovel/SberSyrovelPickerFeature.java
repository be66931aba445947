/*
 * Holds a constant flag, so isEnabled() always reports the picker as enabled.
 */
package ru.welnonix.feature.cartV2.syrovel;

public abstract class SberSyrovelPickerFeature {

    private static final boolean ENABLED = true;

    public static boolean isEnabled() {
        return ENABLED;
    }
}
