/*
 * Builds CompletableStringFactory from the order request and the auth token use case through
 * OrderFactory. OrderSubmitModule and OrderValidationModule both take this type, and a null result
 * throws NullPointerException.
 */
package app.di2;

import auth.GetAuthTokenUseCase;
import app.obrivik.CompletableStringFactory;
import repository.OrderRequest;

public abstract class OrderCheckModule implements dagger.internal.Factory {
    public static CompletableStringFactory provideOrderCheck(OrderFactory orderFactory, OrderRequest orderRequest, GetAuthTokenUseCase getAuthTokenUseCase) {
        return (CompletableStringFactory) dagger.internal.Preconditions.checkNotNullFromProvides(orderFactory.createCompletableStringFactory(orderRequest, getAuthTokenUseCase));
    }
}
