/*
 * Tells Moxy that MyOrdersFragment has exactly one presenter field, mPresenter. It supplies a new
 * MyOrdersPresenter on each request and assigns the presenter Moxy hands back.
 */
package ru.welnonix.ui.fragment.main

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.MyOrdersPresenter
import java.util.ArrayList

class MyOrdersFragmentPresentersBinder :
    PresenterBinder<MyOrdersFragment>() {
    override fun getPresenterFields(): List<PresenterField<in MyOrdersFragment>> {
        val presentersField: MutableList<PresenterField<in MyOrdersFragment>> = ArrayList(1)
        presentersField.add(MPresenterBinder())
        return presentersField
    }

    inner class MPresenterBinder :
        PresenterField<MyOrdersFragment?>("mPresenter",
            null,
            MyOrdersPresenter::class.java) {
        override fun bind(
            target: MyOrdersFragment?,
            presenter: MvpPresenter<*>,
        ) {
            // Needs a non-null target, and the presenter must be a MyOrdersPresenter, or this
            // throws.
            target!!.mPresenter = presenter as MyOrdersPresenter
        }

        override fun providePresenter(delegateTarget: MyOrdersFragment?): MvpPresenter<*> {
            return MyOrdersPresenter()
        }
    }
}
