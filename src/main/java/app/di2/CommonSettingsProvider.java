/*
 * Creates an AuthApi from a NetworkClient through the module's provideAuthApi, and returns it
 * after ProvisionChecks.checkProvidesResult.
 */
package app.di2;

import app.network.api.AuthApi;
import app.network2.NetworkClient;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;

public abstract class CommonSettingsProvider implements InstanceProvider {
  public static AuthApi create(AuthModule module, NetworkClient networkClient) {
    return ProvisionChecks.checkProvidesResult(module.provideAuthApi(networkClient));
  }
}
