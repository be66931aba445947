/*
 * Feeds the delivery info mapper from two independent background collectors started on lifecycle
 * start. The first combines delivery info, three cart flows and the address list into a Quintuple
 * and passes every field to infoMapper.update. The second collects delivery-info diffs, drops
 * consecutive ones judged equivalent, and passes the rest to updateWithDiff. Each collector has
 * its own job and guard, so a repeated start restarts only whichever one is no longer active.
 */
package ru.welnonix.feature.delivery.impl.logic.data.event.processor.impl

import address.AddressSource

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import appscope.ApplicationScope

import cart.CartSource

import deliveryinfo.DeliveryInfoSource

import dispatchers.DispatchersProvider

import infomapping.DeliveryInfoMapper

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

import launching.launchBg

internal class DeliveryInfoEventProcessor(
    private val scope: ApplicationScope,
    private val dispatchers: DispatchersProvider,
    private val deliveryInfoSource: DeliveryInfoSource,
    private val cartSource: CartSource,
    private val addressSource: AddressSource,
    private val infoMapper: DeliveryInfoMapper,
) : DefaultLifecycleObserver {

    private var observingJob: Job? = null
    private var combineJob: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        // This guard checks only the combine job, so it is restarted independently of the diff
        // collector below.
        if (combineJob?.isActive != true) combineJob = scope.launchBg {
            // combine emits nothing until each of the five flows has emitted at least once. After
            // that, any change in one flow re-emits with the latest values of the other four.
            combine(
                deliveryInfoSource.deliveryInfoFlow,
                cartSource.minOrderSum,
                cartSource.freeZoneDeliveryInfo,
                cartSource.bankingPreauthorization,
                addressSource.addresses,
                ::Quintuple,
            ).collectLatest { params ->
                infoMapper.update(
                    deliveryInfo = params.first,
                    minimumOrderPrice = params.second,
                    freeZoneDeliveryInfo = params.third,
                    bankingPreauthorization = params.fourth,
                    addresses = params.fifth,
                )
            }
        }

        // This guard covers the diff collector, keeping one across repeated starts.
        if (observingJob?.isActive == true) return
        // Consecutive diffs that deliveryInfoDiffConditions treats as equivalent are dropped, so
        // updateWithDiff runs only when a diff counts as a new change.
        observingJob = scope.launchBg(CoroutineName("DELIVERY_INFO_OBSERVING_JOB_NAME")) {
            deliveryInfoSource.deliveryInfoDiffFlow
                .distinctUntilChanged(areEquivalent = deliveryInfoDiffConditions)
                .collectLatest {
                    infoMapper.updateWithDiff(diff = it)
                }
        }
    }
}
