/*
 * Card states, each mapped to a PlusCardInfo state by CardInfo.toPlusCardInfo.
 */
package com.yandex.pay.feature.bank.sdk.api.models

enum class CardInfoState { NORMAL, NEED_OPEN }
