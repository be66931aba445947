/*
 * Builds a Callback from the PopupTracker via CartUseCaseModule.provideSessionEventUseCase and
 * returns the value after Preconditions.checkProvidesResult.
 */
package app.di4;

import app.analytics.PopupTracker;
import app.callbacks2.Callback;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class PaymentStoreProvider implements InstanceProvider {

    public static Callback providePaymentStore(final CartUseCaseModule useCaseModule,
                                               final PopupTracker popupTracker) {
        return Preconditions.checkProvidesResult(useCaseModule.provideSessionEventUseCase(popupTracker));
    }
}
