/*
 * Declares the QR scanner's commands. The latest scanner state with its two messages, and the
 * latest valid scan result, are both replayed to a reattached view.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.ui.fragment.qr.BaseQRCodeFragment;

public interface QRAuthScannerView extends ChallengeCompleteView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void onScannerStateChanged(BaseQRCodeFragment.AuthScanningState state, String message, String errorMessage);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void onValidResult(String result);
}
