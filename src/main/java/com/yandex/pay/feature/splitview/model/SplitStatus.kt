/*
 * Lists the five statuses of a split; unlike the other models here, it is public.
 */
package com.yandex.pay.feature.splitview.model

enum class SplitStatus {
    COMING, PAID, EXPECTED, CANCELED, FAILED
}
