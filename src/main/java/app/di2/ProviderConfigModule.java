package app.di2;

import app.notifier.NotifierSseClient;
import app.sse.SseRemoteDataSource;

public abstract class ProviderConfigModule implements u3.b_2 {
    /**
     * The client comes from ServerConfigModule, which uses the same order factory.
     */
    public static SseRemoteDataSource provideProviderConfig(OrderFactory orderFactory, NotifierSseClient notifierSseClient) {
        return (SseRemoteDataSource) u3.e_2.d(orderFactory.createSseRemoteDataSource(notifierSseClient));
    }
}
