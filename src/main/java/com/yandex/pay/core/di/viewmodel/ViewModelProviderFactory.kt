/*
 * Adapts a plain lambda to ViewModelProvider.Factory, ignoring the requested class and casting
 * whatever the lambda returns.
 */
package com.yandex.pay.core.di.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ViewModelProviderFactory<VM : ViewModel>(
    private val viewModelProvider: () -> VM
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelProvider() as T

}
