/*
 * Connects Moxy to OrderCheckActivity's presenter field through a single field binder.
 * providePresenter calls the activity's providePresenter, and bind writes the result into
 * activity.presenter.
 */
package ru.welnonix.feature.order.detail

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * A moxy `PresenterBinder` for `OrderCheckActivity`
 */
class OrderCheckActivityPresentersBinder : PresenterBinder<OrderCheckActivity>() {

    override fun getPresenterFields(): List<PresenterField<in OrderCheckActivity>> {
        return listOf(PresenterFieldBinder())
    }

    /**
     * Field binder
     */
    inner class PresenterFieldBinder : PresenterField<OrderCheckActivity>(
        "presenter",
        null,
        OrderCheckPresenter::class.java
    ) {

        fun setPresenter(delegate: OrderCheckActivity, presenter: MvpPresenter<*>) {
            delegate.presenter = (presenter as OrderCheckPresenter)
        }

        fun providePresenterFor(delegate: OrderCheckActivity): MvpPresenter<*> {
            return delegate.providePresenter()
        }

        override fun bind(delegate: OrderCheckActivity, presenter: MvpPresenter<*>?) {
            // A null presenter fails here with a NullPointerException from the non-null assertion.
            setPresenter(delegate, presenter!!)
        }

        override fun providePresenter(delegate: OrderCheckActivity): MvpPresenter<*> {
            return providePresenterFor(delegate)
        }
    }
}
