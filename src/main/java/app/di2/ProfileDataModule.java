/*
 * Creates CouponApi from NetworkClient through RepositoryFactory. A null result throws
 * NullPointerException instead of being returned.
 */
package app.di2;

import app.network.api.CouponApi;
import app.network2.NetworkClient;

public abstract class ProfileDataModule implements dagger.internal.Factory {
    public static CouponApi provideProfileData(RepositoryFactory repositoryFactory, NetworkClient networkClient) {
        return (CouponApi) dagger.internal.Preconditions.checkNotNullFromProvides(repositoryFactory.createCouponApi(networkClient));
    }
}
