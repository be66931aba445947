/*
 * Builds the banner interactor from the banner request and the auth session interactor through
 * BannerFactory. The checkNotNullFromProvides call turns a null factory result into a
 * NullPointerException.
 */
package app.di2;

import app.feature.interactor.AuthSessionInteractor;
import repository.BannerRequest;
import ru.welnonix.domain.interactor.BannerInteractor;

public abstract class BannerModule2 implements dagger.internal.Factory {
    public static BannerInteractor provideBannerInteractor(BannerFactory bannerFactory, BannerRequest bannerRequest, AuthSessionInteractor authSessionInteractor) {
        return (BannerInteractor) dagger.internal.Preconditions.checkNotNullFromProvides(bannerFactory.createBannerInteractor(bannerRequest, authSessionInteractor));
    }
}
