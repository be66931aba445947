/*
 * Runs the QR scanner screen used for authorisation and turns scanner state callbacks into view
 * changes. It inflates fragment_qr_auth_code and gives BaseQRCodeFragment four things: a QrScanner
 * built on the Moxy-injected presenter, the two progress line images and a default message. It
 * then wires the retry, exit and error-overlay clicks. The state overrides write to the shared
 * scanningStateMessage text and switch the loader and retry button on or off, while showError and
 * changeUIColorStateTo drive the error overlay and the tint. On success it posts a back press to
 * run two seconds later, and onDestroyView removes that pending callback.
 */
package ru.welnonix.ui.fragment.qr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.mvp.presenter.QrCodeAuthPresenter

class QRCodeAuthFragment : BaseQRCodeFragment() {

    /**
     * lateinit and filled by Moxy through the PresentersBinder; reading it before binding throws
     * UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: QrCodeAuthPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_qr_auth_code, container, false)!!
    }

    /**
     * Calls QrScanner.build on every read, passing the presenter, so the presenter must already be
     * bound.
     */
    override val scannerFragment: QrScanner get() {
        return QrScanner.build(presenter)
    }

    /**
     * Null while the fragment has no view or the layout lacks the id.
     */
    override val progressBottomLine: ImageView? get() {
        return view?.findViewById(R.id.qrScannerBottomLine)
    }

    override val progressTopLine: ImageView? get() {
        return view?.findViewById(R.id.qrScannerTopLine)
    }

    override val scannerStateDefaultMessage: String get() {
        return getString(R.string.qr_default_state_auth_message)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val exitBtn: ImageView? = requireView().findViewById(R.id.qrAuthScannerExit)

        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.retryScan)?.setOnClickListener {
            // Puts the UI back into SCANNING with the default message and an empty third argument,
            // then has the presenter clear its validation so the next scan is checked afresh.
            onScannerStateChanged(AuthScanningState.SCANNING, scannerStateDefaultMessage, "")
            presenter.resetScanValidation()
        }

        exitBtn?.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // Tapping the overlay only hides it; showError with visible = true shows it again.
        requireView().findViewById<FrameLayout>(R.id.qrAuthError)?.setOnClickListener {
            requireView().findViewById<FrameLayout>(R.id.qrAuthError).visibility = View.GONE
        }

    }


    override fun onProcessing(message: String) {
        view?.findViewById<TextView>(R.id.scanningStateMessage)?.let {
            it.text = message
        }
    }

    override fun onScanning(message: String) {
        view?.findViewById<TextView>(R.id.scanningStateMessage)?.let {
            it.text = message
        }

        // requireView throws IllegalStateException if no view exists, unlike the null-safe text
        // update above.
        requireView().findViewById<LinearLayout>(R.id.scannerLoader).visibility = View.GONE
        requireView().findViewById<Button>(R.id.retryScan).visibility = View.GONE
    }

    override fun onErrorHappened(message: String) {
        view?.findViewById<TextView>(R.id.scanningStateMessage)?.let {
            it.text = message
        }

        requireView().findViewById<LinearLayout>(R.id.scannerLoader).visibility = View.GONE
        requireView().findViewById<Button>(R.id.retryScan).visibility = View.VISIBLE
    }

    /**
     * Both arguments are colour ints, not resource ids: color tints the corner image and
     * backgroundColor fills scannedContent.
     */
    override fun changeUIColorStateTo(color: Int, backgroundColor: Int) {
        view?.findViewById<ImageView>(R.id.qrAuthScannerCorners)?.let {
            it.setColorFilter(color)
        }


        view?.findViewById<View>(R.id.scannedContent)?.let {
            it.setBackgroundColor(backgroundColor)
        }
    }


    /**
     * The text is written whatever visible is, so hiding the overlay still replaces its message.
     */
    override fun showError(errorText: String, visible: Boolean) {
        view?.findViewById<FrameLayout>(R.id.qrAuthError)?.let {
            it.visibility = if (visible) View.VISIBLE else View.GONE
        }

        view?.findViewById<TextView>(R.id.qrAuthErrorMessage)?.let {
            it.text = errorText
        }
    }

    /**
     * The auth screen ignores the scanned text here and reacts only through the state callbacks.
     */
    override fun onValidResult(result: String) {
    }

    /**
     * Holds the delayed back press so onDestroyView can cancel it; null until onSuccess runs.
     */
    private var exitCallback: Runnable? = null

    override fun onSuccess(message: String) {
        view?.findViewById<TextView>(R.id.scanningStateMessage)?.let {
            it.text = message
        }

        requireView().findViewById<LinearLayout>(R.id.scannerLoader).visibility = View.GONE
        requireView().findViewById<Button>(R.id.retryScan).visibility = View.GONE

        // Each onSuccess replaces the stored callback with a new one.
        exitCallback = Runnable {
            requireActivity().onBackPressed()
        }

        val exitBtn: ImageView? = requireView().findViewById(R.id.qrAuthScannerExit)
        // Posted on the exit button, so it runs on the UI thread 2000 ms later unless it is
        // removed first.
        exitBtn?.postDelayed(exitCallback, 2000)
    }

    override fun onDestroyView() {
        // Removes the pending back press before super tears the view down, so requireView still
        // finds a view and the exit does not fire after the view is gone.
        exitCallback?.let { requireView().findViewById<ImageView>(R.id.qrAuthScannerExit)?.removeCallbacks(it) }

        super.onDestroyView()
    }
}
