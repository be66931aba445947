/*
 * Builds a LoyaltyBonusRepository from a LoyaltyBonusLocalDataSource, the type
 * LoyaltyBonusLocalDataSourceProvider.create returns, and a LoyaltyRemoteDataSource. Both are
 * forwarded in declaration order, and UserProvider.create takes the resulting repository type.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import repository.LoyaltyBonusRepository;
import ru.welnonix.data.network.source.LoyaltyRemoteDataSource;
import ru.welnonix.data.prefs.source.LoyaltyBonusLocalDataSource;

public abstract class LoyaltyStateProvider implements InstanceProvider {
  public static LoyaltyBonusRepository create(
      LoyaltyModule module,
      LoyaltyBonusLocalDataSource loyaltyBonusLocalDataSource,
      LoyaltyRemoteDataSource loyaltyRemoteDataSource) {
    return ProvisionChecks.checkProvidesResult(module.provideLoyaltyBonusRepository(
        loyaltyBonusLocalDataSource,
        loyaltyRemoteDataSource));
  }
}
