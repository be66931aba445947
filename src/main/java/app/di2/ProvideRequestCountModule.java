/*
 * Produces MenuApi by handing the NetworkClient to MenuModule.provideMenuUpdateApi, and throws
 * NullPointerException if the module returns null.
 */
package app.di2;

import app.network.api.MenuApi;
import app.network2.NetworkClient;

public abstract class ProvideRequestCountModule implements dagger.internal.Factory {
    public static MenuApi provideRequestCount(MenuModule menuModule, NetworkClient networkClient) {
        return (MenuApi) dagger.internal.Preconditions.checkNotNullFromProvides(menuModule.provideMenuUpdateApi(networkClient));
    }
}
