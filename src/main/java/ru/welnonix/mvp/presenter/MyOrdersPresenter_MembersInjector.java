/*
 * Fills MyOrdersPresenter's four injected fields from Dagger providers. The constructor and create
 * only store the providers. injectMembers resolves each provider at call time and writes the value
 * through a static helper that assigns the field directly. Calling injectMembers again re-resolves
 * every provider and overwrites the fields.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.mvp.model.model_interface.OrdersModel;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.refactor.interactor.BasketInteractor;

public final class MyOrdersPresenter_MembersInjector
    implements MembersInjector<MyOrdersPresenter> {
  private final Provider<OrdersModel> myOrdersModelProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  private final Provider<BasketInteractor> basketInteractorProvider;

  /**
   * Stores providers only. Nothing is built until injectMembers.
   */
  public MyOrdersPresenter_MembersInjector(Provider<OrdersModel> myOrdersModelProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<BasketInteractor> basketInteractorProvider) {
    this.myOrdersModelProvider = myOrdersModelProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.basketInteractorProvider = basketInteractorProvider;
  }

  /**
   * Static factory whose arguments go to the constructor in the same order.
   */
  public static MembersInjector<MyOrdersPresenter> create(
      Provider<OrdersModel> myOrdersModelProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<BasketInteractor> basketInteractorProvider) {
    return new MyOrdersPresenter_MembersInjector(
        myOrdersModelProvider, userRepositoryProvider, errorHandlerProvider, basketInteractorProvider);
  }

  /**
   * Fields are set in declaration order, model first. A failing provider leaves the fields after
   * it unassigned.
   */
  @Override
  public void injectMembers(MyOrdersPresenter instance) {
    injectMyOrdersModel(instance, myOrdersModelProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectBasketInteractor(instance, basketInteractorProvider.get());
  }

  /**
   * Direct field writes like this require the presenter's fields to be non-private and this class
   * to stay in the same package.
   */
  public static void injectMyOrdersModel(MyOrdersPresenter instance, OrdersModel myOrdersModel) {
    instance.myOrdersModel = myOrdersModel;
  }

  public static void injectUserRepository(MyOrdersPresenter instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectErrorHandler(MyOrdersPresenter instance,
      AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectBasketInteractor(MyOrdersPresenter instance,
      BasketInteractor basketInteractor) {
    instance.basketInteractor = basketInteractor;
  }
}
