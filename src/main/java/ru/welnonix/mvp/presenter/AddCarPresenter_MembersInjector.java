/*
 * Fills the car model and error handler fields of an AddCarPresenter that already exists. create
 * and the constructor only store the two providers, and nothing is fetched until injectMembers.
 * That method asks each provider in turn and hands the values to the static inject methods.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.model.api.api_interface.IUserCarModel;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

public final class AddCarPresenter_MembersInjector implements MembersInjector<AddCarPresenter> {
  private final Provider<IUserCarModel> carModelProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  public AddCarPresenter_MembersInjector(Provider<IUserCarModel> carModelProvider,
      Provider<AppErrorHandler> errorHandlerProvider) {
    this.carModelProvider = carModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<AddCarPresenter> create(Provider<IUserCarModel> carModelProvider,
      Provider<AppErrorHandler> errorHandlerProvider) {
    return new AddCarPresenter_MembersInjector(carModelProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(AddCarPresenter instance) {
    // The car model is set before the error handler; either static method can also be called alone
    // to set just its one field.
    injectCarModel(instance, carModelProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectCarModel(AddCarPresenter instance, IUserCarModel carModel) {
    instance.carModel = carModel;
  }

  public static void injectErrorHandler(AddCarPresenter instance,
      AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
