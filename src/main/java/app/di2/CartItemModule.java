package app.di2;

import authstate.GetAuthTokenUseCase;
import app.marathon.domain.CompletableSupplierTwo;
import repository.MarathonRepository;

public abstract class CartItemModule implements u3.b_2 {
    /**
     * CartSummaryModule takes this supplier as its last argument, so it must resolve before the
     * summary does.
     */
    public static CompletableSupplierTwo provideCartItem(CartFactory cartFactory, MarathonRepository marathonRepository, GetAuthTokenUseCase getAuthTokenUseCase) {
        return (CompletableSupplierTwo) u3.e_2.d(cartFactory.createCompletableSupplierTwo(marathonRepository, getAuthTokenUseCase));
    }
}
