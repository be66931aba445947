package app.di2;

import app.network4.DataBase;
import app.network.api.RecommendationApi;

public abstract class CityRemoteSourceProvider implements u3.b_2 {

    /**
     * Builds RecommendationApi from the DataBase client via provideRecommendationSystemApi.
     */
    public static RecommendationApi provideCityRemoteSource(RecommendationModule module, DataBase p1) {
        return u3.e_2.d(module.provideRecommendationSystemApi(p1));
    }
}
