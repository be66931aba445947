/*
 * Tells Moxy which presenter this fragment holds: one field named "presenter", with no tag, of
 * type PromoPagerPresenter. To create the presenter, Moxy calls the fragment's createPresenter,
 * which takes an instance from the injected Provider. To bind it, the result is cast and stored in
 * the fragment's presenter property.
 */
package ru.welnonix.feature.promo.pager

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList

class `PromoPagerFragment$$PresentersBinder` : PresenterBinder<PromoPagerFragment>() {

    override fun getPresenterFields(): List<PresenterField<in PromoPagerFragment>> {
        val fields = ArrayList<PresenterField<in PromoPagerFragment>>(1)
        fields.add(PresenterFieldImpl())
        return fields
    }

    inner class PresenterFieldImpl : PresenterField<PromoPagerFragment>(
        "presenter",
        null as String?,
        PromoPagerPresenter::class.java
    ) {
        override fun bind(`target`: PromoPagerFragment, presenter: MvpPresenter<*>) {
            bindPresenter(`target`, presenter)
        }

        override fun providePresenter(`target`: PromoPagerFragment): MvpPresenter<*> {
            return createPresenter(`target`)
        }

        fun bindPresenter(target: PromoPagerFragment, presenter: MvpPresenter<*>) {
            // The cast fails if Moxy hands over a presenter of any other type.
            target.presenter = presenter as PromoPagerPresenter
        }

        fun createPresenter(delegated: PromoPagerFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }
}
