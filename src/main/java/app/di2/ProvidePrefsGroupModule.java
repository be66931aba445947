/*
 * Produces UserPrefs by giving a Context to UserProfileModule.provideUserProfilePrefsSource.
 * checkNotNullFromProvides throws NullPointerException if the module returns null.
 */
package app.di2;

import android.content.Context;

import ru.welnonix.data.prefs.source.UserPrefs;

public abstract class ProvidePrefsGroupModule implements dagger.internal.Factory {
    public static UserPrefs providePrefsGroup(UserProfileModule userProfileModule, Context context) {
        return (UserPrefs) dagger.internal.Preconditions.checkNotNullFromProvides(userProfileModule.provideUserProfilePrefsSource(context));
    }
}
