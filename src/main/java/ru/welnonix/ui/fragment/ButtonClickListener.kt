/*
 * Handles a banner action-button tap: it parses the banner's button URL and hands it to the
 * fragment, which saves it and closes the popup.
 */
package ru.welnonix.ui.fragment

import android.net.Uri
import android.view.View
import ru.welnonix.mvp.BannerPresentation

internal class ButtonClickListener (private val presentation : BannerPresentation, private val fragment: BannerFragment)
    : View.OnClickListener {

    override fun onClick(v: View) {
        val deeplinkUri = Uri.parse(presentation.buttonUrl)
        fragment.setDeeplinkAndClosePopup(deeplinkUri)
    }
}
