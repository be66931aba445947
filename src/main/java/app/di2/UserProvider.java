/*
 * Builds the AuthSessionInteractor by forwarding eleven repositories, data sources and
 * interactors, unchanged and in declaration order, to provideAuthSessionInteractor. Three input
 * types are what other factories here return: AppPrefsForCurrentUserRepository from
 * AppPrefsInteractorProvider, LoyaltyBonusRepository from LoyaltyStateProvider, and
 * AuthSessionRepository from AuthSessionProvider. InteractorProvider, OrderSubmissionProvider,
 * RecommendationEventsInteractorProvider and ShippingProvider take the interactor type built here,
 * so when wired from these factories it sits between the two groups.
 */
package app.di2;

import app.feature.interactor.AuthSessionInteractor;
import preferences.PreferencesMigrator;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import repository.AppPrefsForCurrentUserRepository;
import repository.AuthSessionRepository;
import repository.LoyaltyBonusRepository;
import repository.OrdersRepository;
import repository.UserProfileRepository2;
import ru.welnonix.data.EncryptManager;
import ru.welnonix.data.prefs.source.AuthMethodLocalDataSource;
import ru.welnonix.data.room_db.db_access.data_source.UserAddressLocalDataSource;
import ru.welnonix.domain.interactor.prefs.SessionInteractor;
import ru.welnonix.domain.interactor.prefs.UserSettingsInteractor;

public abstract class UserProvider implements InstanceProvider {
  public static AuthSessionInteractor create(
      SessionModule2 module,
      UserProfileRepository2 userProfileRepository,
      AppPrefsForCurrentUserRepository appPrefsForCurrentUserRepository,
      LoyaltyBonusRepository loyaltyBonusRepository,
      EncryptManager encryptManager,
      OrdersRepository ordersRepository,
      AuthSessionRepository authSessionRepository,
      UserSettingsInteractor userSettingsInteractor,
      UserAddressLocalDataSource userAddressLocalDataSource,
      SessionInteractor sessionInteractor,
      PreferencesMigrator preferencesMigrator,
      AuthMethodLocalDataSource authMethodLocalDataSource) {
    // Each create call asks the module again; nothing here caches the interactor or inspects its
    // arguments before the call.
    return ProvisionChecks.checkProvidesResult(module.provideAuthSessionInteractor(
        userProfileRepository,
        appPrefsForCurrentUserRepository,
        loyaltyBonusRepository,
        encryptManager,
        ordersRepository,
        authSessionRepository,
        userSettingsInteractor,
        userAddressLocalDataSource,
        sessionInteractor,
        preferencesMigrator,
        authMethodLocalDataSource));
  }
}
