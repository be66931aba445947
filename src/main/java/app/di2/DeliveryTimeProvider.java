/*
 * Builds FragmentCloseCommand from the CardEventRelay that DeliveryConfigProvider supplies, so the
 * relay must exist first.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.ui.relay.CardEventRelay;
import usecase.FragmentCloseCommand;

public abstract class DeliveryTimeProvider implements InstanceProvider {
    public static FragmentCloseCommand provide(MainActivityFragmentCloserModule module, CardEventRelay relay) {
        // The relay goes through untouched.
        return (FragmentCloseCommand) Preconditions.checkProvidesResult(module.provideFragmentCloser(relay));
    }
}
