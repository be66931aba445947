package app.di2;

import app.feature.interactor.AuthSessionInteractor;
import repository.BannerRequest;
import ru.welnonix.domain.interactor.BannerInteractor;

public abstract class BannerModule2 implements u3.b_2 {
    /**
     * The banner request comes from BannerRepoModule. The auth session interactor is passed after
     * it.
     */
    public static BannerInteractor provideBannerInteractor(BannerFactory bannerFactory, BannerRequest bannerRequest, AuthSessionInteractor authSessionInteractor) {
        return (BannerInteractor) u3.e_2.d(bannerFactory.createBannerInteractor(bannerRequest, authSessionInteractor));
    }
}
