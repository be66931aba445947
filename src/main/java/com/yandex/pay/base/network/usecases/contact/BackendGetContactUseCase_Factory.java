/*
 * Supplies BackendGetContactUseCase instances to a Dagger graph from providers of coroutine
 * dispatchers, a user-contact converter and the YPayApi client. The constructor and create() only
 * hold on to the providers. Each get() resolves all three and passes them to newInstance(), which
 * calls the use case constructor directly. The factory caches nothing, so each call yields a new
 * instance.
 */
package com.yandex.pay.base.network.usecases.contact;

import javax.inject.Provider;

import com.yandex.pay.base.network.converters.UserContactConverter;
import com.yandex.pay.core.network.api.pay.YPayApi;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BackendGetContactUseCase_Factory implements Factory<BackendGetContactUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<UserContactConverter> contactConverterProvider;

  private final Provider<YPayApi> apiProvider;

  public BackendGetContactUseCase_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserContactConverter> contactConverterProvider,
      Provider<YPayApi> apiProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.contactConverterProvider = contactConverterProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public BackendGetContactUseCase get() {
    // Arguments are evaluated left to right: dispatchers, then converter, then API. Each
    // provider's get() runs once per call.
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (UserContactConverter) contactConverterProvider.get(), (YPayApi) apiProvider.get());
  }

  public static BackendGetContactUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserContactConverter> contactConverterProvider,
      Provider<YPayApi> apiProvider) {
    return new BackendGetContactUseCase_Factory(dispatchersProvider, contactConverterProvider, apiProvider);
  }

  public static BackendGetContactUseCase newInstance(CoroutineDispatchers dispatchers,
      UserContactConverter contactConverter, YPayApi api) {
    return new BackendGetContactUseCase(dispatchers, contactConverter, api);
  }
}
