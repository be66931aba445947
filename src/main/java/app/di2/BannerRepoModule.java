/*
 * Creates the BannerRequest from the banners source and the provider request through
 * BannerFactory. A null result fails with NullPointerException instead of being returned.
 */
package app.di2;

import provider.ProviderRequest;
import repository.BannerRequest;
import ru.welnonix.data.network.source.BannersSource;

public abstract class BannerRepoModule implements dagger.internal.Factory {
    public static BannerRequest provideBannerRepo(BannerFactory bannerFactory, BannersSource bannersSource, ProviderRequest providerRequest) {
        return (BannerRequest) dagger.internal.Preconditions.checkNotNullFromProvides(bannerFactory.createBannerRequest(bannersSource, providerRequest));
    }
}
