package com.yandex.pay.core.navigation

/**
 * A screen reached inside a flow through its navigation action id.
 */
interface Screen {

    val screenKey: Int
}
