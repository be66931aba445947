/*
 * Shows a full-screen, bottom-anchored panel of photo actions and closes with a result code for
 * the caller. The camera, gallery and delete buttons give 10, 11 and 12, and cancel gives
 * RESULT_CANCELED. onCreate sets up the window before inflating the view and wires the buttons
 * afterwards, since the binding exists only after createView.
 */
package ru.welnonix.feature.profile.general.avatar

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import databinding.ActivityEditAvatarBinding
import ru.welnonix.R
import ru.welnonix.common.ui.binding.ViewBindingHolder
import ru.welnonix.feature.base.BaseActivity

class EditAvatarActivity : BaseActivity() {

    companion object {
        private val TAG = EditAvatarActivity::class.java.simpleName
    }

    private val bindingHolder = ViewBindingHolder()
    private val binding: ActivityEditAvatarBinding
        get() = bindingHolder.requireBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        setContentView(bindingHolder.createView(this) { ActivityEditAvatarBinding.inflate(layoutInflater) })
        initListeners()
    }

    override fun setupWindow() {
        super.setupWindow()
        // A touch outside the window does not finish the activity, so a stray tap does not dismiss
        // the panel.
        setFinishOnTouchOutside(false)
        overridePendingTransition(R.anim.anim_testing_show, R.anim.anim_testing_hide)
        // The attributes are read, changed and assigned back, because the assignment is what
        // applies the new width, height and gravity to the window.
        window.attributes = window.attributes.also {
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            it.height = WindowManager.LayoutParams.MATCH_PARENT
            it.gravity = Gravity.BOTTOM
        }
    }

    private fun initListeners() {
        binding.btnPhotoCamera.setOnClickListener { finishWithResult10(it) }
        binding.btnPhotoGallery.setOnClickListener { finishWithResult11(it) }
        binding.btnPhotoDelete.setOnClickListener { finishWithResult12(it) }
        binding.btnPhotoCancel.setOnClickListener { finishWithCancel(it) }
    }

    private fun finishWithResult10(view: View) {
        setResult(10)
        finish()
    }

    private fun finishWithResult11(view: View) {
        setResult(11)
        finish()
    }

    private fun finishWithResult12(view: View) {
        setResult(12)
        finish()
    }

    private fun finishWithCancel(view: View) {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
