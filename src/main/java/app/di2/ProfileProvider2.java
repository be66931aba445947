/*
 * Supplies the DishApi that MenuModule.provideMenuApi creates from the NetworkClient.
 */
package app.di2;

import app.network.api.DishApi;
import app.network2.NetworkClient;

public abstract class ProfileProvider2 implements dagger.internal.Factory {
    public static DishApi provideProfile(MenuModule menuModule, NetworkClient networkClient) {
        // A null DishApi throws NullPointerException.
        return (DishApi) dagger.internal.Preconditions.checkNotNullFromProvides(menuModule.provideMenuApi(networkClient));
    }
}
