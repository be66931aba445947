/*
 * Mirrors MainKingClubView calls through Moxy view commands so the presenter never needs to know
 * whether a view is attached. Each method queues or skips a command according to its strategy,
 * then forwards the call to every attached view. The balance and the QR popup request are stored
 * at their latest values and replayed when a view attaches. The loading calls use a skip strategy
 * and are neither stored nor replayed.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class MainKingClubView$$State extends MvpViewState<MainKingClubView> implements MainKingClubView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (MainKingClubView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void setBalance(long balance) {
        SetBalanceCommand setBalanceCommand = new SetBalanceCommand(balance);
        // The single-value strategy drops the earlier queued balance. For example, setBalance(100)
        // then setBalance(250) with no view attached leaves only 250 queued, and the next view
        // receives setBalance(250) once.
        this.viewCommands.beforeApply(setBalanceCommand);

        if (hasNotView()) return;

        for (MainKingClubView view : this.views) {
            view.setBalance(balance);
        }

        this.viewCommands.afterApply(setBalanceCommand);
    }

    @Override
    public void showLoading() {
        // Skip strategy: if no view is attached this call is simply lost, and a view that attaches
        // mid-load is not told loading is in progress.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (MainKingClubView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showQrCodePopup(String phone) {
        ShowQrCodePopupCommand showQrCodePopupCommand = new ShowQrCodePopupCommand(phone);
        // Stored like the balance, so each view that attaches later receives showQrCodePopup again
        // with the most recent phone.
        this.viewCommands.beforeApply(showQrCodePopupCommand);

        if (hasNotView()) return;

        for (MainKingClubView view : this.views) {
            view.showQrCodePopup(phone);
        }

        // afterApply leaves a single-value command in the queue; only a one-execution strategy
        // would remove it here.
        this.viewCommands.afterApply(showQrCodePopupCommand);
    }

    public class HideLoadingCommand extends ViewCommand<MainKingClubView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(MainKingClubView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<MainKingClubView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(MainKingClubView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * phone is kept for replay on later attaches, not just for the first delivery.
     */
    public class ShowQrCodePopupCommand extends ViewCommand<MainKingClubView> {
        public final String phone;

        ShowQrCodePopupCommand(String phone) {
            super("showQrCodePopup", AddToEndSingleStrategy.class);
            this.phone = phone;
        }

        @Override
        public void apply(MainKingClubView mvpView) {
            mvpView.showQrCodePopup(phone);
        }
    }

    /**
     * balance is a long taken as passed; no range check is made here.
     */
    public class SetBalanceCommand extends ViewCommand<MainKingClubView> {
        public final long balance;

        SetBalanceCommand(long balance) {
            super("setBalance", AddToEndSingleStrategy.class);
            this.balance = balance;
        }

        @Override
        public void apply(MainKingClubView mvpView) {
            mvpView.setBalance(balance);
        }
    }

}
