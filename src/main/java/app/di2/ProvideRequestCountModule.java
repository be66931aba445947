package app.di2;

import app.network.api.MenuApi;
import app.network2.NetworkClient;

public abstract class ProvideRequestCountModule implements u3.b_2 {
    /**
     * The menu API is built by the menu module from the network client.
     */
    public static MenuApi provideRequestCount(MenuModule menuModule, NetworkClient networkClient) {
        return (MenuApi) u3.e_2.d(menuModule.provideMenuUpdateApi(networkClient));
    }
}
