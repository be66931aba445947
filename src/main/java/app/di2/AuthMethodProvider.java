/*
 * Turns an AuthMethodLocalDataSource into a GetAuthMethodUseCase via the module's
 * provideAuthMethodRepository; the same data source type is also an input to UserProvider.create.
 */
package app.di2;

import usecase.GetAuthMethodUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import ru.welnonix.data.prefs.source.AuthMethodLocalDataSource;

public abstract class AuthMethodProvider implements InstanceProvider {
  public static GetAuthMethodUseCase create(
      AuthModule module, AuthMethodLocalDataSource authSessionStoreNew) {
    return ProvisionChecks.checkProvidesResult(module.provideAuthMethodRepository(authSessionStoreNew));
  }
}
