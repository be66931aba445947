/*
 * Creates CompletableSupplierTwo from the marathon repository and the auth token use case through
 * CartFactory. It is one of the inputs that CartSummaryModule takes, and a null result throws
 * NullPointerException.
 */
package app.di2;

import auth.GetAuthTokenUseCase;
import app.marathon.domain.CompletableSupplierTwo;
import repository.MarathonRepository;

public abstract class CartItemModule implements dagger.internal.Factory {
    public static CompletableSupplierTwo provideCartItem(CartFactory cartFactory, MarathonRepository marathonRepository, GetAuthTokenUseCase getAuthTokenUseCase) {
        return (CompletableSupplierTwo) dagger.internal.Preconditions.checkNotNullFromProvides(cartFactory.createCompletableSupplierTwo(marathonRepository, getAuthTokenUseCase));
    }
}
