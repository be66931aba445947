/*
 * Fills the interceptor's package-visible prefsRepository field. create only wraps a provider.
 * Each injectMembers call asks that provider for an instance and assigns it through the static
 * injectPrefsRepository, which callers can also use directly with an instance they already have.
 */
package ru.welnonix.model.api.api_impl.interceptor;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.PrefsRepository;

public final class RequestHeaderInterceptor_MembersInjector implements MembersInjector<RequestHeaderInterceptor> {
  private final Provider<PrefsRepository> prefsRepositoryProvider;

  public RequestHeaderInterceptor_MembersInjector(Provider<PrefsRepository> prefsRepositoryProvider) {
    this.prefsRepositoryProvider = prefsRepositoryProvider;
  }

  public static MembersInjector<RequestHeaderInterceptor> create(
      Provider<PrefsRepository> prefsRepositoryProvider) {
    return new RequestHeaderInterceptor_MembersInjector(prefsRepositoryProvider);
  }

  @Override
  public void injectMembers(RequestHeaderInterceptor instance) {
    // get() is called on every injection, so whether instances are shared depends on the
    // provider's scope.
    injectPrefsRepository(instance, prefsRepositoryProvider.get());
  }

  public static void injectPrefsRepository(RequestHeaderInterceptor instance,
      PrefsRepository prefsRepository) {
    // Plain field assignment, which works only because the field is non-private and in the same
    // package.
    instance.prefsRepository = prefsRepository;
  }
}
