package com.yandex.pay.core.di.components

import androidx.lifecycle.ViewModel

/**
 * ViewModel for storing any component inside ViewModelStore of any owner
 *
 * @param component any component
 */
public class ScopedComponentHolder<T : Any?>(public val component: T) : ViewModel()
