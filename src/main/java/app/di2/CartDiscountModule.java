/*
 * Builds CompletableSupplierFive from the marathon repository, the auth token use case and a
 * CompletableSupplierThree, the type that CartTotalModule also provides.
 */
package app.di2;

import auth.GetAuthTokenUseCase;
import app.marathon.domain.CompletableSupplierFive;
import app.marathon.domain.CompletableSupplierThree;
import repository.MarathonRepository;

public abstract class CartDiscountModule implements dagger.internal.Factory {
    /**
     * The three inputs go to CartFactory in this order, and a null result throws
     * NullPointerException.
     */
    public static CompletableSupplierFive provideCartDiscount(CartFactory cartFactory, MarathonRepository marathonRepository, GetAuthTokenUseCase getAuthTokenUseCase, CompletableSupplierThree completableSupplierThree) {
        return (CompletableSupplierFive) dagger.internal.Preconditions.checkNotNullFromProvides(cartFactory.createCompletableSupplierFive(marathonRepository, getAuthTokenUseCase, completableSupplierThree));
    }
}
