package ru.welnonix.feature.promo

/**
 * Tells Moxy about PromoGridFragment's single presenter field. The presenter is built through the
 * fragment's createPresenter and is then written back into its lateinit presenter field.
 */
class PromoGridFragmentPresentersBinder : moxy.PresenterBinder<PromoGridFragment>() {

    override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in PromoGridFragment>> {
        val list = ArrayList<moxy.presenter.PresenterField<in PromoGridFragment>>(1)
        list.add(PresenterFieldImpl())
        return list
    }

    inner class PresenterFieldImpl : moxy.presenter.PresenterField<PromoGridFragment>("presenter", null, PromoGridPresenter::class.java) {

        override fun bind(
            target: PromoGridFragment,
            presenter: moxy.MvpPresenter<*>
        ) {

            // The cast holds because providePresenter only ever returns a PromoGridPresenter for
            // this field.
            target.presenter = presenter as PromoGridPresenter
        }

        override fun providePresenter(delegateTarget: PromoGridFragment): moxy.MvpPresenter<*> {
            // Depends on the fragment's presenterProvider having been injected already, since
            // createPresenter reads that lateinit field.
            return delegateTarget.createPresenter()
        }
    }
}
