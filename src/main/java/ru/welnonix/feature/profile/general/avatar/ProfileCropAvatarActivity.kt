/*
 * Shows a picked image in a crop view, lets the user turn it in quarter turns, and on save crops
 * it in the background and hands the bitmap to CropAvatarPresenter. The presenter stores the
 * avatar and calls back closeActivityOnAvatarSaved, which ends the screen with RESULT_OK, while
 * the close button ends it with RESULT_CANCELED. Input arrives through the intent under URI_KEY or
 * BITMAP_KEY. The loading indicator shown on save is hidden on either outcome of the crop.
 */
package ru.welnonix.feature.profile.general.avatar

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.insets.ContextHolder
import app.insets.applyImeInsets
import app.insets.applyStatusBarInsets
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import javax.inject.Provider as PresenterProvider
import ru.welnonix.R
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.ui.inset.applyInsetPadding
import ru.welnonix.common.ui.inset.makeEdgeToEdge
import ru.welnonix.databinding.ActivityCropImageBinding
import keyboard.KeyboardUtils

/**
 * Hilt builds the injecting superclass on top of BaseCropAvatarActivity, which is why the class
 * extends Hilt_ProfileCropAvatarActivity.
 */
@AndroidEntryPoint(BaseCropAvatarActivity::class)
class ProfileCropAvatarActivity : Hilt_ProfileCropAvatarActivity(), CropAvatarView, ContextHolder {

    @InjectPresenter
    lateinit var presenter: CropAvatarPresenter

    @Inject
    lateinit var presenterProvider: PresenterProvider<CropAvatarPresenter>

    private val binding by viewBinding(ActivityCropImageBinding::bind)

    private var mImageUri: Uri? = null
    private var mBitmap: Bitmap? = null

    private fun applyInsets() {
        val toolbar = binding.toolbar.toolbar
        toolbar.applyInsetPadding { applyStatusBarInsets(this) }
        val container = binding.mainContainer
        container.applyInsetPadding { applyImeInsets(this) }
    }

    override fun closeActivityOnAvatarSaved() {
        setResult(RESULT_OK)
        hideLoading()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop_image)
        setStatusBarColor(R.color.white)
        makeEdgeToEdge()
        applyInsets()
        mBitmap = intent.getParcelableExtra(BITMAP_KEY)
        mImageUri = intent.getParcelableExtra(URI_KEY)
        Logger.d("Image processing crop - image URI is $mImageUri")
        binding.apply {
            // A URI takes precedence over a bitmap; with neither extra present the crop view stays
            // empty.
            mImageUri?.let { cropImage.setImageUriAsync(it) } ?: mBitmap?.let { bitmap ->
                cropImage.setImageBitmap(bitmap)
            }
            // This fires after croppedImageAsync from the save button. The loading shown there is
            // hidden in closeActivityOnAvatarSaved, or here when cropping yields no bitmap.
            cropImage.setOnCropImageCompleteListener { _, result ->
                val bitmap = result.bitmap
                if (bitmap == null) {
                    hideLoading()
                    return@setOnCropImageCompleteListener
                }
                presenter.saveAvatar(bitmap)
            }

            firstImage.setOnClickListener {
                cropImage.rotateImage(COUNTER_CLOCKWISE_ROTATE)
            }
            secondImage.setOnClickListener {
                cropImage.rotateImage(CLOCKWISE_ROTATE)
            }

            toolbar.saveButton.setOnClickListener {
                // Cropping runs asynchronously, and its result comes back in the complete listener
                // set above.
                cropImage.croppedImageAsync()
                showLoading()
            }
            toolbar.closeButton.setOnClickListener {
                KeyboardUtils.hideKeyboard(this@ProfileCropAvatarActivity)
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    /**
     * Moxy creates the presenter through this method, so it comes from the injected provider with
     * its interactor rather than from a no-argument constructor.
     */
    @ProvidePresenter
    fun providePresenter(): CropAvatarPresenter = presenterProvider.get()

    companion object {
        const val BITMAP_KEY = "bitmap"
        const val URI_KEY = "uri"

        private const val CLOCKWISE_ROTATE = 90
        // A 270-degree turn one way equals a 90-degree turn the other way, which is how the
        // counterclockwise button works.
        private const val COUNTER_CLOCKWISE_ROTATE = 270
    }
}
