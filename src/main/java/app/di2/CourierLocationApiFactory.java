/*
 * Creates CourierLocationApi with CourierModule.provideCourierApi from a NetworkClient;
 * CourierLocationRemoteHttpDataSourceFactory takes this API as the next step of the courier
 * location chain.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.network.api.CourierLocationApi;
import app.network2.NetworkClient;

public abstract class CourierLocationApiFactory implements InstanceProvider {

  public static CourierLocationApi provideCourierLocationComponent(
      CourierModule module, NetworkClient dependency) {
    return ProvisionChecks.checkProvidesResult(module.provideCourierApi(dependency));
  }
}
