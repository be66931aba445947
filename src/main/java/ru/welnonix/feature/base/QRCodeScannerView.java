/*
 * View contract for a QR scanner screen: loading control, scanner state updates carrying two texts
 * and a flag, and delivery of a valid scan result.
 */
package ru.welnonix.feature.base;

public interface QRCodeScannerView extends LoadingView {
    void onScannerStateChanged(BaseQRCodeFragment.ScannerState scannerState, String text1, String text2, boolean flag);

    /**
     * The three-argument form always passes true for the flag.
     */
    default void onScannerStateChanged(BaseQRCodeFragment.ScannerState scannerState, String text1, String text2) {
        onScannerStateChanged(scannerState, text1, text2, true);
    }

    void onValidResult(String result);

    abstract class QRCodeScannerViewDefaults {
        public static void onScannerStateChangedDefaults(QRCodeScannerView view, BaseQRCodeFragment.ScannerState scannerState, String disposable, String permission, boolean flag, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onScannerStateChanged");
            } else {
                // Only the 8 bit of mask changes anything: when it is set, flag is forced to true.
                // For example, mask 8 with flag false gives true, and mask 0 keeps false.
                if ((mask & 8) != 0) {
                    flag = true;
                }

                view.onScannerStateChanged(scannerState, disposable, permission, flag);
            }
        }
    }
}
