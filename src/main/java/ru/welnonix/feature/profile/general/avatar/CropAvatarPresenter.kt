/*
 * Stores a cropped avatar bitmap through the interactor, then tells the view to close; a null
 * bitmap is passed on unchanged.
 */
package ru.welnonix.feature.profile.general.avatar

import android.graphics.Bitmap
import app.analytics.ProfileAvatarInteractor
import moxy.InjectViewState
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.mvp.view.CropAvatarView

@InjectViewState
class CropAvatarPresenter(
    private val userInteractor: ProfileAvatarInteractor
) : BasePresenter<CropAvatarView>() {

    fun saveAvatar(newAvatar: Bitmap?) {
        userInteractor.setAvatarBitmap(newAvatar)
        viewState.closeActivityOnAvatarSaved()
    }
}
