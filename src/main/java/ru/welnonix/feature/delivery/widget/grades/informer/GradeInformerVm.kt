/*
 * Turns the cart's position among delivery price grades into ordered GradeItem steps for an
 * animated informer, and holds the screen state for it. The init block wires the sources: auth and
 * order type update the state directly, while cart cost, delivery grades and order type also feed
 * BehaviorRelays. Those relays are combined with window focus and pass only for delivery orders in
 * focus. buildSequenceChanges compares the state before and after each pass, pushes the steps to
 * changesRelay and keeps a snapshot in snapshotHolder. observeChanges replays that snapshot ahead
 * of live steps.
 */
package ru.welnonix.feature.delivery.widget.grades.informer

import app.rx.DeliveryAddressProvider
import auth.ObserveUserAuthStateUseCase
import app.cart.command.GetCartCostUseCase
import app.cart.command.ObserveCartCostUseCase
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import deliverygrades.ObserveDeliveryGradesUseCase
import app.events.EventHub
import eventhub.createSecondaryRelay
import events.EventsProvider
import app.model.cost.DeliveryCost
import app.model.cost.FillProgress
import app.model.cost.GradeCollector
import app.model.cost.GradeCondition
import gradeinformer.GradeEnd
import app.model.cost.GradeEntity
import app.model.cost.GradeItem
import app.model.cost.GradeMerge
import app.model.cost.MaxGradeCost
import app.model.cost.NextGradeCost
import app.model.cost.NoGrades
import app.model.cost.OrderType
import app.model.cost.SetProgress
import app.model.cost.SubscriptionResult
import io.reactivex.Observable
import javax.inject.Inject
import ordertype.GetCurrentOrderTypeUseCase
import ordertype.ObserveCurrentOrderTypeUseCase
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.model.CartCost
import ru.welnonix.domain.model.delivery.grades.DeliveryAvailabilityStatus
import ru.welnonix.domain.model.delivery.grades.DeliveryTimeGradesInfo
import ru.welnonix.domain.model.order.DeliveryOrderType.DELIVERY
import ru.welnonix.domain.model.order.DeliveryOrderType.RESTAURANT
import ru.welnonix.feature.delivery.widget.grades.DeliveryTimeGradesUiMapper
import rx.observeOnMain
import rx.subscribeOnIo
import state.store.StateHub
import statehub.createStateStore

@HiltViewModel
class GradeInformerVm @Inject constructor(
    private val observeCartCostUseCase: ObserveCartCostUseCase,
    private val getCartCostUseCase: GetCartCostUseCase,
    private val observeCurrentOrderTypeUseCase: ObserveCurrentOrderTypeUseCase,
    private val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
    private val observeDeliveryGradesUseCase: ObserveDeliveryGradesUseCase,
    private val deliveryTimeGradesUiMapper: DeliveryTimeGradesUiMapper,
    private val observeUserAuthStateUseCase: ObserveUserAuthStateUseCase,
    private val getCurrentDeliveryAddressUseCase: DeliveryAddressProvider,
) : DisposingVm<GradeInformerState>(), EventsProvider {

    /**
     * Starts from a default GradeInformerState; every later change goes through changeState.
     */
    override val stateHub: StateHub<GradeInformerState> = createStateStore(StateHub, GradeInformerState())
    /**
     * Carries one-off events such as RestaurantEvent, exposed through observeEvents.
     */
    private val eventHub = createSecondaryRelay(this, EventHub)

    private val changesRelay: PublishRelay<List<GradeItem>> = PublishRelay.create()
    /**
     * Defaults to true, so the combined stream can emit before any focus callback arrives.
     */
    private val onWindowFocusChangeRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(true)
    /**
     * Fed by setAnimationEnded and exposed by observeAnimation; a PublishRelay, so only current
     * subscribers get the signal.
     */
    private val animationRelay: PublishRelay<Unit> = PublishRelay.create()

    /**
     * combineLatest in combineSubscriptions emits nothing until each of these three relays and the
     * focus relay holds a value.
     */
    private val gradesEntityObserver: BehaviorRelay<GradeCondition> = BehaviorRelay.create()
    private val cartCostObserver: BehaviorRelay<CartCost> = BehaviorRelay.create()
    private val orderTypeRelay: BehaviorRelay<OrderType> = BehaviorRelay.create()

    private val snapshotHolder = GradeCollector()

    init {
        // Each auth emission also resets hasOrderType to false.
        observeUserAuthStateUseCase.invoke()
            .subscribeOnIo()
            .subscribe { isAuthorized ->
                changeState {
                    it.copy(
                        isAuthorized = isAuthorized,
                        hasOrderType = false
                    )
                }
            }
            .connect()

        // Each distinct order type is written to state and then forwarded into orderTypeRelay for
        // the combined stream.
        observeOrderType()
            .subscribeOnIo()
            .observeOnMain()
            .doOnNext { orderType ->
                changeState {
                    it.copy(
                        orderType = orderType,
                        hasOrderType = true
                    )
                }
                // A restaurant order sends RestaurantEvent through the event hub.
                if (orderType is OrderType.Restaurant) {
                    eventHub.send(RestaurantEvent)
                }
            }
            .subscribe(orderTypeRelay).connect()

        observeCartCost()
            .subscribeOnIo()
            .subscribe(cartCostObserver).connect()

        observeDeliveryGrades()
            .subscribeOnIo()
            .subscribe(gradesEntityObserver).connect()

        // The main pipeline: each passing grade/cost pair becomes a new state plus the steps that
        // lead to it.
        combineSubscriptions()
            .subscribeOnIo()
            .observeOnMain()
            .map { (gradeCondition, cartCost) ->
                val currentState = state.copy()
                val newState = mapToNewState(gradeCondition, cartCost)
                newState to buildSequenceChanges(currentState, newState)
            }
            .subscribe { (newState, sequenceChanges) ->
                changesRelay.accept(sequenceChanges)
                // The steps are pushed before the state is replaced, so observers see the
                // animation steps first.
                changeState { newState }
            }.connect()
    }

    @Suppress("UnusedParameter")
    private fun buildSequenceChanges(currentState: GradeInformerState, newState: GradeInformerState): List<GradeItem> {
        log("______________________${TAG}______________________")
        val oldGrade = currentState.currentGrade
        val oldIndex = currentState.currentGradeIndex
        val oldProgress = currentState.currentGradeProgress

        val newGrades = newState.grades
        val newGrade = newState.currentGrade
        val newIndex = newState.currentGradeIndex
        val newProgress = newState.currentGradeProgress
        val newCartCost = newState.cartCost

        printGrades(newGrades)
        log("Current grade: $oldGrade")
        log("Current grade progress: $oldProgress")
        log("New grade: $newGrade")
        log("New grade progress: $newProgress")
        log("New cart cost: $newCartCost")
        log("Grade index change: $oldIndex -> $newIndex")

        val sequenceChanges = mutableListOf<GradeItem>()

        // Example: grades starting at 500 and 1000, cart 300, index 0 gives 300 < 500, so NoGrades
        // is shown. The size check keeps the lookup in range.
        val showsNoGrades = newGrades.isEmpty() || newCartCost == 0L ||
            (newIndex < newGrades.size && newCartCost < newGrades[newIndex].from)
        // The snapshot is rebuilt on every pass. observeChanges replays it to late subscribers
        // because changesRelay keeps nothing. Staying on the top grade adds nothing, so the
        // previous snapshot is kept then.
        if (showsNoGrades || oldIndex != newIndex || newIndex != newGrades.lastIndex) {
            snapshotHolder.clear()
        }
        if (showsNoGrades) {
            // Carries the minimum delivery cost from the grades info.
            sequenceChanges.add(NoGrades(cost = newState.minDeliveryCost))
        } else if (oldIndex == newIndex) {
            // With three grades (lastIndex 2), index 1 gives next 2, and index 2 stays 2.
            val nextGradeIndex = (newIndex + 1).coerceAtMost(newGrades.lastIndex)
            // This is false only when both old and new index are the last grade. Then nothing is
            // emitted and the previous snapshot is kept.
            if (oldIndex != newGrades.lastIndex || nextGradeIndex != newGrades.lastIndex) {
                val nextGrade = newGrades[nextGradeIndex]
                // A rise is animated from the old value to the new one; a drop or an equal value
                // is set at once.
                val progress = if (newProgress > oldProgress) {
                    FillProgress(oldProgress, newProgress)
                } else {
                    SetProgress(newProgress)
                }

                sequenceChanges.add(
                    GradeMerge(
                        DeliveryCost(newGrade.cost),
                        progress,
                        NextGradeCost(nextGrade.from.minus(newCartCost), nextGrade.cost),
                    ),
                )

                // The snapshot was cleared above in this case, so it now holds just this merge.
                snapshotHolder.addAll(sequenceChanges)
            }
        } else if (oldIndex > newIndex) {
            // The new list may be shorter than the old one, so newIndex + 1 is capped at the last
            // grade and the remaining amount is clamped to 0.
            val nextGrade = newGrades[(newIndex + 1).coerceAtMost(newGrades.lastIndex)]
            sequenceChanges.add(SetProgress(newProgress))
            sequenceChanges.add(DeliveryCost(newGrade.cost))
            sequenceChanges.add(NextGradeCost(nextGrade.from.minus(newCartCost).coerceAtLeast(0), nextGrade.cost))

            snapshotHolder.addAll(sequenceChanges)
        } else if (oldIndex < newIndex) {
            for (i in oldIndex..newIndex) {
                when {
                    i == oldIndex -> {
                        // The grade after the new one, or the top grade when the new one is
                        // already the top.
                        val nextGrade = if (newIndex == newGrades.size - 1) {
                            newGrades.last()
                        } else {
                            newState.grades[newIndex + 1]
                        }
                        // Clamped at 0: with a cart of 1200 past a top grade from 1000, the
                        // remaining amount is 0.
                        val needPoint = nextGrade.from.minus(newCartCost).coerceAtLeast(0)
                        val fillProgress = FillProgress(oldProgress)
                        val deliveryCost = DeliveryCost(newState.grades[i].cost)
                        val nextGradeCost = NextGradeCost(needPoint, nextGrade.cost)
                        // Only the NextGradeCost from this first step goes into the snapshot, not
                        // the merge itself.
                        snapshotHolder.add(nextGradeCost)
                        sequenceChanges.add(GradeMerge(fillProgress, deliveryCost, nextGradeCost))
                        sequenceChanges.add(GradeEnd)
                    }
                    i < newIndex -> {
                        // Grades passed over in between are shown fully filled and closed.
                        sequenceChanges.add(GradeMerge(FillProgress(), DeliveryCost(newState.grades[i].cost)))
                        sequenceChanges.add(GradeEnd)
                    }
                    i == newIndex -> {
                        val delivery = newState.grades[i].cost

                        // Full progress on the new grade closes it and adds MaxGradeCost; its
                        // second argument is true when the delivery cost is 0.
                        if (newProgress == 1F) {
                            sequenceChanges.add(GradeMerge(FillProgress(), DeliveryCost(delivery)))
                            sequenceChanges.add(GradeEnd)
                            val maxGradeCost = MaxGradeCost(delivery, delivery == 0L)
                            sequenceChanges.add(maxGradeCost)
                            snapshotHolder.replaceWith(maxGradeCost)
                        } else {
                            // A partial grade fills from 0 to the new progress; its progress and
                            // cost join the snapshot after the earlier NextGradeCost.
                            val progress = FillProgress(0F, newProgress)
                            snapshotHolder.add(progress)
                            val deliveryCost = DeliveryCost(delivery)
                            snapshotHolder.add(deliveryCost)
                            sequenceChanges.add(GradeMerge(progress, deliveryCost))
                        }
                    }
                }
            }
        }

        printChanges(sequenceChanges)
        log("______________________________END_________________________________")

        return sequenceChanges
    }

    /**
     * True when the address is unchanged, or when it changed and the cart cost differs. It runs
     * inside mapToNewState, so state still holds the previous address and cost.
     */
    private fun checkNeedToDisplay(cartCost: Long): Boolean =
        state.deliveryAddress != getCurrentDeliveryAddressUseCase.invoke() && state.cartCost != cartCost ||
            state.deliveryAddress == getCurrentDeliveryAddressUseCase.invoke()

    /**
     * Emits only while the order is a delivery and the window has focus. distinctUntilChanged
     * compares against the last pair that passed, so regaining focus with unchanged data rebuilds
     * nothing.
     */
    private fun combineSubscriptions(): Observable<Pair<GradeCondition, Long>> =
       Observable.combineLatest(
            orderTypeRelay,
            onWindowFocusChangeRelay,
            gradesEntityObserver,
            cartCostObserver.map { it.totalSum.actualPriceAsLong },
        ) { orderType, isInFocus, gradeCondition, cartCost ->
            SubscriptionResult(
                orderType,
                isInFocus,
                gradeCondition,
                cartCost,
            )
        }.filter { (orderType, inFocus) -> orderType is OrderType.Delivery && inFocus }
            .map { (_, _, gradeCondition, cartCost) ->
                Pair(gradeCondition, cartCost)
            }
            .distinctUntilChanged()

    private fun log(text: String) {
        Logger.d(text)
    }

    /**
     * Each grade spans from its own minimal order price to the next one's; the last grade runs to
     * Long.MAX_VALUE. Example: prices 0, 500 and 1000 with values 300, 100 and 0 give [0,500)→300,
     * [500,1000)→100 and [1000,MAX)→0.
     */
    private fun mapToGradeCondition(gradeInfo: DeliveryTimeGradesInfo): GradeCondition =
        GradeCondition(
            grades = if (gradeInfo.deliveryTimeGradesInfo.isEmpty()) {
                emptyList()
            } else {
                gradeInfo.deliveryTimeGradesInfo.zipWithNext().map {
                    GradeEntity(
                        from = it.first.minimalOrderPrice.toLong(),
                        until = it.second.minimalOrderPrice.toLong(),
                        cost = it.first.value.toLong(),
                    )
                } + GradeEntity(
                    from = gradeInfo.deliveryTimeGradesInfo.last().minimalOrderPrice.toLong(),
                    until = Long.MAX_VALUE,
                    cost = gradeInfo.deliveryTimeGradesInfo.last().value.toLong()
                )
            },
            minDeliveryCost = gradeInfo.minimalDeliveryPrice.toLong(),
            isAvailable = gradeInfo.status == DeliveryAvailabilityStatus.AVAILABLE,
            gradesInfo = gradeInfo,
        )

    /**
     * Copies the current state, so fields not listed here, such as canBeDisplayed, carry over;
     * hasOrderType is reset to false.
     */
    private fun mapToNewState(gradeCondition: GradeCondition, cartCost: Long): GradeInformerState =
        state.copy(
            grades = gradeCondition.grades,
            minDeliveryCost = gradeCondition.minDeliveryCost,
            cartCost = cartCost,
            deliveryTimeGradesUi = deliveryTimeGradesUiMapper.createDeliveryTimeGradesUi(
               deliveryTimeGradesInfo = gradeCondition.gradesInfo,
                cartCost = cartCost,
            ),
            deliveryAddress = getCurrentDeliveryAddressUseCase.invoke(),
            hasChangesToDisplay = checkNeedToDisplay(cartCost),
            hasOrderType = false
        )

    /**
     * Emits the current cart cost first, then updates, and drops values equal to a
     * default-constructed CartCost.
     */
    private fun observeCartCost(): Observable<CartCost> =
        observeCartCostUseCase.invoke()
            .startWith(getCartCostUseCase.invoke().toObservable())
            .filter { it != CartCost() }

    /**
     * distinctUntilChanged runs before mapping, so identical grade info is not mapped again.
     */
    private fun observeDeliveryGrades(): Observable<GradeCondition> =
        observeDeliveryGradesUseCase.invoke()
            .cast(DeliveryTimeGradesInfo::class.java)
            .distinctUntilChanged()
            .map(::mapToGradeCondition)

    /**
     * Emits the current order type first, then updates. Only DELIVERY and RESTAURANT pass, and
     * repeats are dropped.
     */
    private fun observeOrderType(): Observable<OrderType> =
        observeCurrentOrderTypeUseCase.invoke()
            .startWith(Observable.just(getCurrentOrderTypeUseCase.invoke()))
            .filter { it == DELIVERY || it == RESTAURANT }
            .distinctUntilChanged()
            .map {
                when (it) {
                    RESTAURANT -> OrderType.Restaurant
                    DELIVERY -> OrderType.Delivery
                    else -> OrderType.None
                }
            }

    /**
     * Writes state only on an actual change, which avoids redundant state emissions.
     */
    private fun onCanBeDisplayed() {
        if (state.canBeDisplayed.not()) {
            changeState { it.copy(canBeDisplayed = true, hasOrderType = false) }
        }
    }

    private fun onHasChangesToDisplay() {
        if (state.hasChangesToDisplay.not()) {
            changeState { it.copy(hasChangesToDisplay = true) }
        }
    }

    private fun printChanges(changes: List<GradeItem>) {
        val result = changes.map { it.toString() }
        log("______________Sequence of changes______________")
        log("Sequence of changes: ${result.joinToString(prefix = "\n", separator = "\n")}")
        log("____________________end________________________")
    }

    private fun printGrades(grades: List<GradeEntity>) {
        val result = grades.map { it.toString() }
        log("______________Grades start______________")
        log(result.joinToString(prefix = "\n", separator = "\n"))
        log("__________________end___________________")
    }

    override fun observeEvents() = eventHub.observe()

    fun setAnimationEnded() {
        animationRelay.accept(Unit)
    }

    fun observeAnimation(): Observable<Unit> = animationRelay

    /**
     * The snapshot is built when this method is called, not on each subscription. An empty
     * snapshot becomes a default NoGrades, followed by the live steps from changesRelay.
     */
    fun observeChanges(): Observable<List<GradeItem>> {
        val constSnapshot = snapshotHolder.build()
        val snapshot = if (constSnapshot.entities.isEmpty()) {
            null
        } else {
           constSnapshot
        } ?: NoGrades()

        val startWith = listOf(snapshot)

        return changesRelay.startWith(startWith)
    }

    /**
     * Marks the informer displayable and flags pending changes, each only if not already set.
     */
    fun setCanBeDisplayed() {
        onCanBeDisplayed()
        onHasChangesToDisplay()
    }

    fun onCannotBeDisplayed() {
        if (state.canBeDisplayed) {
            changeState { it.copy(canBeDisplayed = false, hasOrderType = false) }
        }
    }

    /**
     * Passing false stops the combined stream until focus returns.
     */
    fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        onWindowFocusChangeRelay.accept(hasWindowFocus)
    }

    companion object {
        /**
         * Printed in the header line that buildSequenceChanges logs.
         */
        private val TAG = GradeInformerVm::class.simpleName
    }
}
