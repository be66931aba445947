package com.yandex.pay.checkout.models

/**
 * Host of the web checkout for the session's environment, as "pay.yandex.ru".
 */
internal data class Authority(val value: String)
