/*
 * Produces the EventPerSessionObserver that SessionModule2 builds on a PopupTracker.
 */
package app.di2;

import app.analytics.PopupTracker;
import app.ordertype.EventPerSessionObserver;

public abstract class CartItemStorageProvider implements dagger.internal.Factory {

    public static EventPerSessionObserver provideCartItemStorage(SessionModule2 module, PopupTracker p1) {
        // Null from the module throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideEventPerSessionObserver(p1));
    }
}
