/*
 * Sets the error handler on an OrdersModelImpl that already exists. injectMembers asks the held
 * provider for a value on every call and passes it to the static injectErrorHandler, which writes
 * the field directly.
 */
package ru.welnonix.mvp.model.model_impl;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.presentation.error.handler.AppErrorHandler;

public final class OrdersModelImpl_MembersInjector implements MembersInjector<OrdersModelImpl> {
  private final Provider<AppErrorHandler> errorHandlerProvider;

  public OrdersModelImpl_MembersInjector(
      Provider<AppErrorHandler> errorHandlerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<OrdersModelImpl> create(
      Provider<AppErrorHandler> errorHandlerProvider) {
    return new OrdersModelImpl_MembersInjector(errorHandlerProvider);
  }

  @Override
  public void injectMembers(OrdersModelImpl instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * Writes the non-private field with no null check, so it can also set the handler without any
   * provider.
   */
  public static void injectErrorHandler(OrdersModelImpl instance,
      AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
