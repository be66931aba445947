/*
 * Shows a QRCodeReaderView that is built in onCreateView with decoding on, the back camera,
 * autofocus every 2000 ms and the listener from build. The camera starts in onResume and stops in
 * onPause, so it is open only while the fragment is resumed. The view reference is dropped in
 * onDestroyView.
 */
package ru.welnonix.ui.fragment.qr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dlazaro66.qrcodereaderview.QRCodeReaderView

/**
 * Camera preview that decodes QR codes and hands every read code to the listener given to
 * [build]. The camera runs only while the fragment is resumed.
 */
class QrScanner : Fragment() {

    /**
     * Handed to the view only once, when it is created, and never saved in the arguments, so a
     * recreated fragment's view decodes codes but reports none.
     */
    private var listener: QRCodeReaderView.OnQRCodeReadListener? = null
    /**
     * Set only between onCreateView and onDestroyView; the null-safe calls in onResume and onPause
     * do nothing when no view exists.
     */
    private var readerView: QRCodeReaderView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return QRCodeReaderView(requireContext()).also { view ->
            view.setQRDecodingEnabled(true)
            view.setAutofocusInterval(AUTOFOCUS_INTERVAL_MS)
            view.setBackCamera()
            view.setOnQRCodeReadListener(listener)
            readerView = view
        }
    }

    override fun onResume() {
        super.onResume()
        readerView?.startCamera()
    }

    override fun onPause() {
        readerView?.stopCamera()
        super.onPause()
    }

    override fun onDestroyView() {
        readerView = null
        super.onDestroyView()
    }

    companion object {
        @JvmField
        val TAG: String = QrScanner::class.java.simpleName

        private const val AUTOFOCUS_INTERVAL_MS = 2000L

        @JvmStatic
        fun build(listener: QRCodeReaderView.OnQRCodeReadListener): QrScanner =
            QrScanner().apply { this.listener = listener }
    }
}
