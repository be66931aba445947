/*
 * Supplies the CardEventRelay from MainActivityFragmentCloserModule, which DeliveryTimeProvider
 * needs.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.ui.relay.CardEventRelay;

public abstract class DeliveryConfigProvider implements InstanceProvider {
    public static CardEventRelay provide(MainActivityFragmentCloserModule module) {
        // A null module throws NullPointerException.
        return (CardEventRelay) Preconditions.checkProvidesResult(module.provideMainActivityFragmentCloserManager());
    }
}
