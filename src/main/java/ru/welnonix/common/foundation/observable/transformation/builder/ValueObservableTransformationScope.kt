package ru.welnonix.common.foundation.observable.transformation.builder

import app.transform.FlowTransformer
import app.transform.RxTransformer
import io.reactivex.B_2
import kotlinx.coroutines.flow.Flow
import observable.transform.TransformationScope
import source.FlowStateSource
import source.ObservableStateSource

/**
 * Wraps the function in a FlowTransformer and registers it for FlowStateSource, returning that
 * same transformer.
 */
fun <T : Any?, R : Any?> TransformationScope.coroutines(transformation: (Flow<*>) -> Flow<*>): FlowTransformer = FlowTransformer(transformation).also { transformer ->
    register(FlowStateSource::class, transformer)
}

/**
 * Rx counterpart, registered for ObservableStateSource instead.
 */
fun <T : Any?, R : Any?> TransformationScope.rx(transformation: B_2): RxTransformer = RxTransformer(transformation).also { transformer ->
    register(ObservableStateSource::class, transformer)
}
