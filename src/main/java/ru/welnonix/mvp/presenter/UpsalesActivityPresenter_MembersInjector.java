/*
 * Fills UpsalesActivityPresenter's dishDetailModel and basketInteractor fields from two providers,
 * fetching both values each time injectMembers is called.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.mvp.model.model_impl.DishDetailModel;
import ru.welnonix.refactor.interactor.BasketInteractor;

/**
 * Both target fields must stay visible from this package for the static inject methods to assign
 * them.
 */
public final class UpsalesActivityPresenter_MembersInjector implements MembersInjector<UpsalesActivityPresenter> {
  private final Provider<DishDetailModel> dishDetailModelProvider;

  private final Provider<BasketInteractor> basketInteractorProvider;

  public UpsalesActivityPresenter_MembersInjector(Provider<DishDetailModel> dishDetailModelProvider,
      Provider<BasketInteractor> basketInteractorProvider) {
    this.dishDetailModelProvider = dishDetailModelProvider;
    this.basketInteractorProvider = basketInteractorProvider;
  }

  public static MembersInjector<UpsalesActivityPresenter> create(
      Provider<DishDetailModel> dishDetailModelProvider,
      Provider<BasketInteractor> basketInteractorProvider) {
    return new UpsalesActivityPresenter_MembersInjector(
        dishDetailModelProvider, basketInteractorProvider);
  }

  /**
   * The dish detail model is fetched and assigned before the basket interactor; if its provider
   * throws, basketInteractor is not touched.
   */
  @Override
  public void injectMembers(UpsalesActivityPresenter instance) {
    injectDishDetailModel(instance, dishDetailModelProvider.get());
    injectBasketInteractor(instance, basketInteractorProvider.get());
  }

  /**
   * Assigns the value as given, so null passes straight into the field.
   */
  public static void injectDishDetailModel(UpsalesActivityPresenter instance, DishDetailModel dishDetailModel) {
    instance.dishDetailModel = dishDetailModel;
  }

  public static void injectBasketInteractor(UpsalesActivityPresenter instance, BasketInteractor basketInteractor) {
    instance.basketInteractor = basketInteractor;
  }
}
