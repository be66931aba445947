/*
 * Declares access to an Activity and a way to run a Function1 block.
 */
package app.navigation;

import android.app.Activity;

import kotlin.jvm.functions.Function1;

public interface ActivityProvider {
    Activity get();

    Object performWithActivity(Function1 block);
}
