package app.di2;

import authstate.GetAuthTokenUseCase;
import app.obrivik.CompletableProviderA;
import app.obrivik.CompletableStringFactory;
import app.obrivik.ObservableProvider;
import repository.OrderRequest;

public abstract class OrderValidationModule implements u3.b_2 {
    /**
     * Unlike OrderSubmitModule, this one also receives the auth token use case directly, on top of
     * the observable provider and the string factory.
     */
    public static CompletableProviderA provideOrderValidation(OrderFactory orderFactory, OrderRequest orderRequest, ObservableProvider observableProvider, GetAuthTokenUseCase getAuthTokenUseCase, CompletableStringFactory completableStringFactory) {
        return (CompletableProviderA) u3.e_2.d(orderFactory.createCompletableProviderA(orderRequest, observableProvider, getAuthTokenUseCase, completableStringFactory));
    }
}
