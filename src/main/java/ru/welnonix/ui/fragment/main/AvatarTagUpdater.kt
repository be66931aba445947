/*
 * Once an avatar image finishes loading, stores that avatar's url as the sidebar avatar view's
 * tag, so updateAvatar can skip reloading the same url.
 */
package ru.welnonix.ui.fragment.main

import kotlinx.android.synthetic.main.fragment_sidebar.*

import ru.welnonix.mvp.presenter.profile.AvatarData
import ru.welnonix.util.images.LoadImageUtil

internal class AvatarTagUpdater(
    private val avatarData: AvatarData,
    private val fragment: SidebarFragment
) : LoadImageUtil.ReadyListener {

    override fun execute() {
        fragment.avatarIv?.tag = avatarData.getUrl()
    }
}
