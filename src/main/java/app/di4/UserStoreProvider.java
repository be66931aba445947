/*
 * Builds an IsValidCheck from the PopupTracker via
 * CartUseCaseModule.provideTelnoTiaBlockClosedUseCase and returns the checked result, which
 * CheckoutProvider takes as storeCheck.
 */
package app.di4;

import app.analytics.PopupTracker;
import app.callbacks2.IsValidCheck;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class UserStoreProvider implements InstanceProvider {

    public static IsValidCheck provideUserStore(final CartUseCaseModule useCaseModule,
                                                final PopupTracker popupTracker) {
        return Preconditions.checkProvidesResult(useCaseModule.provideTelnoTiaBlockClosedUseCase(popupTracker));
    }
}
