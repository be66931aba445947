/*
 * Runs a QR scanner screen whose accepted result is passed to a caller-supplied ResultListener. It
 * reuses the fragment_qr_auth_code layout and the same view wiring as the auth screen. It differs
 * in three ways: the scanner is built on QrCodeTablePresenter, it uses the table default message,
 * and onValidResult forwards the scanned text. Success only updates the message and hides the
 * loader and retry button; it does not leave the screen. Callers are expected to create it through
 * newInstance, the only place the listener is set.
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
import ru.welnonix.mvp.presenter.QrCodeTablePresenter

class QRCodeTableFragment : BaseQRCodeFragment() {

    @InjectPresenter
    lateinit var presenter: QrCodeTablePresenter

    /**
     * Set only by newInstance; stays null when the fragment is built with its plain constructor,
     * and results are then dropped.
     */
    private var listener: ResultListener? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_qr_auth_code, container, false)!!
    }

    /**
     * Calls QrScanner.build on every read, so the Moxy-bound presenter must already exist.
     */
    override val scannerFragment: QrScanner get() {
        return QrScanner.build(presenter)
    }

    override val progressBottomLine: ImageView? get() {
        return view?.findViewById(R.id.qrScannerBottomLine)
    }

    override val progressTopLine: ImageView? get() {
        return view?.findViewById(R.id.qrScannerTopLine)
    }

    override val scannerStateDefaultMessage: String get() {
        return getString(R.string.qr_default_state_table_message)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.retryScan)?.setOnClickListener {
            // Resets the UI to SCANNING with the default message, then has the presenter clear its
            // validation so a new scan is checked.
            onScannerStateChanged(AuthScanningState.SCANNING, scannerStateDefaultMessage, "")
            presenter.resetScanValidation()
        }

        requireView().findViewById<ImageView>(R.id.qrAuthScannerExit)?.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // Tapping the overlay hides it until showError is called with visible = true.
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
     * Colour ints, not resource ids: color tints the corner image and backgroundColor fills
     * scannedContent.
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
     * The text is replaced even when visible is false.
     */
    override fun showError(errorText: String, visible: Boolean) {
        view?.findViewById<FrameLayout>(R.id.qrAuthError)?.let {
            it.visibility = if (visible) View.VISIBLE else View.GONE
        }

        view?.findViewById<TextView>(R.id.qrAuthErrorMessage)?.let {
            it.text = errorText
        }
    }

    override fun onValidResult(result: String) {
        // Passes the scanned text straight to the listener, or does nothing if none was set.
        listener?.onResultSaned(result)
    }

    override fun onSuccess(message: String) {
        view?.findViewById<TextView>(R.id.scanningStateMessage)?.let {
            it.text = message
        }

        requireView().findViewById<LinearLayout>(R.id.scannerLoader).visibility = View.GONE
        requireView().findViewById<Button>(R.id.retryScan).visibility = View.GONE
    }

    /**
     * Only calls super; no callbacks are pending here to cancel.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Implemented by the caller to receive each result that reaches onValidResult.
     */
    interface ResultListener {

        fun onResultSaned(result: String)

    }

    companion object {

        /**
         * The class's simple name, for use as a fragment tag.
         */
        private val tag = QRCodeTableFragment::class.java.simpleName

        fun getTag() = tag

        /**
         * Stores the listener on the new instance before it is returned, so it is in place before
         * any lifecycle callback runs.
         */
        fun newInstance(listener: ResultListener) = QRCodeTableFragment().also {
            it.listener = listener
        }
    }

}
