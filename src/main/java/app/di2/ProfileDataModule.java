package app.di2;

import app.network.api.CouponApi;
import app.network2.NetworkClient;

public abstract class ProfileDataModule implements u3.b_2 {
    /**
     * The coupon API is created from the shared network client.
     */
    public static CouponApi provideProfileData(RepositoryFactory repositoryFactory, NetworkClient networkClient) {
        return (CouponApi) u3.e_2.d(repositoryFactory.createCouponApi(networkClient));
    }
}
