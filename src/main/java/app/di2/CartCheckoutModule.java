/*
 * Builds the MarathonTaskActionCompletable from the marathon repository and the auth token use
 * case through CartFactory. A null factory result raises NullPointerException instead of reaching
 * the caller.
 */
package app.di2;

import auth.GetAuthTokenUseCase;
import app.marathon.domain.MarathonTaskActionCompletable;
import repository.MarathonRepository;

public abstract class CartCheckoutModule implements dagger.internal.Factory {
    public static MarathonTaskActionCompletable provideCartCheckout(CartFactory cartFactory, MarathonRepository marathonRepository, GetAuthTokenUseCase getAuthTokenUseCase) {
        return (MarathonTaskActionCompletable) dagger.internal.Preconditions.checkNotNullFromProvides(cartFactory.createMarathonTaskActionCompletable(marathonRepository, getAuthTokenUseCase));
    }
}
