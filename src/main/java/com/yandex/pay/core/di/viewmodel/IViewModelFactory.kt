/*
 * Groups the two kinds of view-model factory under one sealed type. One kind builds with no
 * arguments and the other builds from a SavedStateHandle, so a `when` over them can be exhaustive.
 */
package com.yandex.pay.core.di.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

internal sealed interface IViewModelFactory<TViewModel : ViewModel> {

    interface IEmptyArgsViewModelFactory<TViewModel : ViewModel> : IViewModelFactory<TViewModel> {
        fun create(): TViewModel
    }

    interface ISavedStateHandleViewModelFactory<TViewModel : ViewModel> : IViewModelFactory<TViewModel> {
        fun create(savedStateHandle: SavedStateHandle): TViewModel
    }

}
