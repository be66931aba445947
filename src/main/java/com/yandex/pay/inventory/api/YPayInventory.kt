package com.yandex.pay.inventory.api

/**
 * This is the entry point of the YPay Inventory API.
 */
object YPayInventory {

    /**
     * Initialize the Inventory SDK with a lambda function.
     *
     * @param configFun the function where you set all the params.
     *
     * @return the built [YPayInventoryConfig].
     */
    fun init(configFun: YPayInventoryConfig.Builder.() -> Unit): YPayInventoryConfig {
        // A new Builder is made on every call, so values from an earlier init never carry over;
        // build throws if appContext or merchantId is unset.
        return YPayInventoryConfig.Builder()
            .apply(configFun)
            .build()
    }

    /**
     * Returns the Cleanup interface unit, which allows you to perform cleanup routines.
     */
    fun clear(): YPayInventoryCleanup {
        // Returns a new instance on each call.
        return YPayInventoryCleanup()
    }
}
