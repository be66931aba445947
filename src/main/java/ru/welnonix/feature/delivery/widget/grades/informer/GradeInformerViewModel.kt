/*
 * Drives a delivery-grade informer: it merges the user's auth state, the current order type, the
 * cart cost and the delivery grades into GradeInformerState. It also turns each move between
 * grades into an ordered list of GradeChange items for the view to play. Order type, cart cost and
 * grades each feed a BehaviorRelay, and combineSubscriptions joins them with the window-focus
 * relay, passing on only pairs seen while the order type is delivery and the window is focused.
 * For each pair the init pipeline builds the new state, diffs it against the current one, emits
 * the changes and only then stores the state. SnapshotHolder keeps the latest diff so
 * observeChanges can replay it, and order-type switches are also sent as one-off events.
 */
package ru.welnonix.feature.delivery.widget.grades.informer

import cart.GetCartCostUseCase
import cart.ObserveCartCostUseCase
import state.store.StateHub
import statehub.StateHubImpl
import ordertype.GetCurrentOrderTypeUseCase
import ordertype.ObserveCurrentOrderTypeUseCase
import deliverygrades.ObserveDeliveryGradesUseCase
import auth.ObserveUserAuthStateUseCase
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import ru.welnonix.common.foundation.vm.BaseViewModel
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.model.CartCost
import ru.welnonix.domain.model.delivery.grades.DeliveryAvailabilityStatus
import ru.welnonix.domain.model.delivery.grades.DeliveryTimeGradesInfo
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.feature.delivery.widget.grades.DeliveryTimeGradesUiMapper
import ru.welnonix.util.rx.applyDefaultSchedulers
import rx.observeOnMain
import gradedata.AmountToNextGradeChange
import gradedata.ChangeGroup
import gradedata.CombinedState
import gradedata.FinishChange
import gradedata.Grade
import gradedata.GradeChange
import gradedata.GradeCondition
import gradedata.GradeValueChange
import gradedata.MinDeliveryChange
import gradedata.OrderType
import gradedata.ProgressChange
import gradedata.SeparatorChange
import gradedata.SingleProgressChange
import gradedata.SnapshotHolder
import javax.inject.Inject

@HiltViewModel
class GradeInformerViewModel @Inject constructor(
    private val observeCartCostUseCase: ObserveCartCostUseCase,
    private val getCartCostUseCase: GetCartCostUseCase,
    private val observeCurrentOrderTypeUseCase: ObserveCurrentOrderTypeUseCase,
    private val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
    private val observeDeliveryGradesUseCase: ObserveDeliveryGradesUseCase,
    private val deliveryTimeGradesUiMapper: DeliveryTimeGradesUiMapper,
    private val observeUserAuthStateUseCase: ObserveUserAuthStateUseCase,
) : BaseViewModel<GradeInformerState>() {
    /**
     * Starts from a default GradeInformerState; the rest of the class reads it as state and
     * replaces it only through changeState.
     */
    override val stateHub: StateHub<GradeInformerState> = StateHubImpl(GradeInformerState())
    /**
     * A PublishRelay replays nothing, so a subscriber that arrives after an order-type switch
     * never sees that switch's event.
     */
    private val eventRelay = PublishRelay.create<ViewEvent>()
    /**
     * Also a PublishRelay; a late subscriber gets earlier diffs only through the snapshot that
     * observeChanges prepends.
     */
    private val changesRelay = PublishRelay.create<List<GradeChange>>()

    /**
     * Defaults to true so combineLatest is not held back waiting for the first focus callback; a
     * false value blocks emissions at the filter in combineSubscriptions.
     */
    private val onWindowFocusChangeRelay = BehaviorRelay.createDefault(true)
    /**
     * These BehaviorRelays keep their latest value, and combineLatest emits nothing until every
     * one of them has received at least one.
     */
    private val gradesEntityObserver = BehaviorRelay.create<GradeCondition>()
    private val cartCostObserver = BehaviorRelay.create<CartCost>()
    private val orderTypeRelay = BehaviorRelay.create<OrderType>()
    /**
     * Holds the most recent diff for replay; buildSequenceChanges clears it or refills it on every
     * pass.
     */
    private val snapshotHolder = SnapshotHolder()

    init {
        // Only the isAuthorized flag in state is touched here; it takes no part in the grade diff.
        connect(
            observeUserAuthStateUseCase()
                .applyDefaultSchedulers()
                .subscribe { isAuthorized ->
                    changeState { copy(isAuthorized = isAuthorized) }
                },
        )
        // On each distinct switch the state is updated and an event is sent on the main thread
        // before the value reaches orderTypeRelay and so the combined stream.
        connect(
            observeOrderType()
                .applyDefaultSchedulers()
                .observeOnMain()
                .doOnNext { orderType ->
                    changeState { copy(orderType = orderType) }
                    when (orderType) {
                        is OrderType.Delivery -> eventRelay.accept(DeliveryEvent)
                        is OrderType.Restaurant -> eventRelay.accept(RestaurantEvent)
                        is OrderType.Other -> Unit
                    }
                }
                .subscribe(orderTypeRelay)
        )
        // The cart cost stream begins with the current cost, so the combined stream can fire
        // without waiting for a cart change.
        connect(observeCartCost().applyDefaultSchedulers().subscribe(cartCostObserver))
        connect(
            observeDeliveryGrades()
                .applyDefaultSchedulers()
                .subscribe(gradesEntityObserver)
        )

        // Each combined pair is turned into a full new state plus the list of changes that lead
        // from the current state to it.
        connect(
            combineSubscriptions()
                .map { (gradeCondition, cartCost) ->
                    val currentState = state.copy()
                    val newState = mapToNewState(gradeCondition, cartCost)
                    val changes = buildSequenceChanges(
                        currentState = currentState,
                        newState = newState,
                    )
                    newState to changes
                }
                .applyDefaultSchedulers()
                .observeOnMain()
                .subscribe { (newState, changes) ->
                    changesRelay.accept(changes)
                    // Changes are pushed before the state is replaced, so a changes observer
                    // receives the list while state still holds the previous values.
                    changeState { newState }
                }
        )
    }

    /**
     * Compares grade index and progress of the two states and emits one of four shapes: a lone
     * minimal-delivery change, one group for movement within a grade, three loose changes for a
     * drop, or one group per grade crossed when rising. It also rewrites snapshotHolder as it
     * goes, so it must run once per emitted pair.
     */
    private fun buildSequenceChanges(
        currentState: GradeInformerState,
        newState: GradeInformerState,
    ): List<GradeChange> {
        log("______________________${TAG}______________________")

        val currentGrade = currentState.currentGrade
        val currentGradeIndex = currentState.currentGradeIndex
        val currentGradeProgress = currentState.currentGradeProgress
        val nextGrades = newState.grades
        val nextGrade = newState.currentGrade
        val nextGradeIndex = newState.currentGradeIndex
        val nextGradeProgress = newState.currentGradeProgress
        val nextCartCost = newState.cartCost
        printGrades(nextGrades)
        log("Current grade: $currentGrade")
        log("Current grade progress: $currentGradeProgress")
        log("New grade: $nextGrade")
        log("New grade progress: $nextGradeProgress")
        log("New cart cost: $nextCartCost")
        log("Grade index change: $currentGradeIndex -> $nextGradeIndex")
        // Each diff starts from an empty snapshot, except when staying on the top grade, where the
        // previous snapshot still holds. Another branch that adds nothing leaves observeChanges
        // replaying its default.
        if (nextGrades.isEmpty() || nextCartCost == 0L || currentGradeIndex != nextGradeIndex ||
            nextGradeIndex != nextGrades.lastIndex
        ) {
            snapshotHolder.clear()
        }

        val changesList = mutableListOf<GradeChange>()

        // With no grades or a zero cart cost there is nothing to animate; the view is given only
        // the minimal delivery cost, and the snapshot stays empty after the clear above.
        if (nextGrades.isEmpty() || nextCartCost == 0L) {
            changesList.add(
                MinDeliveryChange(newState.minDeliveryCost)
            )
        } else {
            when {
                // Staying within one grade. On the top grade both checks below fail and nothing is
                // emitted, leaving the earlier snapshot in place.
                currentGradeIndex == nextGradeIndex -> {
                    // Example: grades priced 0, 1000 and 2000 with index 0 give myIndex 1; on
                    // index 2, the top, myIndex stays 2.
                    val myIndex = (nextGradeIndex + 1).coerceAtMost(nextGrades.lastIndex)
                    // Nothing to animate once the last grade has already been reached
                    if (currentGradeIndex != nextGrades.lastIndex || myIndex != nextGrades.lastIndex) {
                        val myGrade = nextGrades[myIndex]
                        val gradeValueChange = GradeValueChange(nextGrade.value)
                        // A rise in progress is animated from the old value to the new one; a drop
                        // or no change is applied in one step.
                        val progressChange = if (nextGradeProgress > currentGradeProgress) {
                            ProgressChange(
                                startProgress = currentGradeProgress,
                                tempProgress = nextGradeProgress,
                            )
                        } else {
                            SingleProgressChange(
                                endProgress = nextGradeProgress
                            )
                        }
                        // Example: a cart of 600 with the next grade at 1000 gives 400. Unlike the
                        // other branches this amount is not clamped at zero.
                        val amountToNextGradeChange = AmountToNextGradeChange(
                            amountNeededNextGrade = myGrade.minimalOrderPrice - nextCartCost,
                            nextGradeNewValue = myGrade.value
                        )
                        changesList.add(
                            ChangeGroup(gradeValueChange, progressChange, amountToNextGradeChange)
                        )
                        // setChanges stores this single group as the snapshot.
                        snapshotHolder.setChanges(changesList)
                    }
                }
                currentGradeIndex > nextGradeIndex -> {
                    // Going down, the target shown is the grade right above the new one, or the new
                    // one itself when it is the top grade. Example: dropping from index 2 to 0
                    // targets grade 1.
                    val nextNextGrade = nextGrades[(nextGradeIndex + 1).coerceAtMost(nextGrades.lastIndex)]
                    // Here the three changes go in as separate items, not as one ChangeGroup.
                    changesList.add(SingleProgressChange(nextGradeProgress))
                    changesList.add(GradeValueChange(nextGrade.value))
                    changesList.add(
                        AmountToNextGradeChange(
                            amountNeededNextGrade = (nextNextGrade.minimalOrderPrice - nextCartCost)
                                .coerceAtLeast(0L),
                            nextGradeNewValue = nextNextGrade.value
                        )
                    )
                    snapshotHolder.setChanges(changesList)
                }
                // Example: rising from index 0 to index 2 gives a group for grade 0, a separator,
                // a group for grade 1, a separator, then the final group for grade 2.
                currentGradeIndex < nextGradeIndex -> {
                    // Walk through every grade passed on the way up, one change group per grade
                    for (oldGradeIndex in currentGradeIndex..nextGradeIndex) {
                        // Since currentGradeIndex is below nextGradeIndex here, this first pass is
                        // never also the last one.
                        if (oldGradeIndex == currentGradeIndex) {
                            // Only the start is set, from the old progress; the other values are
                            // left to the ProgressChange defaults.
                            val nextProgressChange = ProgressChange(
                                startProgress = currentGradeProgress,
                            )
                            val oldGradeValueChange = GradeValueChange(
                                oldGradeValue = newState.grades[oldGradeIndex].value
                            )
                            // This local nextGrade shadows the outer one and is the grade above
                            // the new index, or the top grade when the new index is the last.
                            val nextGrade = if (nextGradeIndex == nextGrades.size - 1) {
                                nextGrades.last()
                            } else {
                                newState.grades[nextGradeIndex + 1]
                            }
                            val amountToNextGradeChange = AmountToNextGradeChange(
                                amountNeededNextGrade = (nextGrade.minimalOrderPrice - nextCartCost)
                                    .coerceAtLeast(0L),
                                nextGradeNewValue = nextGrade.value
                            )
                            // Only the amount change goes into the snapshot here; the snapshot was
                            // cleared above because the index changed.
                            snapshotHolder.add(amountToNextGradeChange)
                            changesList.add(
                                ChangeGroup(nextProgressChange, oldGradeValueChange, amountToNextGradeChange)
                            )
                            changesList.add(SeparatorChange)
                        } else if (oldGradeIndex < nextGradeIndex) {
                            // A grade passed over completely gets a ProgressChange with all
                            // defaults plus its value.
                            val progressChange = ProgressChange()
                            val nextGradeValueChange = GradeValueChange(
                                oldGradeValue = newState.grades[oldGradeIndex].value
                            )
                            changesList.add(ChangeGroup(progressChange, nextGradeValueChange))
                            changesList.add(SeparatorChange)
                        } else if (oldGradeIndex == nextGradeIndex) {
                            // Progress of exactly 1f ends the sequence with a FinishChange, and
                            // the snapshot records the finish.
                            if (nextGradeProgress == 1f) {
                                val progressChange = ProgressChange()
                                val nextGradeValueChange = GradeValueChange(
                                    oldGradeValue = newState.grades[oldGradeIndex].value
                                )
                                changesList.add(ChangeGroup(progressChange, nextGradeValueChange))
                                changesList.add(SeparatorChange)
                                changesList.add(FinishChange)
                                snapshotHolder.addFinish(FinishChange)
                            } else {
                                // A partly filled final grade is filled from 0 to the new
                                // progress, and both this progress and the value are added to the
                                // snapshot.
                                val progressChange = ProgressChange(
                                    startProgress = 0f,
                                    tempProgress = nextGradeProgress
                                )
                                snapshotHolder.add(progressChange)
                                val nextGradeValueChange = GradeValueChange(
                                    oldGradeValue = newState.grades[oldGradeIndex].value
                                )
                                snapshotHolder.add(nextGradeValueChange)
                                changesList.add(ChangeGroup(progressChange, nextGradeValueChange))
                            }
                        }
                    }
                }
                else -> {
                    // do nothing
                }
            }
        }

        // The logging only reports the result and has no effect on the returned list.
        printChanges(changesList)
        log("______________________________END_________________________________")

        return changesList
    }

    /**
     * The filter drops every pair while the order type is not delivery or the window is unfocused.
     * Because of distinctUntilChanged, getting focus back emits nothing unless grades or cost
     * changed in the meantime.
     */
    private fun combineSubscriptions(): Observable<Pair<GradeCondition, Long>> {
        // The cost is reduced to actualPriceAsLong of the total sum, the only cost figure the diff
        // uses.
        val cartCostObservable = cartCostObserver.map { cartCost ->
            cartCost.totalSum.actualPriceAsLong
        }
        return Observable
            .combineLatest(
                orderTypeRelay,
                onWindowFocusChangeRelay,
                gradesEntityObserver,
                cartCostObservable,
            ) { orderType, isWindowFocused, gradeCondition, cartCost ->
                CombinedState(orderType, isWindowFocused, gradeCondition, cartCost)
            }
            .filter { combined -> (combined.orderType is OrderType.Delivery) && combined.isWindowFocused }
            .map { combined -> Pair(combined.gradeCondition, combined.cartCost) }
            .distinctUntilChanged()
    }

    /**
     * All the diagnostics in this class go through Logger.d.
     */
    private fun log(msg: String) {
        Logger.d(msg)
    }

    // Each grade spans from its own minimal price to the next grade's; the last one is open-ended
    private fun mapToGradeCondition(gradeInfo: DeliveryTimeGradesInfo): GradeCondition {
        // Example: entries priced 0, 1000 and 2000 become ranges 0 to 1000, 1000 to 2000 and 2000
        // to Long.MAX_VALUE.
        val info = gradeInfo.deliveryTimeGradesInfo
        val newGrades = if (info.isEmpty()) {
            emptyList()
        } else {
            // zipWithNext gives one grade fewer than there are entries; the top entry is added
            // separately below.
            val grades = info.zipWithNext { current, next ->
                Grade(
                    minimalOrderPrice = current.minimalOrderPrice,
                    nextGradePrice = next.minimalOrderPrice,
                    value = current.value
                )
            }
            val lastGrade = info.last()
            // Long.MAX_VALUE serves as the top grade's upper bound because no grade lies above it.
            val latestGrade = Grade(
                minimalOrderPrice = lastGrade.minimalOrderPrice,
                nextGradePrice = Long.MAX_VALUE,
                value = lastGrade.value
            )
            grades + latestGrade
        }
        // Delivery counts as available only for the AVAILABLE status; the raw info is kept for the
        // UI mapper.
        return GradeCondition(
            grades = newGrades,
            minimalDeliveryPrice = gradeInfo.minimalDeliveryPrice,
            isDeliveryAvailable = gradeInfo.status == DeliveryAvailabilityStatus.AVAILABLE,
            info = gradeInfo
        )
    }

    /**
     * Built from a copy of the current state, so fields that are not grade-related, such as
     * orderType and isAuthorized, are kept; the UI model is built from the raw info and the cost.
     */
    private fun mapToNewState(gradeCondition: GradeCondition, cartCost: Long): GradeInformerState =
        state.copy(
            grades = gradeCondition.grades,
            minDeliveryCost = gradeCondition.minimalDeliveryPrice,
            cartCost = cartCost,
            deliveryTimeGradesUi = deliveryTimeGradesUiMapper.createDeliveryTimeGradesUi(gradeCondition.info, cartCost)
        )

    /**
     * Emits the current cart cost first, then every cost the observer reports.
     */
    private fun observeCartCost(): Observable<CartCost> = observeCartCostUseCase()
        .startWith(getCartCostUseCase().toObservable())

    /**
     * distinctUntilChanged runs on the raw info, so repeated equal info is dropped before any
     * mapping work is done.
     */
    private fun observeDeliveryGrades(): Observable<GradeCondition> =
        observeDeliveryGradesUseCase()
            .distinctUntilChanged()
            .map(::mapToGradeCondition)

    /**
     * The current type is emitted first. The filter keeps only delivery and restaurant, and
     * distinctUntilChanged then drops repeats across that first value and later updates.
     */
    private fun observeOrderType(): Observable<OrderType> = observeCurrentOrderTypeUseCase()
        .startWith(
            Observable.just(getCurrentOrderTypeUseCase())
        )
        .filter {
            it == DeliveryOrderType.DELIVERY || it == DeliveryOrderType.RESTAURANT
        }
        .distinctUntilChanged()
        .map {
            when (it) {
                DeliveryOrderType.RESTAURANT -> OrderType.Restaurant
                DeliveryOrderType.DELIVERY -> OrderType.Delivery
                else -> OrderType.Other
            }
        }

    /**
     * Writes each change's toString on its own line between header and footer lines.
     */
    private fun printChanges(changesList: List<GradeChange>) {
        val names = changesList.map { change -> change.toString() }
        log("______________Sequence of changes______________")
        log("Sequence of changes: ${names.joinToString(prefix = "\n", separator = "\n")}")
        log("____________________end________________________")
    }

    /**
     * Writes each grade's toString on its own line between header and footer lines.
     */
    private fun printGrades(grades: List<Grade>) {
        val names = grades.map { it.toString() }
        log("______________Grades start______________")
        log(names.joinToString(prefix = "\n", separator = "\n"))
        log("__________________end___________________")
    }

    /**
     * The snapshot is read when this method is called, not when it is subscribed to. An empty
     * snapshot is replaced by a default MinDeliveryChange, so the first list a subscriber gets
     * always has one item.
     */
    fun observeChanges(): Observable<List<GradeChange>> =
        changesRelay.startWith(
            listOf(snapshotHolder.lastGroup().takeIf { it.changes.isNotEmpty() } ?: MinDeliveryChange())
        )

    /**
     * Exposes the relay directly, so only events sent after subscription are delivered.
     */
    override fun observeEvents(): Observable<ViewEvent> = eventRelay

    /**
     * Called by the view on focus changes; false stops grade updates until focus returns.
     */
    fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        onWindowFocusChangeRelay.accept(hasWindowFocus)
    }

    companion object {
        /**
         * Used only in the header line of each diff log.
         */
        private val TAG = GradeInformerViewModel::class.simpleName
    }
}
