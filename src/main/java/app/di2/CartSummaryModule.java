/*
 * Combines SingleSupplier, the user authorization check, and the CompletableSupplierThree and
 * CompletableSupplierTwo types that CartTotalModule and CartItemModule produce, into a
 * CompletableSupplierFour.
 */
package app.di2;

import auth.IsUserAuthorizedUseCase;
import app.marathon.domain.CompletableSupplierFour;
import app.marathon.domain.CompletableSupplierThree;
import app.marathon.domain.CompletableSupplierTwo;
import app.marathon.domain.SingleSupplier;

public abstract class CartSummaryModule implements dagger.internal.Factory {
    /**
     * The four inputs are passed in order to CartFactory, and a null result throws
     * NullPointerException.
     */
    public static CompletableSupplierFour provideCartSummary(CartFactory cartFactory, SingleSupplier singleSupplier, IsUserAuthorizedUseCase isUserAuthorizedUseCase, CompletableSupplierThree completableSupplierThree, CompletableSupplierTwo completableSupplierTwo) {
        return (CompletableSupplierFour) dagger.internal.Preconditions.checkNotNullFromProvides(cartFactory.createCompletableSupplierFour(singleSupplier, isUserAuthorizedUseCase, completableSupplierThree, completableSupplierTwo));
    }
}
