package app.di2;

import android.content.Context;

import app.cart.storage.CartPrefs;

public abstract class ApiClientModule implements u3.b_2 {
    /**
     * The cart prefs, built from Context, are the first input of ApiServiceModule.
     */
    public static CartPrefs provideApiClient(ApiFactory apiFactory, Context context) {
        return (CartPrefs) u3.e_2.d(apiFactory.createCartPrefs(context));
    }
}
