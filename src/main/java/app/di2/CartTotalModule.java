package app.di2;

import authstate.GetAuthTokenUseCase;
import app.marathon.domain.CompletableSupplierThree;
import repository.MarathonRepository;

public abstract class CartTotalModule implements u3.b_2 {
    /**
     * Both CartSummaryModule and CartDiscountModule take this supplier as an input, so changes
     * here affect both.
     */
    public static CompletableSupplierThree provideCartTotal(CartFactory cartFactory, MarathonRepository marathonRepository, GetAuthTokenUseCase getAuthTokenUseCase) {
        return (CompletableSupplierThree) u3.e_2.d(cartFactory.createCompletableSupplierThree(marathonRepository, getAuthTokenUseCase));
    }
}
