/*
 * Moxy presenter for a dish info dialog in coupon assembly. On first attach it loads the cached
 * dish info and passes it to the view. It also opens modification for a dish and records a chosen
 * replacement. Coupon names set through handleCouponParams are used only by the analytics event
 * sent after a successful replacement, so they should be set before onDishChoose; otherwise that
 * event carries nulls.
 */
package ru.welnonix.feature.menu.dish_info

import app.analytics3.AnalyticsLogger
import app.analytics.events4.ReplacementAddEvent
import app.feature.interactor.CouponAssemblyInteractor2
import javax.inject.Inject
import rx.android.scheduler.MainThreadSchedulers
import moxy.InjectViewState
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.coupon.combo.CouponAssemblyGroup
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.modifier.IModifier
import ru.welnonix.feature.base.BasePresenter
import schedulers.SchedulerProvider
import coupon.assembly.ui.DishInfoUi

@InjectViewState
class DishInfoPresenter @Inject constructor(
    private val interactor: CouponAssemblyInteractor2,
    private val errorHandler: ErrorHandler,
    private val analytics: AnalyticsLogger
) : BasePresenter<DishInfoView>() {

    /**
     * Holds the last loaded info, stored only when the cache load succeeds.
     */
    private var dishInfo: DishInfoUi? = null
    private var couponCategoryName: String? = null
    private var couponSubCategoryName: String? = null
    private var couponName: String? = null

    fun handleCouponParams(
        categoryName: String?,
        subCategoryName: String?,
        couponName: String?
    ) {
        couponCategoryName = categoryName
        couponSubCategoryName = subCategoryName
        this.couponName = couponName
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        fun onSuccess(dishInfoUi: DishInfoUi){
            dishInfo = dishInfoUi
            viewState.fillDishInfo(dishInfoUi)
        }

        fun onError(throwable: Throwable){
            Logger.e(throwable)
        }

        // The cache read runs on a background scheduler and results arrive on the main thread;
        // failures are only logged, so the view then gets no fill call.
        connect(
            interactor.getDishInfoFromCache()
                .subscribeOn(SchedulerProvider.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(::onSuccess, ::onError)
        )
    }

    fun onEditClick(id: IId) {
        viewState.openDishModification(interactor.getSelectedDishForEdit(id))
    }

    fun onDishChoose(id: IId) {
        try {
            // The id must be a LongId; any other IId throws ClassCastException, which the catch
            // passes to errorHandler like an interactor failure. Analytics is logged only when the
            // selection succeeds.
            interactor.selectDishForReplaceInCoupon((id as LongId).id.toLong())
            logReplacementAddEvent()
        } catch (throwable: Throwable) {
            errorHandler.onError(throwable)
        } finally {
            // Dismisses the dialog on success and failure alike.
            viewState.dismissDialog()
        }
    }

    private fun logReplacementAddEvent() {
        // Nothing is logged when no group is selected; the price comes from the group's selected
        // dish after the replacement.
        interactor.getSelectedGroup()?.let { group: CouponAssemblyGroup ->
            group.selectedDish.let { dish: IDish ->

                val catalogDish = dish as? ICatalogDish

                val modifiers: List<IModifier> = catalogDish?.selectedModifiers.orEmpty()
                // Null modifiers are skipped; the price is the dish price plus each modifier's
                // price times its count, for example 300 + 50 × 2 = 400.
                val modifiersCost = modifiers.filterNotNull()
                    .sumOf { it.price.getActualPriceAsLong() * it.count }

                val event = ReplacementAddEvent(
                    menuCategory = couponCategoryName,
                    menuSubcategory = couponSubCategoryName,
                    name = couponName,
                    itemName = dish.name,
                    price = dish.price.getActualPriceAsLong() + modifiersCost
                )

                analytics.logEventWithSource(
                    event,
                    ReplacementAddEvent::class,
                    false
                )
            }
        }
    }
}
