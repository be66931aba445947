/*
 * Supplies the AuthSessionLocalDataSource by handing the Android Context to
 * SessionModule2.provideAuthSessionDataSource and returning the result after
 * ProvisionChecks.checkProvidesResult.
 */
package app.di2;

import android.content.Context;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import ru.welnonix.data.prefs.source.AuthSessionLocalDataSource;

public abstract class AuthSessionLocalDataSourceFactory implements InstanceProvider {

  public static AuthSessionLocalDataSource provideAuthSessionLocalDataSource(
      SessionModule2 module, Context dependency) {
    return ProvisionChecks.checkProvidesResult(module.provideAuthSessionDataSource(dependency));
  }
}
