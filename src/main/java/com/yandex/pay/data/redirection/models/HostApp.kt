package com.yandex.pay.data.redirection.models

/**
 * An app the payment may be redirected to, with the versions it must have for each strategy and
 * the signing fingerprints it must match.
 */
internal data class HostApp(
    val packageName: String,
    val fingerprints: List<String>,
    val redirectionStrategy: RedirectionStrategy,
    val minPaySdkVersionForRedirect: Int,
    val minAmVersionForRedirect: Int,
)
