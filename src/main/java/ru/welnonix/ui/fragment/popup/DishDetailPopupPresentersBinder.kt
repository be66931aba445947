/*
 * Lets Moxy supply DishDetailPopup.presenter. getPresenterFields returns one field entry:
 * providePresenter builds a new DishDetailPresenter, and bind casts the supplied presenter and
 * assigns it to the target.
 */
package ru.welnonix.ui.fragment.popup

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.welnonix.mvp.presenter.DishDetailPresenter

@Suppress("UNCHECKED_CAST")
class `DishDetailPopup$$PresentersBinder` : moxy.PresenterBinder<DishDetailPopup>() {
    override fun getPresenterFields(): List<PresenterField<in DishDetailPopup>> {
        val presenters: MutableList<PresenterField<in DishDetailPopup>> = ArrayList(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<DishDetailPopup>(
        "presenter", null, DishDetailPresenter::class.java
    ) {
        override fun bind(target: DishDetailPopup, presenter: MvpPresenter<*>?) {
            // The cast throws ClassCastException if any other presenter type is passed in.
            target.presenter = presenter as DishDetailPresenter
        }

        override fun providePresenter(target: DishDetailPopup): MvpPresenter<*> {
            return DishDetailPresenter()
        }
    }
}
