/*
 * Keeps cart observation coroutines in step with a lifecycle owner: onStart refreshes backstack
 * observation and launches one cart-observing job in the app scope unless the previous one is
 * still active, while onStop tears down only the backstack job and its listener. The companion
 * functions build the flows: observeCartState reads stateInteractor, observeUpdates reads
 * updateFlowSource and observeItems reads itemFlowSource, and each hands the processor to one of
 * its steps. observingJob, backstackJob and backstackCallback are the shared state that lets start
 * and stop be called repeatedly without stacking jobs or listeners.
 */
package ru.welnonix.feature.cart.impl.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import backstack.BackstackManager

import callbacks.BackstackCallback

import cart.CartStore

import cartactions.CartEventAction
import cartactions.CartUpdateAction

import cartobservers.CartObservingTask

import yandexid.ConfigurationProvider
import ru.welnonix.data.repository.repository_impl.ConfigurationRepository
import configuration.ConfigurationStore

import containers.CartStateContainer

import flowsources.FlowSource

import gy.o1_2
import gy.p1_2
import gy.u_2
import gy.z_2

import handlers.CartStateHandler

import holders.StateHolder

import hy.e_2

import ru.welnonix.domain.interactor.cart.CartInteractor

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

import launching.ScopeLauncher

import mappers.SourceMapper

import operators.ItemTransform
import operators.MappedFlow
import operators.PairCombiner

import promo.PromoCodeStore

import providers.FlowProvider

import routing.CartRouter

import scopes.AppCoroutineScope

import stateactions.StateAction

import tracking.CartTracker

import transforms.FlowTransform

/**
 * stateInteractor feeds observeCartState, updateFlowSource feeds observeUpdates and itemFlowSource
 * feeds observeItems, so the two CartInteractor and two FlowSource slots must not be swapped.
 */
class CartEventProcessor(
    val scope: AppCoroutineScope,
    val cartStore: CartStore,
    val backstackManager: BackstackManager,
    val configurationStore: ConfigurationStore,
    val configurationRepository: ConfigurationRepository,
    val configurationProvider: ConfigurationProvider,
    val itemFlowSource: FlowSource,
    val stateInteractor: CartInteractor,
    val updateFlowSource: FlowSource,
    val cartInteractor: CartInteractor,
    val promoCodeStore: PromoCodeStore,
    val cartRouter: CartRouter,
    val cartTracker: CartTracker,
) : DefaultLifecycleObserver {

    /**
     * onStop does not touch this job, so cart observation outlives a stop and is reused on the
     * next start if it is still active.
     */
    var observingJob: Job? = null
    /**
     * After an earlier launch, this keeps the cancelled job rather than null when shouldObserve
     * returns false; the isActive checks treat that the same as having no job.
     */
    var backstackJob: Job? = null
    var lastCartId: String = ""
    var lastPromoCode: String = ""
    /**
     * Kept so the exact instance registered with the manager can be removed later.
     */
    private var backstackCallback: BackstackCallback? = null

    /**
     * subscribeBackstack runs before the active-job check, so the backstack job and listener are
     * rebuilt on every start even when cart observation is already running.
     */
    override fun onStart(owner: LifecycleOwner) {
        subscribeBackstack()

        // A running job is kept and a finished or cancelled one is replaced, so repeated starts do
        // not stack observing jobs.
        if (observingJob?.isActive == true) return

        observingJob = ScopeLauncher.launch(
            scope,
            CoroutineName("CART_OBSERVING_JOB_NAME"),
            CartObservingTask(this, null, 1),
            5,
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        // Only the backstack job and its listener are stopped here; nulling them lets the next
        // subscribeBackstack launch a fresh one.
        backstackJob?.cancel()
        backstackJob = null
        backstackCallback?.let { backstackManager.listeners.remove(it) }
        backstackCallback = null
    }

    fun subscribeBackstack() {
        // Cancelling first keeps two backstack jobs from running at once when onStart arrives
        // without an onStop in between.
        if (backstackJob?.isActive == true) backstackJob?.cancel()

        val manager = backstackManager
        if (manager.shouldObserve()) {
            backstackJob = ScopeLauncher.launch(
                scope,
                CoroutineName("CART_BACKSTACK_OBSERVING_JOB_NAME"),
                CartEventAction(this, null, 1),
                5,
            )
        }
        // The listener replaces any earlier one on every call, whether or not the job was started
        backstackCallback?.let { manager.listeners.remove(it) }
        val callback = BackstackCallback(20, this)
        backstackCallback = callback
        manager.listeners.add(callback)
    }

    companion object {

        @JvmStatic
        suspend fun observeCartState(processor: CartEventProcessor): Flow<*> {
            val interactor = processor.stateInteractor
            val sourceFlow = u_2.y(
                (interactor.provider as FlowProvider).observe(),
                SourceMapper(interactor, null, 27),
            )
            // These unchecked casts throw ClassCastException if the interactor's holder or its
            // container is of another type.
            val state = ((interactor.holder as StateHolder).container as CartStateContainer).state
            val stateFlow = o1_2(state)
            val block = e_2(stateFlow, null, 3)
            val combined = u_2.C(
                sourceFlow,
                u_2.G(p1_2(block), StateAction(interactor, null, 20)),
            )
            return u_2.G(combined, CartStateHandler(processor, null, 1))
        }

        @JvmStatic
        suspend fun observeUpdates(processor: CartEventProcessor): Flow<*> {
            val source = processor.updateFlowSource
            val mapped = u_2.y(source.provider.observe(), SourceMapper(source, null, 8))
            return u_2.G(mapped, CartUpdateAction(processor, null, 0))
        }

        @JvmStatic
        suspend fun observeItems(processor: CartEventProcessor): Flow<*> {
            val source = processor.itemFlowSource
            val latest = u_2.G(source.provider.observe(), ItemTransform(null, source, 1))
            val transformed = u_2.B(MappedFlow(latest, source, 8), FlowTransform(2, 2, null))
            val handled = u_2.B(transformed, CartEventAction(processor, null, 0))
            val combiner = PairCombiner(3, 3, null)
            return u_2.B(z_2(handled, combiner), FlowTransform(2, 3, null))
        }
    }
}
