/*
 * Builds a RecommendationApi2 from a NetworkClient through the module's
 * provideRecommendationBackendApi, returning the value ProvisionChecks.checkProvidesResult hands
 * back.
 */
package app.di2;

import app.network.api.RecommendationApi2;
import app.network2.NetworkClient;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;

public abstract class ReviewProvider implements InstanceProvider {
  public static RecommendationApi2 create(
      RecommendationModule module, NetworkClient networkClient) {
    return ProvisionChecks.checkProvidesResult(module.provideRecommendationBackendApi(
        networkClient));
  }
}
