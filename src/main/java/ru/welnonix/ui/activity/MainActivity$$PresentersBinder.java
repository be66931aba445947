/*
 * Tells the Moxy library which presenters MainActivity uses and how to create and inject each one.
 * getPresenterFields returns one PresenterField for each presenter. The library calls a field's
 * providePresenter to obtain an instance and its bind method to store that instance into the
 * matching MainActivity field.
 */
package ru.welnonix.ui.activity;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import ru.welnonix.mvp.presenter.BottomMenuPresenter;
import ru.welnonix.mvp.presenter.DeliveryPopupsPresenter;
import ru.welnonix.mvp.presenter.MainActivityPresenter;
import ru.welnonix.mvp.presenter.profile.RestaurantFilterPresenter;

public class MainActivity$$PresentersBinder extends moxy.PresenterBinder<MainActivity> {
    @Override
    public List<PresenterField<? super MainActivity>> getPresenterFields() {
        // The capacity matches the four entries added below, and the returned list keeps the order
        // in which they are added.
        List<PresenterField<? super MainActivity>> presenters = new ArrayList<>(4);
        presenters.add(new PresenterBinder());
        presenters.add(new BottomMenuPresenterBinder());
        presenters.add(new DeliveryPopupsPresenterBinder());
        presenters.add(new RestaurantFilterPresenterBinder());
        return presenters;
    }



    public class RestaurantFilterPresenterBinder extends PresenterField<MainActivity> {
        public RestaurantFilterPresenterBinder() {
            // Passes the field's tag, a null second argument and the presenter class to
            // PresenterField.
            super("restaurantFilterPresenter", null, RestaurantFilterPresenter.class);
        }

        @Override
        public void bind(MainActivity target, MvpPresenter presenter) {
            // The cast expects the instance the library supplies to be a
            // RestaurantFilterPresenter; any other type would throw ClassCastException.
            target.restaurantFilterPresenter = (RestaurantFilterPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MainActivity delegateTarget) {
            // Creates a fresh presenter with no arguments and does not use delegateTarget.
            return new RestaurantFilterPresenter();
        }
    }

    public class DeliveryPopupsPresenterBinder extends PresenterField<MainActivity> {
        public DeliveryPopupsPresenterBinder() {
            super("deliveryPopupsPresenter", null, DeliveryPopupsPresenter.class);
        }

        @Override
        public void bind(MainActivity target, MvpPresenter presenter) {
            target.deliveryPopupsPresenter = (DeliveryPopupsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MainActivity delegateTarget) {
            return new DeliveryPopupsPresenter();
        }
    }

    public class BottomMenuPresenterBinder extends PresenterField<MainActivity> {
        public BottomMenuPresenterBinder() {
            super("bottomMenuPresenter", null, BottomMenuPresenter.class);
        }

        @Override
        public void bind(MainActivity target, MvpPresenter presenter) {
            // Each binder stores its presenter only into its own field, so the four fields are set
            // independently of one another.
            target.bottomMenuPresenter = (BottomMenuPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MainActivity delegateTarget) {
            return new BottomMenuPresenter();
        }
    }

    public class PresenterBinder extends PresenterField<MainActivity> {
        public PresenterBinder() {
            super("presenter", null, MainActivityPresenter.class);
        }

        @Override
        public void bind(MainActivity target, MvpPresenter presenter) {
            // Fills the activity field named just presenter with the MainActivityPresenter.
            target.presenter = (MainActivityPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MainActivity delegateTarget) {
            return new MainActivityPresenter();
        }
    }
}
