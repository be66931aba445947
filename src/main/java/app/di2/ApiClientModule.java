/*
 * Gets the cart preferences object from ApiFactory using the Android Context, and rejects a null
 * result with a NullPointerException.
 */
package app.di2;

import android.content.Context;

import app.cart.storage.CartPrefs;

public abstract class ApiClientModule implements dagger.internal.Factory {
    public static CartPrefs provideApiClient(ApiFactory apiFactory, Context context) {
        return (CartPrefs) dagger.internal.Preconditions.checkNotNullFromProvides(apiFactory.createCartPrefs(context));
    }
}
