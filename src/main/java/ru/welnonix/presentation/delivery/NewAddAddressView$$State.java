/*
 * Records and forwards calls on the add-address view contract so that a presenter can call it
 * whether or not a screen is attached. Each interface method wraps its arguments in a matching
 * ViewCommand and passes it to Moxy's command queue through beforeApply, where the command's
 * strategy decides whether it is kept for replay. Only if at least one view is attached does the
 * method then call the same method on every attached view and finish with afterApply. When a view
 * attaches later, Moxy replays the stored commands by calling apply on each one.
 */
package ru.welnonix.presentation.delivery;

import com.google.android.gms.maps.model.LatLng;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.mvp.UserDeliveryAddressPresentation;

/**
 * Implements the view interface itself, so the presenter holds this object in place of a real
 * view; the inherited viewCommands queue and views set are the only state shared by all methods.
 */
public class NewAddAddressView$$State extends MvpViewState<ru.welnonix.presentation.delivery.NewAddAddressView> implements ru.welnonix.presentation.delivery.NewAddAddressView {

    @Override
    public void handleErrorAddressNotFound() {
        // A fresh command per call captures this call's arguments; later replay uses exactly this
        // object, not the live arguments.
        HandleErrorAddressNotFoundCommand handleErrorAddressNotFoundCommand = new HandleErrorAddressNotFoundCommand();
        // Runs before the attached-view check so the call is queued even with no screen present.
        // Under AddToEndSingleStrategy, any earlier command of the same class is dropped and this
        // one is appended, so only the latest error state is replayed.
        viewCommands.beforeApply(handleErrorAddressNotFoundCommand);

        // With no attached view the method stops here and afterApply is skipped; the queued
        // command then waits until a view attaches and Moxy replays it.
        if (hasNotView()) {
            return;
        }

        // Every attached view receives the call, in the iteration order of the views collection.
        Iterator<ru.welnonix.presentation.delivery.NewAddAddressView> it = views.iterator();
        while (it.hasNext()) {
            it.next().handleErrorAddressNotFound();
        }

        // Called only after all views ran the method; strategies that remove a command once it has
        // executed rely on this hook.
        viewCommands.afterApply(handleErrorAddressNotFoundCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Because hideLoading uses SkipStrategy, beforeApply stores nothing, so a call made while
        // no view is attached is lost and a view attaching later never sees it.
        viewCommands.beforeApply(hideLoadingCommand);

        // For this method the early return means the call has no effect at all, since nothing was
        // queued.
        if (hasNotView()) {
            return;
        }

        Iterator<ru.welnonix.presentation.delivery.NewAddAddressView> it = views.iterator();
        while (it.hasNext()) {
            it.next().hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void returnInPrevState() {
        // Stored with AddToEndSingleStrategy, so a view that attaches later still runs
        // returnInPrevState once during replay.
        ReturnInPrevStateCommand returnInPrevStateCommand = new ReturnInPrevStateCommand();
        viewCommands.beforeApply(returnInPrevStateCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<ru.welnonix.presentation.delivery.NewAddAddressView> it = views.iterator();
        while (it.hasNext()) {
            it.next().returnInPrevState();
        }

        viewCommands.afterApply(returnInPrevStateCommand);
    }

    @Override
    public void safeMoveCameraWithZoom(ru.welnonix.presentation.delivery.NewAddAddressView.CameraLocationWithZoom cameraLocationWithZoom) {
        // The command keeps a reference to the camera target, so a replay on a new view moves the
        // camera to the last value passed here.
        SafeMoveCameraWithZoomCommand safeMoveCameraWithZoomCommand = new SafeMoveCameraWithZoomCommand(cameraLocationWithZoom);
        viewCommands.beforeApply(safeMoveCameraWithZoomCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<ru.welnonix.presentation.delivery.NewAddAddressView> it = views.iterator();
        while (it.hasNext()) {
            it.next().safeMoveCameraWithZoom(cameraLocationWithZoom);
        }

        viewCommands.afterApply(safeMoveCameraWithZoomCommand);
    }

    @Override
    public void setBtnAddAddressDisabled() {
        SetBtnAddAddressDisabledCommand setBtnAddAddressDisabledCommand = new SetBtnAddAddressDisabledCommand();
        // Enabled and disabled are separate command classes, so each replaces only its own earlier
        // copy and both can sit in the queue. Example: enable, then disable, both with no view
        // attached; replay runs enable then disable, leaving the button disabled.
        viewCommands.beforeApply(setBtnAddAddressDisabledCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<ru.welnonix.presentation.delivery.NewAddAddressView> it = views.iterator();
        while (it.hasNext()) {
            it.next().setBtnAddAddressDisabled();
        }

        viewCommands.afterApply(setBtnAddAddressDisabledCommand);
    }

    @Override
    public void setBtnAddAddressEnabled() {
        // See the disabled variant: the final button state after replay is whichever of the two
        // commands was queued last.
        SetBtnAddAddressEnabledCommand setBtnAddAddressEnabledCommand = new SetBtnAddAddressEnabledCommand();
        viewCommands.beforeApply(setBtnAddAddressEnabledCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<ru.welnonix.presentation.delivery.NewAddAddressView> it = views.iterator();
        while (it.hasNext()) {
            it.next().setBtnAddAddressEnabled();
        }

        viewCommands.afterApply(setBtnAddAddressEnabledCommand);
    }

    @Override
    public void setSuggestions(SuggestionsNotMappedPresentation sp) {
        // setSuggestions and showSuggestions are separate command classes, so the latest of each
        // is kept and both are replayed in queue order.
        SetSuggestionsCommand setSuggestionsCommand = new SetSuggestionsCommand(sp);
        viewCommands.beforeApply(setSuggestionsCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<ru.welnonix.presentation.delivery.NewAddAddressView> it = views.iterator();
        while (it.hasNext()) {
            it.next().setSuggestions(sp);
        }

        viewCommands.afterApply(setSuggestionsCommand);
    }

    @Override
    public void setUserLocation(LatLng latLng) {
        // Only the most recent location survives in the queue; earlier setUserLocation calls are
        // discarded by the strategy.
        SetUserLocationCommand setUserLocationCommand = new SetUserLocationCommand(latLng);
        viewCommands.beforeApply(setUserLocationCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<ru.welnonix.presentation.delivery.NewAddAddressView> it = views.iterator();
        while (it.hasNext()) {
            it.next().setUserLocation(latLng);
        }

        viewCommands.afterApply(setUserLocationCommand);
    }

    @Override
    public void showAddressAdded() {
        // Queued like the other AddToEndSingle commands, so this call is run again by every view
        // that attaches afterwards.
        ShowAddressAddedCommand showAddressAddedCommand = new ShowAddressAddedCommand();
        viewCommands.beforeApply(showAddressAddedCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<ru.welnonix.presentation.delivery.NewAddAddressView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showAddressAdded();
        }

        viewCommands.afterApply(showAddressAddedCommand);
    }

    @Override
    public void showDetailAddressInfo() {
        // No arguments are captured, so the replayed call is identical to the original.
        ShowDetailAddressInfoCommand showDetailAddressInfoCommand = new ShowDetailAddressInfoCommand();
        viewCommands.beforeApply(showDetailAddressInfoCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<ru.welnonix.presentation.delivery.NewAddAddressView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showDetailAddressInfo();
        }

        viewCommands.afterApply(showDetailAddressInfoCommand);
    }

    @Override
    public void showEditedAddress(UserDeliveryAddressPresentation address, boolean addressSaved) {
        // Both the address and the saved flag are held in the command for replay. This is the only
        // command here using OneExecutionStateStrategy, which keeps it until one view has run it
        // and then drops it.
        ShowEditedAddressCommand showEditedAddressCommand = new ShowEditedAddressCommand(address, addressSaved);
        viewCommands.beforeApply(showEditedAddressCommand);

        // If no view is attached, the command stays queued and is run once by the first view that
        // attaches.
        if (hasNotView()) {
            return;
        }

        Iterator<ru.welnonix.presentation.delivery.NewAddAddressView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showEditedAddress(address, addressSaved);
        }

        viewCommands.afterApply(showEditedAddressCommand);
    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        // The callback object is held by the command, so a replayed error dialog calls back into
        // whatever the callback refers to.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message, callback);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<ru.welnonix.presentation.delivery.NewAddAddressView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showError(message, callback);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showErrorHouseIsNotEntered() {
        // Like the other commands with no arguments, replay reruns this call as is.
        ShowErrorHouseIsNotEnteredCommand showErrorHouseIsNotEnteredCommand = new ShowErrorHouseIsNotEnteredCommand();
        viewCommands.beforeApply(showErrorHouseIsNotEnteredCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<ru.welnonix.presentation.delivery.NewAddAddressView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showErrorHouseIsNotEntered();
        }

        viewCommands.afterApply(showErrorHouseIsNotEnteredCommand);
    }

    @Override
    public void showLoading() {
        // SkipStrategy: showing progress only reaches views attached right now. If neither
        // showLoading nor hideLoading is stored, a view attaching later starts with no record of
        // the loading state.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<ru.welnonix.presentation.delivery.NewAddAddressView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showLocationDialog(boolean hasPermission) {
        // The permission flag is stored, so replay shows the dialog with the value from the most
        // recent call.
        ShowLocationDialogCommand showLocationDialogCommand = new ShowLocationDialogCommand(hasPermission);
        viewCommands.beforeApply(showLocationDialogCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<ru.welnonix.presentation.delivery.NewAddAddressView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showLocationDialog(hasPermission);
        }

        viewCommands.afterApply(showLocationDialogCommand);
    }

    @Override
    public void showSuggestions(SuggestionsNotMappedPresentation suggestionsPresentation) {
        // The latest suggestions object is kept; a view attaching later receives only that one.
        ShowSuggestionsCommand showSuggestionsCommand = new ShowSuggestionsCommand(suggestionsPresentation);
        viewCommands.beforeApply(showSuggestionsCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<ru.welnonix.presentation.delivery.NewAddAddressView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showSuggestions(suggestionsPresentation);
        }

        viewCommands.afterApply(showSuggestionsCommand);
    }

    @Override
    public void updateCurrentLocation(UserDeliveryAddressPresentation location) {
        // Replaces any earlier location update in the queue; replay delivers only the newest
        // location.
        UpdateCurrentLocationCommand updateCurrentLocationCommand = new UpdateCurrentLocationCommand(location);
        viewCommands.beforeApply(updateCurrentLocationCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<ru.welnonix.presentation.delivery.NewAddAddressView> it = views.iterator();
        while (it.hasNext()) {
            it.next().updateCurrentLocation(location);
        }

        viewCommands.afterApply(updateCurrentLocationCommand);
    }

    /**
     * Each command's constructor passes a name and a strategy class to ViewCommand; the strategy
     * class controls how Moxy keeps the command in the queue.
     */
    public class HandleErrorAddressNotFoundCommand extends ViewCommand<ru.welnonix.presentation.delivery.NewAddAddressView> {
        HandleErrorAddressNotFoundCommand() {
            super("handleErrorAddressNotFound", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ru.welnonix.presentation.delivery.NewAddAddressView mvpView) {
            mvpView.handleErrorAddressNotFound();
        }
    }

    /**
     * Uses SkipStrategy, so this command is never stored and apply runs only through Moxy's own
     * paths, not through replay.
     */
    public class HideLoadingCommand extends ViewCommand<ru.welnonix.presentation.delivery.NewAddAddressView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(ru.welnonix.presentation.delivery.NewAddAddressView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ReturnInPrevStateCommand extends ViewCommand<ru.welnonix.presentation.delivery.NewAddAddressView> {
        ReturnInPrevStateCommand() {
            super("returnInPrevState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ru.welnonix.presentation.delivery.NewAddAddressView mvpView) {
            mvpView.returnInPrevState();
        }
    }

    /**
     * Holds the argument in a final field so a replay uses the same value as the original call.
     */
    public class SafeMoveCameraWithZoomCommand extends ViewCommand<ru.welnonix.presentation.delivery.NewAddAddressView> {
        public final ru.welnonix.presentation.delivery.NewAddAddressView.CameraLocationWithZoom cameraLocationWithZoom;

        SafeMoveCameraWithZoomCommand(ru.welnonix.presentation.delivery.NewAddAddressView.CameraLocationWithZoom cameraLocationWithZoom) {
            super("safeMoveCameraWithZoom", AddToEndSingleStrategy.class);
            this.cameraLocationWithZoom = cameraLocationWithZoom;
        }

        @Override
        public void apply(ru.welnonix.presentation.delivery.NewAddAddressView mvpView) {
            mvpView.safeMoveCameraWithZoom(cameraLocationWithZoom);
        }
    }

    public class SetBtnAddAddressDisabledCommand extends ViewCommand<ru.welnonix.presentation.delivery.NewAddAddressView> {
        SetBtnAddAddressDisabledCommand() {
            super("setBtnAddAddressDisabled", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ru.welnonix.presentation.delivery.NewAddAddressView mvpView) {
            mvpView.setBtnAddAddressDisabled();
        }
    }

    public class SetBtnAddAddressEnabledCommand extends ViewCommand<ru.welnonix.presentation.delivery.NewAddAddressView> {
        SetBtnAddAddressEnabledCommand() {
            super("setBtnAddAddressEnabled", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ru.welnonix.presentation.delivery.NewAddAddressView mvpView) {
            mvpView.setBtnAddAddressEnabled();
        }
    }

    /**
     * Field name matches the parameter name of setSuggestions; the command passes it on unchanged.
     */
    public class SetSuggestionsCommand extends ViewCommand<ru.welnonix.presentation.delivery.NewAddAddressView> {
        public final SuggestionsNotMappedPresentation sp;

        SetSuggestionsCommand(SuggestionsNotMappedPresentation sp) {
            super("setSuggestions", AddToEndSingleStrategy.class);
            this.sp = sp;
        }

        @Override
        public void apply(ru.welnonix.presentation.delivery.NewAddAddressView mvpView) {
            mvpView.setSuggestions(sp);
        }
    }

    /**
     * Holds the LatLng reference passed in; the object is not copied here.
     */
    public class SetUserLocationCommand extends ViewCommand<ru.welnonix.presentation.delivery.NewAddAddressView> {
        public final LatLng latLng;

        SetUserLocationCommand(LatLng latLng) {
            super("setUserLocation", AddToEndSingleStrategy.class);
            this.latLng = latLng;
        }

        @Override
        public void apply(ru.welnonix.presentation.delivery.NewAddAddressView mvpView) {
            mvpView.setUserLocation(latLng);
        }
    }

    public class ShowAddressAddedCommand extends ViewCommand<ru.welnonix.presentation.delivery.NewAddAddressView> {
        ShowAddressAddedCommand() {
            super("showAddressAdded", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ru.welnonix.presentation.delivery.NewAddAddressView mvpView) {
            mvpView.showAddressAdded();
        }
    }

    public class ShowDetailAddressInfoCommand extends ViewCommand<ru.welnonix.presentation.delivery.NewAddAddressView> {
        ShowDetailAddressInfoCommand() {
            super("showDetailAddressInfo", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ru.welnonix.presentation.delivery.NewAddAddressView mvpView) {
            mvpView.showDetailAddressInfo();
        }
    }

    /**
     * OneExecutionStateStrategy: stored until one view has run apply, then removed, so the edited
     * address is shown once rather than on every reattach.
     */
    public class ShowEditedAddressCommand extends ViewCommand<ru.welnonix.presentation.delivery.NewAddAddressView> {
        public final UserDeliveryAddressPresentation address;
        public final boolean addressSaved;

        ShowEditedAddressCommand(UserDeliveryAddressPresentation address, boolean addressSaved) {
            super("showEditedAddress", OneExecutionStateStrategy.class);
            this.address = address;
            this.addressSaved = addressSaved;
        }

        @Override
        public void apply(ru.welnonix.presentation.delivery.NewAddAddressView mvpView) {
            mvpView.showEditedAddress(address, addressSaved);
        }
    }

    /**
     * Message and callback are both stored, so a replayed error keeps its text and its action.
     */
    public class ShowErrorCommand extends ViewCommand<ru.welnonix.presentation.delivery.NewAddAddressView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(ru.welnonix.presentation.delivery.NewAddAddressView mvpView) {
            mvpView.showError(message, callback);
        }
    }

    public class ShowErrorHouseIsNotEnteredCommand extends ViewCommand<ru.welnonix.presentation.delivery.NewAddAddressView> {
        ShowErrorHouseIsNotEnteredCommand() {
            super("showErrorHouseIsNotEntered", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ru.welnonix.presentation.delivery.NewAddAddressView mvpView) {
            mvpView.showErrorHouseIsNotEntered();
        }
    }

    /**
     * SkipStrategy, paired with HideLoadingCommand: neither loading command is kept for views that
     * attach later.
     */
    public class ShowLoadingCommand extends ViewCommand<ru.welnonix.presentation.delivery.NewAddAddressView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(ru.welnonix.presentation.delivery.NewAddAddressView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * The boolean is captured at call time; replay does not read the permission state again.
     */
    public class ShowLocationDialogCommand extends ViewCommand<ru.welnonix.presentation.delivery.NewAddAddressView> {
        public final boolean hasPermission;

        ShowLocationDialogCommand(boolean hasPermission) {
            super("showLocationDialog", AddToEndSingleStrategy.class);
            this.hasPermission = hasPermission;
        }

        @Override
        public void apply(ru.welnonix.presentation.delivery.NewAddAddressView mvpView) {
            mvpView.showLocationDialog(hasPermission);
        }
    }

    public class ShowSuggestionsCommand extends ViewCommand<ru.welnonix.presentation.delivery.NewAddAddressView> {
        public final SuggestionsNotMappedPresentation suggestionsPresentation;

        ShowSuggestionsCommand(SuggestionsNotMappedPresentation suggestionsPresentation) {
            super("showSuggestions", AddToEndSingleStrategy.class);
            this.suggestionsPresentation = suggestionsPresentation;
        }

        @Override
        public void apply(ru.welnonix.presentation.delivery.NewAddAddressView mvpView) {
            mvpView.showSuggestions(suggestionsPresentation);
        }
    }

    /**
     * Stores the most recent location object for replay, replacing earlier ones of this class.
     */
    public class UpdateCurrentLocationCommand extends ViewCommand<ru.welnonix.presentation.delivery.NewAddAddressView> {
        public final UserDeliveryAddressPresentation location;

        UpdateCurrentLocationCommand(UserDeliveryAddressPresentation location) {
            super("updateCurrentLocation", AddToEndSingleStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(ru.welnonix.presentation.delivery.NewAddAddressView mvpView) {
            mvpView.updateCurrentLocation(location);
        }
    }
}
