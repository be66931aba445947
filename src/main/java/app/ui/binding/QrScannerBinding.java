/*
 * Wraps a layout whose root is itself a QRCodeReaderView and has no looked-up children. bind
 * rejects a null rootView, casts it, and exposes the same object as both root and scannerView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

public final class QrScannerBinding implements ViewBinding {
    @NonNull
    private final QRCodeReaderView root;

    @NonNull
    public final QRCodeReaderView scannerView;

    private QrScannerBinding(@NonNull QRCodeReaderView root,
                             @NonNull QRCodeReaderView scannerView) {
        this.root = root;
        this.scannerView = scannerView;
    }

    @NonNull
    public static QrScannerBinding bind(@NonNull View rootView) {
        // A null reference would pass the cast below, so this check stops a binding with null
        // fields. The message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the view is not a QRCodeReaderView.
        QRCodeReaderView readerView = (QRCodeReaderView) rootView;
        return new QrScannerBinding(readerView, readerView);
    }

    @NonNull
    @Override
    public QRCodeReaderView getRoot() {
        return this.root;
    }
}
