package app.di2;

import auth.IsUserAuthorizedUseCase;
import app.marathon.domain.CompletableSupplierFour;
import app.marathon.domain.CompletableSupplierThree;
import app.marathon.domain.CompletableSupplierTwo;
import app.marathon.domain.SingleSupplier;

public abstract class CartSummaryModule implements u3.b_2 {
    /**
     * Supplier three comes from CartTotalModule and supplier two from CartItemModule. The factory
     * gets three before two, matching the parameter order.
     */
    public static CompletableSupplierFour provideCartSummary(CartFactory cartFactory, SingleSupplier singleSupplier, IsUserAuthorizedUseCase isUserAuthorizedUseCase, CompletableSupplierThree completableSupplierThree, CompletableSupplierTwo completableSupplierTwo) {
        return (CompletableSupplierFour) u3.e_2.d(cartFactory.createCompletableSupplierFour(singleSupplier, isUserAuthorizedUseCase, completableSupplierThree, completableSupplierTwo));
    }
}
