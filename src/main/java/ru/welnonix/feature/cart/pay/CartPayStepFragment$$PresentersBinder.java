/*
 * Connects the fragment's presenter field to Moxy. It reports one presenter field whose binding
 * writes the presenter into the fragment and gets new presenters from the fragment's own provider
 * method.
 */
package ru.welnonix.feature.cart.pay;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CartPayStepFragment$$PresentersBinder extends PresenterBinder<CartPayStepFragment> {

    @Override
    public List<PresenterField<? super CartPayStepFragment>> getPresenterFields() {
        // Sized for the single field added below.
        List<PresenterField<? super CartPayStepFragment>> presenters = new ArrayList<>(1);

        presenters.add(new PresenterBinding());

        return presenters;
    }

    /**
     * Bind to ru.welnonix.feature.cart.pay.CartPayStepFragment a presenter ru.welnonix.feature.cart.pay.CartPayStepPresenter presenter field presenter
     */
    public class PresenterBinding extends PresenterField<CartPayStepFragment> {
        public PresenterBinding() {
            // The tag matches the fragment's field name, and the class tells the binder which
            // presenter type the field holds.
            super("presenter", null, CartPayStepPresenter.class);
        }

        @Override
        public void bind(CartPayStepFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter below returns a CartPayStepPresenter.
            target.presenter = (CartPayStepPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CartPayStepFragment delegated) {
            // Delegates to the fragment's @ProvidePresenter method, which takes the instance from
            // the injected Provider.
            return delegated.providePresenter();
        }
    }
}
