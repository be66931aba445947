/*
 * Runs an order receipt screen in two modes chosen by setHistoryMode. For the current order it
 * marks the rating as shown, shows any saved review, asks the server to close the order and loads
 * the bill HTML. For a past order it loads that order and flags it if it was refused. Results go
 * to the Moxy view state and errors go to AppErrorHandler, which is attached to and detached from
 * the view together with the presenter. Whenever an alriNo start is signalled, the screen closes.
 * Call setHistoryMode before the other public methods, because orderId is 0 until then.
 */
package ru.welnonix.mvp.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import moxy.InjectViewState;

import ru.welnonix.App;
import ru.welnonix.R;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.model.api.api_impl.MyOrderReview;
import ru.welnonix.model.api.api_impl.json_model.base.ApiResponse;
import ru.welnonix.model.api.api_interface.IMyOrder;
import ru.welnonix.model.configuration.configuration_interface.IAlriNoModel;
import ru.welnonix.mvp.model.model_interface.OrdersModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.base.BasePresenter;
import ru.welnonix.mvp.view.OrderCheckMvpView;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.util.AnalyticsUtil;
import ru.welnonix.util.RxUtil;
import ru.welnonix.util.ScreenshotUtil;

@InjectViewState
public class OrderCheckPresenter extends BasePresenter<OrderCheckMvpView> {
    private static final String TAG = "OrderCheckPresenter";
    /**
     * Sentinel order id. History mode closes the screen for it, while current mode skips the
     * close-order and bill requests but still looks the order up locally.
     */
    private static final long WRONG_ORDER_ID = -1;

    @Inject
    OrdersModel ordersModel;

    @Inject
    IAlriNoModel alriNoModel;

    @Inject
    IAnalyticsCommander analytics;

    @Inject
    ResourceManager resourceManager;

    @Inject
    AppErrorHandler errorHandler;

    /**
     * Starts empty so that tuneForCurrentMode loads the bill. onShowCheckClick shows whatever is
     * here, which is still empty if the load has not finished or has failed.
     */
    private String mBillHtml = "";

    /**
     * Set only by setHistoryMode. Serves as the key for rating, closing, bill and tips lookups.
     */
    private long orderId;

    /**
     * Set only in history mode, when the loaded order's status reports refusal, and never reset.
     */
    private boolean mIsRefusedOrder = false;
    /**
     * Becomes true once openAppRateDialog actually shows the dialog. It decides whether the rating
     * subscription is tracked and whether the review-sent alert is skipped.
     */
    private boolean mIsAppRateOpen = false;

    public OrderCheckPresenter() {
        // Must run first, since alriNoModel is null until injection returns.
        App.getAppComponent().inject(this);
        // Subscribing before the isAlriNoActive check means a start signalled after the check
        // still closes the screen.
        getDisposables().add(alriNoModel
                .getAlriNoStartedSubject()
                .subscribe(this::onAlriNoStarted)
        );
        // Handles the case where alriNo is already active when the presenter is built by closing
        // the screen at once.
        if(alriNoModel.isAlriNoActive()){
            finish();
        }
    }

    private void onAlriNoStarted(RxUtil.Irrelevant irrelevant) throws Exception {
        finish();
    }

    /**
     * Runs in doOnNext on the computation scheduler, so the file write happens off the main
     * thread. If it throws, onScreenshotSaved is skipped and handleScreenshotError runs instead.
     */
    private void saveScreenshotImage(Bitmap bitmap) throws Exception {
        ScreenshotUtil.saveBitmap(resourceManager.getContext(), bitmap);
    }

    /**
     * Runs on the main thread only after a successful save. The bitmap itself is not used.
     */
    private void onScreenshotSaved(Bitmap bitmap) throws Exception {
        getViewState().showAlert(resourceManager.getString(R.string.lbl_screenshot_saved), false);
        getViewState().returnToPreviousState();
    }

    private void finish() {
        getViewState().finish();
    }

    /**
     * Screenshot and bill failures are reported quietly. Rating, close-order and history failures
     * go through onError with a null second argument.
     */
    private void handleScreenshotError(Throwable throwable) throws Exception {
        errorHandler.onErrorQuiet(throwable);
    }

    private void handleRateError(Throwable throwable) throws Exception {
        errorHandler.onError(throwable, null);
    }

    private void handleCloseOrderError(Throwable throwable) throws Exception {
        errorHandler.onError(throwable, null);
    }

    /**
     * The order is the local lookup captured when the bill request was made. If it was null, only
     * the HTML is stored and the view gets no order info.
     */
    private void onBillHtmlLoaded(IMyOrder order, String billHtml) throws Exception {
        mBillHtml = billHtml;
        if (order != null) {
            getViewState().onOrderInfoReady(order.getCodeBke(), order.getCreatedAt());
        }
    }

    private void handleBillError(Throwable throwable) throws Exception {
        errorHandler.onErrorQuiet(throwable);
    }

    /**
     * A null status is treated as not refused. onOrderInfoReady is called either way, after the
     * stamp when the order is refused.
     */
    private void onHistoryOrderLoaded(IMyOrder order) throws Exception {
        if (order.getOrderStatus() != null && order.getOrderStatus().isOrderRefused()) {
            mIsRefusedOrder = true;
            getViewState().showRefusedStamp();
        }
        getViewState().onOrderInfoReady(order.getCodeBke(), order.getCreatedAt());
    }

    private void handleHistoryOrderError(Throwable throwable) throws Exception {
        errorHandler.onError(throwable, null);
    }

    /**
     * Sends orderId as its decimal string, so 42 becomes "42". The returned subscription is left
     * to the caller to keep or drop.
     */
    private Disposable sendRating(int rating, String[] recommendedArray, String comment) {
        return ordersModel
                .rateOrder(rating, recommendedArray, String.valueOf(orderId), comment)
                .subscribe(this::onAnswer, this::handleRateError);
    }

    private void sendRating(int rating, boolean quality,
                            boolean service, boolean speed, boolean accuracy,
                            boolean cleanliness, String comment) {
        // OrdersModel turns the rating and the five aspect flags into the recommended array.
        Disposable disposable = sendRating(rating, ordersModel.getRecommendedArray(rating, quality, service, speed, accuracy, cleanliness), comment);
        // The subscription is added to the presenter's disposables only if the app-rate dialog was
        // opened; otherwise it is not tracked here.
        if (mIsAppRateOpen) {
            getDisposables().add(disposable);
        }
    }

    private void onAnswer(ApiResponse response) {

    }

    /**
     * Steps run in this order: mark the rating as shown, show a saved review from the local copy,
     * then request the close and the bill. The local lookup runs even for WRONG_ORDER_ID, and a
     * null order just skips the review.
     */
    private void tuneForCurrentMode() {
        ordersModel.setOrderRateShown(orderId);
        IMyOrder order = ordersModel.getOrder(orderId);
        if (order != null) {
            MyOrderReview orderReview = order.getReview();
            if (orderReview != null) {
                getViewState().showReview(orderReview);
            }
        }

        if (orderId != WRONG_ORDER_ID) {
            try {
                getDisposables().add(ordersModel
                        .closeOrder(orderId)
                        .subscribe(this::onAnswer, this::handleCloseOrderError)
                );
            } catch (NumberFormatException ex) {
                errorHandler.onErrorQuiet(ex);
            }
        }

        // Skips the request when HTML is already held, so running current mode again does not
        // fetch the bill a second time.
        if (orderId != WRONG_ORDER_ID && TextUtils.isEmpty(mBillHtml)) {
            getDisposables()
                    .add(ordersModel
                                    .getHistoryOrderCheck(orderId)
                                    .subscribe(response -> onBillHtmlLoaded(order, response), this::handleBillError)
                    );
        }
    }

    private void tuneForHistoryMode() {
        if (orderId != WRONG_ORDER_ID) {
            getDisposables().add(ordersModel.getOrderById(orderId)
                    .subscribe(this::onHistoryOrderLoaded, this::handleHistoryOrderError)
            );
        } else {
            getViewState().closeCheckScreen();
        }
    }

    /**
     * Returns true only for a locally found delivery order with a non-empty tips URL. A missing
     * order gives false.
     */
    public boolean checkWhetherTipsAvailable() {
        IMyOrder order = ordersModel.getOrder(orderId);
        if (order == null) {
            return false;
        }
        return order.isDelivery() && order.getNetmonetUrl() != null && !order.getNetmonetUrl().isEmpty();
    }

    /**
     * With doNotRate the screen closes and nothing is sent. Otherwise the rating is sent and,
     * unless the app-rate dialog was opened, the review-sent alert is shown instead of a direct
     * close.
     */
    public void closeCheckScreenAndSendRateEvent(int rating, boolean quality,
                                                 boolean service, boolean speed, boolean accuracy,
                                                 boolean cleanliness, String comment, boolean doNotRate) {
        if (!doNotRate) {
            sendRating(rating, quality, service, speed, accuracy, cleanliness, comment);

            if (!mIsAppRateOpen) {
                getViewState().showAlert(resourceManager.getString(R.string.lbl_review_sent), true);
            }
        } else {
            getViewState().closeCheckScreen();
        }
    }

    public boolean isOrderRefused() {
        return mIsRefusedOrder;
    }

    public void onAppRated() {
        ordersModel.setAppRated();
    }

    /**
     * Logs the receipt popup, then shows mBillHtml as it stands, which may still be the empty
     * string.
     */
    public void onShowCheckClick() {
        analytics.logEvent(analytics.popupScreenEvent("receipt").screen("rating"));
        getViewState().showHtml(mBillHtml);
        getViewState().showCheckScreenState();
    }

    /**
     * Requires only a non-null URL; unlike checkWhetherTipsAvailable, it does not check for
     * delivery or for an empty URL.
     */
    public void onTipsAcceptClick() {
        IMyOrder order = ordersModel.getOrder(orderId);
        if (order != null && order.getNetmonetUrl() != null) {
            getViewState().openTipsWebview(order.getNetmonetUrl());
        }
    }

    /**
     * OrdersModel decides from the star count whether the dialog may open. Only then are the flag
     * set and the popup logged.
     */
    public void openAppRateDialog(int numberStars){
        if(ordersModel.isAllowToRateApp(numberStars)){
            mIsAppRateOpen = true;
            analytics.logEvent(analytics.popupScreenEvent("rating").screen(AnalyticsUtil.getCurrentScreen()));
            getViewState().showRateAppDialog();
        }
    }

    /**
     * subscribeOn puts the capture and the save on the computation scheduler, and observeOn
     * delivers the success or error callback on the main thread.
     */
    public void saveScreenshot(WebView webView) {
        getDisposables().add(ScreenshotUtil
                .captureWebView(webView)
                .doOnNext(this::saveScreenshotImage)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onScreenshotSaved, this::handleScreenshotError)
        );
    }

    public void setHistoryMode(boolean isHistoryMode, long orderId) {
        // Stored before tuning because both modes read it.
        this.orderId = orderId;
        if (isHistoryMode) {
            tuneForHistoryMode();
        } else {
            tuneForCurrentMode();
        }
    }
    @Override
    public void attachView(OrderCheckMvpView view) {
        // The error handler follows the same view as the presenter, so errors can reach the view
        // while it is attached.
        super.attachView(view);
        errorHandler.attachView(view);
    }

    @Override
    public void detachView(OrderCheckMvpView view) {
        super.detachView(view);
        errorHandler.detachView(view);
    }
}
