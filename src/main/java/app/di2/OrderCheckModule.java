package app.di2;

import authstate.GetAuthTokenUseCase;
import app.obrivik.CompletableStringFactory;
import repository.OrderRequest;

public abstract class OrderCheckModule implements u3.b_2 {
    /**
     * Both OrderValidationModule and OrderSubmitModule take this string factory as their last
     * argument.
     */
    public static CompletableStringFactory provideOrderCheck(OrderFactory orderFactory, OrderRequest orderRequest, GetAuthTokenUseCase getAuthTokenUseCase) {
        return (CompletableStringFactory) u3.e_2.d(orderFactory.createCompletableStringFactory(orderRequest, getAuthTokenUseCase));
    }
}
