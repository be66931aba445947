package app.di2;

import android.content.Context;

import config.FeatureToggles;

public abstract class TokenStoreModule implements u3.b_2 {
    /**
     * The feature toggles are built from the Android Context alone.
     */
    public static FeatureToggles provideTokenStore(TokenFactory tokenFactory, Context context) {
        return (FeatureToggles) u3.e_2.d(tokenFactory.createFeatureToggles(context));
    }
}
