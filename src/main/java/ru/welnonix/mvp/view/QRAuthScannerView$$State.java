/*
 * Forwards the QR scanner screen's calls to every attached view and keeps, in viewCommands, the
 * ones a later view must replay. Each method passes its command through beforeApply, returns if no
 * view is attached, calls each view, and then calls afterApply. Scanner state and a valid scan
 * result keep only their latest call for replay. The loading indicator calls are delivered only to
 * views attached at that moment.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.ui.fragment.qr.BaseQRCodeFragment;

public class QRAuthScannerView$$State extends MvpViewState<QRAuthScannerView> implements QRAuthScannerView {
    @Override
    public void hideLoading() {
        QRAuthScannerView$$State.HideLoadingCommand hideLoadingCommand = new QRAuthScannerView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView())
            return;

        for (QRAuthScannerView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onScannerStateChanged(BaseQRCodeFragment.AuthScanningState state, String message, String errorMessage) {
        QRAuthScannerView$$State.OnScannerStateChangedCommand onScannerStateChangedCommand = new QRAuthScannerView$$State.OnScannerStateChangedCommand(state, message, errorMessage);
        this.viewCommands.beforeApply(onScannerStateChangedCommand);
        if (this.hasNotView())
            return;

        for (QRAuthScannerView view : this.views) {
            view.onScannerStateChanged(state, message, errorMessage);
        }

        this.viewCommands.afterApply(onScannerStateChangedCommand);
    }

    @Override
    public void onValidResult(String result) {
        QRAuthScannerView$$State.OnValidResultCommand onValidResultCommand = new QRAuthScannerView$$State.OnValidResultCommand(result);
        // Registered before the view check, so a result that arrives while no view is attached
        // still reaches a view that attaches later.
        this.viewCommands.beforeApply(onValidResultCommand);
        if (this.hasNotView())
            return;

        for (QRAuthScannerView view : this.views) {
            view.onValidResult(result);
        }

        this.viewCommands.afterApply(onValidResultCommand);
    }

    @Override
    public void showLoading() {
        QRAuthScannerView$$State.ShowLoadingCommand showLoadingCommand = new QRAuthScannerView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView())
            return;

        for (QRAuthScannerView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * AddToEndSingleStrategy leaves one copy in the queue. After two scans returning "A" and then
     * "B", a reattached view sees only "B".
     */
    public class OnValidResultCommand extends ViewCommand<QRAuthScannerView> {
        public final String result;

        OnValidResultCommand(String result) {
            super("onValidResult", AddToEndSingleStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(QRAuthScannerView view) {
            view.onValidResult(this.result);
        }
    }

    /**
     * Only the newest scanner state is kept. Calling this with state S1 and then S2 leaves a
     * single command holding S2 and the texts passed with S2.
     */
    public class OnScannerStateChangedCommand extends ViewCommand<QRAuthScannerView> {
        public final BaseQRCodeFragment.AuthScanningState state;
        public final String message;
        public final String errorMessage;

        OnScannerStateChangedCommand(BaseQRCodeFragment.AuthScanningState state, String message, String errorMessage) {
            super("onScannerStateChanged", AddToEndSingleStrategy.class);
            this.state = state;
            this.message = message;
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(QRAuthScannerView view) {
            view.onScannerStateChanged(this.state, this.message, this.errorMessage);
        }
    }

    /**
     * Because SkipStrategy never queues showLoading or hideLoading, a view that reattaches while a
     * load is running does not see the indicator.
     */
    public class ShowLoadingCommand extends ViewCommand<QRAuthScannerView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(QRAuthScannerView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<QRAuthScannerView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(QRAuthScannerView view) {
            view.hideLoading();
        }
    }
}
