/*
 * Builds CompletableProviderB from the order request and the ObservableProvider and
 * CompletableStringFactory types that OrderDetailsModule and OrderCheckModule provide.
 */
package app.di2;

import app.obrivik.CompletableProviderB;
import app.obrivik.CompletableStringFactory;
import app.obrivik.ObservableProvider;
import repository.OrderRequest;

public abstract class OrderSubmitModule implements dagger.internal.Factory {
    /**
     * All three inputs go to OrderFactory in this order, and a null result throws
     * NullPointerException.
     */
    public static CompletableProviderB provideOrderSubmit(OrderFactory orderFactory, OrderRequest orderRequest, ObservableProvider observableProvider, CompletableStringFactory completableStringFactory) {
        return (CompletableProviderB) dagger.internal.Preconditions.checkNotNullFromProvides(orderFactory.createCompletableProviderB(orderRequest, observableProvider, completableStringFactory));
    }
}
