/*
 * Creates FeatureToggles from the Android Context through TokenFactory, and throws
 * NullPointerException on a null result.
 */
package app.di2;

import android.content.Context;

import config.FeatureToggles;

public abstract class TokenStoreModule implements dagger.internal.Factory {
    public static FeatureToggles provideTokenStore(TokenFactory tokenFactory, Context context) {
        return (FeatureToggles) dagger.internal.Preconditions.checkNotNullFromProvides(tokenFactory.createFeatureToggles(context));
    }
}
