/*
 * Static setter that stores a StartSessionTracker in a BaseActivity2 field; a null view throws
 * NullPointerException.
 */
package ru.welnonix.common.foundation.view;

import ru.welnonix.common.analytics.StartSessionTracker;

public abstract class BaseViewInjector {

    public static void injectStartSessionTracker(BaseActivity2 view,
                                                 StartSessionTracker startSessionTracker) {
        view.startSessionTracker = startSessionTracker;
    }
}
