/*
 * Keeps the address store in step with the address use case. On lifecycle start it launches one
 * background collector that maps each emitted address list to its embedded form and writes it into
 * the store. The stored job reference stops a second collector from starting while the first is
 * still active. No onStop is overridden, so the collector keeps running after stop.
 */
package ru.welnonix.feature.delivery.impl.logic.data.event.processor.impl

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import appscope.ApplicationScope

import dispatchers.DispatchersProvider

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

import launching.launchBg

import mapping.AddressMapper

import storage.AddressStore

import usecase.AddressUseCase

internal class AddressesEventProcessor(
    private val scope: ApplicationScope,
    private val dispatchers: DispatchersProvider,
    private val addressStore: AddressStore,
    private val addressUseCase: AddressUseCase,
    private val addressMapper: AddressMapper,
) : DefaultLifecycleObserver {

    private var observingJob: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        // A repeated onStart while the collector is alive does nothing, so there is only ever one
        // writer into the store.
        if (observingJob?.isActive == true) return
        observingJob = scope.launchBg(CoroutineName("ADDRESSES_OBSERVING_JOB_NAME")) {
            addressUseCase
                .addresses
                .map(addressMapper::fromEntityToEmbedded)
                .collectLatest {
                    // If a newer list arrives while this write is still suspended, the write is
                    // cancelled and the newer list is written instead.
                    addressStore.setEmbeddedAddresses(it)
                }
        }
    }
}
