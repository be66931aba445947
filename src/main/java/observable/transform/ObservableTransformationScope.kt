package observable.transform

import app.transform.Transform
import kotlin.reflect.KClass

/**
 * Collects the transformations that [transform] may apply to a source, one per source class.
 */
interface ObservableTransformationScope {

    fun addTransformation(key: KClass<*>, value: Transform<*, *>)

    fun register(key: KClass<*>, value: Transform<*, *>) = addTransformation(key, value)
}
