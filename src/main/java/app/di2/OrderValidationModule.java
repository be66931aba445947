/*
 * Builds CompletableProviderA from the order request, ObservableProvider, the auth token use case
 * and CompletableStringFactory. Unlike OrderSubmitModule, it also needs the auth token use case.
 */
package app.di2;

import auth.GetAuthTokenUseCase;
import app.obrivik.CompletableProviderA;
import app.obrivik.CompletableStringFactory;
import app.obrivik.ObservableProvider;
import repository.OrderRequest;

public abstract class OrderValidationModule implements dagger.internal.Factory {
    /**
     * The four inputs reach OrderFactory unchanged, and a null result throws NullPointerException.
     */
    public static CompletableProviderA provideOrderValidation(OrderFactory orderFactory, OrderRequest orderRequest, ObservableProvider observableProvider, GetAuthTokenUseCase getAuthTokenUseCase, CompletableStringFactory completableStringFactory) {
        return (CompletableProviderA) dagger.internal.Preconditions.checkNotNullFromProvides(orderFactory.createCompletableProviderA(orderRequest, observableProvider, getAuthTokenUseCase, completableStringFactory));
    }
}
