/*
 * Tells Moxy how to supply and attach the order details presenter. getPresenterFields returns a
 * single field entry. That entry's providePresenter asks the activity's own providePresenter for
 * an instance, and its bind stores the presenter in the activity's mPresenter property.
 */
package ru.welnonix.feature.order.detail

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `OrderDetailsActivity$$PresentersBinder` : PresenterBinder<OrderDetailsActivity>() {

    override fun getPresenterFields(): List<PresenterField<in OrderDetailsActivity>> {
        val presenters: ArrayList<PresenterField<in OrderDetailsActivity>> = ArrayList<PresenterField<in OrderDetailsActivity>>(1)
        presenters.add(PresenterFieldBinding())
        return presenters
    }


    /**
     * The field is registered under the name mPresenter, with a null tag and
     * OrderDetailsActivityPresenter as its presenter class.
     */
    inner class PresenterFieldBinding : PresenterField<OrderDetailsActivity>("mPresenter", null, OrderDetailsActivityPresenter::class.java) {

        override fun bind(target: OrderDetailsActivity, presenter: MvpPresenter<*>) {
            bindPresenter(target, presenter)
        }

        fun bindPresenter(target: OrderDetailsActivity, presenter: MvpPresenter<*>) {
            // This unchecked cast throws ClassCastException if a presenter of any other type is
            // passed in.
            target.mPresenter = presenter as OrderDetailsActivityPresenter
        }

        override fun providePresenter(target: OrderDetailsActivity): MvpPresenter<*> {
            return createActivityPresenter(target)
        }

        fun createActivityPresenter(target: OrderDetailsActivity): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
