package app.di2;

import authstate.GetAuthTokenUseCase;
import app.marathon.domain.CompletableSupplierFive;
import app.marathon.domain.CompletableSupplierThree;
import repository.MarathonRepository;

public abstract class CartDiscountModule implements u3.b_2 {
    /**
     * Reuses supplier three from CartTotalModule, on top of the marathon repository and auth token
     * inputs.
     */
    public static CompletableSupplierFive provideCartDiscount(CartFactory cartFactory, MarathonRepository marathonRepository, GetAuthTokenUseCase getAuthTokenUseCase, CompletableSupplierThree completableSupplierThree) {
        return (CompletableSupplierFive) u3.e_2.d(cartFactory.createCompletableSupplierFive(marathonRepository, getAuthTokenUseCase, completableSupplierThree));
    }
}
