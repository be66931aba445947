/*
 * Adapts a Flow-to-Flow function to Transform by calling it on the source.
 */
package app.transform

import kotlinx.coroutines.flow.Flow

class FlowTransformer(private val transformation: (Flow<Any>) -> Flow<Any>) : Transform<Flow<Any>, Flow<Any>> {

    override fun apply(source: Flow<Any>): Flow<Any> = transformation.invoke(source)
}
