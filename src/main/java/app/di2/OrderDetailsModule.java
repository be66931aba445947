package app.di2;

import app.obrivik.ObservableProvider;
import repository.OrderRequest;

public abstract class OrderDetailsModule implements u3.b_2 {
    /**
     * The order validation and order submit providers both take this observable provider.
     */
    public static ObservableProvider provideOrderDetails(OrderFactory orderFactory, OrderRequest orderRequest) {
        return (ObservableProvider) u3.e_2.d(orderFactory.createObservableProvider(orderRequest));
    }
}
