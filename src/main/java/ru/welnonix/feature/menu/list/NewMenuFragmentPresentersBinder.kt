/*
 * Connects the fragment's three presenter fields to Moxy. Each PresenterField names a fragment
 * field, creates its presenter in providePresenter and writes it into the fragment in bind.
 * getPresenterFields returns all three as a new list.
 */
package ru.welnonix.feature.menu.list

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.welnonix.feature.common.bonus.ToolbarBonusPresenter
import ru.welnonix.feature.menu.last_order.MenuLastOrderPresenter

class NewMenuFragmentPresentersBinder : PresenterBinder<NewMenuFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in NewMenuFragment>> =
        mutableListOf(LastOrderPresenterField(), MenuPresenterField(), ToolbarBonusPresenterField())

    inner class ToolbarBonusPresenterField : PresenterField<NewMenuFragment>("toolbarBonusPresenter", null, ToolbarBonusPresenter::class.java) {
        // Unchecked cast: a null presenter or one of another type makes this throw.
        override fun bind(target: NewMenuFragment, presenter: MvpPresenter<*>?) {
            target.toolbarBonusPresenter = presenter as ToolbarBonusPresenter
        }

        // Returns a new instance on every call and ignores the delegate tag argument.
        override fun providePresenter(delegateTag: NewMenuFragment?): MvpPresenter<*> {
            return ToolbarBonusPresenter()
        }
    }
    inner class LastOrderPresenterField : PresenterField<NewMenuFragment>("lastOrderPresenter", null, MenuLastOrderPresenter::class.java) {
        override fun bind(target: NewMenuFragment, presenter: MvpPresenter<*>?) {
            target.lastOrderPresenter = presenter as MenuLastOrderPresenter
        }

        override fun providePresenter(delegateTag: NewMenuFragment?): MvpPresenter<*> {
            return MenuLastOrderPresenter()
        }
    }

    inner class MenuPresenterField : PresenterField<NewMenuFragment>("menuPresenter", null, NewMenuPresenter::class.java) {
        override fun bind(target: NewMenuFragment, presenter: MvpPresenter<*>?) {
            target.menuPresenter = presenter as NewMenuPresenter
        }

        override fun providePresenter(delegateTag: NewMenuFragment?): MvpPresenter<*> {
            return NewMenuPresenter()
        }
    }
}
