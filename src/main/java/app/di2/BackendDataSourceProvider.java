/*
 * Wraps RecommendationApi2 into the RecommendationRemoteDataSource that RecommendationModule
 * provides.
 */
package app.di2;

import app.network.api.RecommendationApi2;
import ru.welnonix.data.network.source.RecommendationRemoteDataSource;

public abstract class BackendDataSourceProvider implements dagger.internal.Factory {

    public static RecommendationRemoteDataSource provideBackendDataSource(RecommendationModule module, RecommendationApi2 p1) {
        // Calls provideRecommendationBackendRemoteDataSource; a null return throws
        // NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRecommendationBackendRemoteDataSource(p1));
    }
}
