/*
 * Wraps the PromoApi into a PromotionsRemoteDataSource using
 * PromotionsModule.providePromotionsRemoteDataSource; PromotionsRepositoryImplFactory then builds
 * the repository from this data source type.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.network.api.PromoApi;
import ru.welnonix.data.network.source.PromotionsRemoteDataSource;

public abstract class PromotionsRemoteDataSourceFactory implements InstanceProvider {

    public static PromotionsRemoteDataSource provideB2RemoteDataSource(PromotionsModule module, PromoApi dependency) {
        return ProvisionChecks.checkProvidesResult(module.providePromotionsRemoteDataSource(dependency));
    }
}
