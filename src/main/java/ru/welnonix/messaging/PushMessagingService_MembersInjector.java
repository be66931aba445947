/*
 * Sets the OrdersModel and PrefsRepository fields of a PushMessagingService. The constructor or
 * create stores the two providers, and injectMembers asks each provider for a value and passes it
 * to a static setter. Each setter writes a package-visible field of the service directly.
 */
package ru.welnonix.messaging;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.mvp.model.orders.OrdersModel;

public final class PushMessagingService_MembersInjector implements MembersInjector<PushMessagingService> {
  private final Provider<OrdersModel> ordersModelProvider;

  private final Provider<PrefsRepository> prefsRepositoryProvider;

  public PushMessagingService_MembersInjector(
      Provider<OrdersModel> ordersModelProvider,
      Provider<PrefsRepository> prefsRepositoryProvider) {
    this.ordersModelProvider = ordersModelProvider;
    this.prefsRepositoryProvider = prefsRepositoryProvider;
  }

  public static MembersInjector<PushMessagingService> create(
      Provider<OrdersModel> ordersModelProvider,
      Provider<PrefsRepository> prefsRepositoryProvider) {
    return new PushMessagingService_MembersInjector(ordersModelProvider, prefsRepositoryProvider);
  }

  @Override
  public void injectMembers(PushMessagingService instance) {
    // Asks both providers again on every call, so each provider's scope decides whether instances
    // are shared. The orders model is set before prefs.
    injectOrdersModel(instance, ordersModelProvider.get());
    injectPrefsRepository(instance, prefsRepositoryProvider.get());
  }

  public static void injectOrdersModel(PushMessagingService instance, OrdersModel ordersModel) {
    instance.ordersModel = ordersModel;
  }

  public static void injectPrefsRepository(
      PushMessagingService instance, PrefsRepository prefsRepository) {
    instance.prefsRepository = prefsRepository;
  }
}
