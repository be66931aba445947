/*
 * Creates a LoyaltyBonusLocalDataSource from an Android Context; LoyaltyStateProvider.create takes
 * this data source type to build its LoyaltyBonusRepository.
 */
package app.di2;

import android.content.Context;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import ru.welnonix.data.prefs.source.LoyaltyBonusLocalDataSource;

public abstract class LoyaltyBonusLocalDataSourceProvider implements InstanceProvider {
  public static LoyaltyBonusLocalDataSource create(LoyaltyModule module, Context context) {
    return ProvisionChecks.checkProvidesResult(module.provideLoyaltyBonusLocalDataSource(context));
  }
}
