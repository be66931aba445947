package ru.welnonix.feature.menu.purchase.history.impl.logic.data.event.processor.impl

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import dy.f1_2
import dy.z_2

import gw.a_2

import ib.PurchaseHistoryEventMapper

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge

import rb.PurchaseHistoryDataSource

import wi.PurchaseHistoryInteractor

/**
 * Lifecycle observer that, on start, collects the data source's events, drops nulls and passes
 * them through processEvents with the interactor and mapper.
 */
internal class PurchaseHistoryEventProcessor(
    private val scope: a_2,
    tag: h10.a_2,
    private val dataSource: PurchaseHistoryDataSource,
    private val mapper: PurchaseHistoryEventMapper,
    private val interactor: PurchaseHistoryInteractor,
) : DefaultLifecycleObserver {

    private var job: f1_2? = null
    override fun onStart(owner: LifecycleOwner) {
        // A job still active from an earlier start is kept, so repeated onStart calls never run
        // two collectors at once.
        job?.let {
            if (it.isActive)
                return
        }

        job = i10.b_2.d(
            scope,
            z_2("PURCHASE_HISTORY_JOB_NAME")
        ) {
            listOf(
                dataSource.observeEvents()
            ).merge()
                .filterNotNull()
                .processEvents(interactor = interactor, mapper = mapper)
                .collect()
        }
    }
}
