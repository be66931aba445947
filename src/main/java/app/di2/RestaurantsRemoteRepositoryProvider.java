/*
 * Builds OrderRequest through SseModule from a ServerType, an SSE remote source and an error-log
 * remote source.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import repository.OrderRequest;
import ru.welnonix.data.network.config.ServerType;
import ru.welnonix.data.network.source.ErrorLogRemoteDataSource;
import app.sse.SseRemoteDataSource;

public abstract class RestaurantsRemoteRepositoryProvider implements InstanceProvider {
    public static OrderRequest provide(SseModule module, ServerType type, SseRemoteDataSource sseRemoteDataSource,
            ErrorLogRemoteDataSource errorLogRemoteDataSource) {
        // Inputs reach provideSseRepository in the order received, with the ServerType first, and
        // the checked result is cast.
        return (OrderRequest) Preconditions.checkProvidesResult(
                module.provideSseRepository(type, sseRemoteDataSource, errorLogRemoteDataSource));
    }
}
