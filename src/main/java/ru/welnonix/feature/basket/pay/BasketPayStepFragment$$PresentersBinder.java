/*
 * Connects BasketPayStepFragment to Moxy's presenter handling. The single field binding gets a
 * presenter from the fragment through providePresenter and writes the bound instance back into the
 * fragment's presenter field through bind.
 */
package ru.welnonix.feature.basket.pay;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class BasketPayStepFragment$$PresentersBinder extends PresenterBinder<BasketPayStepFragment> {

    public class PresenterFieldBinding extends PresenterField {
        public PresenterFieldBinding() {
            // Describes the field named presenter, typed BasketPayStepPresenter; the null second
            // argument is passed as given.
            super("presenter", null, BasketPayStepPresenter.class);

        }


        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((BasketPayStepFragment) target, presenter);
        }


        public void setPresenter(BasketPayStepFragment target, MvpPresenter presenter) {
            target.presenter = (BasketPayStepPresenter) presenter;
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPresenter((BasketPayStepFragment) target);
        }

        public MvpPresenter getPresenter(BasketPayStepFragment target) {
            // New presenters come from the fragment's createPresenter, which reads the fragment's
            // injected provider.
            return target.createPresenter();
        }

    }


    @Override
    public List<PresenterField<? super BasketPayStepFragment>> getPresenterFields() {
        List list = new ArrayList<>(1);

        list.add(new PresenterFieldBinding());
        return list;
    }


}
