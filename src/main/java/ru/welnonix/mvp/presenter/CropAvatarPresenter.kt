/*
 * Presenter for the avatar crop screen: the cropped bitmap is passed to UserModel, then the view
 * is told to close.
 */
package ru.welnonix.mvp.presenter

import android.graphics.Bitmap

import javax.inject.Inject

import moxy.InjectViewState

import ru.welnonix.App
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.model.model_impl.UserModel
import ru.welnonix.mvp.view.CropAvatarView

@InjectViewState
class CropAvatarPresenter : BasePresenter<CropAvatarView>() {
    @Inject lateinit var resourceManager: ResourceManager
    @Inject lateinit var userModel: UserModel

    /**
     * Fills the injected fields before onAvatarCropped can use userModel.
     */
    init {
        App.getAppComponent().inject(this)
    }

    fun onAvatarCropped(newAvatar: Bitmap) {
        userModel.setNewAvatar(newAvatar)
        viewState.closeActivityOnAvatarSaved()
    }

}
