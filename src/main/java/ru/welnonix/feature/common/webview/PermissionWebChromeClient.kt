/*
 * Chrome client that passes each web permission request to a callback.
 */
package ru.welnonix.feature.common.webview

import android.webkit.PermissionRequest
import androidx.activity.ComponentActivity

class PermissionWebChromeClient(
    override val activity: () -> ComponentActivity,
    private val onPermissionRequest: (PermissionRequest) -> Unit
) : BaseWebChromeClient() {

    /**
     * The callback gets the request object itself, so it decides whether to grant or deny.
     */
    override fun onPermissionRequest(request: PermissionRequest) {
        onPermissionRequest.invoke(request)
    }
}
