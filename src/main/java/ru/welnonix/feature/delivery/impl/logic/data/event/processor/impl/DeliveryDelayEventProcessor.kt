/*
 * Watches delivery order info and drives a shared delay timer and a stored map of delayed
 * addresses. onStart starts one collector that maps each order-info emission to a list of
 * RhOrderInfo and passes it to onDeliveryStateChanged. While some order is delivery-tagged and in
 * the DELIVERY state, the timer job in DeliveryDelayJobHolder is kept running and changed order
 * lists are saved. Otherwise, and on every onStop, the timer is cancelled and cleared. The
 * holder's job field is the only record here of whether a timer has been started.
 */
package ru.welnonix.feature.delivery.impl.logic.data.event.processor.impl

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import appscope.ApplicationScope

import delayjob.DeliveryDelayJobHolder

import deliverystate.DeliveryOrderInfoSource
import deliverystate.DeliveryStateMapper

import dispatchers.DispatchersProvider

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import launching.launchBg

import orderinfo.RHOrderState
import orderinfo.RhOrderInfo
import orderinfo.RhOrderTag

import orders.OrderDelayAddressRepository
import orders.OrderSource

import stores.DeliveryStore

import tracking.DelayedOrderTracker

internal class DeliveryDelayEventProcessor(
    private val scope: ApplicationScope,
    private val dispatchers: DispatchersProvider,
    private val deliveryStore: DeliveryStore,
    private val delayRepository: OrderDelayAddressRepository,
    private val orderSource: OrderSource,
    private val delayTracker: DelayedOrderTracker,
    private val delayJobHolder: DeliveryDelayJobHolder,
    private val deliveryStateMapper: DeliveryStateMapper,
    private val deliveryInfoSource: DeliveryOrderInfoSource,
) : DefaultLifecycleObserver {

    private var observingJob: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        // A live collector reacts only to new emissions, so a restart checks the current orders
        // directly; otherwise a timer cancelled in onStop would not come back until the next
        // emission.
        if (observingJob?.isActive == true) {
            onDeliveryStateChanged(orderSource.order.currentOrders())
            return
        }
        observingJob = scope.launchBg(CoroutineName("DELIVERY_DELAY_OBSERVING_JOB_NAME")) {
            deliveryInfoSource.orderInfoFlow
                .map(deliveryStateMapper::fromEntityToEmbedded)
                .collectLatest(::onDeliveryStateChanged)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Setting the field back to null matters because onDeliveryStateChanged launches a new
        // timer only when the field is null.
        delayJobHolder.job?.cancel()
        delayJobHolder.job = null
    }

    private fun onDeliveryStateChanged(orders: List<RhOrderInfo>) {
        // For example, a DELIVERY-tagged order whose state type is RHOrderState.DELIVERY counts,
        // while a PICKUP-tagged order in any state does not; an empty list gives false and stops
        // the timer.
        val hasDeliveryOrder = orders.any { order ->
            order.tag == RhOrderTag.DELIVERY && order.state.value.type is RHOrderState.DELIVERY
        }

        if (hasDeliveryOrder) {
            saveDelayedAddresses(orders)

            // The null check keeps a single timer per holder however many times the orders
            // re-emit.
            if (delayJobHolder.job == null) {
                // The timer runs in the holder's own scope, not the application scope used for
                // collecting.
                delayJobHolder.job = delayJobHolder.scope.launch {
                    delayJobHolder.runDelayTimer()
                }
            }
        } else {
            delayJobHolder.job?.cancel()
            delayJobHolder.job = null
        }
    }

    private fun saveDelayedAddresses(orders: List<RhOrderInfo>) {
        val delayedOrderInfo = delayTracker.eliminateIdenticalInstances(orders)
        // Publishing and storing happen only when the tracker returns a list that differs from the
        // input; an equal list skips both.
        if (delayedOrderInfo != orders) {
            delayRepository.localSource.delayedOrders.publish(delayedOrderInfo)
            // The store write is launched as a separate IO coroutine and is not awaited, so
            // publishing above can happen before the store is updated.
            scope.launchBg(Dispatchers.IO) {
                // This builds a map from address id to estimated time. When several orders share
                // an address id, the first in list order wins: pairs (7,t1), (7,t2), (9,t3) give
                // {7=t1, 9=t3}.
                deliveryStore.setOrderDelayAddresses(
                    delayedOrderInfo
                        .mapNotNull { order ->
                            if (order.tag != RhOrderTag.PICKUP) {
                                val addressId = order.address.value?.addressId
                                val estimatedDate = order.content.value?.estimatedDate?.timeInfo
                                if (addressId != null && estimatedDate != null) {
                                    return@mapNotNull addressId to estimatedDate
                                }
                            }
                            return@mapNotNull null
                        }.groupBy({ it.first }, { it.second })
                        .mapValues { it.value.first() }
                )
            }
        }
    }
}
