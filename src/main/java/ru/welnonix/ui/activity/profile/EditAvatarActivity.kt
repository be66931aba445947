/*
 * Shows avatar actions in a dialog-style activity anchored to the bottom of the screen. Each of
 * the three action buttons finishes with its own fixed result code, 10, 11 or 12, which the caller
 * has to match. Touching outside the window does not close it; only the editAvatarOutOfDialog view
 * cancels, with RESULT_CANCELED.
 */
package ru.welnonix.ui.activity.profile

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import butterknife.ButterKnife
import butterknife.OnClick
import ru.welnonix.R
import ru.welnonix.ui.activity.base.BaseActivity2

class EditAvatarActivity: BaseActivity2() {

    companion object {
        private val TAG = EditAvatarActivity::class.java.simpleName!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
        setFinishOnTouchOutside(false)
        // The enter animations are applied in onCreate, before the content appears.
        overridePendingTransition(
            R.anim.activity_dialog_show,
            R.anim.activity_alfha_show
        )
        setContentView(R.layout.activity_edit_avatar)
        setUnbinder(ButterKnife.bind(this))

        // The window is stretched to match its parent and aligned to the bottom after
        // setContentView, so the layout fills it.
        val w: Window = window
        val layoutParams: WindowManager.LayoutParams = w.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.gravity = Gravity.BOTTOM
        w.attributes = layoutParams
    }

    @OnClick(R.id.editAvatarMakePhoto)
    fun onMakePhotoClick() {
        setResult(10)
        finish()
    }

    @OnClick(R.id.editAvatarLoadFromGallery)
    fun onLoadFromGalleryClick() {
        setResult(11)
        finish()
    }

    @OnClick(R.id.editAvatarDelete)
    fun onDeleteAvatarClick() {
        setResult(12)
        finish()
    }

    @OnClick(R.id.editAvatarOutOfDialog)
    fun onOutOfDialogClick() {
        // This cancels the screen with no action chosen, the same result a caller gets if nothing
        // was picked.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
