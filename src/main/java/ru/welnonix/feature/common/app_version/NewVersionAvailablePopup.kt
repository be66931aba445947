/*
 * A dialog fragment announcing a new app version, with an update button and an optional close
 * button. The host sets onUpdate, onClose and showCloseButton before the view exists.
 * onViewCreated reads showCloseButton only once, so later changes do not affect an open dialog.
 * The click listeners, by contrast, call whichever lambda is current at click time. The window is
 * styled in onCreateView and set to full width on every resume.
 */
package ru.welnonix.feature.common.app_version

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.databinding.DialogNewVersionAvailableBinding
import ru.welnonix.feature.base.BaseDialogFragment
import ru.welnonix.util.extension.getColor

class NewVersionAvailablePopup : BaseDialogFragment() {

    companion object {
        @JvmStatic
        val TAG: String = NewVersionAvailablePopup::class.java.simpleName
        fun newInstance(): NewVersionAvailablePopup = NewVersionAvailablePopup()
    }

    /**
     * The binding wraps the view inflated in onCreateView, so it can only be used from
     * onViewCreated onward.
     */
    private val binding: DialogNewVersionAvailableBinding by viewBinding(DialogNewVersionAvailableBinding::bind)

    var onClose: (() -> Unit)? = null
    var onUpdate: (() -> Unit)? = null
    var showCloseButton = true

    private fun initWindow() {
        dialog?.window?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = getColor(R.color.gray_dark_28)
            window.statusBarColor = Color.TRANSPARENT
            window.setBackgroundDrawableResource(R.drawable.shape_dialog_white)
            // requestFeature has to run before the dialog's content is set. Calling initWindow
            // from onCreateView, before the view is returned, keeps that order.
            window.requestFeature(Window.FEATURE_NO_TITLE)

            val params: WindowManager.LayoutParams = window.attributes
            params.gravity = Gravity.CENTER
            dialog?.window?.attributes = params
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        initWindow()
        val v: View = inflater.inflate(R.layout.dialog_new_version_available, container, false)
        return v
    }

    override fun onResume() {
        super.onResume()
        setFullWidth()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            btnClose.isVisible = showCloseButton
            btnClose.setOnClickListener { onClose?.invoke() }
            btnUpdate.setOnClickListener { onUpdate?.invoke() }
        }
    }
}
