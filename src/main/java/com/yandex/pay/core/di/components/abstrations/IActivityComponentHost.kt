package com.yandex.pay.core.di.components.abstrations

/**
 * An activity (or fragment) that owns the root component its screens take their components from.
 */
public interface IActivityComponentHost<out TRootComponent> {

    public val component: TRootComponent
}
