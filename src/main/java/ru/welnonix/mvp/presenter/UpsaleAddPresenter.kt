/*
 * Drives a step-by-step upsale screen that walks dishDetailModel.upsaleChain one category at a
 * time. For each category it loads the goods, lets the user add or remove them, and then either
 * saves them to the basket or skips ahead. currentUpsalePosition is the cursor shared by the
 * content, skip, add-to-basket and empty-category events. The pending selection lives in
 * dishDetailModel and is cleared between steps and on destroy. Goods with modifier groups are sent
 * to a separate screen, whose chosen count comes back through onUpsaleDishReturn. Each add and
 * remove also reports analytics, and every subscription is registered with connect.
 */
package ru.welnonix.mvp.presenter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.data.repository.repository_interface.MainMenuRepository
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.model.analytics.analytics_impl.AnalyticsUpsaleTapEvent
import ru.welnonix.model.analytics.analytics_impl.event.AddToCartMetricaEvent
import ru.welnonix.model.analytics.analytics_impl.event.AmplitudeAddToCartEvent
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsAddToCartEvent
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsOpenUpsalesEvent
import ru.welnonix.model.analytics.analytics_impl.event.TapButtonEvent
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.IDishCategory
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_interface.SourceType
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.model.model_impl.DishDetailModel
import ru.welnonix.mvp.view.UpsaleAddView
import ru.welnonix.presentation.error.handler.AppErrorHandler
import ru.welnonix.refactor.interactor.BasketInteractor
import ru.welnonix.util.Logger2

@InjectViewState
class UpsaleAddPresenter : BasePresenter<UpsaleAddView>() {

    /**
     * Index into dishDetailModel.upsaleChain of the category on screen. It starts at the first
     * element and only moves forward, through skip, add-to-basket and empty-category events.
     */
    private var currentUpsalePosition: Int = 0

    @Inject
    lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var dishDetailModel: DishDetailModel

    @Inject
    lateinit var analytics: IAnalyticsCommander

    @Inject
    lateinit var mainMenuRepository: MainMenuRepository

    @Inject
    lateinit var prefsRepository: PrefsRepository

    @Inject
    lateinit var basketInteractor: BasketInteractor

    @Inject
    lateinit var errorHandler: AppErrorHandler

    private var fromDish: Boolean = false

    init {
        // Injection runs in init, so all lateinit dependencies are set before any view callback
        // reaches the presenter.
        App.getAppComponent().inject(this)
    }

    /**
     * Adds the dish to the pending selection without a modifier step, then refreshes its counter
     * and the basket price.
     */
    private fun addNormalGood(dish: IDish) {
        dishDetailModel.addUpsale(dish)
        onGoodCountChanged(dish)
    }

    /**
     * Recomputed on every read, so it always follows the current cursor rather than the category
     * loaded earlier.
     */
    private val category: IDishCategory
        get() = dishDetailModel.upsaleChain[currentUpsalePosition] as IDishCategory


    /**
     * Kept only to be reported in the open-upsales analytics event.
     */
    fun onExtrasReceived(fromDish: Boolean) {
        this.fromDish = fromDish
    }

    /**
     * Scans forward from the slot after the cursor for the first mandatory category, moves the
     * cursor there and returns true. Example: with four categories, cursor at 0 and only index 2
     * mandatory, the cursor becomes 2. At the last index it returns false without scanning, and
     * the cursor stays unchanged whenever false is returned.
     */
    private fun moveCursorToNextMandatory(): Boolean {
        if (currentUpsalePosition >= dishDetailModel.upsaleChain.size - 1) {
            return false
        }

        for (i in currentUpsalePosition + 1 until dishDetailModel.upsaleChain.size) {
            val category = dishDetailModel.upsaleChain[i] as IDishCategory
            if (category.isMandatory) {
                currentUpsalePosition = i
                return true
            }
        }

        return false
    }

    private fun onGoodCountChanged(dish: IDish) {
        viewState.showGoodCountChanged(dish)
        updateBasketPrice()
    }

    private fun updateBasketPrice() {
        // The price covers the whole pending selection, and the add button stays hidden while
        // nothing is selected.
        viewState.setBasketPrice(dishDetailModel.upsalesPrice.actualPriceAsString)
        viewState.setAddBasketButtonVisibility(!dishDetailModel.upsaleDishes.isEmpty())
    }

    fun getGoodCount(dish: IDish): Int {
        return dishDetailModel.getUpsalesCount(dish)

    }

    /**
     * Tags the dish with its upsale source, logs events, then adds it directly or first checks
     * whether it has modifiers.
     */
    fun addGoodEvent(dish: IDish) {
        dish.setSourceType(SourceType.DISH_UPSALE)

        // Tap events need a numeric public id; other id types skip these two events.
        if (dish.getPublicId() is LongId) {
            analytics.logEvent(
                    AnalyticsUpsaleTapEvent(
                            (dish.getPublicId() as LongId).id,
                            dish.name,
                            "\u041f\u041e\u0421\u041b\u0415 \u0411\u041b\u042e\u0414\u0410"
                    )
            )
            analytics.logEvent(
                    TapButtonEvent("+")
                            .put("dish_id", (dish.getPublicId() as LongId).id)
                            .screen("upsales")
            )
        }

        if (dish.getId() is LongId) {
            analytics.addUpSale(
                    dish.getId().value as Long,
                    dish.name,
                    "\u041f\u041e\u0421\u041b\u0415 \u0411\u041b\u042e\u0414\u0410"
            )

            AmplitudeAddToCartEvent().from("upsale_dish")
                    .type(prefsRepository.currentOrderType)
                    .params(dish.getPublicId(), dish.code, dish.name)
                    .logByDishesCount(analytics)

            // The metrica add-to-cart event is reported with the main dish's id, code and name and
            // calculatorCount, not with the upsale dish's.
            val currentDishId: IId? = dishDetailModel.currentDish?.id
            val currentDishCode: String? = dishDetailModel.currentDish?.code
            val currentDishName: String? = dishDetailModel.currentDish?.name

            AddToCartMetricaEvent.initWith(
                    analytics,
                    dishDetailModel.calculatorCount,
                    currentDishId,
                    currentDishCode,
                    currentDishName,
                    AnalyticsAddToCartEvent.AddToCartEventType.DISH,
                    "upsale_dish",
                    prefsRepository.currentOrderType
            )
        }

        val modifierId = dish.modifierId
        // A modifier lookup needs both the id and its value to be non-null; otherwise the dish is
        // added as a plain good.
        if (modifierId != null && dish.modifierId.value != null) {
            // doFinally runs after success or error, and schedules a refresh of the dish counter
            // DEBOUNCE_MILLIS later; failures of that delayed refresh are ignored.
            val modifierGroupsDisposable = dishDetailModel.getDishModifier(modifierId, dish.getPublicId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally {
                        // Refresh the dish counter after a short delay
                        val showDisposable = Observable.just("")
                                .delay(DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        {
                                            viewState.showGoodCountChanged(dish)
                                        },
                                        { }
                                )

                        connect(showDisposable)
                    }
                    .subscribe(
                            { modifierData ->
                                val modifierGroups = modifierData.allModifierGroupList
                                // Null or empty modifier groups mean a plain add. Otherwise the
                                // dish is parked in the repository and the modifier screen opens,
                                // with the count reconciled later in onUpsaleDishReturn.
                                if (modifierGroups == null || modifierGroups.isEmpty()) {
                                    addNormalGood(dish)
                                    return@subscribe
                                }
                                mainMenuRepository.setUpsaleWithModifier(dish)
                                viewState.showDishWithModifierAddScreen(dish.publicId)
                            },
                            { throwable ->
                                errorHandler.onError(throwable, null)
                            }
                    )

            connect(modifierGroupsDisposable)

        } else {
            addNormalGood(dish)
        }
    }

    fun removeGoodEvent(dish: IDish) {
        // The model is updated first so that onGoodCountChanged shows the new count; the minus tap
        // is logged only for numeric public ids.
        dishDetailModel.removeUpsale(dish)

        if (dish.getId() is LongId) {
            analytics.removeUpSale(
                    dish.id.value as Long,
                    "\u041f\u041e\u0421\u041b\u0415 \u0411\u041b\u042e\u0414\u0410"
            )
        }

        onGoodCountChanged(dish)

        if (dish.getPublicId() is LongId) {
            analytics.logEvent(
                    TapButtonEvent("-")
                            .put("dish_id", (dish.getPublicId() as LongId).id)
                            .screen("upsales")
            )
        }
    }

    fun contentFilledEvent() {
        // Reads the title at the current cursor.
        viewState.setTitle((dishDetailModel.upsaleChain[currentUpsalePosition] as IDishCategory).categoryTitle)
    }

    fun fillContentEvent() {
        // With no current dish there is nothing to upsell, so the screen closes with false.
        if (dishDetailModel.currentDish == null) {
            viewState.closeUpsaleAddFragment(false)
            return
        }

        // Captured before the async load, so the analytics event names the category whose goods
        // were loaded.
        val currentUpsaleCategory = category

        val disposable = dishDetailModel.getAllGoodsByCategory(currentUpsaleCategory)
                .observeOn(Schedulers.computation())
                .map { goods ->
                    val upsaleGoods = mutableListOf<IDish>()
                    for (dish in goods) {
                        // Drops combo parts and restricted goods; for example, 5 goods with one
                        // combo and one restricted leave 3. An empty list is still passed to
                        // showUpsaleItem.
                        if (dish.comboInGood == null && !dish.isRestricted) {
                            upsaleGoods.add(dish)
                        }
                    }
                    upsaleGoods
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { goods ->
                            analytics.logEvent(
                                    AnalyticsOpenUpsalesEvent(
                                            fromDish,
                                            currentUpsaleCategory.categoryTitle
                                    )
                            )

                            viewState.showUpsaleItem(goods)
                        },
                        { throwable ->
                            errorHandler.onError(
                                    resourceManager.getString(R.string.toast_message_error),
                                    null
                            )
                            Logger2.e(throwable)
                        })

        connect(disposable)
    }

    fun onSkipEvent() {
        // Skipping jumps to the next mandatory category and discards the pending selection; with
        // none left, the screen closes with true.
        if (moveCursorToNextMandatory()) {
            fillContentEvent()
            dishDetailModel.clearUpsales()
            updateBasketPrice()
        } else {
            viewState.closeUpsaleAddFragment(true)
        }

        // Runs after the cursor may have moved, so the logged category is the one now current.
        analytics.logEvent(
                TapButtonEvent("\u041f\u0420\u041e\u041f\u0423\u0421\u0422\u0418\u0422\u042c")
                        .put("category", category.categoryTitle)
                        .screen("upsales")

        )
    }

    fun addToBasketEvent() {
        // Saves first, then advances to the very next category regardless of its mandatory flag;
        // past the end, the screen closes with true.
        dishDetailModel.saveUpsalesToBasket()

        if ((++currentUpsalePosition) < dishDetailModel.upsaleChain.size) {
            fillContentEvent()
            // Clearing happens after fillContentEvent starts, but the goods load asynchronously,
            // so the new list arrives with an empty selection.
            dishDetailModel.clearUpsales()
            updateBasketPrice()
        } else {
            viewState.closeUpsaleAddFragment(true)
        }

        analytics.logEvent(
                TapButtonEvent("\u0414\u041e\u0411\u0410\u0412\u0418\u0422\u042c \u0412 \u041a\u041e\u0420\u0417\u0418\u041d\u0423")
                        .screen("upsales")
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending upsales are discarded when the presenter is destroyed, whether or not they were
        // saved.
        dishDetailModel.clearUpsales()
    }

    fun onEmptyCategoryEvent() {
        // Advances by one without saving or clearing the selection.
        if (++currentUpsalePosition < dishDetailModel.upsaleChain.size) {
            fillContentEvent()
        } else {
            viewState.closeUpsaleAddFragment(true)
        }
    }

    fun onUpsaleDishReturn(
            goodId: IId?,
            newCount: Int
    ) {
        // Reconciles only a dish parked by the modifier flow, adding or removing one unit at a
        // time until the model count equals newCount. Example: count 1 and newCount 3 take two
        // addUpsale calls.
        if (goodId != null) {
            val upsaleWithModifier = mainMenuRepository.getUpsaleWithModifier(goodId)
            if (upsaleWithModifier != null) {
                // Bring the upsale count in line with the count chosen on the modifier screen
                var count = getGoodCount(upsaleWithModifier)
                while (count != newCount) {
                    if (count > newCount) {
                        dishDetailModel.removeUpsale(upsaleWithModifier)
                    } else {
                        dishDetailModel.addUpsale(upsaleWithModifier)
                    }
                    count = getGoodCount(upsaleWithModifier)
                }
                viewState.showGoodCountChanged(upsaleWithModifier)
                updateBasketPrice()
            }
        }
        // Parked dishes are cleared in every case, including a null id or no match.
        mainMenuRepository.clearUpsalesWithModifiers()
    }

    companion object {

        /**
         * Delay before the counter refresh that follows a modifier lookup.
         */
        private const val DEBOUNCE_MILLIS = 500L
    }

    override fun attachView(view: UpsaleAddView) {
        super.attachView(view)
        // The error handler shares the view so that its messages reach it, and the swipe button
        // follows basket availability on each attach.
        errorHandler.attachView(view)
        viewState.setSwipeButtonEnabled(
            basketInteractor.isBasketEnabled
        )
    }

    override fun detachView(view: UpsaleAddView) {
        super.detachView(view)
        // Detaches the error handler in step with the view.
        errorHandler.detachView(view)
    }
}
