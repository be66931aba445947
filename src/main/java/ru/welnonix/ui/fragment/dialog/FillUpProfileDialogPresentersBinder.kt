/*
 * Connects FillUpProfileDialog to Moxy by declaring a single presenter field named "presenter"
 * with no tag. For that field the binder creates a new FillUpProfilePresenter and assigns the
 * instance Moxy hands back to the dialog's lateinit property.
 */
package ru.welnonix.ui.fragment.dialog

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.profile.FillUpProfilePresenter

class `FillUpProfileDialog$$PresentersBinder` : moxy.PresenterBinder<FillUpProfileDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<in FillUpProfileDialog>> {
        return mutableListOf<PresenterField<in FillUpProfileDialog>>().apply {
            add( PresenterBinder() )
        }
    }

    inner class PresenterBinder: PresenterField<FillUpProfileDialog>(
        "presenter",
        null,
        FillUpProfilePresenter::class.java
    ) {

        override fun bind(target: FillUpProfileDialog, presenter: MvpPresenter<*>) {
            // The cast relies on Moxy passing back the instance that providePresenter created.
            target.presenter = presenter as FillUpProfilePresenter
        }

        override fun providePresenter(delegateTag: FillUpProfileDialog): MvpPresenter<*> {
            // A fresh presenter with no arguments is built whenever Moxy asks for one.
            return FillUpProfilePresenter()
        }
    }
}
