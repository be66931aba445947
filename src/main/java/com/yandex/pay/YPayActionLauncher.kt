package com.yandex.pay

/**
 * Class to manage activity results.
 */
public interface YPayActionLauncher {

    /**
     * Launches a request to the Yandex Pay.
     *
     * @param parameters Params to launch request.
     */
    fun launch(parameters: YPayContractParams)

    /**
     * Is called when the first Activity is returned with the result.
     *
     * @param yPayResult YPay response result.
     */
    fun onResult(yPayResult: YPayResult)
}
