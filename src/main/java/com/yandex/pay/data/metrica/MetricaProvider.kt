/*
 * Supplies a Metrica instance to code that needs to report analytics.
 */
package com.yandex.pay.data.metrica

import com.yandex.pay.core.network.metrica.Metrica

internal interface MetricaProvider {

    fun provideMetrica(): Metrica
}
