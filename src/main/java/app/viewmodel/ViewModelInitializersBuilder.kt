/*
 * Collects one initializer per class, keeping insertion order, and turns them into a
 * ViewModelProvider.Factory through the internal ViewModelProviders API, which the suppressions
 * unlock.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.internal.ViewModelProviders
import app.reflection.ClassNames
import kotlin.reflect.KClass

class ViewModelInitializersBuilder {
    private val initializersByClass = linkedMapOf<KClass<*>, InitializerEntry>()

    fun addInitializer(clazz: KClass<*>, initializer: Function1<*, *>) {
        // A duplicate class is rejected with an IllegalArgumentException that names the class, so
        // each class maps to exactly one initializer.
        require(!initializersByClass.containsKey(clazz)) {
            "A `initializer` with the same `clazz` has already been added: ${
                ClassNames.nameOf(clazz)
            }."
        }
        initializersByClass[clazz] = InitializerEntry(clazz, initializer)
    }

    fun createFactory(): ViewModelProvider.Factory {
        return ViewModelProviders.createInitializerFactory(initializersByClass.values)
    }
}
