/*
 * Produces EventPerSessionTracker from a PopupTracker through SessionModule2.
 */
package app.di2;

import app.analytics.PopupTracker;
import app.ordertype.EventPerSessionTracker;

public abstract class CartStorageProvider implements dagger.internal.Factory {

    public static EventPerSessionTracker provideCartStorage(SessionModule2 module, PopupTracker p1) {
        // A null result raises NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideEventPerSessionTracker(p1));
    }
}
