package app.di2;

import app.network.api.DishApi;
import app.network2.NetworkClient;

public abstract class ProfileProvider2 implements u3.b_2 {
    public static DishApi provideProfile(MenuModule menuModule, NetworkClient networkClient) {
        // Builds DishApi from the shared NetworkClient through MenuModule.provideMenuApi.
        return (DishApi) u3.e_2.d(menuModule.provideMenuApi(networkClient));
    }
}
