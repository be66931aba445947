/*
 * Registers the activity's one presenter field with Moxy. getPresenterFields returns a single
 * MPresenterBinder, which names the field "mPresenter", creates a new OrderCheckPresenter on
 * request and assigns the bound presenter back into the activity.
 */
package ru.welnonix.ui.activity;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import ru.welnonix.mvp.presenter.OrderCheckPresenter;

public class OrderCheckActivity$$PresentersBinder extends PresenterBinder<OrderCheckActivity> {

    @Override
    public List<PresenterField<? super OrderCheckActivity>> getPresenterFields() {
        List<PresenterField<? super OrderCheckActivity>> presenters = new ArrayList<>(1);

        presenters.add(new MPresenterBinder());

        return presenters;
    }

    public class MPresenterBinder extends PresenterField<OrderCheckActivity> {
        public MPresenterBinder() {
            super(
                "mPresenter",
                null,
                    OrderCheckPresenter.class
            );
        }

        @Override
        public void bind(OrderCheckActivity target, MvpPresenter presenter) {
            // The cast holds because providePresenter only creates OrderCheckPresenter; the
            // assignment is direct, so the activity field must stay non-private.
            target.mPresenter = (OrderCheckPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OrderCheckActivity target) {
            return new OrderCheckPresenter();
        }
    }

}
