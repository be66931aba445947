/*
 * Sets WebViewPresenter's dataRepository field from one provider, fetching a value on each
 * injectMembers call.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.DataRepository;

public final class WebViewPresenter_MembersInjector implements MembersInjector<WebViewPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public WebViewPresenter_MembersInjector(Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<WebViewPresenter> create(
      Provider<DataRepository> dataRepositoryProvider) {
    return new WebViewPresenter_MembersInjector(dataRepositoryProvider);
  }

  /**
   * Repeated calls overwrite the field with whatever the provider returns at that moment.
   */
  @Override
  public void injectMembers(WebViewPresenter instance) {
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  public static void injectDataRepository(WebViewPresenter instance, DataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
