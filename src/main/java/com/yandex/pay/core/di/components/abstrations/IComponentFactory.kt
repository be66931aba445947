package com.yandex.pay.core.di.components.abstrations

/**
 * Builds a Dagger (sub)component; each call gives a new one.
 */
public interface IComponentFactory<TComponent> {

    public fun create(): TComponent
}
