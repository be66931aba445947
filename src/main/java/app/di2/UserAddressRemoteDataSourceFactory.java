/*
 * Creates UserAddressRemoteDataSource from UserApi with
 * DeliveryAddressModule.provideUserAddressRemoteDataSource, the same module that supplies
 * DeliveryAddressMapper, and returns it through ProvisionChecks.checkProvidesResult.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.network.api.UserApi;
import ru.welnonix.data.network.source.UserAddressRemoteDataSource;

public abstract class UserAddressRemoteDataSourceFactory implements InstanceProvider {

    public static UserAddressRemoteDataSource provideUserAddressRemoteDataSource(
            DeliveryAddressModule module,
            UserApi dependency) {
        return ProvisionChecks.checkProvidesResult(module.provideUserAddressRemoteDataSource(dependency));
    }
}
