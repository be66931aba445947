/*
 * Keeps the courier step's change-sum field in sync with the basket interactor, filling the view
 * on first attach and writing back every edit.
 */
package ru.welnonix.mvp.presenter.basket_three_steps

import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.view.basket_three_step.BasketCourierView
import ru.welnonix.refactor.interactor.BasketInteractor

@InjectViewState
class BasketCourierPresenter : BasePresenter<BasketCourierView>() {

    @Inject
    lateinit var basketInteractor: BasketInteractor

    init {
        App.getAppComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The stored value is shown on first attach, so the field keeps what was entered earlier.
        viewState.setChangeSum(basketInteractor.getChangeSum())
    }

    /**
     * The text is stored exactly as entered, with no parsing or checks here.
     */
    fun onSumChanged(changeSum: String) = basketInteractor.setChangeSum(changeSum)
}
