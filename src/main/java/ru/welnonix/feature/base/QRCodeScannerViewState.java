/*
 * Moxy view state for QRCodeScannerView that records each view call as a command before forwarding
 * it to all attached views. Loading commands use the one-execution strategy and are dropped after
 * delivery. Scanner state and valid result commands use add-to-end-single, so the queue keeps only
 * the latest of each tag and replays it to a view that attaches later. With no view attached, each
 * method returns before afterApply, which leaves its command queued for the next attach.
 */
package ru.welnonix.feature.base;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class QRCodeScannerViewState extends MvpViewState implements QRCodeScannerView {
    public QRCodeScannerViewState() {
        super();
    }

    public void hideLoading() {
        QRHideLoadingCommand hideLoadingCommand = new QRHideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while (iterator.hasNext()) {
                QRCodeScannerView view = (QRCodeScannerView) iterator.next();
                view.hideLoading();
            }

            this.viewCommands.afterApply(hideLoadingCommand);
        }
    }

    public void onScannerStateChanged(BaseQRCodeFragment.ScannerState scannerState, String disposable, String permission, boolean flag) {
        ScannerStateChangedCommand scannerStateChangedCommand = new ScannerStateChangedCommand(scannerState, disposable, permission, flag);
        // beforeApply runs first so the queue applies the strategy even when no view is attached;
        // for this tag, that replaces any earlier state command.
        this.viewCommands.beforeApply(scannerStateChangedCommand);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while (iterator.hasNext()) {
                QRCodeScannerView view = (QRCodeScannerView) iterator.next();
                // Arguments go straight to each view; the command's stored copies are used only
                // when the queue replays it.
                view.onScannerStateChanged(scannerState, disposable, permission, flag);
            }

            // afterApply lets the strategy finish; for add-to-end-single, the command stays queued
            // for views that attach later.
            this.viewCommands.afterApply(scannerStateChangedCommand);
        }
    }

    public void onValidResult(String disposable) {
        ValidResultCommand validResultCommand = new ValidResultCommand(disposable);
        // A valid result is kept like a state: a view that attaches later still receives the most
        // recent result when the command is replayed.
        this.viewCommands.beforeApply(validResultCommand);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while (iterator.hasNext()) {
                QRCodeScannerView view = (QRCodeScannerView) iterator.next();
                view.onValidResult(disposable);
            }

            this.viewCommands.afterApply(validResultCommand);
        }
    }

    public void showLoading() {
        QRShowLoadingCommand showLoadingCommand = new QRShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while (iterator.hasNext()) {
                QRCodeScannerView view = (QRCodeScannerView) iterator.next();
                view.showLoading();
            }

            this.viewCommands.afterApply(showLoadingCommand);
        }
    }

    public class QRHideLoadingCommand extends ViewCommand<QRCodeScannerView> {
        QRHideLoadingCommand() {
            // One-execution: the command is removed from the queue after it is applied, so a view
            // attached later does not see a stale loading change.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void dispatch(QRCodeScannerView view) {
            view.hideLoading();
        }

        @Override
        public void apply(QRCodeScannerView view) {
            dispatch(view);
        }
    }

    public class ScannerStateChangedCommand extends ViewCommand<QRCodeScannerView> {
        /**
         * Final snapshot of the arguments, so a replayed command repeats exactly the call that
         * created it.
         */
        public final BaseQRCodeFragment.ScannerState state;
        public final String text1;
        public final String text2;
        public final boolean flag;

        ScannerStateChangedCommand(BaseQRCodeFragment.ScannerState state, String text1, String text2, boolean flag) {
            // Add-to-end-single: a new command with this tag removes the earlier one from the
            // queue, so only the latest scanner state is replayed.
            super("onScannerStateChanged", AddToEndSingleStrategy.class);
            this.state = state;
            this.text1 = text1;
            this.text2 = text2;
            this.flag = flag;
        }

        public void dispatch(QRCodeScannerView view) {
            view.onScannerStateChanged(this.state, this.text1, this.text2, this.flag);
        }

        @Override
        public void apply(QRCodeScannerView view) {
            dispatch(view);
        }
    }

    public class ValidResultCommand extends ViewCommand<QRCodeScannerView> {
        public final String result;

        ValidResultCommand(String result) {
            // Same strategy as the state command, so only the latest result is held; the result
            // string is stored as given, null included.
            super("onValidResult", AddToEndSingleStrategy.class);
            this.result = result;
        }

        public void dispatch(QRCodeScannerView view) {
            view.onValidResult(this.result);
        }

        @Override
        public void apply(QRCodeScannerView view) {
            dispatch(view);
        }
    }

    public class QRShowLoadingCommand extends ViewCommand<QRCodeScannerView> {
        QRShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void dispatch(QRCodeScannerView view) {
            view.showLoading();
        }

        @Override
        public void apply(QRCodeScannerView view) {
            dispatch(view);
        }
    }
}
