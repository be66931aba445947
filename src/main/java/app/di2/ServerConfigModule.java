/*
 * Builds NotifierSseClient from the server type and the default headers interceptor through
 * OrderFactory. ProviderConfigModule consumes it, and a null result throws NullPointerException.
 */
package app.di2;

import app.network.interceptor.DefaultHeadersInterceptor;
import ru.welnonix.data.network.config.ServerType;
import app.notifier.NotifierSseClient;

public abstract class ServerConfigModule implements dagger.internal.Factory {
    public static NotifierSseClient provideServerConfig(OrderFactory orderFactory, ServerType serverType, DefaultHeadersInterceptor defaultHeadersInterceptor) {
        return (NotifierSseClient) dagger.internal.Preconditions.checkNotNullFromProvides(orderFactory.createNotifierSseClient(serverType, defaultHeadersInterceptor));
    }
}
