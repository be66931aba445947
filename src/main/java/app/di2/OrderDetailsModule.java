/*
 * Creates ObservableProvider from the order request through OrderFactory. OrderSubmitModule and
 * OrderValidationModule consume this type, and a null result throws NullPointerException.
 */
package app.di2;

import app.obrivik.ObservableProvider;
import repository.OrderRequest;

public abstract class OrderDetailsModule implements dagger.internal.Factory {
    public static ObservableProvider provideOrderDetails(OrderFactory orderFactory, OrderRequest orderRequest) {
        return (ObservableProvider) dagger.internal.Preconditions.checkNotNullFromProvides(orderFactory.createObservableProvider(orderRequest));
    }
}
