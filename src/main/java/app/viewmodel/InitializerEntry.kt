/*
 * Pairs a class with the function that creates its instance.
 */
package app.viewmodel

import kotlin.reflect.KClass

class InitializerEntry(
    @PublishedApi
    internal val clazz: KClass<*>,
    @PublishedApi
    internal val initializer: Function1<*, *>,
)
