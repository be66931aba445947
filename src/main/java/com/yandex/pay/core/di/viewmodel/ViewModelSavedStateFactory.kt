/*
 * Adapts a lambda that takes a SavedStateHandle to AbstractSavedStateViewModelFactory. The base
 * class creates a handle bound to the owner's saved-state registry, seeded from defaultArgs.
 */
package com.yandex.pay.core.di.viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

internal class ViewModelSavedStateFactory<VM : ViewModel>(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null,
    private val entryHandle: SavedStateHandle? = null,
    private val viewModelProvider: (SavedStateHandle) -> VM
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // A handle passed at construction takes precedence over the one the base class supplies,
        // and key and modelClass are ignored.
        return viewModelProvider(entryHandle ?: handle) as T
    }

}
