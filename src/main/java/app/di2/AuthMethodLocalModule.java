/*
 * Creates the local auth method data source from the Android Context through AuthFactory. The
 * result must be non-null, or a NullPointerException is thrown.
 */
package app.di2;

import android.content.Context;

import ru.welnonix.data.prefs.source.AuthMethodLocalDataSource;

public abstract class AuthMethodLocalModule implements dagger.internal.Factory {
    public static AuthMethodLocalDataSource provideAuthMethodLocalDataSource(AuthFactory authFactory, Context context) {
        return (AuthMethodLocalDataSource) dagger.internal.Preconditions.checkNotNullFromProvides(authFactory.createAuthMethodLocalDataSource(context));
    }
}
