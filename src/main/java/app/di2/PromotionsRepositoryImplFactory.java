/*
 * Last step of the promotions chain: the remote data source goes into
 * PromotionsModule.providePromotionsRepository, and the resulting PromotionsRepositoryImpl is
 * returned after ProvisionChecks.checkProvidesResult.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import ru.welnonix.data.network.source.PromotionsRemoteDataSource;
import ru.welnonix.data.repository.repository_impl.PromotionsRepositoryImpl;

public abstract class PromotionsRepositoryImplFactory implements InstanceProvider {

    public static PromotionsRepositoryImpl provideB2Repository(
            PromotionsModule module,
            PromotionsRemoteDataSource dependency) {
        return ProvisionChecks.checkProvidesResult(module.providePromotionsRepository(dependency));
    }
}
