/*
 * Crops an avatar image handed in by intent, preferring the "uri" extra over the "bitmap" extra.
 * The rotate buttons turn the image. OK starts an asynchronous crop and shows a loader, and the
 * completion listener passes the cropped bitmap to the presenter. Once the avatar is saved, the
 * presenter calls closeActivityOnAvatarSaved, which returns RESULT_OK. Cancel hides the keyboard
 * and returns RESULT_CANCELED.
 */
package ru.welnonix.ui.activity.profile

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.annotation.StringRes
import butterknife.ButterKnife
import kotlinx.android.synthetic.main.activity_image_crop.*
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.mvp.presenter.CropAvatarPresenter
import ru.welnonix.mvp.view.CropAvatarView
import ru.welnonix.ui.activity.base.BaseActivity
import keyboard.KeyboardUtils
import ru.welnonix.util.Logger2

class ProfileCropAvatarActivity : BaseActivity(), CropAvatarView {

    // region Live cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_crop)
        ButterKnife.bind(this)
        setToolbar(R.string.change_avatar)

        sourceBitmap = intent.getParcelableExtra<Bitmap>("bitmap")
        imageUri = intent.getParcelableExtra<Uri>("uri")

        // The log line reads "null" when no URI extra was given.
        Logger2.log("image processing crop", "image URI is: ${imageUri?.toString() ?: "null"}")

        // If both extras are present, the URI wins; if neither is, the crop view stays empty.
        if (imageUri != null) {
            cropImageView.setImageUriAsync(imageUri)
        } else if (sourceBitmap != null) {
            cropImageView.setImageBitmap(sourceBitmap)
        }

        cropImageView.setOnCropImageCompleteListener { view, result ->
            var bitmap = result.bitmap
            presenter.onAvatarCropped(bitmap ?: run {
                // No bitmap: nothing is saved, and the loader the OK button started is hidden.
                hideLoading()
                return@setOnCropImageCompleteListener
            })
        }

        // A turn of 270 degrees goes the opposite way to the 90-degree turn on the right button.
        cropImageRotateLeft.setOnClickListener { cropImageView.rotateImage(270) }
        cropImageRotateRight.setOnClickListener { cropImageView.rotateImage(90) }
        toolbarOkButton.setOnClickListener {
            // The crop result arrives later through the listener above, which either forwards it
            // or hides the loader.
            cropImageView!!.croppedImageAsync()
            showLoading()
        }
        toolbarCancelButton.setOnClickListener {
            KeyboardUtils.hideKeyboard(this)
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }
    //endregion

    // region Fields
    private var imageUri: Uri? = null
    private var sourceBitmap: Bitmap? = null
    @InjectPresenter
    lateinit var presenter: CropAvatarPresenter
    // endregion

    // region Presenter Impl
    override fun setToolbar(@StringRes title: Int) {
        // This override writes the title into toolbar_title, which onCreate fills with the
        // change_avatar string.
        toolbar_title.setText(title)
    }

    override fun closeActivityOnAvatarSaved() {
        setResult(Activity.RESULT_OK)
        // The loader is hidden before finishing, so it does not stay on screen during the exit.
        hideLoading()
        finish()
    }
    // endregion
}
