/*
 * Tells the Moxy library how to create and inject the presenter of OrderDetailsActivity.
 * getPresenterFields returns a one-element list whose MPresenterBinder describes the mPresenter
 * field. The library calls providePresenter to build the presenter and bind to store it in the
 * activity.
 */
package ru.welnonix.ui.activity;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import org.jetbrains.annotations.NotNull;

import ru.welnonix.mvp.presenter.OrderDetailsActivityPresenter;

public class OrderDetailsActivity$$PresentersBinder extends PresenterBinder<ru.welnonix.ui.activity.OrderDetailsActivity> {

    public OrderDetailsActivity$$PresentersBinder() {
        super();
    }

    @NotNull
    @Override
    public List<PresenterField<? super ru.welnonix.ui.activity.OrderDetailsActivity>> getPresenterFields() {
        ArrayList<PresenterField<? super ru.welnonix.ui.activity.OrderDetailsActivity>> list = new ArrayList<>(1);
        list.add(new MPresenterBinder());
        return list;
    }

    public class MPresenterBinder extends PresenterField<ru.welnonix.ui.activity.OrderDetailsActivity> {

        public MPresenterBinder() {
            // Passes the field name as the tag, null as the second argument and the presenter
            // class.
            super("mPresenter", null, OrderDetailsActivityPresenter.class);
        }

        @Override
        public void bind(@NotNull ru.welnonix.ui.activity.OrderDetailsActivity target,
                         @NotNull MvpPresenter presenter) {
            // The cast relies on the presenter having come from providePresenter below.
            target.mPresenter = (OrderDetailsActivityPresenter) presenter;
        }

        @NotNull
        @Override
        public MvpPresenter<?> providePresenter(@NotNull ru.welnonix.ui.activity.OrderDetailsActivity target) {
            // Each call builds a fresh presenter with no constructor arguments.
            return new OrderDetailsActivityPresenter();
        }
    }
}
