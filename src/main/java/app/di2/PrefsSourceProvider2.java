/*
 * Creates SessionPrefs from an Android Context; UserSettingsProvider.create takes this type to
 * build its LaunchSessionRepository.
 */
package app.di2;

import android.content.Context;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import ru.welnonix.data.prefs.source.SessionPrefs;

public abstract class PrefsSourceProvider2 implements InstanceProvider {
  public static SessionPrefs create(SessionModule2 module, Context context) {
    return ProvisionChecks.checkProvidesResult(module.provideLaunchSessionDataSource(context));
  }
}
