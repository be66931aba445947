/*
 * Obtains RecommendationApi from the DataBase client through provideRecommendationSystemApi.
 */
package app.di2;

import app.network4.DataBase;
import app.network.api.RecommendationApi;

public abstract class CityRemoteSourceProvider implements dagger.internal.Factory {

    public static RecommendationApi provideCityRemoteSource(RecommendationModule module, DataBase p1) {
        // Throws NullPointerException if the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRecommendationSystemApi(p1));
    }
}
