/*
 * Creates OrderApi from a NetworkClient with OrdersModule.provideOrdersApi and returns it after
 * ProvisionChecks.checkProvidesResult, like the other API factories here.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.network.api.OrderApi;
import app.network2.NetworkClient;

public abstract class OrderApiFactory implements InstanceProvider {

    public static OrderApi provideMenuRemoteDataSource(OrdersModule module, NetworkClient dependency) {
        return ProvisionChecks.checkProvidesResult(module.provideOrdersApi(dependency));
    }
}
