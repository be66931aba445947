/*
 * Clears a circular avatar view's tag when an image load fails, so the next avatar update loads
 * that URL again.
 */
package ru.welnonix.ui.activity.profile

import de.hdodenhof.circleimageview.CircleImageView

import ru.welnonix.util.images.LoadImageUtil

internal class AvatarResetCallback constructor(private val view: CircleImageView) : LoadImageUtil.LoadErrorListener {
    override fun onFailed() {
        this.view.tag = null
    }
}
