/*
 * Records the calls a presenter makes on RegisterBurgerCardView screens and passes each one
 * straight to every attached view. Each method builds a nested command, gives it to the shared
 * viewCommands queue, returns early when no view is attached, and otherwise calls each view before
 * calling afterApply. Commands built with AddToEndSingleStrategy stay queued and are replayed to a
 * view that attaches later; those built with SkipStrategy (filling user data, the date dialog, and
 * the loading pair) reach only the views attached at the time of the call.
 */
package ru.welnonix.mvp.view.profile;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.model.api.api_impl.GeneralUserData;

public class RegisterBurgerCardView$$State extends MvpViewState<RegisterBurgerCardView> implements RegisterBurgerCardView {
    @Override
    public void fillUserData(GeneralUserData userData) {
        // Filling user data is a skip command, so a screen that attaches after this call gets no
        // fill from the queue.
        ViewCommand<RegisterBurgerCardView> viewCommand = new FillUserDataCommand(userData);
        this.viewCommands.beforeApply(viewCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            RegisterBurgerCardView view = (RegisterBurgerCardView)iterator.next();
            // The userData object is passed to each attached view as is; several views therefore
            // receive the same instance.
            view.fillUserData(userData);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public void finishOnSuccess() {
        // Finishing on success is single-kept, so if no view is attached the command waits in the
        // queue and is delivered when a view attaches.
        ViewCommand<RegisterBurgerCardView> viewCommand = new FinishOnSuccessCommand();
        this.viewCommands.beforeApply(viewCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            RegisterBurgerCardView view = (RegisterBurgerCardView)iterator.next();
            view.finishOnSuccess();
        }
        // Reached only when a view received the call, which lets the strategy act after delivery.
        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public void hideLoading() {
        ViewCommand<RegisterBurgerCardView> viewCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(viewCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            RegisterBurgerCardView view = (RegisterBurgerCardView)iterator.next();
            view.hideLoading();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showDateDialog(int year, int month, int dayOfMonth) {
        // The date dialog uses the skip strategy, so the three values reach only views attached
        // right now; a view attaching later does not reopen the dialog.
        ViewCommand<RegisterBurgerCardView> viewCommand = new ShowDateDialogCommand(year , month, dayOfMonth);
        this.viewCommands.beforeApply(viewCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            RegisterBurgerCardView view = (RegisterBurgerCardView)iterator.next();
            view.showDateDialog(year, month, dayOfMonth);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showEmailAlreadyRegistered() {
        // The email and phone notices are separate command classes, so each is kept on its own;
        // after both calls a later view is shown both.
        ViewCommand<RegisterBurgerCardView> viewCommand = new ShowEmailAlreadyRegisteredCommand();
        this.viewCommands.beforeApply(viewCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            RegisterBurgerCardView view = (RegisterBurgerCardView)iterator.next();
            view.showEmailAlreadyRegistered();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        // A newer error replaces any earlier one in the queue, so a later view sees only the
        // latest message and callback.
        ViewCommand<RegisterBurgerCardView> viewCommand = new ShowErrorCommand(message, callback);
        this.viewCommands.beforeApply(viewCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            RegisterBurgerCardView view = (RegisterBurgerCardView)iterator.next();
            view.showError(message, callback);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showLoading() {
        // Like hideLoading, this command is not stored, so a view attaching later does not see
        // loading; only views attached now do.
        ViewCommand<RegisterBurgerCardView> viewCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(viewCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            RegisterBurgerCardView view = (RegisterBurgerCardView)iterator.next();
            view.showLoading();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showPhoneAlreadyRegistered() {
        // A repeated call keeps a single phone notice in the queue instead of stacking copies.
        ViewCommand<RegisterBurgerCardView> viewCommand = new ShowPhoneAlreadyRegisteredCommand();
        this.viewCommands.beforeApply(viewCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            RegisterBurgerCardView view = (RegisterBurgerCardView)iterator.next();
            view.showPhoneAlreadyRegistered();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public void updateOkBtnState(boolean isOk) {
        // Successive calls keep only the latest value: after updateOkBtnState(true) then
        // updateOkBtnState(false), a view attaching later receives only false.
        ViewCommand<RegisterBurgerCardView> viewCommand = new UpdateOkBtnStateCommand(isOk);
        this.viewCommands.beforeApply(viewCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            RegisterBurgerCardView view = (RegisterBurgerCardView)iterator.next();
            view.updateOkBtnState(isOk);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Keeps the message and callback so apply can repeat the exact call on a later view.
     */
    public class ShowErrorCommand extends ViewCommand<RegisterBurgerCardView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(RegisterBurgerCardView view) {
            view.showError(this.message, this.callback);
        }
    }

    public class HideLoadingCommand extends ViewCommand<RegisterBurgerCardView> {
        /**
         * The first argument is the command's tag; the skip strategy means the command is
         * delivered only, never stored.
         */
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(RegisterBurgerCardView view) {
            view.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<RegisterBurgerCardView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(RegisterBurgerCardView view) {
            view.showLoading();
        }
    }

    public class ShowPhoneAlreadyRegisteredCommand extends ViewCommand<RegisterBurgerCardView> {
        ShowPhoneAlreadyRegisteredCommand() {
            super("showPhoneAlreadyRegistered", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegisterBurgerCardView view) {
            view.showPhoneAlreadyRegistered();
        }
    }

    public class ShowEmailAlreadyRegisteredCommand extends ViewCommand<RegisterBurgerCardView> {
        ShowEmailAlreadyRegisteredCommand() {
            super("showEmailAlreadyRegistered", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegisterBurgerCardView view) {
            view.showEmailAlreadyRegistered();
        }
    }

    public class UpdateOkBtnStateCommand extends ViewCommand<RegisterBurgerCardView> {
        public final boolean isActive;

        /**
         * The constructor argument is stored as isActive, and apply passes that same value back to
         * updateOkBtnState.
         */
        UpdateOkBtnStateCommand(boolean isPhoneOk) {
            super("updateOkBtnState", AddToEndSingleStrategy.class);
            this.isActive = isPhoneOk;
        }

        @Override
        public void apply(RegisterBurgerCardView view) {
            view.updateOkBtnState(this.isActive);
        }
    }

    public class FinishOnSuccessCommand extends ViewCommand<RegisterBurgerCardView> {
        FinishOnSuccessCommand() {
            super("finishOnSuccess", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegisterBurgerCardView view) {
            view.finishOnSuccess();
        }
    }

    public class ShowDateDialogCommand extends ViewCommand<RegisterBurgerCardView> {
        public final int year;
        public final int month;
        public final int day;

        ShowDateDialogCommand(int year, int month, int day) {
            // The skip strategy means these three values are never replayed; a new dialog requires
            // a new call from the presenter.
            super("showDateDialog", SkipStrategy.class);
            this.year = year;
            this.month = month;
            this.day = day;
        }

        @Override
        public void apply(RegisterBurgerCardView view) {
            view.showDateDialog(this.year, this.month, this.day);
        }
    }

    public class FillUserDataCommand extends ViewCommand<RegisterBurgerCardView> {
        public final GeneralUserData userData;

        FillUserDataCommand(GeneralUserData userData) {
            // Not stored in the queue, so userData is kept here only for the lifetime of this one
            // command.
            super("fillUserData", SkipStrategy.class);
            this.userData = userData;
        }

        @Override
        public void apply(RegisterBurgerCardView view) {
            view.fillUserData(this.userData);
        }
    }
}
