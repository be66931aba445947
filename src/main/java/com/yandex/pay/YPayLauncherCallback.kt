package com.yandex.pay

import com.yandex.pay.core.utils.annotation.PublicApi

/**
 * Callback specifying an interface for application to accept Y.Pay launch result
 */
@PublicApi
public interface YPayLauncherCallback {
    /**
     * Handling a result of Y.Pay operation. You should check for and handle different results
     * */
    public fun onResult(yPayResult: YPayResult)
}
