package app.di2;

import provider.ProviderRequest;
import repository.BannerRequest;
import ru.welnonix.data.network.source.BannersSource;

public abstract class BannerRepoModule implements u3.b_2 {
    /**
     * BannerModule2 builds the banner interactor on top of this request.
     */
    public static BannerRequest provideBannerRepo(BannerFactory bannerFactory, BannersSource bannersSource, ProviderRequest providerRequest) {
        return (BannerRequest) u3.e_2.d(bannerFactory.createBannerRequest(bannersSource, providerRequest));
    }
}
