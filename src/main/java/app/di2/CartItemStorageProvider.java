package app.di2;

import app.analytics.PopupTracker;
import app.ordertype.EventPerSessionObserver;

public abstract class CartItemStorageProvider implements u3.b_2 {

    /**
     * Takes the same popup tracker input as the session tracker provider, but produces an
     * EventPerSessionObserver.
     */
    public static EventPerSessionObserver provideCartItemStorage(SessionModule2 module, PopupTracker p1) {
        return u3.e_2.d(module.provideEventPerSessionObserver(p1));
    }
}
