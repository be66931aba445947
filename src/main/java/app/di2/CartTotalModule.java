/*
 * Builds CompletableSupplierThree from the marathon repository and the auth token use case through
 * CartFactory. CartDiscountModule and CartSummaryModule both take this type as input, and a null
 * result throws NullPointerException.
 */
package app.di2;

import auth.GetAuthTokenUseCase;
import app.marathon.domain.CompletableSupplierThree;
import repository.MarathonRepository;

public abstract class CartTotalModule implements dagger.internal.Factory {
    public static CompletableSupplierThree provideCartTotal(CartFactory cartFactory, MarathonRepository marathonRepository, GetAuthTokenUseCase getAuthTokenUseCase) {
        return (CompletableSupplierThree) dagger.internal.Preconditions.checkNotNullFromProvides(cartFactory.createCompletableSupplierThree(marathonRepository, getAuthTokenUseCase));
    }
}
