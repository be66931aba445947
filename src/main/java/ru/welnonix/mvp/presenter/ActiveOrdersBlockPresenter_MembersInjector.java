/*
 * Fills the ordersModel field of an ActiveOrdersBlockPresenter that already exists. The
 * constructor or create only stores the provider. Each injectMembers call asks the provider for a
 * value and passes it to injectOrdersModel, which assigns the field.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.mvp.model.model_interface.OrdersModel;

public final class ActiveOrdersBlockPresenter_MembersInjector implements MembersInjector<ActiveOrdersBlockPresenter> {
  private final Provider<OrdersModel> ordersModelProvider;

  public ActiveOrdersBlockPresenter_MembersInjector(Provider<OrdersModel> ordersModelProvider) {
    this.ordersModelProvider = ordersModelProvider;
  }

  public static MembersInjector<ActiveOrdersBlockPresenter> create(
      Provider<OrdersModel> ordersModelProvider) {
    return new ActiveOrdersBlockPresenter_MembersInjector(ordersModelProvider);
  }

  @Override
  public void injectMembers(ActiveOrdersBlockPresenter instance) {
    injectOrdersModel(instance, ordersModelProvider.get());
  }

  public static void injectOrdersModel(ActiveOrdersBlockPresenter instance,
      OrdersModel ordersModel) {
    // No null check; whatever the provider returns is stored as is.
    instance.ordersModel = ordersModel;
  }
}
