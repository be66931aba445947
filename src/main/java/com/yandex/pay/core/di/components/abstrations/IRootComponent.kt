package com.yandex.pay.core.di.components.abstrations

/**
 * Marks the component that a host screen owns and its child components are made from.
 */
public interface IRootComponent
