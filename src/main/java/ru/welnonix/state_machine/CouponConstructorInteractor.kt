/*
 * Drives a multi-step coupon constructor as a small state machine. A `State` records which coupon
 * group is open, which of four screens shows it and which good is selected. `init` first loads the
 * coupon content from the API, auto-selects goods in unmodifiable groups and picks the starting
 * state. After that, each UI event handler checks that the current screen accepts it, writes any
 * selection change to the `CouponConstructorStore`, builds the next `State` and passes it to
 * `applyStateToUI`, which re-renders, refreshes prices or leaves the flow. Leaving past the last
 * group turns the selections into basket items and logs add-to-cart analytics, while leaving
 * before the first group discards them. `setUiListener` should come before `init`, because every
 * UI call is skipped while the listener is null, and `onDestroy` disposes all pending loads.
 */
package ru.welnonix.state_machine

import com.facebook.appevents.AppEventsLogger

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Objects

import ru.welnonix.R
import ru.welnonix.data.repository.repository_impl.NewMenuManager
import ru.welnonix.data.repository.repository_interface.CouponRepository
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager
import ru.welnonix.model.analytics.analytics_impl.AnalyticsModifierTapEvent
import ru.welnonix.model.analytics.analytics_impl.FacebookAnalyticsHelper
import ru.welnonix.model.analytics.analytics_impl.event.AddToCartMetricaEvent
import ru.welnonix.model.analytics.analytics_impl.event.AmplitudeAddToCartEvent
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsAddToCartEvent
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.api.api_impl.CouponDish
import ru.welnonix.model.api.api_impl.GeneralDish
import ru.welnonix.model.api.api_impl.GeneralDishCategory
import ru.welnonix.model.api.api_impl.KingClubCouponDish
import ru.welnonix.model.api.api_impl.json_model.JsonCouponConstructor
import ru.welnonix.model.api.api_impl.json_model.base.ApiResponse
import ru.welnonix.model.api.api_impl.modifier.Modifier
import ru.welnonix.model.api.api_interface.ApiService
import ru.welnonix.model.api.api_interface.ICouponDish
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.IDishInfo
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_interface.SourceType
import ru.welnonix.model.api.api_interface.modifier.IModifier
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.refactor.interactor.BasketInteractor
import ru.welnonix.refactor.tmp.order.BasketItemBuilder
import ru.welnonix.state_machine.ICouponConstructorGroup.CouponConstructorGroupType
import ru.welnonix.util.Logger2
import ru.welnonix.util.Optional
import ru.welnonix.util.RxUtil

/**
 * Implements `CouponConstructorInteractor2`. The constructor arguments are only copied into the
 * private fields declared at the end of the class, so every method reads its dependencies through
 * those fields.
 */
internal class CouponConstructorInteractor(
    repository: CouponConstructorStore,
    externalRepository: CouponRepository,
    apiService: ApiService,
    persistenceManager: PersistenceManager,
    basketInteractor: BasketInteractor,
    resourceManager: ResourceManager,
    analytics: IAnalyticsCommander,
    facebookAnalytics: AppEventsLogger,
    prefsRepository: PrefsRepository,
    newMenuManager: NewMenuManager
) : CouponConstructorInteractor2 {

    // region STATE
    enum class ScreenType {
        /**
         * Mandatory groups use SELECT_LIST and GOOD_DETAIL, while optional and upsale groups use
         * SELECT_UPSALE and UPSALE_DETAIL, as `getStateForGroupIndex` and the initial load choose
         * them.
         */
        SELECT_LIST, GOOD_DETAIL, SELECT_UPSALE, UPSALE_DETAIL
    }

    /**
     * When the open group counts as the last one (see `isLastGroupInCoupon`) and a detail or
     * upsale screen is showing, the main button shows the processed price of the whole coupon with
     * the UNKNOWN group type instead of a per-group price. It needs `currentState` to be set.
     */
    private fun resetMainBtnOnLastCouponGroup() {
        if (isLastGroupInCoupon(currentState!!.currentGroupIndex)) {
            if (currentState!!.currentScreen != ScreenType.SELECT_LIST) {
                uiListener?.updateMainBtnPrice(
                    repository.processedCouponPrice.actualPriceAsLong,
                    ICouponConstructorGroup.CouponConstructorGroupType.UNKNOWN
                )
            }
        }
    }

    /**
     * An immutable snapshot of the constructor position. Value equality matters because
     * `applyStateToUI` treats a state equal to the current one as a refresh, not a new screen.
     * Handlers therefore return `currentState`, or an equal new `State`, when only counts or
     * prices change.
     */
    private inner class State(
        val currentGroupIndex: Int,
        val currentScreen: ScreenType,
        val selectedGood: IDish?
    ) {

        /**
         * Used only in debug logging; a missing good is printed as the literal text NULL rather
         * than throwing.
         */
        override fun toString(): String {
            return String.format(
                "groupIndex=%s screen=%s selectedGoodId=%s", this.currentGroupIndex, this.currentScreen.name,
                this.selectedGood?.id?.toString() ?: "NULL"
            )
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The check compares exact Java classes, so only another `State` can be equal.
            if (other == null || State::class.java != other.javaClass) return false
            val state = other as State
            // The null branch gives the same result as a plain `==` on the goods, so two states
            // with no selected good and the same index and screen are equal.
            return currentGroupIndex == state.currentGroupIndex &&
                    currentScreen == state.currentScreen &&
                    if (selectedGood == null)
                        state.selectedGood == null
                    else
                        selectedGood == state.selectedGood
        }

        /**
         * Hashes the same three fields that `equals` compares, which keeps equal states in the
         * same hash bucket.
         */
        override fun hashCode(): Int {
            return Objects.hash(currentGroupIndex, currentScreen, selectedGood)
        }
    }

    /**
     * Runs every transition. A null state means the handler rejected the event, so nothing
     * happens. A state equal to the current one only refreshes the price and progress. An index
     * outside the groups leaves the constructor. Any other state becomes current and renders its
     * screen, and some screens wait on asynchronous loads before they are shown.
     */
    private fun applyStateToUI(state: State?, isBackPressed: Boolean, sourceType: SourceType? = null) {
        Logger2.debug(TAG, "attempt apply new state to UI")
        if (state == null) {
            Logger2.debug(TAG, "state is NULL, interrupted")
            return
        } else {
            Logger2.debug(TAG, String.format("new state %s", state.toString()))
        }
        // уже установлено состояние, == предыдущее
        if (state == currentState) {
            Logger2.debug(TAG, "state is equal to current")
            // Only the main button price and the progress bar change here. `previousState` is not
            // touched, so repeated modifier taps do not overwrite the one-step history.
            updateCurrentState(state)
            return
        }

        // выход из функционала получения купонов из группы.
        if (state.currentGroupIndex >= repository.couponGroups.size || state.currentGroupIndex < 0) {
            Logger2.debug(TAG, "group index out of range, exit")
            if (state.currentGroupIndex < 0) {
                repository.clearRepository()
            } else {
                createBasketContent(sourceType)
            }
            uiListener?.closeConstructor()
            // Both exit paths close the screen first and then ask the listener to set its
            // analytics.
            uiListener?.setAnalytics()
            return
        }

        // The old state is saved before the switch, so the UPSALE_DETAIL branch can roll back with
        // `reverseState` when the good turns out to have no modifiers.
        previousState = currentState
        currentState = state
        when (state.currentScreen) {
            ScreenType.SELECT_LIST -> {
                // The selection list needs no loading and renders at once from the group list and
                // each group's processed flag.
                uiListener?.setSelectListMode(couponGroupsWithStatus, state.currentGroupIndex)
                return
            }
            ScreenType.GOOD_DETAIL -> {
                // Если список модификаторов для данного блюда не загружен, то нужно
                // загрузить его из сети (дождаться onSuccess), а потом обновлять UI.

                disposable.add(Observable.zip<List<ICouponConstructorModifierGroup>, Optional<Any>, RxUtil.Irrelevant>(
                    getModifiers(state),
                    Observable.just(Optional.empty()),
                    BiFunction { modifierGroups, o ->
                        uiListener?.setDetailMode(
                            couponGroupsWithStatus,
                            state.selectedGood!!,
                            modifierGroups,
                            repository.getSelectedModifiersForGood(
                                repository.couponGroups[state.currentGroupIndex],
                                state.selectedGood
                            ),
                            null,
                            state.currentGroupIndex
                        )
                        // The dish description loads after the detail screen is already shown and
                        // fills it in later. A failed load is turned into an empty value, so
                        // `updateGoodInfo` then receives null instead of an error.
                        disposable.add(getDishInfo(state.selectedGood!!).onErrorReturnItem(Optional.empty())
                            .subscribe(object : Consumer<Optional<IDishInfo>> {
                                @Throws(Exception::class)
                                override fun accept(info: Optional<IDishInfo>) {
                                    uiListener?.updateGoodInfo(
                                        if (info.isPresent)
                                            info.get()
                                        else
                                            null
                                    )
                                }
                            }))
                        // This must run after `setDetailMode`, so that on the last group the
                        // coupon total overrides whatever price the detail screen set.
                        resetMainBtnOnLastCouponGroup()
                        RxUtil.Irrelevant.INSTANCE
                    })
                    .doOnError {
                        // `getModifiers` already turns network failures into an empty list, so
                        // this mostly reports exceptions thrown by the combining function. The
                        // message is an empty string, and the subscriber then only logs the
                        // throwable.
                        uiListener?.showErrorMessage("")
                    }
                    .subscribe({
                        // do nothing.
                    }) { throwable -> Logger2.e(throwable) })
                return
            }
            ScreenType.SELECT_UPSALE -> {
                val category = repository.couponGroups[state.currentGroupIndex]

                // Upsale goods come from local persistence and replace the group's good list
                // before rendering. The screen then gets the current selection counts and their
                // total price, along with the back-press flag.
                disposable.add(getAllGoodsByUpsaleCategory(category)
                    .subscribe({
                        uiListener?.setUpsaleSelectListMode(
                            couponGroupsWithStatus,
                            repository.getSelectedGoods(category), state.currentGroupIndex,
                            repository.getSelectedGoodsPrice(category).actualPriceAsLong, isBackPressed
                        )
                        resetMainBtnOnLastCouponGroup()
                    }) { throwable ->
                        uiListener?.showErrorMessage("")
                        Logger2.e(throwable)
                    })
            }
            ScreenType.UPSALE_DETAIL -> {
                val category1 = repository.couponGroups[state.currentGroupIndex]
                val selectedGoods = repository.getSelectedGoods(category1)
                // Records how many of this good were selected when the detail screen opened. A
                // good with no count is recorded as 0. Cancelling later uses this number in
                // `decrementGoodCountOnCancelSelection` to undo the additions.
                goodCountOnDetailEntrance =
                    if (selectedGoods[state.selectedGood] == null) 0 else selectedGoods[state.selectedGood]!!
                val goodCount = goodCountOnDetailEntrance

                // Waits for both the modifier groups and the dish info before rendering. The UI is
                // blocked while the subscription is active and unblocked when it ends, whether it
                // succeeds or fails.
                disposable.add(Observable.zip(getModifiers(state),
                    getDishInfo(state.selectedGood!!),
                    BiFunction<List<ICouponConstructorModifierGroup>, Optional<IDishInfo>, RxUtil.Irrelevant> { modifierGroups, info ->
                        if (modifierGroups.isEmpty() &&
                            previousState!!.currentScreen != ScreenType.UPSALE_DETAIL
                        ) {
                            reverseState()
                            updateCurrentState(currentState!!)
                            return@BiFunction RxUtil.Irrelevant.INSTANCE
                        }
                        // `goodCount` is the count captured on entry, not a live count. The price
                        // is that of this one good with its chosen ingredients, and the last
                        // argument is the current good count of the whole group.
                        uiListener?.setUpsaleDetailMode(
                            state.selectedGood,
                            goodCount,
                            category1.goodList,
                            modifierGroups,
                            repository.getSelectedModifiersForGood(
                                repository.couponGroups[state.currentGroupIndex],
                                state.selectedGood
                            ),
                            if (info.isPresent) info.get() else null,
                            repository.getCurrentSelectedGoodWithIngredientsPrice(
                                category1,
                                state.selectedGood
                            ).actualPriceAsLong,
                            category1, repository.getCurrentGoodCount(category1)
                        )
                        RxUtil.Irrelevant.INSTANCE
                    })
                    .doOnSubscribe { uiListener?.blockUI(false) }
                    .doFinally { uiListener?.unblockUI() }
                    .doOnError { uiListener?.showErrorMessage("") }
                    .subscribe({
                        // do nothing.
                    }) { throwable -> Logger2.e(throwable) })
            }
        }
    }

    // region Interface.
    override fun areMinLimitsOk(): Int {
        // Returns 0 when the open group meets its minimum, and otherwise returns the minimum
        // itself so the caller can show it. Example: with `minLimit` 2 and one good selected, the
        // result is 2. An index past the last group also returns 0.
        if (currentState!!.currentGroupIndex < repository.couponGroups.size) {
            val category = repository.couponGroups[currentState!!.currentGroupIndex]
            val minLimit = category.minLimit
            return if (repository.getCurrentGoodCount(category) < minLimit) minLimit else 0
        }
        return 0
    }

    /**
     * Uses the restaurant id that matches the current menu mode, the same id used for the coupon
     * content and modifier requests.
     */
    override fun getCouponGoodGroupsByCoupon(good: IDish): Observable<ApiResponse<JsonCouponConstructor>> {
        return apiService.getCouponGroupByDish(
            good,
            newMenuManager.getRestaurantIdByMenuMode()
        )
    }

    /**
     * Nothing is buffered for the listener, so UI calls made before it is set are lost.
     */
    override fun setUiListener(listener: CouponConstructorUiListener) {
        this.uiListener = listener
    }

    /**
     * Returns at once; the first screen appears only when the asynchronous coupon load finishes.
     */
    override fun init(sourceType: SourceType?) {
        setInitialCouponConstructorState(sourceType)
    }

    /**
     * The initial coupon load and the screen loads are added to this container and disposed
     * with it.
     */
    fun onDestroy() {
        // After disposal, any load that is still running is cancelled, and RxJava disposes at once
        // any subscription later added to the same container.
        disposable.dispose()
    }

    /**
     * Accepted on both list screens and on the upsale detail screen. Store writes happen only when
     * a next state was chosen, and they happen before rendering so the new screen sees the updated
     * counts. When the good is rejected, only an error message appears and `applyStateToUI`
     * receives null.
     */
    override fun addGoodInCurrentGroup(goodId: IId) {
        if (!isAcceptedBy(ScreenType.SELECT_LIST, ScreenType.UPSALE_DETAIL, ScreenType.SELECT_UPSALE)) {
            return
        }
        var nextState: State? = null
        // An id that is not in the open group's good list is ignored without any message.
        val good = getGoodInCurrentGroupById(goodId) ?: return

        // The per-good limit is checked first. The per-group limit is checked only on the upsale
        // screens, because on SELECT_LIST picking a good moves straight to its detail screen.
        if (repository.isGoodFull(currentGroup(), good)) {
            uiListener?.showErrorMessage(resourceManager.getString(R.string.cc_error_max_good_count))
        } else {
            when (currentState!!.currentScreen) {
                ScreenType.SELECT_LIST -> {
                    nextState = State(currentGroupIndex(), ScreenType.GOOD_DETAIL, good)
                }
                ScreenType.SELECT_UPSALE -> if (repository.isGroupFull(currentGroup())) {
                    uiListener?.showErrorMessage(resourceManager.getString(R.string.cc_error_max_group_good_count))
                } else if (good.modifierId == null) {
                    nextState = State(currentGroupIndex(), ScreenType.SELECT_UPSALE, null)
                } else {
                    nextState = State(currentGroupIndex(), ScreenType.UPSALE_DETAIL, good)
                }
                ScreenType.UPSALE_DETAIL -> if (repository.isGroupFull(currentGroup())) {
                    uiListener?.showErrorMessage(resourceManager.getString(R.string.cc_error_max_group_good_count))
                } else {
                    // Adding on the detail screen keeps the same state when the tapped good is the
                    // one already shown, so the entry count in `goodCountOnDetailEntrance` is kept
                    // for a later cancel.
                    nextState = State(currentGroupIndex(), ScreenType.UPSALE_DETAIL, good)
                }
                ScreenType.GOOD_DETAIL -> {  // do nothing
                }
            }
        }
        if (nextState != null) {
            repository.addGoodAsSelected(currentGroup(), good)
            repository.updateGroupImage(currentGroup(), good, false)
        }
        applyStateToUI(nextState, isBackPressed, null)
    }

    /**
     * Works only on the two detail screens, and only for a modifier offered to the selected good.
     * The current state is kept, so a successful tap only refreshes the price through the
     * equal-state path.
     */
    override fun addModifierInCurrentDish(modifierId: IId) {
        if (!isAcceptedBy(ScreenType.UPSALE_DETAIL, ScreenType.GOOD_DETAIL)) {
            return
        }
        val good = currentState!!.selectedGood ?: return
        var nextState: State?

        val modifier = getAvailableModifierForGoodById(modifierId, good) ?: return
        // Two limits apply in order: first the count of this one modifier, then the fill of its
        // modifier group. Each has its own error text.
        if (repository.isModifierFull(currentGroup(), currentState!!.selectedGood!!, modifier)) {
            nextState = null
            uiListener?.showErrorMessage(resourceManager.getString(R.string.cc_error_max_good_count))
        } else {
            when (currentState!!.currentScreen) {
                ScreenType.GOOD_DETAIL, ScreenType.UPSALE_DETAIL -> {
                    if (repository.isModifierGroupFull(currentGroup(), currentState!!.selectedGood!!, modifier)) {
                        nextState = null
                        uiListener?.showErrorMessage(resourceManager.getString(R.string.cc_error_max_group_good_count))
                    } else {
                        // текущее состояние не меняется.
                        nextState = currentState
                    }
                }
                ScreenType.SELECT_LIST, ScreenType.SELECT_UPSALE -> // do nothing.
                    nextState = null
            }
        }
        // The modifier id value is cast to Long for the tap event, so this path expects numeric
        // modifier ids. The event is logged before the store is changed.
        if (nextState != null) {
            analytics.logEvent(
                AnalyticsModifierTapEvent(
                    modifierId.value as Long,
                    modifier.name
                )
            )
            repository.addModifierToGood(currentGroup(), currentState!!.selectedGood!!, modifier)
        }
        applyStateToUI(nextState, isBackPressed, null)
    }

    /**
     * The back-press flag is set even when no state exists yet; every later transition passes it
     * on to `applyStateToUI`.
     */
    override fun onBackClick(isHardware: Boolean) {
        isBackPressed = true
        if (currentState == null) return
        val nextState: State
        // Back on an upsale detail screen means cancel: additions made since entry are undone and
        // the list returns. On any other screen the previous group opens, and from group 0 this
        // gives index -1, which discards the coupon and closes the constructor.
        if (currentState!!.currentScreen == ScreenType.UPSALE_DETAIL) {
            decrementGoodCountOnCancelSelection()
            nextState = State(currentGroupIndex(), ScreenType.SELECT_UPSALE, null)
        } else {
            nextState = getStateForGroupIndex(currentGroupIndex() - 1)
        }
        applyStateToUI(nextState, isBackPressed, null)
    }

    /**
     * The parameter hides the field of the same name and is passed to `getNextGroupIndex` as
     * `isPrevious`, so true moves backwards. On UPSALE_DETAIL the main button confirms the good
     * and returns to the upsale list, keeping the additions made there.
     */
    override fun onMainBtnClick(isBackPressed: Boolean, sourceType: SourceType?) {
        if (!isAcceptedBy(ScreenType.GOOD_DETAIL, ScreenType.SELECT_UPSALE, ScreenType.UPSALE_DETAIL)) return
        val nextGroupIndex = getNextGroupIndex(isBackPressed)
        applyStateToUI(
            if (currentState!!.currentScreen == ScreenType.UPSALE_DETAIL)
                State(currentState!!.currentGroupIndex, ScreenType.SELECT_UPSALE, null)
            else
                getStateForGroupIndex(nextGroupIndex),
            isBackPressed,
            sourceType
        )
    }

    /**
     * Removal is accepted only on upsale screens; on mandatory screens a good is replaced through
     * `selectOtherGood` instead.
     */
    override fun removeGoodInCurrentGroup(goodId: IId) {
        if (!isAcceptedBy(ScreenType.UPSALE_DETAIL, ScreenType.SELECT_UPSALE)) {
            return
        }
        val nextState: State?
        val good = getGoodInCurrentGroupById(goodId) ?: return
        when (currentState!!.currentScreen) {
            ScreenType.SELECT_UPSALE -> nextState = currentState
            ScreenType.UPSALE_DETAIL -> {
                val selectedGoods = repository.getSelectedGoods(currentGroup())
                val selectedQuantity = selectedGoods[good]
                // While more than one copy remains, the detail screen stays. Removing the last
                // copy returns to the list, because the detail screen would have nothing left to
                // show.
                if (selectedQuantity != null && selectedQuantity > 1) {
                    nextState = currentState
                } else {
                    nextState = State(currentGroupIndex(), ScreenType.SELECT_UPSALE, null)
                }
            }
            ScreenType.SELECT_LIST, ScreenType.GOOD_DETAIL -> nextState =
                null
            else -> nextState = null
        }
        // The store is changed before rendering, and the group image is updated with the removal
        // flag set to true.
        if (nextState != null) {
            repository.removeGoodFromSelected(currentGroup(), good)
            repository.updateGroupImage(currentGroup(), good, true)
        }

        applyStateToUI(nextState, isBackPressed, null)
    }

    /**
     * Removal has no limit checks, and the state stays the same, so the effect is a price refresh.
     */
    override fun removeModifierInCurrentDish(modifierId: IId) {
        if (!isAcceptedBy(ScreenType.UPSALE_DETAIL, ScreenType.GOOD_DETAIL)) {
            return
        }
        val good = currentState!!.selectedGood
        val modifier = getAvailableModifierForGoodById(modifierId, good!!) ?: return
        var nextState: State?
        when (currentState!!.currentScreen) {
            ScreenType.GOOD_DETAIL, ScreenType.UPSALE_DETAIL ->
                nextState = currentState
            ScreenType.SELECT_LIST, ScreenType.SELECT_UPSALE ->
                nextState = null
        }
        if (nextState != null) {
            repository.removeModifierFromGood(currentGroup(), currentState!!.selectedGood!!, modifier)
        }
        applyStateToUI(nextState, isBackPressed, null)
    }

    /**
     * No screen check is done here, so the user can jump from any screen. An index outside the
     * groups goes through the same exit path as the main button.
     */
    override fun selectGroup(index: Int) {
        val nextState = getStateForGroupIndex(index)
        applyStateToUI(nextState, isBackPressed, null)
    }

    /**
     * Swaps the good shown on a detail screen. The old good's selection is undone according to how
     * the screen was reached, then the new good is selected unless it already has a non-zero
     * count.
     */
    override fun selectOtherGood(goodId: IId) {
        if (!isAcceptedBy(ScreenType.GOOD_DETAIL, ScreenType.UPSALE_DETAIL)) {
            return
        }
        val good = getGoodInCurrentGroupById(goodId) ?: return
        var nextState: State? = null
        when (currentState!!.currentScreen) {
            ScreenType.GOOD_DETAIL -> nextState =
                State(currentGroupIndex(), ScreenType.GOOD_DETAIL, good)
            ScreenType.UPSALE_DETAIL -> nextState =
                State(currentGroupIndex(), ScreenType.UPSALE_DETAIL, good)
            ScreenType.SELECT_LIST, ScreenType.SELECT_UPSALE -> nextState =
                null
        }
        if (nextState != null) {
            // переправить в нужное состояние
            if (currentState!!.currentScreen == ScreenType.GOOD_DETAIL) {
                // Mandatory groups hold one chosen variant per detail screen, so the previous good
                // is dropped completely, not just by one.
                repository.totallyRemoveGoodFromSelected(currentGroup(), currentState!!.selectedGood!!)
            } else if (previousState?.currentScreen == ScreenType.SELECT_UPSALE) {
                repository.removeGoodFromSelected(currentGroup(), currentState!!.selectedGood!!)
            } else if (previousState?.currentScreen == ScreenType.UPSALE_DETAIL) {
                // Coming from another detail swap, the old good's additions are undone only when
                // it was the most recently added good.
                if (repository.isGoodLastAdded(currentGroup(), currentState!!.selectedGood!!)) {
                    decrementGoodCountOnCancelSelection()
                }
            }
            // Если good был добавлен
            if (repository.getSelectedGoods(currentGroup())[good] != null) {
                // добавляем только при нулевом количестве
                if (repository.getSelectedGoods(currentGroup())[good] == 0) {
                    repository.addGoodAsSelected(currentGroup(), good)
                }
            } else {
                repository.addGoodAsSelected(currentGroup(), good)
            }

            repository.updateGroupImage(currentGroup(), good, false)
        }
        applyStateToUI(nextState, isBackPressed, null)
    }

    /**
     * Commits the finished coupon. Upsale selections go to the basket as separate goods, each
     * saved once with its count. The coupon's own basket items are then added with the source
     * type. Add-to-cart events go to four analytics sinks, each with quantity 1, and last the
     * store is cleared. Without a selected coupon nothing happens, not even the clearing.
     */
    private fun createBasketContent(sourceType: SourceType? = null) {
        if (repository.selectedCoupon == null) return

        val instances = ArrayList<GeneralDish>()
        val upsaleGoods = LinkedHashMap<GeneralDish, Int>()
        for (group in repository.couponGroups) {
            val goods = repository.getSelectedGoods(group)
            for ((key, value) in goods) {
                val count = value

                if (group.groupType == CouponConstructorGroupType.UPSALES) {
                    val instance = GeneralDish(key)
                    // Each upsale instance is tagged with its coupon group's id as its category,
                    // and it takes its modifiers from that group's selection.
                    instance.setGoodCategory(GeneralDishCategory(group.id))
                    instance.setModifiers(getModifiersForOrder(group, key))
                    instance.setNestedCommodityGroups(key.nestedCommodityGroups)
                    instance.setNewBasketGroup(key.newBasketGroup)
                    upsaleGoods[instance] = count
                } else {
                    for (i in 0 until count) {
                        val instance = GeneralDish(key)
                        instance.setGoodCategory(GeneralDishCategory(group.id))
                        instance.setModifiers(getModifiersForOrder(group, key))
                        instances.add(instance)
                    }
                }
            }
        }

        for ((key, value) in upsaleGoods) {
            basketInteractor.saveOldAdaptedGood(key, value)
        }
        // For club coupons every basket item gets the coupon's coronas price before it is added.
        for (basketItem in repository.basketItems) {
            val selectedCoupon = repository.selectedCoupon
            if (selectedCoupon is KingClubCouponDish) {
                basketItem.setCoronasPrice(selectedCoupon.coronasPrice)
            }
            basketInteractor.addOrderItem(basketItem, sourceType)
        }

        val boughtCoupon = repository.selectedCoupon
        if (boughtCoupon != null) {
            // The event type defaults to COMBO and becomes COUPON or MY_COUPON only for a
            // `CouponDish` that was not opened from the user's own coupons.
            var couponType = AnalyticsAddToCartEvent.AddToCartEventType.COMBO

            if (!externalRepository.isFromMyCoupons && boughtCoupon is CouponDish) {
                couponType = if (boughtCoupon.type == CouponDish.CouponType.COMMON) {
                    AnalyticsAddToCartEvent.AddToCartEventType.COUPON
                } else {
                    AnalyticsAddToCartEvent.AddToCartEventType.MY_COUPON
                }
            }

            // All four events send the same coupon id, combo good id, code and name. The Amplitude
            // and Metrica events also send the coupon source and the current order type, and the
            // Facebook event adds the price.
            AnalyticsAddToCartEvent.initWith(
                analytics,
                1,
                boughtCoupon.id,
                boughtCoupon.comboInGood.id.value.toString(),
                boughtCoupon.code,
                boughtCoupon.name,
                couponType
            )
            FacebookAnalyticsHelper.logAddToCart(
                facebookAnalytics,
                1,
                boughtCoupon.id,
                boughtCoupon.comboInGood.id.value.toString(),
                boughtCoupon.code,
                boughtCoupon.name,
                couponType,
                boughtCoupon.price
            )
            AmplitudeAddToCartEvent()
                .from(analytics.amplitudeCouponSourceFrom)
                .type(prefsRepository.currentOrderType)
                .params(
                    boughtCoupon.publicId,
                    boughtCoupon.comboInGood.id.value.toString(),
                    boughtCoupon.code,
                    boughtCoupon.name
                )
                .logByDishesCount(analytics, 1)
            AddToCartMetricaEvent.initWith(
                analytics,
                1,
                boughtCoupon.id,
                boughtCoupon.comboInGood.id.value.toString(),
                boughtCoupon.code,
                boughtCoupon.name,
                couponType,
                analytics.amplitudeCouponSourceFrom,
                prefsRepository.currentOrderType
            )
        }

        // Clearing after the basket is filled means the store is empty once the constructor
        // closes.
        repository.clearRepository()
    }

    /**
     * Removes `(current count + 1) - entry count` copies of the shown good. A missing current
     * count counts as 0. Example: entering with 1 copy and adding two more gives (3 + 1) - 1 = 3
     * removals. The range is computed once before the loop, so the removals do not shorten it.
     */
    private fun decrementGoodCountOnCancelSelection() {
        val selectedGoods = repository.getSelectedGoods(currentGroup())
        for (i in 0 until (if (selectedGoods[currentState!!.selectedGood] == null)
            1
        else
            selectedGoods[currentState!!.selectedGood]!! + 1) - goodCountOnDetailEntrance
        ) {
            repository.removeGoodFromSelected(currentGroup(), currentState!!.selectedGood!!)
        }
    }

    /**
     * The description is cached in the store after the first successful network load. Failures
     * become an empty value and are not cached, so a later call tries again. Network results
     * arrive on the main thread; cached ones are emitted at once on the subscriber's thread.
     */
    private fun getDishInfo(good: IDish): Observable<Optional<IDishInfo>> {
        if (!repository.getGoodInfo(good).isPresent) {
            return apiService.getDishInfo(good)
                .doOnNext { dishInfo -> repository.setInfoContent(good, Optional.of(dishInfo)) }
                .map<Optional<IDishInfo>> { dishInfo -> Optional.of(dishInfo) }
                .onErrorReturnItem(Optional.empty())
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            return Observable.just(repository.getGoodInfo(good))
        }
    }

    /**
     * Rebuilt on every read, so each screen and progress update sees the current processed flag of
     * every group, in group order.
     */
    private val couponGroupsWithStatus: List<android.util.Pair<ICouponConstructorGroup, Boolean>>
        get() {
            val result = ArrayList<android.util.Pair<ICouponConstructorGroup, Boolean>>()
            for (couponGroup in repository.couponGroups) {
                result.add(android.util.Pair.create(couponGroup, repository.isGroupProcessed(couponGroup)))
            }
            return result
        }

    /**
     * Only UPSALES groups load goods, from local persistence under a category built from the group
     * id and its choose name. Replacing the group's good list is a side effect, and
     * `getGoodInCurrentGroupById` relies on it for later taps. Load errors give an empty list,
     * which then replaces the old list.
     */
    private fun getAllGoodsByUpsaleCategory(category: ICouponConstructorGroup): Observable<List<IDish>> {
        if (category.groupType == CouponConstructorGroupType.UPSALES) {
            return persistenceManager.getDishes(
                GeneralDishCategory(category.id, category.chooseName, "", true)
            )
                .onErrorReturnItem(emptyList())
                .doOnNext { goods -> category.replaceGoodList(goods) }
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            return Observable.just(emptyList())
        }
    }

    /**
     * Searches only the modifiers the store lists as available for this good. Null makes the
     * calling handler return without any message.
     */
    private fun getAvailableModifierForGoodById(modifierId: IId, good: IDish): IModifier? {
        for (availableGroup in repository.getAvailableModifiersForGood(good)) {
            for (modifier in availableGroup.modifierList) {
                if (modifier.id == modifierId) {
                    return modifier
                }
            }
        }
        return null
    }

    /**
     * Needs a current state whose index is inside the groups; handlers reach it only after
     * `isAcceptedBy` has confirmed a state exists.
     */
    private fun currentGroup(): ICouponConstructorGroup {
        return repository.couponGroups[currentState!!.currentGroupIndex]
    }

    private fun currentGroupIndex(): Int {
        return currentState!!.currentGroupIndex
    }

    private fun getGoodInCurrentGroupById(goodId: IId): IDish? {
        for (good in currentGroup().goodList) {
            if (good.id == goodId) {
                return good
            }
        }
        return null
    }

    /**
     * There are three sources. A cached list is used when the store has loaded it. A good with no
     * modifier id gets an empty list. Otherwise the list is fetched, stored, and the group's
     * mandatory switched modifiers are auto-selected before the UI sees them. Fetch errors give an
     * empty list, which in UPSALE_DETAIL triggers the rollback.
     */
    private fun getModifiers(state: State): Observable<List<ICouponConstructorModifierGroup>> {
        // Если список модификаторов для данного блюда не загружен, то нужно
        // загрузить его из сети (дождаться onSuccess), а потом обновлять UI.
        return if (!repository.isModifiersLoaded(state.selectedGood!!)) {
            if (state.selectedGood!!.modifierId == null || state.selectedGood!!.modifierId!!.value == null) {
                Observable.just(emptyList())
            } else {
                apiService
                    .getCouponModifierGroups(
                        state.selectedGood,
                        newMenuManager.getRestaurantIdByMenuMode()
                    )
                    .doOnNext(object : Consumer<List<ICouponConstructorModifierGroup>> {
                        @Throws(Exception::class)
                        override fun accept(modifierContent: List<ICouponConstructorModifierGroup>) {
                            repository.setModifierContent(state.selectedGood, modifierContent)
                            repository.autoSelectMandatorySwitchedModifier(
                                repository.couponGroups[state.currentGroupIndex],
                                state.selectedGood
                            )
                        }
                    })
                    .onErrorReturnItem(emptyList())
                    .observeOn(AndroidSchedulers.mainThread())
            }
        } else {
            Observable.just(repository.getAvailableModifiersForGood(state.selectedGood!!))
        }
    }

    /**
     * Converts the store's selected-modifier map for one good into order modifiers.
     * `Modifier.reducedClone` receives each key and its mapped value, and the map's iteration
     * order is kept.
     */
    private fun getModifiersForOrder(
        group: ICouponConstructorGroup,
        good: IDish
    ): List<IModifier> {
        val resultList = ArrayList<IModifier>()
        val modifiers = repository.getSelectedModifiersForGood(group, good)
        for ((key, value) in modifiers) {
            val modifier = Modifier.reducedClone(key, value)
            resultList.add(modifier)
        }
        return resultList
    }

    /**
     * Picks the group the main button leads to. The last group (or any index beyond it) always
     * returns the group count, which means finish. A processed or empty group moves one step. An
     * unprocessed group jumps to the nearest mandatory group in that direction. Example: five
     * groups, at index 1 and unprocessed, with group 3 mandatory, moving forward gives 3.
     */
    private fun getNextGroupIndex(isPrevious: Boolean): Int {
        if (currentState!!.currentGroupIndex < repository.couponGroups.size - 1) {
            if (repository.isGroupProcessed(currentGroup()) || currentGroup().goodList.isEmpty()) {
                return if (isPrevious)
                    currentState!!.currentGroupIndex - 1
                else
                    currentState!!.currentGroupIndex + 1
            } else if (isPrevious) {
                // ищем предыдущую обязательную группу
                var i = currentState!!.currentGroupIndex - 1
                while (i >= 0) {
                    if (repository.couponGroups[i].isMandatory) {
                        return i
                    }
                    i--
                }
                // With no earlier mandatory group, going back still moves one step, which from
                // index 0 gives -1.
                return currentState!!.currentGroupIndex - 1
            } else {
                for (i in currentState!!.currentGroupIndex + 1 until repository.couponGroups.size) {
                    if (repository.couponGroups[i].isMandatory) {
                        return i
                    }
                }
            }
        }
        // Reached when moving forward finds no later mandatory group, so the coupon is finished.
        return repository.couponGroups.size
    }

    /**
     * Maps a group to the screen it should open on. An out-of-range index is kept as is, so
     * `applyStateToUI` exits. A group type not listed here maps to index -1, which discards the
     * coupon.
     */
    private fun getStateForGroupIndex(groupIndex: Int): State {
        val nextState: State
        if (groupIndex < 0 || groupIndex > repository.couponGroups.size - 1) {
            nextState = State(groupIndex, ScreenType.SELECT_LIST, null)
        } else {
            val group = repository.couponGroups[groupIndex]
            when (group.groupType) {
                CouponConstructorGroupType.MANDATORY_MONOSELECTABLE, CouponConstructorGroupType.MANDATORY_MULTISELECTABLE -> {
                    if (repository.isGroupProcessed(group)) {
                        // A processed mandatory group reopens on its first selected good, in the
                        // key order of the store's selection map; any other mandatory group opens
                        // on the list.
                        val keyset = repository.getSelectedGoods(group).keys
                        val iterator = keyset.iterator()
                        if (iterator.hasNext()) {
                            val selectedGood = iterator.next()
                            nextState = State(groupIndex, ScreenType.GOOD_DETAIL, selectedGood)
                            return nextState
                        }
                    }
                    nextState = State(groupIndex, ScreenType.SELECT_LIST, null)
                }
                CouponConstructorGroupType.OPTIONAL_MULTISELECTABLE, CouponConstructorGroupType.UPSALES -> // переходим сразу в select_upsale
                    nextState = State(groupIndex, ScreenType.SELECT_UPSALE, null)
                CouponConstructorGroupType.MANDATORY_UNMODIFIABLE, CouponConstructorGroupType.MANDATORY_PRESELECTED -> {
                    // These groups need at least one good. The first one is the default and is
                    // selected automatically unless the group is already processed.
                    val good = group.goodList[0]

                    if (!repository.isGroupProcessed(group)) {
                        // auto select default good
                        repository.addGoodAsSelected(group, good)
                    }
                    nextState = State(groupIndex, ScreenType.GOOD_DETAIL, good)
                }
                else -> nextState = State(-1, ScreenType.SELECT_LIST, null)
            }
        }
        return nextState
    }

    /**
     * False whenever there is no current state, so every guarded handler does nothing before the
     * first load finishes.
     */
    private fun isAcceptedBy(vararg states: ScreenType): Boolean {
        if (currentState != null)
            for (state in states) {
                if (state === currentState!!.currentScreen) {
                    return true
                }
            }
        return false
    }

    /**
     * True past the end, for a final non-upsale group, and for a non-upsale group directly
     * followed by an upsale group. Example: for types [mandatory, mandatory, upsale, upsale] only
     * index 1 and indexes 4 and above are last.
     */
    private fun isLastGroupInCoupon(position: Int): Boolean {
        if (position >= repository.couponGroups.size ||
            (position == repository.couponGroups.size - 1 &&
                    repository.couponGroups[position].groupType != CouponConstructorGroupType.UPSALES)
        ) {
            return true
        }
        if (position < repository.couponGroups.size - 1 &&
            repository.couponGroups[position].groupType != CouponConstructorGroupType.UPSALES &&
            repository.couponGroups[position + 1].groupType == CouponConstructorGroupType.UPSALES
        )
            return true

        return false
    }

    /**
     * Holds a single step of history. `applyStateToUI` sets it only on a real transition, and
     * `reverseState` reads it.
     */
    private var previousState: State? = null

    /**
     * Restores the earlier state without touching the UI; the caller refreshes prices afterwards.
     * `previousState` is left as it was, so both fields end up equal.
     */
    private fun reverseState() {
        currentState = previousState
    }

    /**
     * Blocks the UI and takes the coupon saved in the external repository, clearing it there so
     * the same coupon is not picked up again. The coupon content is then loaded after the current
     * restaurant is resolved. On success either the first state renders or, when no state fits,
     * the coupon goes straight to the basket.
     */
    private fun setInitialCouponConstructorState(sourceType: SourceType? = null) {
        uiListener?.blockUI(true)
        currentState = null
        val selectedCoupon = externalRepository.savedCoupon
        externalRepository.savedCoupon = null
        externalRepository.setSavedCouponSource(null)
        repository.selectedCoupon = selectedCoupon
        firstTunableGroupIndex = 0

        disposable.add(
            persistenceManager.currentRestaurant
                .flatMap { restaurant ->
                    apiService.getCouponContent(
                        repository.selectedCoupon,
                        newMenuManager.getRestaurantIdByMenuMode()
                    )
                }.map { couponContent ->
                    couponContent.addRecommendedGroups(selectedCoupon!!.recommendedCategoryList)

                    var nextState: State? = null
                    val basketItemBuilder = BasketItemBuilder()
                    // The basket item id is the private id for coupon dishes and the public id
                    // otherwise.
                    basketItemBuilder.setCouponId(
                        when (selectedCoupon) {
                            is ICouponDish -> selectedCoupon.uniquePrivateId
                            else -> selectedCoupon.publicId.toString()
                        }
                    )
                    couponContent.basketItem.setBuilder(basketItemBuilder)

                    repository.setCouponContent(couponContent)
                    for (i in 0 until repository.couponGroups.size) {
                        val group = repository.couponGroups[i]
                        // Each unmodifiable group gets `minLimit` copies of its first good. The
                        // start index ends one past the last such group. Example: types
                        // [unmodifiable, unmodifiable, monoselectable] start at index 2 on the
                        // selection list.
                        if (group.groupType == CouponConstructorGroupType.MANDATORY_UNMODIFIABLE) {
                            for (j in 0 until group.minLimit) {
                                // auto select default good
                                repository.addGoodAsSelected(group, group.goodList[0])
                            }
                            //remember first not-mandatory group index
                            firstTunableGroupIndex = i + 1
                        }
                    }

                    //apply only first-not-mandatory group state
                    if (firstTunableGroupIndex < repository.couponGroups.size) {
                        val group = repository.couponGroups[firstTunableGroupIndex]
                        when (group.groupType) {
                            CouponConstructorGroupType.MANDATORY_MONOSELECTABLE, CouponConstructorGroupType.MANDATORY_MULTISELECTABLE -> nextState =
                                    State(firstTunableGroupIndex, ScreenType.SELECT_LIST, null)
                            CouponConstructorGroupType.OPTIONAL_MULTISELECTABLE, CouponConstructorGroupType.UPSALES -> // переходим сразу в select_upsale
                                nextState =
                                        State(firstTunableGroupIndex, ScreenType.SELECT_UPSALE, null)
                            CouponConstructorGroupType.MANDATORY_UNMODIFIABLE, CouponConstructorGroupType.MANDATORY_PRESELECTED -> {
                                val good = group.goodList[0]
                                // Here the default good is added without the processed check that
                                // `getStateForGroupIndex` makes.
                                repository.addGoodAsSelected(group, good)

                                nextState = State(firstTunableGroupIndex, ScreenType.GOOD_DETAIL, good)
                            }
                            else -> {
                            }
                        }
                    }
                    // An empty result means there is nothing for the user to choose, and the
                    // subscriber commits the basket at once.
                    if (nextState != null) {
                        Optional.of(nextState)
                    } else {
                        Optional.empty()
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ stateOptional ->
                    if (stateOptional.isPresent) {
                        // The coupon title is shown before the first screen renders; a coupon
                        // without a name shows an empty title.
                        uiListener?.setCouponName(repository.selectedCoupon?.name ?: "")
                        applyStateToUI(stateOptional.get(), isBackPressed, null)
                    } else {
                        createBasketContent(sourceType)
                        uiListener?.closeConstructor()
                    }
                    uiListener?.unblockUI()
                    // Completed only on the success path; the error path closes the constructor
                    // instead.
                    initialComplete.onComplete()
                }) { throwable ->
                    Logger2.e(throwable)
                    // The throwable's message goes to the user before the constructor closes.
                    uiListener?.showErrorMessage(throwable.message)
                    uiListener?.closeConstructor()
                })
    }

    /**
     * Refreshes the price and progress for the state that stays current, without rebuilding the
     * screen. The group is read from `currentState`, which equals the argument on both calling
     * paths.
     */
    private fun updateCurrentState(state: State) {
        val currentGroup = currentGroup()

        // FIXME рефактор обновления в зависимости от экрана
        when (state.currentScreen) {
            ScreenType.SELECT_UPSALE -> {
                // On the last group the button shows the total for the whole coupon; on earlier
                // groups it shows only this group's selected goods, labelled with the group type.
                if (isLastGroupInCoupon(state.currentGroupIndex)) {
                    uiListener?.updateMainBtnPrice(
                        repository.processedCouponPrice.actualPriceAsLong,
                        CouponConstructorGroupType.UNKNOWN
                    )
                } else {
                    uiListener?.updateMainBtnPrice(
                        repository.getSelectedGoodsPrice(currentGroup).actualPriceAsLong,
                        currentGroup.groupType
                    )
                }
                uiListener?.updateProgressBar(couponGroupsWithStatus, state.currentGroupIndex)
                Logger2.debug(TAG, "update price for SELECT_UPSALE")
            }
            ScreenType.UPSALE_DETAIL -> {
                // On the upsale detail screen the button shows the price of the shown good with
                // its chosen ingredients.
                uiListener?.updateMainBtnPrice(
                    repository.getCurrentSelectedGoodWithIngredientsPrice(
                        currentGroup,
                        state.selectedGood!!
                    ).actualPriceAsLong,
                    currentGroup.groupType
                )
                Logger2.debug(TAG, "update price for UPSALE_DETAIL")
            }
            else -> resetMainBtnOnLastCouponGroup()
        }
    }

    // region Fields.
    private var uiListener: CouponConstructorUiListener? = null
    /**
     * Holds the coupon groups and every selection, count, modifier and cached description. All
     * mutations in this class go through it.
     */
    private val repository: CouponConstructorStore = repository
    private val externalRepository: CouponRepository = externalRepository
    private val apiService: ApiService = apiService
    private val persistenceManager: PersistenceManager = persistenceManager
    private val basketInteractor: BasketInteractor = basketInteractor
    private val resourceManager: ResourceManager = resourceManager
    private val prefsRepository: PrefsRepository = prefsRepository
    private val newMenuManager: NewMenuManager = newMenuManager
    private val analytics: IAnalyticsCommander = analytics
    private val facebookAnalytics: AppEventsLogger = facebookAnalytics
    /**
     * Forwarded to every `applyStateToUI` call, where only the upsale list rendering uses it.
     */
    private var isBackPressed = false
    /**
     * Null until the first load renders a state, and reset to null each time the load starts,
     * which makes all guarded handlers ignore events in between.
     */
    private var currentState: State? = null

    /**
     * One container for the initial load and every screen load, so `onDestroy` cancels them all
     * together.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()

    // дополнительные данные
    /**
     * Нужно, чтобы узнать, как изменилось количество блюд после захода в детали
     */
    private var goodCountOnDetailEntrance: Int = 0
    /**
     * Computed and read only during the initial load.
     */
    private var firstTunableGroupIndex: Int = 0

    /**
     * Signals the end of the first successful load by completing, without emitting items.
     */
    private val initialComplete = PublishSubject.create<RxUtil.Irrelevant>()

    companion object {
        // Tag used by the debug logging of state transitions.
        private val TAG = "CouponConstructorInteractor"
    }
    // endregion
}
