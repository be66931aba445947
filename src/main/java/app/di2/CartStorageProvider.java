package app.di2;

import app.analytics.PopupTracker;
import app.ordertype.EventPerSessionTracker;

public abstract class CartStorageProvider implements u3.b_2 {

    /**
     * Delegates to provideEventPerSessionTracker with the popup tracker and yields an
     * EventPerSessionTracker.
     */
    public static EventPerSessionTracker provideCartStorage(SessionModule2 module, PopupTracker p1) {
        return u3.e_2.d(module.provideEventPerSessionTracker(p1));
    }
}
