/*
 * Builds a transformer for each of the two stream kinds and registers it with the receiving scope
 * under the source class it applies to. Coroutine transformations pair with Flow-backed sources,
 * and Rx transformations pair with Observable-backed sources.
 */
package ru.welnonix.common.foundation.observable.transformation.builder

import app.transform.FlowTransformer
import app.transform.RxObservableTransformer as RxTransformer
import io.reactivex.ObservableTransformer
import kotlinx.coroutines.flow.Flow
import observable.transform.ObservableTransformationScope as TransformationScope
import source.FlowStateSource
import source.ObservableStateSource

/**
 * The transformer is registered as a side effect and also returned to the caller.
 */
fun <T : Any?> TransformationScope.coroutines(transformation: (Flow<Any>) -> Flow<Any>): FlowTransformer = FlowTransformer(transformation).also { transformer ->
    register(FlowStateSource::class, transformer)
}

fun <T : Any?> TransformationScope.rx(transformation: ObservableTransformer<Any, Any>): RxTransformer = RxTransformer(transformation).also { transformer ->
    register(ObservableStateSource::class, transformer)
}
