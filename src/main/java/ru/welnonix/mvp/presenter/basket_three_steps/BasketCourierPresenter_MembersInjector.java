/*
 * Supplies a BasketCourierPresenter with its BasketInteractor after the presenter already exists.
 * The constructor, or create, keeps a Provider, and each injectMembers call takes one value from
 * it and passes it to injectBasketInteractor, which writes the presenter's field.
 */
package ru.welnonix.mvp.presenter.basket_three_steps;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.refactor.interactor.BasketInteractor;

public final class BasketCourierPresenter_MembersInjector implements MembersInjector<BasketCourierPresenter> {
    private final Provider<BasketInteractor> basketInteractorProvider;

    public BasketCourierPresenter_MembersInjector(Provider<BasketInteractor> basketInteractorProvider) {
        this.basketInteractorProvider = basketInteractorProvider;
    }

    public static MembersInjector<BasketCourierPresenter> create(Provider<BasketInteractor> basketInteractorProvider) {
        return new BasketCourierPresenter_MembersInjector(basketInteractorProvider);
    }

    @Override
    public void injectMembers(BasketCourierPresenter instance) {
        // Going through the static helper means any change to how the field is set applies to both
        // injectMembers and direct callers of injectBasketInteractor.
        injectBasketInteractor(instance, basketInteractorProvider.get());
    }

    public static void injectBasketInteractor(BasketCourierPresenter instance, BasketInteractor basketInteractor) {
        instance.basketInteractor = basketInteractor;
    }
}
