/*
 * Builds an AppPrefsForCurrentUserDataSource from an Android Context and a Gson instance, the type
 * GsonProvider.create returns; AppPrefsInteractorProvider.create consumes the data source built
 * here.
 */
package app.di2;

import android.content.Context;

import com.google.gson.Gson;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import ru.welnonix.data.prefs.source.AppPrefsForCurrentUserDataSource;

public abstract class AppPrefsForCurrentUserDataSourceProvider implements InstanceProvider {
  public static AppPrefsForCurrentUserDataSource create(
      UserPrefsModule module, Context context, Gson gson) {
    return ProvisionChecks.checkProvidesResult(
        module.provideAppPrefsForCurrentUserDataSource(context, gson));
  }
}
