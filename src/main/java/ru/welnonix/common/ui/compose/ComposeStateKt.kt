/*
 * Turns an EventFlow into a Compose State, choosing the Flow path or the RxJava Observable path by
 * its runtime type. Both paths block the composing thread until the first value arrives and use
 * that value as the initial state. A source that completes without emitting raises
 * VmStateWithoutInitialValueException. Any other EventFlow type throws
 * UnsupportedOperationException.
 */
package ru.welnonix.common.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rxjava2.subscribeAsState
import io.reactivex.Observable
import java.util.NoSuchElementException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import eventflow.EventFlow
import source.FlowStateSource
import source.ObservableStateSource

@Composable
private fun FlowStateSource.flowState(): State<Any> {
    return this.observeValues().run {
        // The source has to emit a value right away to serve as the initial state
        val initialValue = try {
            // runBlocking stalls composition until the flow emits; if the flow ends empty, first()
            // throws NoSuchElementException.
            runBlocking { first() }
        } catch (e: NoSuchElementException) {
            throw VmStateWithoutInitialValueException()
        }
        collectAsState(initial = initialValue)
    }
}

@Composable
private fun ObservableStateSource.observableState(): State<Any> {
    return this.observeValues().run {
        val initialValue = try {
            // blockingFirst blocks the same way, and throws NoSuchElementException when the
            // Observable completes empty.
            blockingFirst()
        } catch (e: NoSuchElementException) {
            throw VmStateWithoutInitialValueException()
        }
        subscribeAsState(initialValue)
    }
}

@Composable
fun EventFlow.toComposeState(): State<Any> {
    return when (this) {
        is ObservableStateSource -> {
            observableState()
        }

        is FlowStateSource -> {
            flowState()
        }

        else -> {
            throw UnsupportedOperationException()
        }
    }
}
