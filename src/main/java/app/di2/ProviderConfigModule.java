/*
 * Creates SseRemoteDataSource through OrderFactory, over the NotifierSseClient that
 * ServerConfigModule provides. A null result throws NullPointerException.
 */
package app.di2;

import app.notifier.NotifierSseClient;
import app.sse.SseRemoteDataSource;

public abstract class ProviderConfigModule implements dagger.internal.Factory {
    public static SseRemoteDataSource provideProviderConfig(OrderFactory orderFactory, NotifierSseClient notifierSseClient) {
        return (SseRemoteDataSource) dagger.internal.Preconditions.checkNotNullFromProvides(orderFactory.createSseRemoteDataSource(notifierSseClient));
    }
}
