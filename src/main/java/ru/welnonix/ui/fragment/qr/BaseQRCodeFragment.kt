/*
 * Base for QR scanning screens. It embeds a QrScanner child, requests camera permission on each
 * resume, and runs a four-state machine. onScannerStateChanged records the state, then for each
 * state calls a subclass hook, sets the state and mask colors, toggles the scan-line animation and
 * shows or hides an error. Subclasses supply the views, the scanner, the default message and the
 * hooks. The permission result either re-enters the current state or leaves the screen.
 */
package ru.welnonix.ui.fragment.qr

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ru.welnonix.R
import ru.welnonix.extension.setVisible
import ru.welnonix.mvp.view.QRAuthScannerView
import ru.welnonix.ui.fragment.base.BaseFragment2
import ru.welnonix.ui.fragment.popup.DeliveryOrderPickTablePopupFragment

abstract class BaseQRCodeFragment : BaseFragment2(), QRAuthScannerView {

    /**
     * Nullable, and every use is null-safe, so a subclass without scan lines can return null.
     */
    abstract val progressTopLine: ImageView?

    abstract val progressBottomLine: ImageView?

    abstract val scannerFragment: QrScanner

    /**
     * Passed as the message whenever scanning is started from onResume or a granted permission.
     */
    abstract val scannerStateDefaultMessage: String

    /**
     * Kept across pause and resume. onResume restarts the scanning UI only when the state is still
     * SCANNING, not after ERROR or SUCCESS.
     */
    private var currentState = AuthScanningState.SCANNING

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subclass layout must contain R.id.qr_scanner_fragment.
        addChildFragment(scannerFragment, R.id.qr_scanner_fragment, QrScanner.TAG)
    }

    override fun onResume() {
        super.onResume()

        // Without camera permission the scanning UI is not started. The outcome arrives in
        // onRequestPermissionsResult under the same request code.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), DeliveryOrderPickTablePopupFragment.PERMISSION_CAMERA)
        } else {
            if (currentState == AuthScanningState.SCANNING) {
                onScannerStateChanged(currentState, scannerStateDefaultMessage, "")
            }
        }
    }

    override fun onDestroyView() {
        clearAnimation()
        super.onDestroyView()
    }

    abstract fun changeUIColorStateTo(stateColor: Int, scannerMaskColor: Int)

    override fun onScannerStateChanged(state: AuthScanningState, message: String, errorMessage: String) {
        currentState = state
        when (state) {
            AuthScanningState.SCANNING -> {
                onScanning(message)
                // SCANNING uses a black state color, a transparent mask and the running scan line,
                // with the error hidden.
                changeUIColorStateTo(ResourcesCompat.getColor(resources, R.color.black, null), ResourcesCompat.getColor(resources, android.R.color.transparent, null))
                showHorizontalLineAnimation(true)
                showError("", false)
            }
            AuthScanningState.ERROR -> {
                onErrorHappened(message)
                // ERROR uses red for both colors. An empty errorMessage falls back to the
                // qr_code_reading_error string.
                changeUIColorStateTo(ResourcesCompat.getColor(resources, R.color.red, null), ResourcesCompat.getColor(resources, R.color.red, null))
                showHorizontalLineAnimation(false)
                showError(errorMessage.ifEmpty { getString(R.string.qr_code_reading_error) }, true)
            }
            AuthScanningState.SUCCESS -> {
                onSuccess(message)
                changeUIColorStateTo(ResourcesCompat.getColor(resources, R.color.green, null), ResourcesCompat.getColor(resources, android.R.color.transparent, null))
                showHorizontalLineAnimation(false)
                showError("", false)
            }
            // SENDING calls only onProcessing, leaving colors, animation and error text as the
            // previous state set them.
            AuthScanningState.SENDING -> {
                onProcessing(message)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, result: IntArray) {
        if (requestCode == DeliveryOrderPickTablePopupFragment.PERMISSION_CAMERA) {
            // Only the first permission entry is checked. On grant the current state is replayed
            // with the default message and an empty error, so a stored ERROR shows the default
            // read-error text.
            if (permissions.isNotEmpty() && permissions[0] == Manifest.permission.CAMERA && result[0] == PackageManager.PERMISSION_GRANTED) {
                onScannerStateChanged(currentState, scannerStateDefaultMessage, "")
            } else {
                // On denial while SCANNING the screen is left via Back. In any other state it
                // stays.
                if (currentState == AuthScanningState.SCANNING) {
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    abstract fun onErrorHappened(message: String)

    abstract fun onProcessing(message: String)

    abstract fun onScanning(message: String)

    abstract fun onSuccess(message: String)

    abstract override fun onValidResult(result: String)

    /**
     * Visibility changes at once, but starting or clearing the animation waits 350 ms. Each call
     * posts its own block, so SCANNING followed by ERROR within 350 ms starts and then clears the
     * animation. The block is posted on progressTopLine, so a null top line means neither line is
     * animated or cleared here.
     */
    private fun showHorizontalLineAnimation(show: Boolean) {
        progressTopLine?.setVisible(show)
        progressBottomLine?.setVisible(show)
        progressTopLine?.postDelayed({
            if (show) {
                progressTopLine?.startAnimation(topAnimation)
                progressBottomLine?.startAnimation(bottomAnimation)
            } else {
                clearAnimation()
            }
        }, 350)
    }

    abstract fun showError(message: String, isShow: Boolean)

    /**
     * Each read builds a new animation. It moves vertically between two dimension offsets over
     * 1000 ms, repeats without end and does not keep its end position.
     */
    private val topAnimation: TranslateAnimation
        get() {
            val top = TranslateAnimation(0f, 0f, resources.getDimensionPixelOffset(2131166236).toFloat(), resources.getDimensionPixelOffset(2131166235).toFloat())
            top.duration = 1000
            top.fillAfter = false
            top.repeatCount = Animation.INFINITE
            top.interpolator = AccelerateDecelerateInterpolator()
            // Only the top animation gets this listener. The listener re-applies the 615 ms start
            // offset on every repeat.
            top.setAnimationListener(AnimationRepeatListener())
            return top
        }

    private val bottomAnimation: TranslateAnimation
        get() {
            // Runs the opposite direction to the top line. Its 615 ms start offset delays its
            // first run, putting the two lines out of step.
            val bottom = TranslateAnimation(0f, 0f, resources.getDimensionPixelOffset(2131166235).toFloat(), resources.getDimensionPixelOffset(2131166236).toFloat())
            bottom.duration = 1000
            bottom.startOffset = 615
            bottom.fillAfter = false
            bottom.repeatCount = Animation.INFINITE
            bottom.interpolator = AccelerateDecelerateInterpolator()
            return bottom
        }

    private fun clearAnimation() {
        progressTopLine?.clearAnimation()
        progressBottomLine?.clearAnimation()
    }

    /**
     * Only onAnimationRepeat does anything.
     */
    class AnimationRepeatListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
        }

        override fun onAnimationRepeat(animation: Animation) {
            animation.startOffset = 615
        }
    }

    /**
     * SCANNING is the initial state. SENDING has no color or animation handling of its own.
     */
    enum class AuthScanningState {
        SCANNING,
        ERROR,
        SENDING,
        SUCCESS
    }
}
