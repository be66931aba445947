@file:JvmName("FeaturesGraphKt")

package com.yandex.pay.core.navigation

// Looks up the graph registered under the class of T.
internal inline fun <reified T: FeaturesGraph> Map<Class<out FeaturesGraph>, FeaturesGraph>.find(): T = get(
    T::class.java) as T
