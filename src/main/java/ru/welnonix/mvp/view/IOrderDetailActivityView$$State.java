/*
 * Records every call made on the order-detail screen's view interface and passes it on, so the
 * screen can be restored after its view detaches and reattaches. Each interface method wraps its
 * arguments in a command object and hands it to the shared viewCommands queue through beforeApply.
 * It then calls the same method on every attached view, and finally calls afterApply. The strategy
 * class each command gives its constructor decides what the queue keeps: AddToEndSingleStrategy
 * keeps only the newest command of that class, SkipStrategy keeps nothing, and
 * OneExecutionStateStrategy drops the command once it has been delivered. The apply method of each
 * inner command is what the base MvpViewState uses to replay the queue to a view that attaches
 * later.
 */
package ru.welnonix.mvp.view;

import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.data.repository.repository_interface.ILocationProcessing;
import ru.welnonix.model.api.api_impl.OrderDiscount;
import ru.welnonix.model.api.api_interface.BonusType;
import ru.welnonix.model.api.api_interface.IDish;
import ru.welnonix.model.api.api_interface.IMyOrder;
import ru.welnonix.model.api.api_interface.IRestaurant;
import ru.welnonix.model.api.api_interface.OrderStatusType;
import ru.welnonix.model.other.DeliveryOrderType;
import ru.welnonix.refactor.tmp.order.CheckPriceResult;
import ru.welnonix.ui.adapter.OrderDetailsInfoAdapter;

/**
 * Moxy's MvpViewState base class owns the views collection and the viewCommands queue that every
 * method here reads. A presenter calls these methods in place of a concrete view. beforeApply runs
 * whether or not a view is attached, which is what lets a later view catch up on calls it missed,
 * unless the command's strategy discards them.
 */
public class IOrderDetailActivityView$$State extends MvpViewState<IOrderDetailActivityView> implements IOrderDetailActivityView {
    /**
     * Close is the only call here that uses OneExecutionStateStrategy. It is queued in
     * beforeApply, and afterApply removes it again once the attached views have handled it, so a
     * view that attaches afterwards is not closed a second time.
     */
    @Override
    public void close(boolean z) {
        // The flag is captured in the command as backToHistory, so the same value can reach a view
        // that attaches later.
        CloseCommand closeCommand = new CloseCommand(z);
        this.viewCommands.beforeApply(closeCommand);
        // hasNotView is true when no view is attached. Delivery and afterApply are then both
        // skipped, and the close command stays queued until the next view attaches and receives it
        // once.
        if (!hasNotView()) {
            // Every attached view gets the call, in the iteration order of the base class's views
            // collection.
            for (IOrderDetailActivityView close : this.views) {
                close.close(z);
            }
            // afterApply runs only after all views have been called. For this command it is the
            // step that takes the entry back out of the queue.
            this.viewCommands.afterApply(closeCommand);
        }
    }

    /**
     * Uses AddToEndSingleStrategy, so, unlike close, this command stays queued after delivery and
     * a view that attaches later receives it again. A second call replaces the first entry rather
     * than adding another.
     */
    @Override
    public void closeWithNewOrderType() {
        CloseWithNewOrderTypeCommand closeWithNewOrderTypeCommand = new CloseWithNewOrderTypeCommand();
        this.viewCommands.beforeApply(closeWithNewOrderTypeCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView closeWithNewOrderType : this.views) {
                closeWithNewOrderType.closeWithNewOrderType();
            }
            this.viewCommands.afterApply(closeWithNewOrderTypeCommand);
        }
    }

    /**
     * hideLoader and showLoader are separate command classes, and each keeps one queued entry, so
     * whichever was called last sits last in the queue. Example: showLoader, hideLoader,
     * showLoader leaves hideLoader followed by showLoader, and a reattached view ends with the
     * loader shown.
     */
    @Override
    public void hideLoader() {
        HideLoaderCommand hideLoaderCommand = new HideLoaderCommand();
        this.viewCommands.beforeApply(hideLoaderCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView hideLoader : this.views) {
                hideLoader.hideLoader();
            }
            this.viewCommands.afterApply(hideLoaderCommand);
        }
    }

    /**
     * Unlike hideLoader, this uses SkipStrategy. Nothing is queued, so the call reaches only the
     * views attached right now and is never replayed.
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // beforeApply still runs here, but under the skip strategy it leaves the queue unchanged.
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView hideLoading : this.views) {
                hideLoading.hideLoading();
            }
            this.viewCommands.afterApply(hideLoadingCommand);
        }
    }

    /**
     * Pairs with setNotAcceptedMessage. The two are different classes, so both can be in the queue
     * at once, and the order of their latest calls decides which one a reattached view sees last.
     */
    @Override
    public void hideNotAcceptedMessage() {
        HideNotAcceptedMessageCommand hideNotAcceptedMessageCommand = new HideNotAcceptedMessageCommand();
        this.viewCommands.beforeApply(hideNotAcceptedMessageCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView hideNotAcceptedMessage : this.views) {
                hideNotAcceptedMessage.hideNotAcceptedMessage();
            }
            this.viewCommands.afterApply(hideNotAcceptedMessageCommand);
        }
    }

    /**
     * Queued next to the latest showStartCookingViews. Whichever of the pair was called most
     * recently is replayed last and decides what a reattached view ends up showing.
     */
    @Override
    public void hideStartCookingViews() {
        HideStartCookingViewsCommand hideStartCookingViewsCommand = new HideStartCookingViewsCommand();
        this.viewCommands.beforeApply(hideStartCookingViewsCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView hideStartCookingViews : this.views) {
                hideStartCookingViews.hideStartCookingViews();
            }
            this.viewCommands.afterApply(hideStartCookingViewsCommand);
        }
    }

    /**
     * The boolean is stored as isEnable. Calling with true and then false leaves only the false
     * command queued.
     */
    @Override
    public void initOrderRepeatBtns(boolean z) {
        InitOrderRepeatBtnsCommand initOrderRepeatBtnsCommand = new InitOrderRepeatBtnsCommand(z);
        this.viewCommands.beforeApply(initOrderRepeatBtnsCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView initOrderRepeatBtns : this.views) {
                initOrderRepeatBtns.initOrderRepeatBtns(z);
            }
            this.viewCommands.afterApply(initOrderRepeatBtnsCommand);
        }
    }

    /**
     * Only the most recent location survives in the queue, so a reattached view gets one call with
     * the last LatLng, not the whole series of positions.
     */
    @Override
    public void onNewUserLocation(LatLng latLng) {
        OnNewUserLocationCommand onNewUserLocationCommand = new OnNewUserLocationCommand(latLng);
        this.viewCommands.beforeApply(onNewUserLocationCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView onNewUserLocation : this.views) {
                onNewUserLocation.onNewUserLocation(latLng);
            }
            this.viewCommands.afterApply(onNewUserLocationCommand);
        }
    }

    /**
     * Kept with AddToEndSingleStrategy, so after delivery the entry stays queued, and every later
     * attach of a view calls openBasket again until the view state is discarded.
     */
    @Override
    public void openBasket() {
        OpenBasketCommand openBasketCommand = new OpenBasketCommand();
        this.viewCommands.beforeApply(openBasketCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView openBasket : this.views) {
                openBasket.openBasket();
            }
            this.viewCommands.afterApply(openBasketCommand);
        }
    }

    /**
     * The callback object is stored in the command's status field and handed to the view again on
     * replay, so the same callback instance can reach more than one view over time.
     */
    @Override
    public void requestGoogleApiExceptionResolve(ILocationProcessing.ResolutionCallback resolutionCallback) {
        RequestGoogleApiExceptionResolveCommand requestGoogleApiExceptionResolveCommand = new RequestGoogleApiExceptionResolveCommand(resolutionCallback);
        this.viewCommands.beforeApply(requestGoogleApiExceptionResolveCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView requestGoogleApiExceptionResolve : this.views) {
                requestGoogleApiExceptionResolve.requestGoogleApiExceptionResolve(resolutionCallback);
            }
            this.viewCommands.afterApply(requestGoogleApiExceptionResolveCommand);
        }
    }

    /**
     * Takes no arguments, so the queue holds at most one entry for it. Repeated calls only move
     * that entry to the end.
     */
    @Override
    public void resetTrackingPositionState() {
        ResetTrackingPositionStateCommand resetTrackingPositionStateCommand = new ResetTrackingPositionStateCommand();
        this.viewCommands.beforeApply(resetTrackingPositionStateCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView resetTrackingPositionState : this.views) {
                resetTrackingPositionState.resetTrackingPositionState();
            }
            this.viewCommands.afterApply(resetTrackingPositionStateCommand);
        }
    }

    /**
     * The string is passed through unchanged, and the queue keeps only the newest delivery time.
     */
    @Override
    public void setApproximateDeliveryTime(String str) {
        SetApproximateDeliveryTimeCommand setApproximateDeliveryTimeCommand = new SetApproximateDeliveryTimeCommand(str);
        this.viewCommands.beforeApply(setApproximateDeliveryTimeCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView approximateDeliveryTime : this.views) {
                approximateDeliveryTime.setApproximateDeliveryTime(str);
            }
            this.viewCommands.afterApply(setApproximateDeliveryTimeCommand);
        }
    }

    /**
     * All three arguments travel in one command, so replay restores amount, type and operation
     * together. A later call replaces all three at once, never just one of them.
     */
    @Override
    public void setBonuses(long j, BonusType bonusType, OrderDiscount.BonusOperation bonusOperation) {
        SetBonusesCommand setBonusesCommand = new SetBonusesCommand(j, bonusType, bonusOperation);
        this.viewCommands.beforeApply(setBonusesCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView bonuses : this.views) {
                bonuses.setBonuses(j, bonusType, bonusOperation);
            }
            this.viewCommands.afterApply(setBonusesCommand);
        }
    }

    /**
     * The Drawable is held by reference in the queued command until a newer setBonusesSpentAmount
     * call replaces that entry.
     */
    @Override
    public void setBonusesSpentAmount(long j, long j2, String str, Drawable drawable) {
        SetBonusesSpentAmountCommand setBonusesSpentAmountCommand = new SetBonusesSpentAmountCommand(j, j2, str, drawable);
        this.viewCommands.beforeApply(setBonusesSpentAmountCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView bonusesSpentAmount : this.views) {
                bonusesSpentAmount.setBonusesSpentAmount(j, j2, str, drawable);
            }
            this.viewCommands.afterApply(setBonusesSpentAmountCommand);
        }
    }

    /**
     * Only the latest visibility flag is replayed to a view that attaches later.
     */
    @Override
    public void setCreateRouteButtonVisible(boolean z) {
        SetCreateRouteButtonVisibleCommand setCreateRouteButtonVisibleCommand = new SetCreateRouteButtonVisibleCommand(z);
        this.viewCommands.beforeApply(setCreateRouteButtonVisibleCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView createRouteButtonVisible : this.views) {
                createRouteButtonVisible.setCreateRouteButtonVisible(z);
            }
            this.viewCommands.afterApply(setCreateRouteButtonVisibleCommand);
        }
    }

    /**
     * Takes no value and is a separate class from setQueue, so both can be queued. Example:
     * setQueue followed by setEmptyQueue leaves both entries in that order, and replay ends in the
     * empty state.
     */
    @Override
    public void setEmptyQueue() {
        SetEmptyQueueCommand setEmptyQueueCommand = new SetEmptyQueueCommand();
        this.viewCommands.beforeApply(setEmptyQueueCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView emptyQueue : this.views) {
                emptyQueue.setEmptyQueue();
            }
            this.viewCommands.afterApply(setEmptyQueueCommand);
        }
    }

    /**
     * Replay ends on this message only when it was called after the latest hideNotAcceptedMessage,
     * because each of the two keeps its own single entry.
     */
    @Override
    public void setNotAcceptedMessage(String str) {
        SetNotAcceptedMessageCommand setNotAcceptedMessageCommand = new SetNotAcceptedMessageCommand(str);
        this.viewCommands.beforeApply(setNotAcceptedMessageCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView notAcceptedMessage : this.views) {
                notAcceptedMessage.setNotAcceptedMessage(str);
            }
            this.viewCommands.afterApply(setNotAcceptedMessageCommand);
        }
    }

    /**
     * The comment text and its visibility are separate commands. Each is replayed with its own
     * latest value, so a reattached view receives both, independently of each other.
     */
    @Override
    public void setOrderComment(String str) {
        SetOrderCommentCommand setOrderCommentCommand = new SetOrderCommentCommand(str);
        this.viewCommands.beforeApply(setOrderCommentCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView orderComment : this.views) {
                orderComment.setOrderComment(str);
            }
            this.viewCommands.afterApply(setOrderCommentCommand);
        }
    }

    /**
     * A single boolean, and only its newest value stays in the queue.
     */
    @Override
    public void setOrderCommentVisibility(boolean z) {
        SetOrderCommentVisibilityCommand setOrderCommentVisibilityCommand = new SetOrderCommentVisibilityCommand(z);
        this.viewCommands.beforeApply(setOrderCommentVisibilityCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView orderCommentVisibility : this.views) {
                orderCommentVisibility.setOrderCommentVisibility(z);
            }
            this.viewCommands.afterApply(setOrderCommentVisibilityCommand);
        }
    }

    /**
     * The list reference is stored as passed, with no copy made here. Changes the caller makes to
     * that list after this call are what a later replay will show.
     */
    @Override
    public void setOrderContent(List<? extends IDish> list) {
        SetOrderContentCommand setOrderContentCommand = new SetOrderContentCommand(list);
        this.viewCommands.beforeApply(setOrderContentCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView orderContent : this.views) {
                orderContent.setOrderContent(list);
            }
            this.viewCommands.afterApply(setOrderContentCommand);
        }
    }

    /**
     * As with setOrderContent, the list is kept by reference and replaced as a whole by the next
     * call.
     */
    @Override
    public void setOrderInfoData(List<OrderDetailsInfoAdapter.OrderInfoItemModel> list) {
        SetOrderInfoDataCommand setOrderInfoDataCommand = new SetOrderInfoDataCommand(list);
        this.viewCommands.beforeApply(setOrderInfoDataCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView orderInfoData : this.views) {
                orderInfoData.setOrderInfoData(list);
            }
            this.viewCommands.afterApply(setOrderInfoDataCommand);
        }
    }

    /**
     * Passes the long sum straight through. setBonusesSpentAmount carries its own totalSum, so the
     * two values are queued and replayed independently.
     */
    @Override
    public void setOrderTotalSum(long j) {
        SetOrderTotalSumCommand setOrderTotalSumCommand = new SetOrderTotalSumCommand(j);
        this.viewCommands.beforeApply(setOrderTotalSumCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView orderTotalSum : this.views) {
                orderTotalSum.setOrderTotalSum(j);
            }
            this.viewCommands.afterApply(setOrderTotalSumCommand);
        }
    }

    /**
     * Only the latest pincode string is queued.
     */
    @Override
    public void setPincode(String str) {
        SetPincodeCommand setPincodeCommand = new SetPincodeCommand(str);
        this.viewCommands.beforeApply(setPincodeCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView pincode : this.views) {
                pincode.setPincode(str);
            }
            this.viewCommands.afterApply(setPincodeCommand);
        }
    }

    /**
     * A visibility flag replayed independently of the pincode and queue values. Its position
     * relative to them on replay follows the order of the most recent calls.
     */
    @Override
    public void setPincodeAndQueueBlockVisible(boolean z) {
        SetPincodeAndQueueBlockVisibleCommand setPincodeAndQueueBlockVisibleCommand = new SetPincodeAndQueueBlockVisibleCommand(z);
        this.viewCommands.beforeApply(setPincodeAndQueueBlockVisibleCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView pincodeAndQueueBlockVisible : this.views) {
                pincodeAndQueueBlockVisible.setPincodeAndQueueBlockVisible(z);
            }
            this.viewCommands.afterApply(setPincodeAndQueueBlockVisibleCommand);
        }
    }

    /**
     * The newest queue string replaces any earlier setQueue entry. setEmptyQueue keeps a separate
     * entry of its own.
     */
    @Override
    public void setQueue(String str) {
        SetQueueCommand setQueueCommand = new SetQueueCommand(str);
        this.viewCommands.beforeApply(setQueueCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView queue : this.views) {
                queue.setQueue(str);
            }
            this.viewCommands.afterApply(setQueueCommand);
        }
    }

    /**
     * The four arguments are kept together in one command. The three booleans map in order to
     * isDelivery, the third flag and isDelivering, so the argument order of this method and of the
     * command constructor must stay matched for replay to be correct.
     */
    @Override
    public void setRestaurantPhone(String str, boolean z, boolean z2, boolean z3) {
        SetRestaurantPhoneCommand setRestaurantPhoneCommand = new SetRestaurantPhoneCommand(str, z, z2, z3);
        this.viewCommands.beforeApply(setRestaurantPhoneCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView restaurantPhone : this.views) {
                restaurantPhone.setRestaurantPhone(str, z, z2, z3);
            }
            this.viewCommands.afterApply(setRestaurantPhoneCommand);
        }
    }

    /**
     * The distance is passed as a preformatted string, and only the newest one is replayed.
     */
    @Override
    public void setRouteDistance(String str) {
        SetRouteDistanceCommand setRouteDistanceCommand = new SetRouteDistanceCommand(str);
        this.viewCommands.beforeApply(setRouteDistanceCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView routeDistance : this.views) {
                routeDistance.setRouteDistance(str);
            }
            this.viewCommands.afterApply(setRouteDistanceCommand);
        }
    }

    /**
     * The boolean is stored as isEnabled in the command, and the newest value wins on replay.
     */
    @Override
    public void setShowCheckBtnState(boolean z) {
        SetShowCheckBtnStateCommand setShowCheckBtnStateCommand = new SetShowCheckBtnStateCommand(z);
        this.viewCommands.beforeApply(setShowCheckBtnStateCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView showCheckBtnState : this.views) {
                showCheckBtnState.setShowCheckBtnState(z);
            }
            this.viewCommands.afterApply(setShowCheckBtnStateCommand);
        }
    }

    /**
     * The title string is replaced by each later call. A reattached view gets only the last one.
     */
    @Override
    public void setTitle(String str) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(str);
        this.viewCommands.beforeApply(setTitleCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView title : this.views) {
                title.setTitle(str);
            }
            this.viewCommands.afterApply(setTitleCommand);
        }
    }

    /**
     * The status and both flags are replayed as a unit, and the newest call replaces an earlier
     * status entirely.
     */
    @Override
    public void setUIStateByOrderStatus(OrderStatusType orderStatusType, boolean z, boolean z2) {
        SetUIStateByOrderStatusCommand setUIStateByOrderStatusCommand = new SetUIStateByOrderStatusCommand(orderStatusType, z, z2);
        this.viewCommands.beforeApply(setUIStateByOrderStatusCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView uIStateByOrderStatus : this.views) {
                uIStateByOrderStatus.setUIStateByOrderStatus(orderStatusType, z, z2);
            }
            this.viewCommands.afterApply(setUIStateByOrderStatusCommand);
        }
    }

    /**
     * The flag is stored under the name isTrackingAllowed and handed back unchanged on replay.
     */
    @Override
    public void setUpCookingControllers(boolean z) {
        SetUpCookingControllersCommand setUpCookingControllersCommand = new SetUpCookingControllersCommand(z);
        this.viewCommands.beforeApply(setUpCookingControllersCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView upCookingControllers : this.views) {
                upCookingControllers.setUpCookingControllers(z);
            }
            this.viewCommands.afterApply(setUpCookingControllersCommand);
        }
    }

    /**
     * Stays queued under AddToEndSingleStrategy, so a view attaching later is shown the latest
     * alert again, including its closeOrderDetail flag.
     */
    @Override
    public void showAlert(String str, boolean z) {
        ShowAlertCommand showAlertCommand = new ShowAlertCommand(str, z);
        this.viewCommands.beforeApply(showAlertCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView showAlert : this.views) {
                showAlert.showAlert(str, z);
            }
            this.viewCommands.afterApply(showAlertCommand);
        }
    }

    /**
     * The basket size is a long, and only the latest count is kept for replay.
     */
    @Override
    public void showBasketCounter(long j) {
        ShowBasketCounterCommand showBasketCounterCommand = new ShowBasketCounterCommand(j);
        this.viewCommands.beforeApply(showBasketCounterCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView showBasketCounter : this.views) {
                showBasketCounter.showBasketCounter(j);
            }
            this.viewCommands.afterApply(showBasketCounterCommand);
        }
    }

    /**
     * Kept separately from the counter, so the sum and the count are each replayed with their own
     * newest value.
     */
    @Override
    public void showBasketSum(long j) {
        ShowBasketSumCommand showBasketSumCommand = new ShowBasketSumCommand(j);
        this.viewCommands.beforeApply(showBasketSumCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView showBasketSum : this.views) {
                showBasketSum.showBasketSum(j);
            }
            this.viewCommands.afterApply(showBasketSumCommand);
        }
    }

    /**
     * The order object is held in the queue and sent again to any view that attaches later.
     */
    @Override
    public void showCreditForm(IMyOrder iMyOrder) {
        ShowCreditFormCommand showCreditFormCommand = new ShowCreditFormCommand(iMyOrder);
        this.viewCommands.beforeApply(showCreditFormCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView showCreditForm : this.views) {
                showCreditForm.showCreditForm(iMyOrder);
            }
            this.viewCommands.afterApply(showCreditFormCommand);
        }
    }

    /**
     * The field name and price go together in one command, and a new call replaces both.
     */
    @Override
    public void showDeliveryInfo(String str, long j) {
        ShowDeliveryInfoCommand showDeliveryInfoCommand = new ShowDeliveryInfoCommand(str, j);
        this.viewCommands.beforeApply(showDeliveryInfoCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView showDeliveryInfo : this.views) {
                showDeliveryInfo.showDeliveryInfo(str, j);
            }
            this.viewCommands.afterApply(showDeliveryInfoCommand);
        }
    }

    /**
     * The error text and the callback are stored together. Because the strategy keeps the entry, a
     * reattached view receives the same callback and may invoke it again.
     */
    @Override
    public void showError(String str, Function0<Unit> function0) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(str, function0);
        this.viewCommands.beforeApply(showErrorCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView showError : this.views) {
                showError.showError(str, function0);
            }
            this.viewCommands.afterApply(showErrorCommand);
        }
    }

    /**
     * See hideLoader for how the two interleave in the queue. This entry also survives delivery.
     */
    @Override
    public void showLoader() {
        ShowLoaderCommand showLoaderCommand = new ShowLoaderCommand();
        this.viewCommands.beforeApply(showLoaderCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView showLoader : this.views) {
                showLoader.showLoader();
            }
            this.viewCommands.afterApply(showLoaderCommand);
        }
    }

    /**
     * SkipStrategy again. Since hideLoading is also skipped, neither half of this pair is
     * replayed, and a view that attaches mid-load starts without the loading state.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView showLoading : this.views) {
                showLoading.showLoading();
            }
            this.viewCommands.afterApply(showLoadingCommand);
        }
    }

    /**
     * The HTML string and the order id stay in the queue until the next showOrderBill call
     * replaces them.
     */
    @Override
    public void showOrderBill(String str, long j) {
        ShowOrderBillCommand showOrderBillCommand = new ShowOrderBillCommand(str, j);
        this.viewCommands.beforeApply(showOrderBillCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView showOrderBill : this.views) {
                showOrderBill.showOrderBill(str, j);
            }
            this.viewCommands.afterApply(showOrderBillCommand);
        }
    }

    /**
     * SkipStrategy, so the dialog request and its price-check result reach only the views attached
     * now. With no view attached, the call is dropped and never shown later.
     */
    @Override
    public void showOrderChangedDialog(CheckPriceResult checkPriceResult) {
        ShowOrderChangedDialogCommand showOrderChangedDialogCommand = new ShowOrderChangedDialogCommand(checkPriceResult);
        this.viewCommands.beforeApply(showOrderChangedDialogCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView showOrderChangedDialog : this.views) {
                showOrderChangedDialog.showOrderChangedDialog(checkPriceResult);
            }
            this.viewCommands.afterApply(showOrderChangedDialogCommand);
        }
    }

    /**
     * Keeps the order id, url and closeUrl together. The entry stays queued after delivery, so
     * each later attach receives the same redirect again.
     */
    @Override
    public void showPaymentRedirectWebView(long j, String str, String str2) {
        ShowPaymentRedirectWebViewCommand showPaymentRedirectWebViewCommand = new ShowPaymentRedirectWebViewCommand(j, str, str2);
        this.viewCommands.beforeApply(showPaymentRedirectWebViewCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView showPaymentRedirectWebView : this.views) {
                showPaymentRedirectWebView.showPaymentRedirectWebView(j, str, str2);
            }
            this.viewCommands.afterApply(showPaymentRedirectWebViewCommand);
        }
    }

    /**
     * SkipStrategy, so the rating request is not saved. It is lost if no view is attached at the
     * moment of the call.
     */
    @Override
    public void showRate(long j, String str) {
        ShowRateCommand showRateCommand = new ShowRateCommand(j, str);
        this.viewCommands.beforeApply(showRateCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView showRate : this.views) {
                showRate.showRate(j, str);
            }
            this.viewCommands.afterApply(showRateCommand);
        }
    }

    /**
     * The restaurant and the current coordinates are replayed together, and a new call replaces
     * both.
     */
    @Override
    public void showRestaurantOnMap(IRestaurant iRestaurant, LatLng latLng) {
        ShowRestaurantOnMapCommand showRestaurantOnMapCommand = new ShowRestaurantOnMapCommand(iRestaurant, latLng);
        this.viewCommands.beforeApply(showRestaurantOnMapCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView showRestaurantOnMap : this.views) {
                showRestaurantOnMap.showRestaurantOnMap(iRestaurant, latLng);
            }
            this.viewCommands.afterApply(showRestaurantOnMapCommand);
        }
    }

    /**
     * The order and the restaurant are held in one command. This is the counterpart of
     * hideStartCookingViews for replay ordering.
     */
    @Override
    public void showStartCookingViews(IMyOrder iMyOrder, IRestaurant iRestaurant) {
        ShowStartCookingViewsCommand showStartCookingViewsCommand = new ShowStartCookingViewsCommand(iMyOrder, iRestaurant);
        this.viewCommands.beforeApply(showStartCookingViewsCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView showStartCookingViews : this.views) {
                showStartCookingViews.showStartCookingViews(iMyOrder, iRestaurant);
            }
            this.viewCommands.afterApply(showStartCookingViewsCommand);
        }
    }

    /**
     * No arguments, so at most one entry is queued, and it is sent again on each later attach.
     */
    @Override
    public void showTinkoffCreditConfirmation() {
        ShowTinkoffCreditConfirmationCommand showTinkoffCreditConfirmationCommand = new ShowTinkoffCreditConfirmationCommand();
        this.viewCommands.beforeApply(showTinkoffCreditConfirmationCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView showTinkoffCreditConfirmation : this.views) {
                showTinkoffCreditConfirmation.showTinkoffCreditConfirmation();
            }
            this.viewCommands.afterApply(showTinkoffCreditConfirmationCommand);
        }
    }

    /**
     * Queued under AddToEndSingleStrategy, so after delivery it is still in the queue and a later
     * attach runs it again.
     */
    @Override
    public void startAuthorizationToOpenBasket() {
        StartAuthorizationToOpenBasketCommand startAuthorizationToOpenBasketCommand = new StartAuthorizationToOpenBasketCommand();
        this.viewCommands.beforeApply(startAuthorizationToOpenBasketCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView startAuthorizationToOpenBasket : this.views) {
                startAuthorizationToOpenBasket.startAuthorizationToOpenBasket();
            }
            this.viewCommands.afterApply(startAuthorizationToOpenBasketCommand);
        }
    }

    /**
     * The phone string is queued, and the entry remains after delivery. It is sent again on later
     * attaches until a new call replaces it.
     */
    @Override
    public void startCallToIntent(String str) {
        StartCallToIntentCommand startCallToIntentCommand = new StartCallToIntentCommand(str);
        this.viewCommands.beforeApply(startCallToIntentCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView startCallToIntent : this.views) {
                startCallToIntent.startCallToIntent(str);
            }
            this.viewCommands.afterApply(startCallToIntentCommand);
        }
    }

    /**
     * The arguments map in order to canOpenBasket, isVisible and orderType. Swapping the two
     * booleans would compile but show the wrong state.
     */
    @Override
    public void updateBasketView(boolean z, boolean z2, DeliveryOrderType deliveryOrderType) {
        UpdateBasketViewCommand updateBasketViewCommand = new UpdateBasketViewCommand(z, z2, deliveryOrderType);
        this.viewCommands.beforeApply(updateBasketViewCommand);
        if (!hasNotView()) {
            for (IOrderDetailActivityView updateBasketView : this.views) {
                updateBasketView.updateBasketView(z, z2, deliveryOrderType);
            }
            this.viewCommands.afterApply(updateBasketViewCommand);
        }
    }

    /**
     * The tag given to super repeats the interface method name. The strategy class fixes how the
     * queue treats this command, and apply calls showError again with the stored message and
     * callback.
     */
    public class ShowErrorCommand extends ViewCommand<IOrderDetailActivityView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.showError(this.message, this.callback);
        }
    }

    /**
     * Built with SkipStrategy, so instances of it never stay in the queue and apply runs only if
     * something calls it directly.
     */
    public class HideLoadingCommand extends ViewCommand<IOrderDetailActivityView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.hideLoading();
        }
    }

    /**
     * Same treatment as HideLoadingCommand: skipped by the queue, so it is never replayed.
     */
    public class ShowLoadingCommand extends ViewCommand<IOrderDetailActivityView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.showLoading();
        }
    }

    /**
     * Holds the three basket arguments as final fields, so a replayed call gets exactly the values
     * from the original call.
     */
    public class UpdateBasketViewCommand extends ViewCommand<IOrderDetailActivityView> {
        public final boolean canOpenBasket;
        public final boolean isVisible;
        public final DeliveryOrderType orderType;

        UpdateBasketViewCommand(boolean canOpenBasket, boolean isVisible, DeliveryOrderType orderType) {
            super("updateBasketView", AddToEndSingleStrategy.class);
            this.canOpenBasket = canOpenBasket;
            this.isVisible = isVisible;
            this.orderType = orderType;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.updateBasketView(this.canOpenBasket, this.isVisible, this.orderType);
        }
    }

    /**
     * Its one field keeps the size that was passed in, and a newer instance displaces this one
     * from the queue.
     */
    public class ShowBasketCounterCommand extends ViewCommand<IOrderDetailActivityView> {
        public final long basketSize;

        ShowBasketCounterCommand(long basketSize) {
            super("showBasketCounter", AddToEndSingleStrategy.class);
            this.basketSize = basketSize;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.showBasketCounter(this.basketSize);
        }
    }

    /**
     * Carries the basket sum. As a distinct class, it is queued independently of
     * ShowBasketCounterCommand.
     */
    public class ShowBasketSumCommand extends ViewCommand<IOrderDetailActivityView> {
        public final long basketSum;

        ShowBasketSumCommand(long basketSum) {
            super("showBasketSum", AddToEndSingleStrategy.class);
            this.basketSum = basketSum;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.showBasketSum(this.basketSum);
        }
    }

    /**
     * Stores the order reference given to showCreditForm and passes the same reference on apply.
     */
    public class ShowCreditFormCommand extends ViewCommand<IOrderDetailActivityView> {
        public final IMyOrder order;

        ShowCreditFormCommand(IMyOrder order) {
            super("showCreditForm", AddToEndSingleStrategy.class);
            this.order = order;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.showCreditForm(this.order);
        }
    }

    /**
     * Has no fields, and apply only triggers the credit confirmation on the view.
     */
    public class ShowTinkoffCreditConfirmationCommand extends ViewCommand<IOrderDetailActivityView> {
        ShowTinkoffCreditConfirmationCommand() {
            super("showTinkoffCreditConfirmation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.showTinkoffCreditConfirmation();
        }
    }

    /**
     * Has no fields, and apply repeats the view call with no arguments.
     */
    public class CloseWithNewOrderTypeCommand extends ViewCommand<IOrderDetailActivityView> {
        CloseWithNewOrderTypeCommand() {
            super("closeWithNewOrderType", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.closeWithNewOrderType();
        }
    }

    /**
     * Stores one flag, isEnabled, for the check button state.
     */
    public class SetShowCheckBtnStateCommand extends ViewCommand<IOrderDetailActivityView> {
        public final boolean isEnabled;

        SetShowCheckBtnStateCommand(boolean isEnabled) {
            super("setShowCheckBtnState", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.setShowCheckBtnState(this.isEnabled);
        }
    }

    /**
     * Keeps the field name and price in the order that showDeliveryInfo expects them.
     */
    public class ShowDeliveryInfoCommand extends ViewCommand<IOrderDetailActivityView> {
        public final String fieldName;
        public final long price;

        ShowDeliveryInfoCommand(String fieldName, long price) {
            super("showDeliveryInfo", AddToEndSingleStrategy.class);
            this.fieldName = fieldName;
            this.price = price;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.showDeliveryInfo(this.fieldName, this.price);
        }
    }

    /**
     * Has no fields. At most one instance sits in the queue at a time.
     */
    public class ResetTrackingPositionStateCommand extends ViewCommand<IOrderDetailActivityView> {
        ResetTrackingPositionStateCommand() {
            super("resetTrackingPositionState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.resetTrackingPositionState();
        }
    }

    /**
     * Wraps one LatLng, and each newer location replaces the queued one.
     */
    public class OnNewUserLocationCommand extends ViewCommand<IOrderDetailActivityView> {
        public final LatLng latLng;

        OnNewUserLocationCommand(LatLng latLng) {
            super("onNewUserLocation", AddToEndSingleStrategy.class);
            this.latLng = latLng;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.onNewUserLocation(this.latLng);
        }
    }

    /**
     * The field named status holds the resolution callback, not a status value, and apply passes
     * it through unchanged.
     */
    public class RequestGoogleApiExceptionResolveCommand extends ViewCommand<IOrderDetailActivityView> {
        public final ILocationProcessing.ResolutionCallback status;

        RequestGoogleApiExceptionResolveCommand(ILocationProcessing.ResolutionCallback status) {
            super("requestGoogleApiExceptionResolve", AddToEndSingleStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.requestGoogleApiExceptionResolve(this.status);
        }
    }

    /**
     * Stores the single flag for setUpCookingControllers.
     */
    public class SetUpCookingControllersCommand extends ViewCommand<IOrderDetailActivityView> {
        public final boolean isTrackingAllowed;

        SetUpCookingControllersCommand(boolean isTrackingAllowed) {
            super("setUpCookingControllers", AddToEndSingleStrategy.class);
            this.isTrackingAllowed = isTrackingAllowed;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.setUpCookingControllers(this.isTrackingAllowed);
        }
    }

    /**
     * Has no fields, and its replay position relative to ShowStartCookingViewsCommand follows call
     * order.
     */
    public class HideStartCookingViewsCommand extends ViewCommand<IOrderDetailActivityView> {
        HideStartCookingViewsCommand() {
            super("hideStartCookingViews", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.hideStartCookingViews();
        }
    }

    /**
     * Holds the order and the restaurant for replay of showStartCookingViews.
     */
    public class ShowStartCookingViewsCommand extends ViewCommand<IOrderDetailActivityView> {
        public final IMyOrder order;
        public final IRestaurant restaurant;

        ShowStartCookingViewsCommand(IMyOrder order, IRestaurant restaurant) {
            super("showStartCookingViews", AddToEndSingleStrategy.class);
            this.order = order;
            this.restaurant = restaurant;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.showStartCookingViews(this.order, this.restaurant);
        }
    }

    /**
     * Three final fields keep the payment redirect data together, so apply always passes a
     * matching id, url and closeUrl.
     */
    public class ShowPaymentRedirectWebViewCommand extends ViewCommand<IOrderDetailActivityView> {
        public final long orderId;
        public final String url;
        public final String closeUrl;

        ShowPaymentRedirectWebViewCommand(long orderId, String url, String closeUrl) {
            super("showPaymentRedirectWebView", AddToEndSingleStrategy.class);
            this.orderId = orderId;
            this.url = url;
            this.closeUrl = closeUrl;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.showPaymentRedirectWebView(this.orderId, this.url, this.closeUrl);
        }
    }

    /**
     * The only command built with OneExecutionStateStrategy, which lets the queue drop it after
     * one delivery.
     */
    public class CloseCommand extends ViewCommand<IOrderDetailActivityView> {
        /**
         * Holds the flag passed to close, handed back unchanged in apply.
         */
        public final boolean backToHistory;

        CloseCommand(boolean backToHistory) {
            super("close", OneExecutionStateStrategy.class);
            this.backToHistory = backToHistory;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.close(this.backToHistory);
        }
    }

    /**
     * Built with SkipStrategy, so this command is not stored even though it carries an order id
     * and a queue string.
     */
    public class ShowRateCommand extends ViewCommand<IOrderDetailActivityView> {
        public final long orderId;
        public final String orderQueue;

        ShowRateCommand(long orderId, String orderQueue) {
            super("showRate", SkipStrategy.class);
            this.orderId = orderId;
            this.orderQueue = orderQueue;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.showRate(this.orderId, this.orderQueue);
        }
    }

    /**
     * SkipStrategy here as well. The price-check result is referenced only while the call is being
     * delivered.
     */
    public class ShowOrderChangedDialogCommand extends ViewCommand<IOrderDetailActivityView> {
        public final CheckPriceResult checkPriceResult;

        ShowOrderChangedDialogCommand(CheckPriceResult checkPriceResult) {
            super("showOrderChangedDialog", SkipStrategy.class);
            this.checkPriceResult = checkPriceResult;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.showOrderChangedDialog(this.checkPriceResult);
        }
    }

    /**
     * Stores the single isEnable flag given to initOrderRepeatBtns.
     */
    public class InitOrderRepeatBtnsCommand extends ViewCommand<IOrderDetailActivityView> {
        public final boolean isEnable;

        InitOrderRepeatBtnsCommand(boolean isEnable) {
            super("initOrderRepeatBtns", AddToEndSingleStrategy.class);
            this.isEnable = isEnable;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.initOrderRepeatBtns(this.isEnable);
        }
    }

    /**
     * Has no fields, and apply just starts the authorization flow on the view.
     */
    public class StartAuthorizationToOpenBasketCommand extends ViewCommand<IOrderDetailActivityView> {
        StartAuthorizationToOpenBasketCommand() {
            super("startAuthorizationToOpenBasket", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.startAuthorizationToOpenBasket();
        }
    }

    /**
     * Has no fields. Because the queue keeps it, apply can run once per attach.
     */
    public class OpenBasketCommand extends ViewCommand<IOrderDetailActivityView> {
        OpenBasketCommand() {
            super("openBasket", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.openBasket();
        }
    }

    /**
     * The delivery time is kept as the same string that was passed in.
     */
    public class SetApproximateDeliveryTimeCommand extends ViewCommand<IOrderDetailActivityView> {
        public final String deliveryTime;

        SetApproximateDeliveryTimeCommand(String deliveryTime) {
            super("setApproximateDeliveryTime", AddToEndSingleStrategy.class);
            this.deliveryTime = deliveryTime;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.setApproximateDeliveryTime(this.deliveryTime);
        }
    }

    /**
     * Holds the route distance string for replay.
     */
    public class SetRouteDistanceCommand extends ViewCommand<IOrderDetailActivityView> {
        public final String distanceString;

        SetRouteDistanceCommand(String distanceString) {
            super("setRouteDistance", AddToEndSingleStrategy.class);
            this.distanceString = distanceString;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.setRouteDistance(this.distanceString);
        }
    }

    /**
     * Holds the visibility flag for the order comment. It is independent of SetOrderCommentCommand
     * in the queue.
     */
    public class SetOrderCommentVisibilityCommand extends ViewCommand<IOrderDetailActivityView> {
        public final boolean isVisible;

        SetOrderCommentVisibilityCommand(boolean isVisible) {
            super("setOrderCommentVisibility", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.setOrderCommentVisibility(this.isVisible);
        }
    }

    /**
     * The field named data holds the comment text.
     */
    public class SetOrderCommentCommand extends ViewCommand<IOrderDetailActivityView> {
        public final String data;

        SetOrderCommentCommand(String data) {
            super("setOrderComment", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.setOrderComment(this.data);
        }
    }

    /**
     * Holds the info list by reference, exactly as it was given.
     */
    public class SetOrderInfoDataCommand extends ViewCommand<IOrderDetailActivityView> {
        public final List<OrderDetailsInfoAdapter.OrderInfoItemModel> data;

        SetOrderInfoDataCommand(List<OrderDetailsInfoAdapter.OrderInfoItemModel> data) {
            super("setOrderInfoData", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.setOrderInfoData(this.data);
        }
    }

    /**
     * Stores the visibility of the create-route button.
     */
    public class SetCreateRouteButtonVisibleCommand extends ViewCommand<IOrderDetailActivityView> {
        public final boolean isVisible;

        SetCreateRouteButtonVisibleCommand(boolean isVisible) {
            super("setCreateRouteButtonVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.setCreateRouteButtonVisible(this.isVisible);
        }
    }

    /**
     * Unlike HideLoadingCommand, this one is queued with AddToEndSingleStrategy, so it is
     * replayed.
     */
    public class HideLoaderCommand extends ViewCommand<IOrderDetailActivityView> {
        HideLoaderCommand() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.hideLoader();
        }
    }

    /**
     * Queued and replayed. Its place relative to HideLoaderCommand decides the final loader state
     * after an attach.
     */
    public class ShowLoaderCommand extends ViewCommand<IOrderDetailActivityView> {
        ShowLoaderCommand() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.showLoader();
        }
    }

    /**
     * Keeps the bill HTML and the order id, in the argument order showOrderBill takes.
     */
    public class ShowOrderBillCommand extends ViewCommand<IOrderDetailActivityView> {
        public final String html;
        public final long orderId;

        ShowOrderBillCommand(String html, long orderId) {
            super("showOrderBill", AddToEndSingleStrategy.class);
            this.html = html;
            this.orderId = orderId;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.showOrderBill(this.html, this.orderId);
        }
    }

    /**
     * Has no fields, and apply hides the message on the view.
     */
    public class HideNotAcceptedMessageCommand extends ViewCommand<IOrderDetailActivityView> {
        HideNotAcceptedMessageCommand() {
            super("hideNotAcceptedMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.hideNotAcceptedMessage();
        }
    }

    /**
     * Holds the message text for setNotAcceptedMessage.
     */
    public class SetNotAcceptedMessageCommand extends ViewCommand<IOrderDetailActivityView> {
        public final String message;

        SetNotAcceptedMessageCommand(String message) {
            super("setNotAcceptedMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.setNotAcceptedMessage(this.message);
        }
    }

    /**
     * Holds the phone string that apply passes to startCallToIntent.
     */
    public class StartCallToIntentCommand extends ViewCommand<IOrderDetailActivityView> {
        public final String phone;

        StartCallToIntentCommand(String phone) {
            super("startCallToIntent", AddToEndSingleStrategy.class);
            this.phone = phone;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.startCallToIntent(this.phone);
        }
    }

    /**
     * Keeps the alert message together with its closeOrderDetail flag.
     */
    public class ShowAlertCommand extends ViewCommand<IOrderDetailActivityView> {
        public final String message;
        public final boolean closeOrderDetail;

        ShowAlertCommand(String message, boolean closeOrderDetail) {
            super("showAlert", AddToEndSingleStrategy.class);
            this.message = message;
            this.closeOrderDetail = closeOrderDetail;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.showAlert(this.message, this.closeOrderDetail);
        }
    }

    /**
     * Field currentCoorditates keeps the LatLng passed as the second argument of
     * showRestaurantOnMap.
     */
    public class ShowRestaurantOnMapCommand extends ViewCommand<IOrderDetailActivityView> {
        public final IRestaurant restaurant;
        public final LatLng currentCoorditates;

        ShowRestaurantOnMapCommand(IRestaurant restaurant, LatLng currentCoorditates) {
            super("showRestaurantOnMap", AddToEndSingleStrategy.class);
            this.restaurant = restaurant;
            this.currentCoorditates = currentCoorditates;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.showRestaurantOnMap(this.restaurant, this.currentCoorditates);
        }
    }

    /**
     * Four fields hold the spent-bonus data, including the Drawable reference, in the order
     * setBonusesSpentAmount expects.
     */
    public class SetBonusesSpentAmountCommand extends ViewCommand<IOrderDetailActivityView> {
        public final long totalSum;
        public final long bonusAmount;
        public final String title;
        public final Drawable currencyDrawable;

        SetBonusesSpentAmountCommand(long totalSum, long bonusAmount, String title, Drawable currencyDrawable) {
            super("setBonusesSpentAmount", AddToEndSingleStrategy.class);
            this.totalSum = totalSum;
            this.bonusAmount = bonusAmount;
            this.title = title;
            this.currencyDrawable = currencyDrawable;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.setBonusesSpentAmount(this.totalSum, this.bonusAmount, this.title, this.currencyDrawable);
        }
    }

    /**
     * The amount, type and operation are stored together, so apply restores them as one unit.
     */
    public class SetBonusesCommand extends ViewCommand<IOrderDetailActivityView> {
        public final long bonusAmount;
        public final BonusType bonusType;
        public final OrderDiscount.BonusOperation bonusOperation;

        SetBonusesCommand(long bonusAmount, BonusType bonusType, OrderDiscount.BonusOperation bonusOperation) {
            super("setBonuses", AddToEndSingleStrategy.class);
            this.bonusAmount = bonusAmount;
            this.bonusType = bonusType;
            this.bonusOperation = bonusOperation;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.setBonuses(this.bonusAmount, this.bonusType, this.bonusOperation);
        }
    }

    /**
     * Holds the order total as a long.
     */
    public class SetOrderTotalSumCommand extends ViewCommand<IOrderDetailActivityView> {
        public final long totalSum;

        SetOrderTotalSumCommand(long totalSum) {
            super("setOrderTotalSum", AddToEndSingleStrategy.class);
            this.totalSum = totalSum;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.setOrderTotalSum(this.totalSum);
        }
    }

    /**
     * The wildcard list type matches the interface, so any list of IDish subtypes can be stored
     * and replayed.
     */
    public class SetOrderContentCommand extends ViewCommand<IOrderDetailActivityView> {
        public final List<? extends IDish> goods;

        SetOrderContentCommand(List<? extends IDish> goods) {
            super("setOrderContent", AddToEndSingleStrategy.class);
            this.goods = goods;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.setOrderContent(this.goods);
        }
    }

    /**
     * The four fields mirror the setRestaurantPhone arguments one to one. Their order in the
     * constructor and in apply must match.
     */
    public class SetRestaurantPhoneCommand extends ViewCommand<IOrderDetailActivityView> {
        public final String phone;
        public final boolean isDelivery;
        public final boolean isYandexEda;
        public final boolean isDelivering;

        SetRestaurantPhoneCommand(String phone, boolean isDelivery, boolean isYandexEda, boolean isDelivering) {
            super("setRestaurantPhone", AddToEndSingleStrategy.class);
            this.phone = phone;
            this.isDelivery = isDelivery;
            this.isYandexEda = isYandexEda;
            this.isDelivering = isDelivering;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.setRestaurantPhone(this.phone, this.isDelivery, this.isYandexEda, this.isDelivering);
        }
    }

    /**
     * Stores the visibility flag for the pincode and queue block.
     */
    public class SetPincodeAndQueueBlockVisibleCommand extends ViewCommand<IOrderDetailActivityView> {
        public final boolean visible;

        SetPincodeAndQueueBlockVisibleCommand(boolean visible) {
            super("setPincodeAndQueueBlockVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.setPincodeAndQueueBlockVisible(this.visible);
        }
    }

    /**
     * Has no fields. It is queued separately from SetQueueCommand.
     */
    public class SetEmptyQueueCommand extends ViewCommand<IOrderDetailActivityView> {
        SetEmptyQueueCommand() {
            super("setEmptyQueue", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.setEmptyQueue();
        }
    }

    /**
     * Holds the queue string shown by setQueue.
     */
    public class SetQueueCommand extends ViewCommand<IOrderDetailActivityView> {
        public final String queue;

        SetQueueCommand(String queue) {
            super("setQueue", AddToEndSingleStrategy.class);
            this.queue = queue;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.setQueue(this.queue);
        }
    }

    /**
     * Holds the pincode string exactly as it was given.
     */
    public class SetPincodeCommand extends ViewCommand<IOrderDetailActivityView> {
        public final String pincode;

        SetPincodeCommand(String pincode) {
            super("setPincode", AddToEndSingleStrategy.class);
            this.pincode = pincode;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.setPincode(this.pincode);
        }
    }

    /**
     * Keeps the status and both flags for setUIStateByOrderStatus, passed back in the same order.
     */
    public class SetUIStateByOrderStatusCommand extends ViewCommand<IOrderDetailActivityView> {
        public final OrderStatusType status;
        public final boolean isDelivery;
        public final boolean isIgnoreDeferrerStatusOrderType;

        SetUIStateByOrderStatusCommand(OrderStatusType status, boolean isDelivery,
                boolean isIgnoreDeferrerStatusOrderType) {
            super("setUIStateByOrderStatus", AddToEndSingleStrategy.class);
            this.status = status;
            this.isDelivery = isDelivery;
            this.isIgnoreDeferrerStatusOrderType = isIgnoreDeferrerStatusOrderType;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.setUIStateByOrderStatus(this.status, this.isDelivery, this.isIgnoreDeferrerStatusOrderType);
        }
    }

    /**
     * Holds the screen title. A newer instance replaces this one in the queue.
     */
    public class SetTitleCommand extends ViewCommand<IOrderDetailActivityView> {
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(IOrderDetailActivityView view) {
            view.setTitle(this.title);
        }
    }
}
