/*
 * Sets WhatsNewPresenter's whatsNewInteractor field from one provider, calling get() each time
 * injectMembers runs.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.domain.interactor.WhatsNewInteractor;

public final class WhatsNewPresenter_MembersInjector implements MembersInjector<WhatsNewPresenter> {
  private final Provider<WhatsNewInteractor> whatsNewInteractorProvider;

  public WhatsNewPresenter_MembersInjector(Provider<WhatsNewInteractor> whatsNewInteractorProvider) {
    this.whatsNewInteractorProvider = whatsNewInteractorProvider;
  }

  public static MembersInjector<WhatsNewPresenter> create(
      Provider<WhatsNewInteractor> whatsNewInteractorProvider) {
    return new WhatsNewPresenter_MembersInjector(whatsNewInteractorProvider);
  }

  /**
   * Repeated calls replace the field with the provider's current value.
   */
  @Override
  public void injectMembers(WhatsNewPresenter instance) {
    injectWhatsNewInteractor(instance, whatsNewInteractorProvider.get());
  }

  /**
   * Needs whatsNewInteractor to stay visible from this package, because the field is assigned
   * directly.
   */
  public static void injectWhatsNewInteractor(WhatsNewPresenter instance, WhatsNewInteractor whatsNewInteractor) {
    instance.whatsNewInteractor = whatsNewInteractor;
  }
}
