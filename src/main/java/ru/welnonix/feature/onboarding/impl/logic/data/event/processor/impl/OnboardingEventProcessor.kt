/*
 * Each time its lifecycle owner starts, unless the stored job is still active, this stores what
 * b_2.d returns for the given scope, a name and a block. That block merges the data source's
 * events, drops nulls, passes them to processEvents with the mapper and collects the result.
 */
package ru.welnonix.feature.onboarding.impl.logic.data.event.processor.impl

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import dy.f1_2
import dy.z_2

import gi.OnboardingEventMapper

import gw.a_2

import i10.b_2

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge

import n91.OnboardingDataSource

internal class OnboardingEventProcessor(
    private val scope: a_2,
    tag: h10.a_2,
    private val dataSource: OnboardingDataSource,
    private val mapper: OnboardingEventMapper,
) : DefaultLifecycleObserver {
    private var job: f1_2? = null

    override fun onStart(owner: LifecycleOwner) {
        // An active stored job means collection is already under way, so this start is skipped.
        job?.let {
            if (it.isActive)
                return
        }

        job = b_2.d(
            scope,
            z_2("ONBOARDING_EVENT_PROCESSOR_JOB_NAME")
        ) {
            listOf(
                dataSource.observeEvents()
            ).merge()
                .filterNotNull()
                .processEvents(mapper = mapper)
                .collect()
        }
    }
}
