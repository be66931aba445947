/*
 * Moxy presenter binder for PromoGridFragment. It declares a single field named "presenter" and
 * gives Moxy a new PromoGridPresenter when one is needed. Moxy then assigns that presenter into
 * the fragment's lateinit property through bind.
 */
package ru.welnonix.ui.fragment.promo

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.PromoGridPresenter

class `PromoGridFragment$$PresentersBinder` : moxy.PresenterBinder<PromoGridFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in PromoGridFragment>> {
        val presenterFields = ArrayList<PresenterField<in PromoGridFragment>>(1)

        PresenterBinder().apply {
            presenterFields.add(this)
        }

        return presenterFields
    }

    /**
     * The cast in bind throws a ClassCastException if Moxy hands over a presenter of any other
     * type.
     */
    inner class PresenterBinder : PresenterField<PromoGridFragment>("presenter", null, PromoGridPresenter::class.java) {
        override fun bind(target: PromoGridFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PromoGridPresenter
        }

        /**
         * The fragment argument is not used; the presenter is built with no arguments.
         */
        override fun providePresenter(delegateProvider: PromoGridFragment): MvpPresenter<*> {
            return PromoGridPresenter()
        }
    }
}
