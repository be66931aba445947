package app.di2;

import app.network.api.RecommendationApi2;
import ru.welnonix.data.network.source.RecommendationRemoteDataSource;

public abstract class BackendDataSourceProvider implements u3.b_2 {

    /**
     * Wraps RecommendationApi2 via provideRecommendationBackendRemoteDataSource into a
     * RecommendationRemoteDataSource.
     */
    public static RecommendationRemoteDataSource provideBackendDataSource(RecommendationModule module, RecommendationApi2 p1) {
        return u3.e_2.d(module.provideRecommendationBackendRemoteDataSource(p1));
    }
}
