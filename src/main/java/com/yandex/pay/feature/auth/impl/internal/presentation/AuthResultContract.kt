/*
 * Bridges the auth SDK's activity-result contract to this feature's input and result types. It
 * delegates intent creation and result parsing to the SDK's own contract. It then maps the SDK
 * outcome onto YPayAuthResult.
 */
package com.yandex.pay.feature.auth.impl.internal.presentation

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import javax.inject.Provider as PresenterProvider
import com.yandex.authsdk.YandexAuthLoginOptions
import com.yandex.authsdk.YandexAuthResult
import com.yandex.authsdk.YandexAuthSdk
import com.yandex.pay.feature.auth.impl.internal.models.OAuthScope
import com.yandex.pay.feature.auth.impl.internal.models.YPayAuthResult
import javax.inject.Inject

internal class AuthResultContract @Inject constructor(
    authSdkProvider: PresenterProvider<YandexAuthSdk>
) : ActivityResultContract<OAuthScope, YPayAuthResult>() {

    /**
     * The provider is queried once, on the first createIntent or parseResult call, and that SDK
     * instance is reused after that.
     */
    private val authSdk: YandexAuthSdk by lazy(authSdkProvider::get)

    override fun createIntent(context: Context, input: OAuthScope): Intent {
        // The login intent always uses default login options.
        return authSdk.contract.createIntent(context, YandexAuthLoginOptions())
    }

    override fun parseResult(resultCode: Int, intent: Intent?): YPayAuthResult {
        // The when is exhaustive over the SDK's cancelled, failure and success results. Failure
        // keeps the SDK exception, and success converts the token.
        return when (val result = authSdk.contract.parseResult(resultCode, intent)) {
            is YandexAuthResult.Cancelled -> YPayAuthResult.Cancelled
            is YandexAuthResult.Failure ->
                YPayAuthResult.Failure(result.exception)

            is YandexAuthResult.Success ->
                YPayAuthResult.Success(toAuthToken(result.token))
        }
    }
}
