package com.yandex.pay

import com.yandex.pay.core.utils.annotation.PublicApi

/**
 * Payment launcher to start payment from,
 * for example, application internal 'Buy' button.
 */
@PublicApi
public interface YPayButtonLauncher {

    /**
     * Launch payment session with pre-filed payment parameters.
     */
    public fun launch(parameters: YPayContractParams)
}
