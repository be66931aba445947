/*
 * Builds RecommendationBackendRepository over a remote source and a cache source through
 * RecommendationModule's provideRecommendationBackendRepository.
 */
package app.di2;

import ru.welnonix.data.network.source.RecommendationBackendCacheDataSource;
import ru.welnonix.data.network.source.RecommendationRemoteDataSource;
import repository.RecommendationBackendRepository;

public abstract class RecommendationCacheProvider implements dagger.internal.Factory {

    public static RecommendationBackendRepository provideRecommendationCache(RecommendationModule module, RecommendationRemoteDataSource p1, RecommendationBackendCacheDataSource p2) {
        // The remote source goes first and the cache second, as declared; a null result throws
        // NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRecommendationBackendRepository(p1, p2));
    }
}
