/*
 * Marks a circular avatar view as showing the current URL once its image load finishes, so the
 * same URL is not loaded again.
 */
package ru.welnonix.ui.activity.profile

import de.hdodenhof.circleimageview.CircleImageView

import ru.welnonix.mvp.presenter.profile.AvatarData
import ru.welnonix.util.images.LoadImageUtil

internal class AvatarReadyCallback constructor(
    private val state: AvatarData,
    private val view: CircleImageView
) : LoadImageUtil.ReadyListener {

    override fun execute() {
        this.view.tag = this.state.url()
    }
}
