/*
 * Creates PromoApi from a NetworkClient with PromotionsModule.providePromotionsApi; it is the
 * first step of the promotions chain that ends in PromotionsRepositoryImpl.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.network.api.PromoApi;
import app.network2.NetworkClient;

public abstract class PromoApiFactory implements InstanceProvider {

    public static PromoApi provideB2DataSource(PromotionsModule module, NetworkClient dependency) {
        return ProvisionChecks.checkProvidesResult(module.providePromotionsApi(dependency));
    }
}
