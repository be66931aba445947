/*
 * Turns the RetrofitProvider into TrisigmaApi with TrisigmaModule.provideTrisigmaApi;
 * TrisigmaRemoteDataSourceFactory then builds its data source from this API type.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.network.api.TrisigmaApi;
import app.network2.RetrofitProvider;

public abstract class TrisigmaApiFactory implements InstanceProvider {

    public static TrisigmaApi provideTrisigmaComponent(TrisigmaModule module, RetrofitProvider dependency) {
        return ProvisionChecks.checkProvidesResult(module.provideTrisigmaApi(dependency));
    }
}
