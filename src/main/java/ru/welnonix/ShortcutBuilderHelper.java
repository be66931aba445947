/*
 * Static factory returning a new ShortcutInfo.Builder for the given context and shortcut id.
 */
package ru.welnonix;

import android.content.Context;
import android.content.pm.ShortcutInfo;

public abstract class ShortcutBuilderHelper {
    public static ShortcutInfo.Builder newShortcutBuilder(Context context, String id) {
        return new ShortcutInfo.Builder(context, id);
    }
}
