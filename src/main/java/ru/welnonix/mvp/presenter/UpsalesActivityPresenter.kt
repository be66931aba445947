/*
 * Prepares the upsale screen for coupon mode. It takes the dish the basket offers for upsale and,
 * when that dish has recommended categories, makes it the current dish and rebuilds its upsale
 * chain.
 */
package ru.welnonix.mvp.presenter

import javax.inject.Inject

import moxy.InjectViewState
import moxy.MvpPresenter

import ru.welnonix.App
import ru.welnonix.mvp.model.model_impl.DishDetailModel
import ru.welnonix.mvp.view.UpsalesActivityView
import ru.welnonix.refactor.interactor.BasketInteractor
import ru.welnonix.util.CollectionUtils

@InjectViewState
class UpsalesActivityPresenter : MvpPresenter<UpsalesActivityView>() {

    @Inject
    lateinit var dishDetailModel: DishDetailModel
    @Inject
    lateinit var basketInteractor: BasketInteractor

    init {
        App.getAppComponent().inject(this)
    }

    fun setCouponUpsaleMode() {
        val dish = basketInteractor.dishForUpsaleOffer
        // With no dish or an empty category list nothing is changed, so the detail model keeps
        // whatever current dish it had.
        if (dish != null && !CollectionUtils.isEmpty(dish.recommendedCategoryList)) {
            dishDetailModel.setCurrentDish(dish)
            dishDetailModel.replaceUpsaleChainForCurrentGood()
        }
    }
}
