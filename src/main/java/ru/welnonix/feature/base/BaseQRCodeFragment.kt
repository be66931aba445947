/*
 * Base screen for QR scanning that puts the camera scanner behind the camera permission and moves
 * through ScannerState values. onStart checks or requests the permission; once it is granted, it
 * attaches scannerFragment as a child and switches to SCANNING, while a denial that arrives still
 * in INITIAL shows the permission layout instead. Each state change goes through
 * onScannerStateChanged, which records currentState, toggles the permission and scan layouts,
 * passes the message and colours to the subclass hooks, and starts or stops the scan-line
 * animation. That animation runs through a main-thread handler with a delay, and pending posts are
 * dropped on view or fragment destruction.
 */
package ru.welnonix.feature.base

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.annotation.CallSuper
import androidx.core.content.res.ResourcesCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import app.permission.PermissionManager2
import permission.request.CameraPermissionRequest
import ru.welnonix.R
import ru.welnonix.common.foundation.util.disposeOnDestroy
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.databinding.FragmentQrCodeAuthBinding
import ru.welnonix.feature.loyalty.main.qr.QRCodeScannerFragment
import ru.welnonix.util.extension.getStatusBarHeight
import ru.welnonix.util.extension.visibleOrGone

abstract class BaseQRCodeFragment : BaseFragment(), QRCodeScannerView {

    enum class ScannerState {
        INITIAL, NO_PERMISSION, SCANNING, ERROR, SENDING, SUCCESS
    }

    /**
     * Binds to the view inflated in onCreateView, so it is only usable between onCreateView and
     * onDestroyView.
     */
    protected val binding: FragmentQrCodeAuthBinding by viewBinding(FragmentQrCodeAuthBinding::bind)

    abstract val scannerFragment: QRCodeScannerFragment
    abstract val scannerStateDefaultMessage: String

    abstract fun changeUIColorStateTo(stateColor: Int, scannerMaskColor: Int)
    abstract fun onErrorHappened(message: String)
    abstract fun onProcessing(message: String)
    abstract fun onScanning(message: String)
    abstract fun onSuccess(message: String)
    abstract override fun onValidResult(result: String)

    @Inject
    lateinit var messageController: MessageController

    @Inject
    lateinit var permissionManager: PermissionManager2

    /**
     * Last applied state; onStart reads it to decide whether to attach the scanner again and
     * whether a denial becomes NO_PERMISSION.
     */
    private var currentState = ScannerState.INITIAL

    private val handler = Handler(Looper.getMainLooper())

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_qr_code_auth, container, false)
    }

    override fun onDestroyView() {
        // Drops delayed show and hide runnables so they cannot touch the binding after the view is
        // gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun clearAnimation() {
        progressTopLine.clearAnimation()
        progressBottomLine.clearAnimation()
    }

    /**
     * Attaches the scanner child, then reapplies currentState with the default message so the
     * layouts match the stored state.
     */
    private fun initQrScanner() {
        addChildFragment(
            scannerFragment,
            R.id.scanner_container,
            QRCodeScannerFragment.TAG
        )

        onScannerStateChanged(currentState, scannerStateDefaultMessage, "")
    }

    override fun onScannerStateChanged(
        state: ScannerState,
        snackMessage: String,
        errorMessage: String,
        isShouldShowSnack: Boolean
    ) {
        // Stored before the UI work so that later reads of currentState see the new value.
        currentState = state
        when (state) {
            ScannerState.SCANNING -> {
                binding.run {
                    permissionLayout.visibility = View.GONE
                    qrScanLayout.visibility = View.VISIBLE
                }
                onScanning(snackMessage)
                changeUIColorStateTo(
                    ResourcesCompat.getColor(resources, R.color.basic_white, null),
                    ResourcesCompat.getColor(resources, android.R.color.transparent, null)
                )
                showHorizontalLineAnimation(true)

            }
            ScannerState.ERROR -> {
                onErrorHappened(errorMessage)
                changeUIColorStateTo(
                    ResourcesCompat.getColor(resources, R.color.yellow, null),
                    ResourcesCompat.getColor(resources, android.R.color.transparent, null)
                )
                showHorizontalLineAnimation(false)
                if (isShouldShowSnack)
                    messageController.showInfoMessage(Message(snackMessage))
            }
            ScannerState.SENDING -> {
                // Only notifies the subclass; layout visibility, colours and the line animation
                // keep whatever the previous state set.
                onProcessing(snackMessage)
            }
            ScannerState.SUCCESS -> {
                onSuccess(snackMessage)
                changeUIColorStateTo(
                    ResourcesCompat.getColor(resources, R.color.green, null),
                    ResourcesCompat.getColor(resources, android.R.color.transparent, null)
                )
                showHorizontalLineAnimation(false)
                if (isShouldShowSnack)
                    messageController.showSuccessMessage(Message(snackMessage))
            }
            ScannerState.NO_PERMISSION -> {
                // Shows the permission layout, whose actionButton leads to the app settings.
                binding.permissionLayout.visibility = View.VISIBLE
                binding.qrScanLayout.visibility = View.GONE
            }
            ScannerState.INITIAL -> {
                binding.run {
                    permissionLayout.visibility = View.GONE
                    qrScanLayout.visibility = View.GONE
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        val request = CameraPermissionRequest()
        // A fresh request object is built on each onStart, so the permission is checked again
        // every time the fragment becomes visible, for example after returning from the settings
        // screen.
        if (!permissionManager.isGranted(request)) {
            onScannerStateChanged(ScannerState.INITIAL, scannerStateDefaultMessage, "")
            permissionManager.request(request)
                .subscribe { result ->
                    when {
                        result -> {
                            // The scanner is attached first, while currentState is still INITIAL,
                            // and SCANNING is applied afterwards, so SCANNING is the final state.
                            initQrScanner()
                            onScannerStateChanged(
                                ScannerState.SCANNING,
                                scannerStateDefaultMessage,
                                ""
                            )
                        }
                        // A denial only shows NO_PERMISSION if nothing else has changed the state
                        // since the request began.
                        currentState == ScannerState.INITIAL -> {
                            onScannerStateChanged(
                                ScannerState.NO_PERMISSION,
                                scannerStateDefaultMessage,
                                ""
                            )
                        }
                    }
                }
                .disposeOnDestroy(lifecycle)
        } else {
            // Already granted: the scanner is attached only from INITIAL or NO_PERMISSION. In this
            // branch SCANNING is set first, so initQrScanner applies SCANNING a second time.
            if (currentState == ScannerState.INITIAL || currentState == ScannerState.NO_PERMISSION) {
                onScannerStateChanged(ScannerState.SCANNING, scannerStateDefaultMessage, "")
                initQrScanner()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            with(qrAuthScannerExit) {
                // Adds the status bar height to the exit button's existing top padding so the
                // button sits below the status bar.
                setPadding(
                    paddingLeft,
                    paddingTop + requireActivity().getStatusBarHeight(),
                    paddingRight,
                    paddingBottom
                )
            }

            // Shows the default message before any state change.
            onScanning(scannerStateDefaultMessage)

            actionButton.setOnClickListener {
                // Opens the system details page for this package so the user can grant the camera
                // permission by hand.
                val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", requireContext().packageName, null)
                }
                startActivity(settingsIntent)
            }
            qrAuthScannerExit.setOnClickListener {
                // Ignores clicks that arrive after the fragment is detached, when requireActivity
                // would throw.
                if (!isAdded) return@setOnClickListener

                requireActivity().onBackPressed()
            }
        }
    }


    private val progressTopLine: ImageView
        get() = binding.qrScannerTopLine

    private val progressBottomLine: ImageView
        get() = binding.qrScannerBottomLine

    /**
     * A getter, so each access builds a new animation. It moves the top line vertically from the
     * bottom-border offset to the top-border offset over 1000 ms and repeats forever.
     */
    private val topAnimation: TranslateAnimation
        get() = TranslateAnimation(
            0f,
            0f,
            getResources().getDimensionPixelOffset(R.dimen.progress_card_container_animation_bottom_border_fom)
                .toFloat(),
            getResources().getDimensionPixelOffset(R.dimen.progress_card_container_animation_top_border_from)
                .toFloat()
        ).apply {
            duration = 1000L
            fillAfter = false
            repeatCount = Animation.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
            setAnimationListener(RepeatOffsetListener())
        }

    /**
     * Runs the opposite way to topAnimation. The 615 ms startOffset delays its first run, so the
     * two lines start out of step.
     */
    private val bottomAnimation: TranslateAnimation
        get() = TranslateAnimation(
            0f,
            0f,
            getResources().getDimensionPixelOffset(R.dimen.progress_card_container_animation_top_border_from)
                .toFloat(),
            getResources().getDimensionPixelOffset(R.dimen.progress_card_container_animation_bottom_border_fom)
                .toFloat()
        ).apply {
            duration = 1000L
            startOffset = 615L
            fillAfter = false
            repeatCount = Animation.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
        }

    /**
     * Attached to the top animation only. It sets a 615 ms start offset on each repeat, so only
     * later cycles of the top line get that offset.
     */
    private class RepeatOffsetListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationRepeat(animation: Animation) {
            animation.startOffset = 615L
        }

        override fun onAnimationEnd(animation: Animation) {}
    }

    /**
     * Both getters are read at run time, so each run starts freshly built animations.
     */
    private val showAnimationRunnable = Runnable {
        progressTopLine.startAnimation(topAnimation)
        progressBottomLine.startAnimation(bottomAnimation)
    }

    private val hideAnimationRunnable = Runnable { clearAnimation() }

    private fun showHorizontalLineAnimation(isShow: Boolean) {
        progressTopLine.visibleOrGone(isShow)
        progressBottomLine.visibleOrGone(isShow)
        // Visibility changes at once, while starting or clearing the animation waits 350 ms.
        // Earlier posts are not removed, so quick switches run every posted runnable in posting
        // order; for example, show then hide within 350 ms starts the animation and then clears
        // it.
        handler.postDelayed(
            if (isShow) showAnimationRunnable else hideAnimationRunnable,
            350L
        )
    }

}
