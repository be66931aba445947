package app.di2;

import android.content.Context;

import ru.welnonix.data.prefs.source.AuthMethodLocalDataSource;

public abstract class AuthMethodLocalModule implements u3.b_2 {
    /**
     * Needs only the Android Context besides the auth factory.
     */
    public static AuthMethodLocalDataSource provideAuthMethodLocalDataSource(AuthFactory authFactory, Context context) {
        return (AuthMethodLocalDataSource) u3.e_2.d(authFactory.createAuthMethodLocalDataSource(context));
    }
}
