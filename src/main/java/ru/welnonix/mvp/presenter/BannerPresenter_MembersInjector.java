/*
 * Fills the bannerInteractor field of a BannerPresenter that already exists. injectMembers asks
 * the stored provider for a value each time it runs and assigns it through injectBannerInteractor,
 * which can also be called alone.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.domain.interactor.BannerInteractor;

public final class BannerPresenter_MembersInjector implements MembersInjector<BannerPresenter> {
  private final Provider<BannerInteractor> bannerInteractorProvider;

  public BannerPresenter_MembersInjector(Provider<BannerInteractor> bannerInteractorProvider) {
    this.bannerInteractorProvider = bannerInteractorProvider;
  }

  public static MembersInjector<BannerPresenter> create(
      Provider<BannerInteractor> bannerInteractorProvider) {
    return new BannerPresenter_MembersInjector(bannerInteractorProvider);
  }

  @Override
  public void injectMembers(BannerPresenter instance) {
    injectBannerInteractor(instance, bannerInteractorProvider.get());
  }

  public static void injectBannerInteractor(BannerPresenter instance,
      BannerInteractor bannerInteractor) {
    // Plain field write; a second call replaces the earlier interactor.
    instance.bannerInteractor = bannerInteractor;
  }
}
