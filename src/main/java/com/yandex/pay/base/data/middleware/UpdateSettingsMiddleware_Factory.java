/*
 * Builds UpdateSettingsMiddleware from a settings state-flow use case and a user-settings update
 * use case, each resolved from a stored provider when get() runs; no instance is cached, so each
 * call yields a new middleware.
 */
package com.yandex.pay.base.data.middleware;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.network.user.UpdateUserSettingsUseCase;
import com.yandex.pay.base.core.usecases.settings.GetSettingsStateFlowUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class UpdateSettingsMiddleware_Factory implements Factory<UpdateSettingsMiddleware> {
  private final Provider<GetSettingsStateFlowUseCase> getSettingsStateFlowUseCaseProvider;

  private final Provider<UpdateUserSettingsUseCase> updateUserSettingsUseCaseProvider;

  public UpdateSettingsMiddleware_Factory(
      Provider<GetSettingsStateFlowUseCase> getSettingsStateFlowUseCaseProvider,
      Provider<UpdateUserSettingsUseCase> updateUserSettingsUseCaseProvider) {
    this.getSettingsStateFlowUseCaseProvider = getSettingsStateFlowUseCaseProvider;
    this.updateUserSettingsUseCaseProvider = updateUserSettingsUseCaseProvider;
  }

  @Override
  public UpdateSettingsMiddleware get() {
    // The state-flow use case is resolved before the update use case, following constructor order;
    // a failure in either provider propagates and no middleware is created.
    return newInstance(getSettingsStateFlowUseCaseProvider.get(), updateUserSettingsUseCaseProvider.get());
  }

  public static UpdateSettingsMiddleware_Factory create(
      Provider<GetSettingsStateFlowUseCase> getSettingsStateFlowUseCaseProvider,
      Provider<UpdateUserSettingsUseCase> updateUserSettingsUseCaseProvider) {
    return new UpdateSettingsMiddleware_Factory(getSettingsStateFlowUseCaseProvider, updateUserSettingsUseCaseProvider);
  }

  /**
   * Lets callers build the middleware directly from use cases they already hold, bypassing the
   * providers entirely.
   */
  public static UpdateSettingsMiddleware newInstance(
      GetSettingsStateFlowUseCase getSettingsStateFlowUseCase,
      UpdateUserSettingsUseCase updateUserSettingsUseCase) {
    return new UpdateSettingsMiddleware(getSettingsStateFlowUseCase, updateUserSettingsUseCase);
  }
}
