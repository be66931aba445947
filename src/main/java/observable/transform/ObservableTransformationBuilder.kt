/*
 * Collects transformations keyed by class while the scope lambda runs in init, then wraps the
 * source in build. A source is wrapped only if its exact runtime class has an entry of the
 * matching transformer type; otherwise it is returned unchanged.
 */
package observable.transform

import app.observable.MappedSource
import app.observable.MappedTypedSource
import eventflow.EventFlow
import source.FlowStateSource
import source.ObservableStateSource
import app.transform.FlowTransformer
import app.transform.RxObservableTransformer as ObservableTransformer
import app.transform.Transform
import kotlin.reflect.KClass

internal class ObservableTransformationBuilder(
    private val source: EventFlow,
    createTransformationsAction: ObservableTransformationScope.() -> Unit
) : ObservableTransformationScope {

    private val transformations = mutableMapOf<KClass<*>, Transform<*, *>>()

    init {
        createTransformationsAction(this)
    }

    override fun addTransformation(key: KClass<*>, value: Transform<*, *>) {
        // A later entry under the same key replaces the earlier one.
        transformations[key] = value
    }

    fun build(): EventFlow = when (source) {
        is ObservableStateSource -> when (val transformation = transformations[source::class]) {
            is ObservableTransformer -> MappedTypedSource(source, transformation)
            else -> source
        }
        is FlowStateSource -> when (val transformation = transformations[source::class]) {
            is FlowTransformer -> MappedSource(source, transformation)
            else -> source
        }
        else -> source
    }
}
