/*
 * Records each call the presenter makes on OrderDetailsView as a ViewCommand object, hands it to
 * the Moxy command queue held in viewCommands, and forwards the same call to every view attached
 * at that moment. Every public method follows one fixed sequence: build the command, run
 * beforeApply so the command's strategy can add, replace or ignore it in the queue, return early
 * when no view is attached, call each attached view, then run afterApply. The nested command
 * classes carry the arguments and name a strategy class. AddToEndSingleStrategy keeps the latest
 * command for replay, SkipStrategy keeps nothing, and OneExecutionStateStrategy keeps a command
 * only until it has run once.
 */
package ru.welnonix.feature.order.detail;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.yandex.pay.YPayConfig;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import app.location.LocationProcessing;
import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.domain.model.address.Coordinates;
import ru.welnonix.domain.model.guest_happiness.dish.FeedbackDishForms;
import ru.welnonix.domain.model.guest_happiness.order.FeedbackOrderForms;
import ru.welnonix.domain.model.order.DeliveryTime;
import ru.welnonix.domain.model.order.HistoryProcessingResult;
import ru.welnonix.domain.model.order.IMyOrder;
import ru.welnonix.model.api.api_interface.OrderStatusType;
import ru.welnonix.domain.model.order.PromoDeliveryOffer;
import ru.welnonix.model.api.api_interface.IRestaurant;
import ru.welnonix.feature.guest_happiness.model.FeedbackResult;

/**
 * The views set and the viewCommands queue come from MvpViewState, which replays the queued
 * commands onto a view when it attaches. The strategy named in each nested command class therefore
 * decides what a recreated screen is told again.
 */
public class OrderDetailViewState extends MvpViewState<OrderDetailsView> implements OrderDetailsView {

    /**
     * The body here is repeated by every method below, with only the command class and its
     * arguments changing. Under AddToEndSingleStrategy a second call drops the earlier queued
     * review-fragment command, so a view attached later receives only the most recent forms and
     * flag.
     */
    @Override
    public void addOrderReviewFragment(FeedbackOrderForms orderForms, boolean z) {
        // The arguments are captured in a command object before any view is touched, so the same
        // values can be replayed later without asking the presenter again.
        AddOrderReviewFragmentCommand addOrderReviewFragmentCommand = new AddOrderReviewFragmentCommand(orderForms, z);
        // beforeApply runs before the view check, so the queue is updated even when no view is
        // attached; in that case the queued command is all a later view will receive.
        this.viewCommands.beforeApply(addOrderReviewFragmentCommand);

        // Returning here also skips afterApply. For a OneExecutionStateStrategy command this
        // leaves it queued until a view attaches and runs it once.
        if (this.hasNotView()) {
            return;
        }
        // The call goes straight to each attached view. Several views can be attached at once, and
        // each receives identical arguments.
        for (OrderDetailsView t : this.views) {
            t.addOrderReviewFragment(orderForms, z);
        }

        // afterApply lets the strategy react to the delivery. AddToEndSingleStrategy and
        // SkipStrategy do nothing here, while OneExecutionStateStrategy removes the command from
        // the queue.
        this.viewCommands.afterApply(addOrderReviewFragmentCommand);
    }

    /**
     * This command is queued separately from the order review command. A view attached later
     * receives both the review-fragment and the summary-fragment calls, in the order of their
     * latest calls.
     */
    @Override
    public void addReviewSummaryFragment(FeedbackResult result) {
        AddReviewSummaryFragmentCommand command = new AddReviewSummaryFragmentCommand(result);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.addReviewSummaryFragment(result);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * CloseCommand uses OneExecutionStateStrategy. If no view is attached, the close request waits
     * in the queue and runs once on the next attach. afterApply then removes it, so a further
     * attach does not close again.
     */
    @Override
    public void close(boolean z) {
        CloseCommand closeCommand = new CloseCommand(z);
        this.viewCommands.beforeApply(closeCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.close(z);
        }

        this.viewCommands.afterApply(closeCommand);
    }

    /**
     * showLoader and hideLoader are separate single-slot commands, so both can sit in the queue at
     * once and replay in the order of their latest calls. Example: showLoader, hideLoader,
     * showLoader leaves hideLoader then showLoader queued, and a newly attached view ends with the
     * loader shown.
     */
    @Override
    public void hideLoader() {
        HideLoaderCommand hideLoaderCommand = new HideLoaderCommand();
        this.viewCommands.beforeApply(hideLoaderCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.hideLoader();
        }

        this.viewCommands.afterApply(hideLoaderCommand);
    }

    /**
     * This uses OneExecutionStateStrategy, unlike hideLoader. A delivered hideLoading is dropped
     * from the queue and is not replayed to a view attached later. An undelivered one waits for
     * the next attach.
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * A hide command does not remove the earlier addOrderReviewFragment command from the queue,
     * because they are different command classes. A view attached later replays both, in their
     * queued order, and so ends with the fragment hidden only if hide was called last.
     */
    @Override
    public void hideOrderReviewFragment() {
        HideOrderReviewFragmentCommand hideOrderReviewFragmentCommand = new HideOrderReviewFragmentCommand();
        this.viewCommands.beforeApply(hideOrderReviewFragmentCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.hideOrderReviewFragment();
        }

        this.viewCommands.afterApply(hideOrderReviewFragmentCommand);
    }

    /**
     * Example: showStartCookingViews then hideStartCookingViews queues show, then hide. Calling
     * show again moves show behind hide, so a view attached afterwards ends with the views shown.
     */
    @Override
    public void hideStartCookingViews() {
        HideStartCookingViewsCommand hideStartCookingViewsCommand = new HideStartCookingViewsCommand();
        this.viewCommands.beforeApply(hideStartCookingViewsCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.hideStartCookingViews();
        }

        this.viewCommands.afterApply(hideStartCookingViewsCommand);
    }

    /**
     * Only the value from the latest call is kept and reaches a view attached later. Earlier
     * values are replaced in the queue even if no view ever saw them.
     */
    @Override
    public void initOrderBillBtn(boolean z) {
        InitOrderBillBtnCommand initOrderBillBtnCommand = new InitOrderBillBtnCommand(z);
        this.viewCommands.beforeApply(initOrderBillBtnCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.initOrderBillBtn(z);
        }

        this.viewCommands.afterApply(initOrderBillBtnCommand);
    }

    /**
     * This works like the bill button but through its own command class. The two flags are
     * therefore replaced independently and both are replayed.
     */
    @Override
    public void initOrderRepeatBtns(boolean z) {
        InitOrderRepeatBtnsCommand initOrderRepeatBtnsCommand = new InitOrderRepeatBtnsCommand(z);
        this.viewCommands.beforeApply(initOrderRepeatBtnsCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.initOrderRepeatBtns(z);
        }

        this.viewCommands.afterApply(initOrderRepeatBtnsCommand);
    }

    /**
     * The command is kept by AddToEndSingleStrategy. Every view attached later receives
     * launchTelnoTiaFlow again with the same config and string. This continues until another call
     * to this method replaces it.
     */
    @Override
    public void launchTelnoTiaFlow(YPayConfig yPayConfig, String str) {
        // The String argument travels unchanged into the command's token field. Nothing here
        // checks it for null or emptiness before it reaches the views.
        LaunchTelnoTiaFlowCommand launchTelnoTiaFlowCommand = new LaunchTelnoTiaFlowCommand(yPayConfig, str);
        this.viewCommands.beforeApply(launchTelnoTiaFlowCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.launchTelnoTiaFlow(yPayConfig, str);
        }

        this.viewCommands.afterApply(launchTelnoTiaFlowCommand);
    }

    /**
     * Only the latest coordinates are kept for replay. Location updates that arrive while no view
     * is attached replace one another, and only the last reaches the next view.
     */
    @Override
    public void onNewUserLocation(Coordinates coordinates) {
        OnNewUserLocationCommand onNewUserLocationCommand = new OnNewUserLocationCommand(coordinates);
        this.viewCommands.beforeApply(onNewUserLocationCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.onNewUserLocation(coordinates);
        }

        this.viewCommands.afterApply(onNewUserLocationCommand);
    }

    /**
     * The Uri stays queued after delivery. A view attached later is asked to open the bank app
     * again with the latest Uri, until another openBankApp call replaces it.
     */
    @Override
    public void openBankApp(Uri uri) {
        OpenBankAppCommand openBankAppCommand = new OpenBankAppCommand(uri);
        this.viewCommands.beforeApply(openBankAppCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.openBankApp(uri);
        }

        this.viewCommands.afterApply(openBankAppCommand);
    }

    /**
     * This command is queued apart from openBankApp, so a view attached later can receive both
     * calls, each with the last Uri and flag given to it.
     */
    @Override
    public void openBankAppForNewCart(Uri uri, boolean z) {
        OpenBankAppForNewCartCommand openBankAppForNewCartCommand = new OpenBankAppForNewCartCommand(uri, z);
        this.viewCommands.beforeApply(openBankAppForNewCartCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.openBankAppForNewCart(uri, z);
        }

        this.viewCommands.afterApply(openBankAppForNewCartCommand);
    }

    /**
     * There are no arguments. The single queued instance means a view attached later receives
     * exactly one openLifeLineActivity call, however many times it was called before.
     */
    @Override
    public void openLifeLineActivity() {
        OpenLifeLineActivityCommand openLifeLineActivityCommand = new OpenLifeLineActivityCommand();
        this.viewCommands.beforeApply(openLifeLineActivityCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.openLifeLineActivity();
        }

        this.viewCommands.afterApply(openLifeLineActivityCommand);
    }

    /**
     * Under SkipStrategy nothing is queued. With no view attached the pay-screen request with its
     * long is dropped, and a view attached later never sees it.
     */
    @Override
    public void openLifeLinePayScreen(long j) {
        OpenLifeLinePayScreenCommand openLifeLinePayScreenCommand = new OpenLifeLinePayScreenCommand(j);
        this.viewCommands.beforeApply(openLifeLinePayScreenCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.openLifeLinePayScreen(j);
        }

        this.viewCommands.afterApply(openLifeLinePayScreenCommand);
    }

    /**
     * The string is stored unchanged and replayed to views attached later. A newer call with
     * another string replaces it in the queue.
     */
    @Override
    public void openSberbankOnlineForPayment(String str) {
        OpenSberbankOnlinePaymentCommand openSberbankOnlinePaymentCommand = new OpenSberbankOnlinePaymentCommand(str);
        this.viewCommands.beforeApply(openSberbankOnlinePaymentCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.openSberbankOnlineForPayment(str);
        }

        this.viewCommands.afterApply(openSberbankOnlinePaymentCommand);
    }

    /**
     * The string reaches each attached view as given and stays queued for replay until the next
     * openTipsWebView call replaces it.
     */
    @Override
    public void openTipsWebView(String str) {
        OpenTipsWebViewCommand openTipsWebViewCommand = new OpenTipsWebViewCommand(str);
        this.viewCommands.beforeApply(openTipsWebViewCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.openTipsWebView(str);
        }

        this.viewCommands.afterApply(openTipsWebViewCommand);
    }

    /**
     * Example: calling with (true, 150) and then (false, 0) leaves only the second command queued.
     * A new view therefore gets one call with false and 0.
     */
    @Override
    public void renderTelnoTiaBadge(boolean z, long j) {
        RenderTelnoTiaBadgeCommand renderTelnoTiaBadgeCommand = new RenderTelnoTiaBadgeCommand(z, j);
        this.viewCommands.beforeApply(renderTelnoTiaBadgeCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.renderTelnoTiaBadge(z, j);
        }

        this.viewCommands.afterApply(renderTelnoTiaBadgeCommand);
    }

    /**
     * The resolution status is replayed to later views, so the view receives it again after it is
     * recreated, unless a newer status has replaced it.
     */
    @Override
    public void requestGoogleApiExceptionResolve(LocationProcessing.ResolutionStatus resolutionStatus) {
        RequestGoogleApiExceptionResolveCommand requestGoogleApiExceptionResolveCommand = new RequestGoogleApiExceptionResolveCommand(resolutionStatus);
        this.viewCommands.beforeApply(requestGoogleApiExceptionResolveCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.requestGoogleApiExceptionResolve(resolutionStatus);
        }

        this.viewCommands.afterApply(requestGoogleApiExceptionResolveCommand);
    }

    /**
     * Example: setBonuses(100) then setBonuses(40) with no view attached leaves one queued command
     * holding 40. The view attached later receives a single call with 40.
     */
    @Override
    public void setBonuses(long j) {
        SetBonusesCommand setBonusesCommand = new SetBonusesCommand(j);
        this.viewCommands.beforeApply(setBonusesCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.setBonuses(j);
        }

        this.viewCommands.afterApply(setBonusesCommand);
    }

    /**
     * The Drawable reference is held by the queued command for as long as that command stays
     * queued. Under AddToEndSingleStrategy that lasts until another setBonusesSpentAmount call
     * replaces it.
     */
    @Override
    public void setBonusesSpentAmount(long j, long j2, String str, Drawable drawable) {
        SetBonusesSpentAmountCommand setBonusesSpentAmountCommand = new SetBonusesSpentAmountCommand(j, j2, str, drawable);
        this.viewCommands.beforeApply(setBonusesSpentAmountCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.setBonusesSpentAmount(j, j2, str, drawable);
        }

        this.viewCommands.afterApply(setBonusesSpentAmountCommand);
    }

    /**
     * The visibility flag is replayed, so a recreated view restores the route button state from
     * the last call.
     */
    @Override
    public void setCreateRouteButtonVisible(boolean z) {
        SetCreateRouteButtonVisibleCommand setCreateRouteButtonVisibleCommand = new SetCreateRouteButtonVisibleCommand(z);
        this.viewCommands.beforeApply(setCreateRouteButtonVisibleCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.setCreateRouteButtonVisible(z);
        }

        this.viewCommands.afterApply(setCreateRouteButtonVisibleCommand);
    }

    /**
     * The raw List is stored as passed, with no copy taken in the constructor. Changes made to
     * that same list after the call are therefore seen when the command is replayed.
     */
    @Override
    public void setOrderContent(List list) {
        SetOrderContentCommand setOrderContentCommand = new SetOrderContentCommand(list);
        this.viewCommands.beforeApply(setOrderContentCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.setOrderContent(list);
        }

        this.viewCommands.afterApply(setOrderContentCommand);
    }

    /**
     * Both longs travel in one command, in the same order, so a replayed call never pairs a new
     * first value with an old second one.
     */
    @Override
    public void setOrderCostWithDiscount(long j, long j2) {
        SetOrderCostWithDiscountCommand setOrderCostWithDiscountCommand = new SetOrderCostWithDiscountCommand(j, j2);
        this.viewCommands.beforeApply(setOrderCostWithDiscountCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.setOrderCostWithDiscount(j, j2);
        }

        this.viewCommands.afterApply(setOrderCostWithDiscountCommand);
    }

    /**
     * This follows setOrderContent but lives in its own command, so the content list and the info
     * list are replaced independently of each other.
     */
    @Override
    public void setOrderInfoData(List list) {
        SetOrderInfoDataCommand setOrderInfoDataCommand = new SetOrderInfoDataCommand(list);
        this.viewCommands.beforeApply(setOrderInfoDataCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.setOrderInfoData(list);
        }

        this.viewCommands.afterApply(setOrderInfoDataCommand);
    }

    /**
     * The long is replayed as given, and only the latest total survives in the queue.
     */
    @Override
    public void setOrderTotalSum(long j) {
        SetOrderTotalSumCommand setOrderTotalSumCommand = new SetOrderTotalSumCommand(j);
        this.viewCommands.beforeApply(setOrderTotalSumCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.setOrderTotalSum(j);
        }

        this.viewCommands.afterApply(setOrderTotalSumCommand);
    }

    /**
     * The queue text and the queue block visibility are separate commands. A view attached later
     * gets both, in the order of their latest calls.
     */
    @Override
    public void setQueue(String str) {
        SetQueueCommand setQueueCommand = new SetQueueCommand(str);
        this.viewCommands.beforeApply(setQueueCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.setQueue(str);
        }

        this.viewCommands.afterApply(setQueueCommand);
    }

    /**
     * A later setQueue call does not touch this command, so the visibility flag persists even when
     * the text changes.
     */
    @Override
    public void setQueueBlockVisible(boolean z) {
        SetQueueBlockVisibleCommand setQueueBlockVisibleCommand = new SetQueueBlockVisibleCommand(z);
        this.viewCommands.beforeApply(setQueueBlockVisibleCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.setQueueBlockVisible(z);
        }

        this.viewCommands.afterApply(setQueueBlockVisibleCommand);
    }

    /**
     * The string and both flags are captured together and replayed as one call. Calling again with
     * a different phone replaces all three values at once.
     */
    @Override
    public void setRestaurantPhone(String str, boolean z, boolean z2) {
        SetRestaurantPhoneCommand setRestaurantPhoneCommand = new SetRestaurantPhoneCommand(str, z, z2);
        this.viewCommands.beforeApply(setRestaurantPhoneCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.setRestaurantPhone(str, z, z2);
        }

        this.viewCommands.afterApply(setRestaurantPhoneCommand);
    }

    /**
     * The flag from the latest call is the only one kept for a newly attached view.
     */
    @Override
    public void setShowCheckBtnState(boolean z) {
        SetShowCheckBtnStateCommand setShowCheckBtnStateCommand = new SetShowCheckBtnStateCommand(z);
        this.viewCommands.beforeApply(setShowCheckBtnStateCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.setShowCheckBtnState(z);
        }

        this.viewCommands.afterApply(setShowCheckBtnStateCommand);
    }

    /**
     * Only the newest title string is replayed when a view attaches.
     */
    @Override
    public void setTitle(String str) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(str);
        this.viewCommands.beforeApply(setTitleCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.setTitle(str);
        }

        this.viewCommands.afterApply(setTitleCommand);
    }

    /**
     * All seven arguments are captured in one command, so a view attached later receives the
     * complete status state in a single call rather than a mix of old and new values.
     */
    @Override
    public void setUIStateByOrderStatus(OrderStatusType orderStatusType, String str, boolean z, boolean z2, String str2, String str3, int i) {
        SetUiStateByOrderStatusCommand setUiStateByOrderStatusCommand = new SetUiStateByOrderStatusCommand(orderStatusType, str, z, z2, str2, str3, i);
        this.viewCommands.beforeApply(setUiStateByOrderStatusCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.setUIStateByOrderStatus(orderStatusType, str, z, z2, str2, str3, i);
        }

        this.viewCommands.afterApply(setUiStateByOrderStatusCommand);
    }

    /**
     * The flag is replayed on attach. It is kept apart from show and hide of the start-cooking
     * views, so each is restored separately.
     */
    @Override
    public void setUpCookingControllers(boolean z) {
        SetUpCookingControllersCommand setUpCookingControllersCommand = new SetUpCookingControllersCommand(z);
        this.viewCommands.beforeApply(setUpCookingControllersCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.setUpCookingControllers(z);
        }

        this.viewCommands.afterApply(setUpCookingControllersCommand);
    }

    /**
     * The offer object and both flags are replaced together by the next call. The offer reference
     * is held in the queue until then.
     */
    @Override
    public void setUpPromoDeliveryOffer(PromoDeliveryOffer promoDeliveryOffer, boolean z, boolean z2) {
        SetUpPromoDeliveryOfferCommand setUpPromoDeliveryOfferCommand = new SetUpPromoDeliveryOfferCommand(promoDeliveryOffer, z, z2);
        this.viewCommands.beforeApply(setUpPromoDeliveryOfferCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.setUpPromoDeliveryOffer(promoDeliveryOffer, z, z2);
        }

        this.viewCommands.afterApply(setUpPromoDeliveryOfferCommand);
    }

    /**
     * The DeliveryTime reference is kept for replay, and only the latest one reaches a view
     * attached later.
     */
    @Override
    public void showApproximateDeliveryTime(DeliveryTime deliveryTime) {
        ShowApproximateDeliveryTimeCommand showApproximateDeliveryTimeCommand = new ShowApproximateDeliveryTimeCommand(deliveryTime);
        this.viewCommands.beforeApply(showApproximateDeliveryTimeCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.showApproximateDeliveryTime(deliveryTime);
        }

        this.viewCommands.afterApply(showApproximateDeliveryTimeCommand);
    }

    /**
     * Only the last courier coordinates are replayed. Earlier positions sent while no view was
     * attached are discarded.
     */
    @Override
    public void showCourierOnMap(Coordinates coordinates) {
        ShowCourierOnMapCommand showCourierOnMapCommand = new ShowCourierOnMapCommand(coordinates);
        this.viewCommands.beforeApply(showCourierOnMapCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.showCourierOnMap(coordinates);
        }

        this.viewCommands.afterApply(showCourierOnMapCommand);
    }

    /**
     * This uses AddToEndSingleStrategy, so a view attached later receives showCrownsAlertWithDelay
     * again with the last int passed in.
     */
    @Override
    public void showCrownsAlertWithDelay(int i) {
        ShowCrownsAlertWithDelayCommand showCrownsAlertWithDelayCommand = new ShowCrownsAlertWithDelayCommand(i);
        this.viewCommands.beforeApply(showCrownsAlertWithDelayCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.showCrownsAlertWithDelay(i);
        }

        this.viewCommands.afterApply(showCrownsAlertWithDelayCommand);
    }

    /**
     * The string and the long are replayed together from the latest call.
     */
    @Override
    public void showDeliveryInfo(String str, long j) {
        ShowDeliveryInfoCommand showDeliveryInfoCommand = new ShowDeliveryInfoCommand(str, j);
        this.viewCommands.beforeApply(showDeliveryInfoCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.showDeliveryInfo(str, j);
        }

        this.viewCommands.afterApply(showDeliveryInfoCommand);
    }

    /**
     * Both form objects are queued together and replayed to a view attached later, until another
     * call replaces them.
     */
    @Override
    public void showLorleBexPopup(FeedbackOrderForms feedbackOrderForms, FeedbackDishForms feedbackDishForms) {
        ShowLorleBexPopupCommand showLorleBexPopupCommand = new ShowLorleBexPopupCommand(feedbackOrderForms, feedbackDishForms);
        this.viewCommands.beforeApply(showLorleBexPopupCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.showLorleBexPopup(feedbackOrderForms, feedbackDishForms);
        }

        this.viewCommands.afterApply(showLorleBexPopupCommand);
    }

    /**
     * Under SkipStrategy a message sent while no view is attached is lost, and a delivered message
     * is not shown again after the view is recreated.
     */
    @Override
    public void showInfoMessage(Message message) {
        ShowInfoMessageCommand showInfoMessageCommand = new ShowInfoMessageCommand(message);
        this.viewCommands.beforeApply(showInfoMessageCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.showInfoMessage(message);
        }

        this.viewCommands.afterApply(showInfoMessageCommand);
    }

    /**
     * There are no arguments, and one queued instance is replayed to a view attached later.
     */
    @Override
    public void showLifeLinePopup() {
        ShowLifeLinePopupCommand showLifeLinePopupCommand = new ShowLifeLinePopupCommand();
        this.viewCommands.beforeApply(showLifeLinePopupCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.showLifeLinePopup();
        }

        this.viewCommands.afterApply(showLifeLinePopupCommand);
    }

    /**
     * This command pairs with hideLoader. See that method for how the two replay in order.
     */
    @Override
    public void showLoader() {
        ShowLoaderCommand showLoaderCommand = new ShowLoaderCommand();
        this.viewCommands.beforeApply(showLoaderCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.showLoader();
        }

        this.viewCommands.afterApply(showLoaderCommand);
    }

    /**
     * Example: showLoading with no view attached queues the command. The next attached view runs
     * it once, and afterApply then removes it, so a third view never sees it.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Under SkipStrategy the dialog reaches only views attached right now. The result object is
     * not kept anywhere in the queue.
     */
    @Override
    public void showOrderChangedDialog(HistoryProcessingResult historyProcessingResult) {
        ShowOrderChangedDialogCommand showOrderChangedDialogCommand = new ShowOrderChangedDialogCommand(historyProcessingResult);
        this.viewCommands.beforeApply(showOrderChangedDialogCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.showOrderChangedDialog(historyProcessingResult);
        }

        this.viewCommands.afterApply(showOrderChangedDialogCommand);
    }

    /**
     * The string, the long and the flag are replayed as one call from the latest invocation.
     */
    @Override
    public void showOrderReceipt(String str, long j, boolean z) {
        ShowOrderReceiptCommand showOrderReceiptCommand = new ShowOrderReceiptCommand(str, j, z);
        this.viewCommands.beforeApply(showOrderReceiptCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.showOrderReceipt(str, j, z);
        }

        this.viewCommands.afterApply(showOrderReceiptCommand);
    }

    /**
     * The long and the string stay queued after delivery, so a view attached later receives
     * showPaymentRedirectWebView again with them.
     */
    @Override
    public void showPaymentRedirectWebView(long j, String str) {
        ShowPaymentRedirectWebViewCommand showPaymentRedirectWebViewCommand = new ShowPaymentRedirectWebViewCommand(j, str);
        this.viewCommands.beforeApply(showPaymentRedirectWebViewCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.showPaymentRedirectWebView(j, str);
        }

        this.viewCommands.afterApply(showPaymentRedirectWebViewCommand);
    }

    /**
     * The restaurant and coordinates are replaced together. A recreated view restores the marker
     * from the last call only.
     */
    @Override
    public void showRestaurantOnMap(IRestaurant iRestaurant, Coordinates coordinates) {
        ShowRestaurantOnMapCommand showRestaurantOnMapCommand = new ShowRestaurantOnMapCommand(iRestaurant, coordinates);
        this.viewCommands.beforeApply(showRestaurantOnMapCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.showRestaurantOnMap(iRestaurant, coordinates);
        }

        this.viewCommands.afterApply(showRestaurantOnMapCommand);
    }

    /**
     * Both references are held in the queue for replay. See hideStartCookingViews for how show and
     * hide interleave.
     */
    @Override
    public void showStartCookingViews(IMyOrder iMyOrder, IRestaurant iRestaurant) {
        ShowStartCookingViewsCommand showStartCookingViewsCommand = new ShowStartCookingViewsCommand(iMyOrder, iRestaurant);
        this.viewCommands.beforeApply(showStartCookingViewsCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.showStartCookingViews(iMyOrder, iRestaurant);
        }

        this.viewCommands.afterApply(showStartCookingViewsCommand);
    }

    /**
     * Success messages, like info messages, are delivered only to views attached at call time and
     * are never replayed.
     */
    @Override
    public void showSuccessMessage(Message message) {
        ShowSuccessMessageCommand showSuccessMessageCommand = new ShowSuccessMessageCommand(message);
        this.viewCommands.beforeApply(showSuccessMessageCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.showSuccessMessage(message);
        }

        this.viewCommands.afterApply(showSuccessMessageCommand);
    }

    /**
     * The long is queued, so a view attached later receives showTipsOfferDialog again with it
     * until a new call replaces it.
     */
    @Override
    public void showTipsOfferDialog(long j) {
        ShowTipsOfferDialogCommand showTipsOfferDialogCommand = new ShowTipsOfferDialogCommand(j);
        this.viewCommands.beforeApply(showTipsOfferDialogCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.showTipsOfferDialog(j);
        }

        this.viewCommands.afterApply(showTipsOfferDialogCommand);
    }

    /**
     * The string stays queued, so each view attached later receives startCourierCallToIntent again
     * with the last string passed.
     */
    @Override
    public void startCourierCallToIntent(String str) {
        StartCourierCallCommand startCourierCallCommand = new StartCourierCallCommand(str);
        this.viewCommands.beforeApply(startCourierCallCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.startCourierCallToIntent(str);
        }

        this.viewCommands.afterApply(startCourierCallCommand);
    }

    /**
     * This works like startCourierCallToIntent but as a separate command, so both can be queued
     * and replayed independently.
     */
    @Override
    public void startSupportCallToIntent(String str) {
        StartSupportCallCommand startSupportCallCommand = new StartSupportCallCommand(str);
        this.viewCommands.beforeApply(startSupportCallCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.startSupportCallToIntent(str);
        }

        this.viewCommands.afterApply(startSupportCallCommand);
    }

    /**
     * The boxed Long may be null. Nothing here unboxes it, so a null is stored and forwarded to
     * each view as is.
     */
    @Override
    public void updateServiceFee(Long l) {
        UpdateServiceFeeCommand updateServiceFeeCommand = new UpdateServiceFeeCommand(l);
        this.viewCommands.beforeApply(updateServiceFeeCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderDetailsView t : this.views) {
            t.updateServiceFee(l);
        }

        this.viewCommands.afterApply(updateServiceFeeCommand);
    }

    /**
     * The first argument to super is the command tag, and the second is the strategy class whose
     * beforeApply and afterApply decide this command's place in the queue.
     */
    public class SetTitleCommand extends ViewCommand<OrderDetailsView> {
        public final String title;

        SetTitleCommand(String str) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = str;
        }

        /**
         * The stored field is handed back to the view. Moxy calls apply, which delegates here,
         * both on direct delivery and on replay.
         */
        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.setTitle(this.title);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * The fields follow the constructor order exactly. applyTo passes them back in that order, so
     * reordering a field must keep the view call matching.
     */
    public class SetUiStateByOrderStatusCommand extends ViewCommand<OrderDetailsView> {
        public final OrderStatusType orderStatus;
        public final String firstText;
        public final boolean firstFlag;
        public final boolean secondFlag;
        public final String secondText;
        public final String thirdText;
        /**
         * The int argument is stored unchanged and replayed as the last parameter.
         */
        public final int stateCode;

        SetUiStateByOrderStatusCommand(OrderStatusType orderStatusType, String str, boolean z, boolean z2, String str2, String str3, int i) {
            super("setUIStateByOrderStatus", AddToEndSingleStrategy.class);
            this.orderStatus = orderStatusType;
            this.firstText = str;
            this.firstFlag = z;
            this.secondFlag = z2;
            this.secondText = str2;
            this.thirdText = str3;
            this.stateCode = i;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.setUIStateByOrderStatus(this.orderStatus, this.firstText, this.firstFlag, this.secondFlag, this.secondText, this.thirdText, this.stateCode);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * This holds a single string and keeps only the newest one queued.
     */
    public class SetQueueCommand extends ViewCommand<OrderDetailsView> {
        public final String queue;

        SetQueueCommand(String str) {
            super("setQueue", AddToEndSingleStrategy.class);
            this.queue = str;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.setQueue(this.queue);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * This holds the flag given to setQueueBlockVisible.
     */
    public class SetQueueBlockVisibleCommand extends ViewCommand<OrderDetailsView> {
        public final boolean visible;

        SetQueueBlockVisibleCommand(boolean z) {
            super("setQueueBlockVisible", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.setQueueBlockVisible(this.visible);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * The three values map positionally to setRestaurantPhone's parameters.
     */
    public class SetRestaurantPhoneCommand extends ViewCommand<OrderDetailsView> {
        public final String phone;
        public final boolean callable;
        public final boolean phoneVisible;

        SetRestaurantPhoneCommand(String str, boolean z, boolean z2) {
            super("setRestaurantPhone", AddToEndSingleStrategy.class);
            this.phone = str;
            this.callable = z;
            this.phoneVisible = z2;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.setRestaurantPhone(this.phone, this.callable, this.phoneVisible);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * The content field shares the caller's List object rather than holding a copy.
     */
    public class SetOrderContentCommand extends ViewCommand<OrderDetailsView> {
        public final List content;

        SetOrderContentCommand(List list) {
            super("setOrderContent", AddToEndSingleStrategy.class);
            this.content = list;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.setOrderContent(this.content);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * A single long, replayed unchanged.
     */
    public class SetOrderTotalSumCommand extends ViewCommand<OrderDetailsView> {
        public final long totalSum;

        SetOrderTotalSumCommand(long j) {
            super("setOrderTotalSum", AddToEndSingleStrategy.class);
            this.totalSum = j;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.setOrderTotalSum(this.totalSum);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * cost and discountedCost hold the first and second long, in the call's order.
     */
    public class SetOrderCostWithDiscountCommand extends ViewCommand<OrderDetailsView> {
        public final long cost;
        public final long discountedCost;

        SetOrderCostWithDiscountCommand(long j, long j2) {
            super("setOrderCostWithDiscount", AddToEndSingleStrategy.class);
            this.cost = j;
            this.discountedCost = j2;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.setOrderCostWithDiscount(this.cost, this.discountedCost);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * This holds the last bonuses value for replay.
     */
    public class SetBonusesCommand extends ViewCommand<OrderDetailsView> {
        public final long bonuses;

        SetBonusesCommand(long j) {
            super("setBonuses", AddToEndSingleStrategy.class);
            this.bonuses = j;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.setBonuses(this.bonuses);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * There are four positional values. The icon field keeps the Drawable reference alive while
     * queued.
     */
    public class SetBonusesSpentAmountCommand extends ViewCommand<OrderDetailsView> {
        public final long spentAmount;
        public final long balance;
        public final String label;
        public final Drawable icon;

        SetBonusesSpentAmountCommand(long j, long j2, String str, Drawable drawable) {
            super("setBonusesSpentAmount", AddToEndSingleStrategy.class);
            this.spentAmount = j;
            this.balance = j2;
            this.label = str;
            this.icon = drawable;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.setBonusesSpentAmount(this.spentAmount, this.balance, this.label, this.icon);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * This holds the restaurant and coordinates for showRestaurantOnMap.
     */
    public class ShowRestaurantOnMapCommand extends ViewCommand<OrderDetailsView> {
        public final IRestaurant restaurant;
        public final Coordinates coordinates;

        ShowRestaurantOnMapCommand(IRestaurant iRestaurant, Coordinates coordinates) {
            super("showRestaurantOnMap", AddToEndSingleStrategy.class);
            this.restaurant = iRestaurant;
            this.coordinates = coordinates;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.showRestaurantOnMap(this.restaurant, this.coordinates);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * The phone string is held and replayed to every view attached later.
     */
    public class StartSupportCallCommand extends ViewCommand<OrderDetailsView> {
        public final String phone;

        StartSupportCallCommand(String str) {
            super("startSupportCallToIntent", AddToEndSingleStrategy.class);
            this.phone = str;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.startSupportCallToIntent(this.phone);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }
    /**
     * This is the same shape as the support-call command, with its own tag and class so the two
     * are not merged.
     */
    public class StartCourierCallCommand extends ViewCommand<OrderDetailsView> {
        public final String phone;

        StartCourierCallCommand(String str) {
            super("startCourierCallToIntent", AddToEndSingleStrategy.class);
            this.phone = str;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.startCourierCallToIntent(this.phone);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * The three fields map to showOrderReceipt's string, long and boolean parameters.
     */
    public class ShowOrderReceiptCommand extends ViewCommand<OrderDetailsView> {
        public final String receiptNumber;
        public final long amount;
        public final boolean paid;

        ShowOrderReceiptCommand(String str, long j, boolean z) {
            super("showOrderReceipt", AddToEndSingleStrategy.class);
            this.receiptNumber = str;
            this.amount = j;
            this.paid = z;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.showOrderReceipt(this.receiptNumber, this.amount, this.paid);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * This has no fields. Each new instance replaces the previous one in the queue.
     */
    public class ShowLoaderCommand extends ViewCommand<OrderDetailsView> {
        ShowLoaderCommand() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.showLoader();
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * This has no fields and is kept in its own slot, apart from ShowLoaderCommand.
     */
    public class HideLoaderCommand extends ViewCommand<OrderDetailsView> {
        HideLoaderCommand() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.hideLoader();
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * This holds the route button visibility flag.
     */
    public class SetCreateRouteButtonVisibleCommand extends ViewCommand<OrderDetailsView> {
        public final boolean visible;

        SetCreateRouteButtonVisibleCommand(boolean z) {
            super("setCreateRouteButtonVisible", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.setCreateRouteButtonVisible(this.visible);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * The infoItems field shares the caller's List object.
     */
    public class SetOrderInfoDataCommand extends ViewCommand<OrderDetailsView> {
        public final List infoItems;

        SetOrderInfoDataCommand(List list) {
            super("setOrderInfoData", AddToEndSingleStrategy.class);
            this.infoItems = list;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.setOrderInfoData(this.infoItems);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * This holds the payment string passed in.
     */
    public class OpenSberbankOnlinePaymentCommand extends ViewCommand<OrderDetailsView> {
        public final String url;

        OpenSberbankOnlinePaymentCommand(String str) {
            super("openSberbankOnlineForPayment", AddToEndSingleStrategy.class);
            this.url = str;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.openSberbankOnlineForPayment(this.url);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * This holds the DeliveryTime reference.
     */
    public class ShowApproximateDeliveryTimeCommand extends ViewCommand<OrderDetailsView> {
        public final DeliveryTime time;

        ShowApproximateDeliveryTimeCommand(DeliveryTime deliveryTime) {
            super("showApproximateDeliveryTime", AddToEndSingleStrategy.class);
            this.time = deliveryTime;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.showApproximateDeliveryTime(this.time);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * This holds the flag given to initOrderRepeatBtns.
     */
    public class InitOrderRepeatBtnsCommand extends ViewCommand<OrderDetailsView> {
        public final boolean enabled;

        InitOrderRepeatBtnsCommand(boolean z) {
            super("initOrderRepeatBtns", AddToEndSingleStrategy.class);
            this.enabled = z;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.initOrderRepeatBtns(this.enabled);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * This holds the flag given to initOrderBillBtn.
     */
    public class InitOrderBillBtnCommand extends ViewCommand<OrderDetailsView> {
        public final boolean enabled;

        InitOrderBillBtnCommand(boolean z) {
            super("initOrderBillBtn", AddToEndSingleStrategy.class);
            this.enabled = z;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.initOrderBillBtn(this.enabled);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    public class ShowOrderChangedDialogCommand extends ViewCommand<OrderDetailsView> {
        public final HistoryProcessingResult result;

        ShowOrderChangedDialogCommand(HistoryProcessingResult historyProcessingResult) {
            // SkipStrategy means this command is built only for immediate delivery. It is never
            // kept, so its result field lives only as long as the call.
            super("showOrderChangedDialog", SkipStrategy.class);
            this.result = historyProcessingResult;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.showOrderChangedDialog(this.result);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * This is also SkipStrategy, so the long is used once, on the views attached at call time.
     */
    public class OpenLifeLinePayScreenCommand extends ViewCommand<OrderDetailsView> {
        public final long orderId;

        OpenLifeLinePayScreenCommand(long j) {
            super("openLifeLinePayScreen", SkipStrategy.class);
            this.orderId = j;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.openLifeLinePayScreen(this.orderId);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    public class CloseCommand extends ViewCommand<OrderDetailsView> {
        public final boolean animated;

        CloseCommand(boolean z) {
            // OneExecutionStateStrategy removes the command after it runs, so the close runs at
            // most once per queued command.
            super("close", OneExecutionStateStrategy.class);
            this.animated = z;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.close(this.animated);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * orderId and url map to the long and string of showPaymentRedirectWebView.
     */
    public class ShowPaymentRedirectWebViewCommand extends ViewCommand<OrderDetailsView> {
        public final long orderId;
        public final String url;

        ShowPaymentRedirectWebViewCommand(long j, String str) {
            super("showPaymentRedirectWebView", AddToEndSingleStrategy.class);
            this.orderId = j;
            this.url = str;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.showPaymentRedirectWebView(this.orderId, this.url);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * This holds the order and restaurant references for replay.
     */
    public class ShowStartCookingViewsCommand extends ViewCommand<OrderDetailsView> {
        public final IMyOrder order;
        public final IRestaurant restaurant;

        ShowStartCookingViewsCommand(IMyOrder iMyOrder, IRestaurant iRestaurant) {
            super("showStartCookingViews", AddToEndSingleStrategy.class);
            this.order = iMyOrder;
            this.restaurant = iRestaurant;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.showStartCookingViews(this.order, this.restaurant);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * This has no fields and is independent of ShowStartCookingViewsCommand in the queue.
     */
    public class HideStartCookingViewsCommand extends ViewCommand<OrderDetailsView> {
        HideStartCookingViewsCommand() {
            super("hideStartCookingViews", AddToEndSingleStrategy.class);
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.hideStartCookingViews();
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * This holds the flag for setUpCookingControllers.
     */
    public class SetUpCookingControllersCommand extends ViewCommand<OrderDetailsView> {
        public final boolean enabled;

        SetUpCookingControllersCommand(boolean z) {
            super("setUpCookingControllers", AddToEndSingleStrategy.class);
            this.enabled = z;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.setUpCookingControllers(this.enabled);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * This holds the resolution status until replaced.
     */
    public class RequestGoogleApiExceptionResolveCommand extends ViewCommand<OrderDetailsView> {
        public final LocationProcessing.ResolutionStatus resolution;

        RequestGoogleApiExceptionResolveCommand(LocationProcessing.ResolutionStatus resolutionStatus) {
            super("requestGoogleApiExceptionResolve", AddToEndSingleStrategy.class);
            this.resolution = resolutionStatus;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.requestGoogleApiExceptionResolve(this.resolution);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * This holds the latest user coordinates.
     */
    public class OnNewUserLocationCommand extends ViewCommand<OrderDetailsView> {
        public final Coordinates coordinates;

        OnNewUserLocationCommand(Coordinates coordinates) {
            super("onNewUserLocation", AddToEndSingleStrategy.class);
            this.coordinates = coordinates;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.onNewUserLocation(this.coordinates);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * info and amount map to showDeliveryInfo's string and long.
     */
    public class ShowDeliveryInfoCommand extends ViewCommand<OrderDetailsView> {
        public final String info;
        public final long amount;

        ShowDeliveryInfoCommand(String str, long j) {
            super("showDeliveryInfo", AddToEndSingleStrategy.class);
            this.info = str;
            this.amount = j;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.showDeliveryInfo(this.info, this.amount);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * This holds the flag for setShowCheckBtnState.
     */
    public class SetShowCheckBtnStateCommand extends ViewCommand<OrderDetailsView> {
        public final boolean visible;

        SetShowCheckBtnStateCommand(boolean z) {
            super("setShowCheckBtnState", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.setShowCheckBtnState(this.visible);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * This holds the int passed to showCrownsAlertWithDelay.
     */
    public class ShowCrownsAlertWithDelayCommand extends ViewCommand<OrderDetailsView> {
        public final int crowns;

        ShowCrownsAlertWithDelayCommand(int i) {
            super("showCrownsAlertWithDelay", AddToEndSingleStrategy.class);
            this.crowns = i;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.showCrownsAlertWithDelay(this.crowns);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * This has no fields and is replayed once per attach.
     */
    public class ShowLifeLinePopupCommand extends ViewCommand<OrderDetailsView> {
        ShowLifeLinePopupCommand() {
            super("showLifeLinePopup", AddToEndSingleStrategy.class);
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.showLifeLinePopup();
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    public class UpdateServiceFeeCommand extends ViewCommand<OrderDetailsView> {
        /**
         * The field may hold null, exactly as passed to updateServiceFee.
         */
        public final Long fee;

        UpdateServiceFeeCommand(Long l) {
            super("updateServiceFee", AddToEndSingleStrategy.class);
            this.fee = l;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.updateServiceFee(this.fee);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * The boolean and long are kept as one replayable unit under the "renderTelnoTiaBadge" tag.
     */
    public class RenderTelnoTiaBadgeCommand extends ViewCommand<OrderDetailsView> {
        /**
         * This maps to the boolean parameter of renderTelnoTiaBadge.
         */
        public final boolean visible;
        /**
         * This maps to the long parameter of renderTelnoTiaBadge.
         */
        public final long amount;

        RenderTelnoTiaBadgeCommand(boolean z, long j) {
            super("renderTelnoTiaBadge", AddToEndSingleStrategy.class);
            this.visible = z;
            this.amount = j;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.renderTelnoTiaBadge(this.visible, this.amount);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * This holds the Uri passed to openBankApp.
     */
    public class OpenBankAppCommand extends ViewCommand<OrderDetailsView> {
        public final Uri uri;

        OpenBankAppCommand(Uri uri) {
            super("openBankApp", AddToEndSingleStrategy.class);
            this.uri = uri;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.openBankApp(this.uri);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    public class OpenBankAppForNewCartCommand extends ViewCommand<OrderDetailsView> {
        public final Uri uri;
        /**
         * This maps to the boolean parameter of openBankAppForNewCart.
         */
        public final boolean newCart;

        OpenBankAppForNewCartCommand(Uri uri, boolean z) {
            super("openBankAppForNewCart", AddToEndSingleStrategy.class);
            this.uri = uri;
            this.newCart = z;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.openBankAppForNewCart(this.uri, this.newCart);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * config and token hold the two arguments of launchTelnoTiaFlow.
     */
    public class LaunchTelnoTiaFlowCommand extends ViewCommand<OrderDetailsView> {
        public final YPayConfig config;
        public final String token;

        LaunchTelnoTiaFlowCommand(YPayConfig yPayConfig, String str) {
            super("launchTelnoTiaFlow", AddToEndSingleStrategy.class);
            this.config = yPayConfig;
            this.token = str;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.launchTelnoTiaFlow(this.config, this.token);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * This has no fields and is kept as one queued instance.
     */
    public class OpenLifeLineActivityCommand extends ViewCommand<OrderDetailsView> {
        OpenLifeLineActivityCommand() {
            super("openLifeLineActivity", AddToEndSingleStrategy.class);
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.openLifeLineActivity();
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * flag1 and flag2 are the first and second booleans of setUpPromoDeliveryOffer, in that order.
     */
    public class SetUpPromoDeliveryOfferCommand extends ViewCommand<OrderDetailsView> {
        public final PromoDeliveryOffer offer;
        public final boolean flag1;
        public final boolean flag2;

        SetUpPromoDeliveryOfferCommand(PromoDeliveryOffer promoDeliveryOffer, boolean z, boolean z2) {
            super("setUpPromoDeliveryOffer", AddToEndSingleStrategy.class);
            this.offer = promoDeliveryOffer;
            this.flag1 = z;
            this.flag2 = z2;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.setUpPromoDeliveryOffer(this.offer, this.flag1, this.flag2);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * This holds the courier coordinates for replay.
     */
    public class ShowCourierOnMapCommand extends ViewCommand<OrderDetailsView> {
        public final Coordinates coordinates;

        ShowCourierOnMapCommand(Coordinates coordinates) {
            super("showCourierOnMap", AddToEndSingleStrategy.class);
            this.coordinates = coordinates;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.showCourierOnMap(this.coordinates);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    public class ShowInfoMessageCommand extends ViewCommand<OrderDetailsView> {
        public final Message message;

        ShowInfoMessageCommand(Message message2) {
            // SkipStrategy means the command is never stored, so the message reaches only views
            // attached at call time.
            super("showInfoMessage", SkipStrategy.class);
            this.message = message2;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.showInfoMessage(this.message);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    public class ShowSuccessMessageCommand extends ViewCommand<OrderDetailsView> {
        public final Message message;

        ShowSuccessMessageCommand(Message message2) {
            // This is the same as ShowInfoMessageCommand, but under its own tag.
            super("showSuccessMessage", SkipStrategy.class);
            this.message = message2;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.showSuccessMessage(this.message);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * forms and editable hold the two arguments of addOrderReviewFragment.
     */
    public class AddOrderReviewFragmentCommand extends ViewCommand<OrderDetailsView> {
        public final FeedbackOrderForms forms;
        public final boolean editable;

        AddOrderReviewFragmentCommand(FeedbackOrderForms feedbackOrderForms, boolean z) {
            super("addOrderReviewFragment", AddToEndSingleStrategy.class);
            this.forms = feedbackOrderForms;
            this.editable = z;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.addOrderReviewFragment(this.forms, this.editable);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * This holds the FeedbackResult for replay.
     */
    public class AddReviewSummaryFragmentCommand extends ViewCommand<OrderDetailsView> {
        public final FeedbackResult result;

        AddReviewSummaryFragmentCommand(FeedbackResult feedbackResult) {
            super("addReviewSummaryFragment", AddToEndSingleStrategy.class);
            this.result = feedbackResult;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.addReviewSummaryFragment(this.result);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * This has no fields. It does not remove the add command from the queue.
     */
    public class HideOrderReviewFragmentCommand extends ViewCommand<OrderDetailsView> {
        HideOrderReviewFragmentCommand() {
            super("hideOrderReviewFragment", AddToEndSingleStrategy.class);
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.hideOrderReviewFragment();
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * orderForms and dishForms keep the two form objects until replaced.
     */
    public class ShowLorleBexPopupCommand extends ViewCommand<OrderDetailsView> {
        public final FeedbackOrderForms orderForms;
        public final FeedbackDishForms dishForms;

        ShowLorleBexPopupCommand(FeedbackOrderForms feedbackOrderForms, FeedbackDishForms feedbackDishForms) {
            super("showLorleBexPopup", AddToEndSingleStrategy.class);
            this.orderForms = feedbackOrderForms;
            this.dishForms = feedbackDishForms;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.showLorleBexPopup(this.orderForms, this.dishForms);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * This holds the string passed to openTipsWebView.
     */
    public class OpenTipsWebViewCommand extends ViewCommand<OrderDetailsView> {
        public final String url;

        OpenTipsWebViewCommand(String str) {
            super("openTipsWebView", AddToEndSingleStrategy.class);
            this.url = str;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.openTipsWebView(this.url);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    /**
     * This holds the long passed to showTipsOfferDialog.
     */
    public class ShowTipsOfferDialogCommand extends ViewCommand<OrderDetailsView> {
        public final long amount;

        ShowTipsOfferDialogCommand(long j) {
            super("showTipsOfferDialog", AddToEndSingleStrategy.class);
            this.amount = j;
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.showTipsOfferDialog(this.amount);
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<OrderDetailsView> {
        ShowLoadingCommand() {
            // OneExecutionStateStrategy means the command runs once per queued instance and is
            // then removed.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.showLoading();
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }

    public class HideLoadingCommand extends ViewCommand<OrderDetailsView> {
        HideLoadingCommand() {
            // This has the same one-time behaviour as ShowLoadingCommand, in its own queue slot.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void applyTo(OrderDetailsView orderDetailsView) {
            orderDetailsView.hideLoading();
        }

        @Override
        public void apply(OrderDetailsView view) {
            applyTo(view);
        }
    }
}
