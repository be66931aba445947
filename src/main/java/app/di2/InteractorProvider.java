/*
 * Builds a CrownsGameInteractor via the module's provideCrownsGameInteractor from two inputs. The
 * CrownsGameRemoteDataSource is the type NetworkSourceFactoryProvider.create returns, and the
 * AuthSessionInteractor is the type UserProvider.create returns.
 */
package app.di2;

import app.feature.interactor.AuthSessionInteractor;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import ru.welnonix.data.network.source.CrownsGameRemoteDataSource;
import ru.welnonix.domain.interactor.CrownsGameInteractor;

public abstract class InteractorProvider implements InstanceProvider {
  public static CrownsGameInteractor create(
      CrownsGameModule module,
      CrownsGameRemoteDataSource crownsGameRemoteDataSource,
      AuthSessionInteractor authSessionInteractor) {
    return ProvisionChecks.checkProvidesResult(module.provideCrownsGameInteractor(
        crownsGameRemoteDataSource,
        authSessionInteractor));
  }
}
