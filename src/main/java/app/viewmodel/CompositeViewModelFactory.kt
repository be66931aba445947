/*
 * ViewModel factory that builds the requested class from a fixed set of initializer entries. It
 * converts the Java class to a KClass and hands it, with the creation extras, to the lifecycle
 * library's internal ViewModelProviders. The suppressions permit calling that internal API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.internal.ViewModelProviders

class CompositeViewModelFactory(vararg initializers: InitializerEntry) : ViewModelProvider.Factory {

    private val initializers = initializers

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val modelKClass = modelClass.kotlin
        return ViewModelProviders.createViewModelFromInitializers(
            modelKClass,
            extras,
            *initializers
        )
    }
}
