/*
 * Binds Moxy to AddCarPopupFragment by declaring one presenter field, its presenter property. Moxy
 * calls providePresenter to create the presenter through the fragment's own providePresenter,
 * which uses the Hilt-injected provider. It then calls bind to assign the result back to the
 * fragment.
 */
package ru.welnonix.feature.common.car

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class AddCarPopupFragmentPresentersBinder : PresenterBinder<AddCarPopupFragment>() {
    /**
     * The field is named "presenter", has a null tag and has the presenter type AddCarPresenter.
     */
    inner class PresenterFieldBinder : PresenterField<AddCarPopupFragment>(
        "presenter",
        null,
        AddCarPresenter::class.java
    ) {

        override fun bind(`object`: AddCarPopupFragment, presenter: MvpPresenter<*>) {
            bindPresenter(`object`, presenter)
        }

        override fun providePresenter(`object`: AddCarPopupFragment): MvpPresenter<*> {
            return createPresenter(`object`)
        }

        fun bindPresenter(commentsFragment: AddCarPopupFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter only returns AddCarPresenter instances.
            commentsFragment.presenter = presenter as AddCarPresenter
        }

        fun createPresenter(commentsFragment: AddCarPopupFragment): MvpPresenter<*> {
            return commentsFragment.providePresenter()
        }
    }

    public override fun getPresenterFields(): MutableList<PresenterField<in AddCarPopupFragment>> {
        val presenters = ArrayList<PresenterField<in AddCarPopupFragment>>(1)
        presenters.add(PresenterFieldBinder())
        return presenters
    }
}
