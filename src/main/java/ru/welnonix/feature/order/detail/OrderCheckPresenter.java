/*
 * Drives the order check screen. It loads a stored order or its receipt HTML through
 * OrderRepository, shows goods, review and refusal state on OrderCheckView, and handles rating,
 * tips, screenshot and repeat-order actions. loadOrder must run first, because it stores the
 * orderId that the later lookups, rating and repeat use. Async results are subscribed through Rx
 * and mostly handed to getDisposables(). Outcomes go to view-state calls or to AppErrorHandler,
 * which is attached and detached together with the view. The flags appRated, orderRefused and
 * repeatInProgress carry state between user actions.
 */
package ru.welnonix.feature.order.detail;

import orderanalytics.OrderCheckedEvent;

import ordertype.IsDeliveryOrderTypeSelectedUseCase;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;

import io.reactivex.Completable;

import java.util.List;

import moxy.InjectViewState;

import ru.welnonix.R;
import ru.welnonix.common.analytics.common.AnalyticsTracker;
import ru.welnonix.common.analytics.common.ScreenNameProvider;
import ru.welnonix.common.error.handler.AppErrorHandler;
import ru.welnonix.common.logging.local.Logger;
import ru.welnonix.common.ui.alert.Alert;
import ru.welnonix.data.network.model.base.ApiResponse;
import ru.welnonix.domain.interactor.cart.CartInteractor;
import ru.welnonix.domain.model.menu.IDish;
import ru.welnonix.domain.model.order.HistoryProcessingResult;
import ru.welnonix.domain.model.order.IBaseOrder;
import ru.welnonix.domain.model.order.IMyOrder;
import ru.welnonix.domain.model.order.MyOrderReview;
import ru.welnonix.feature.base.BasePresenter;
import ru.welnonix.feature.common.webview.WebViewScreenshots;
import ru.welnonix.util.rx.RxEvents;

import analyticsevents.AnalyticsEvent3;
import analyticsevents.OrderRateEvent;
import analyticsevents.PopupOpenEvent;

import analyticsscreens.AnalyticsScreen;

import orderdata.OrderRepository;
import ru.welnonix.mvp.model.model_impl.ResourceManager;

@InjectViewState
public class OrderCheckPresenter extends BasePresenter<OrderCheckView> {

	Context context;

	OrderRepository orderRepository;

	AnalyticsTracker analyticsTracker;

	ResourceManager resourceProvider;

	AppErrorHandler errorHandler;

	CartInteractor cartInteractor;

	ScreenNameProvider screenNameProvider;

	private final IsDeliveryOrderTypeSelectedUseCase deliveryFlagProvider;

	/**
	 * Set only by loadAndCloseOrder; on the local-only path it stays null, so showReceiptHtml then
	 * skips onOrderInfoReady.
	 */
	private IMyOrder currentOrder;

	/**
	 * Stored by loadOrder; -1 is checked as "no order" and makes the server close skipped and the
	 * local path close the screen.
	 */
	private long orderId;

	/**
	 * Becomes true in onRateAppRequested; it suppresses the thank-you alert and decides whether
	 * the rating subscription is passed to getDisposables().
	 */
	private boolean appRated;

	/**
	 * Set by renderOrder when the status is refused and never cleared in this class.
	 */
	private boolean orderRefused;

	/**
	 * Blocks a second repeat while one is running; cleared by both onRepeatOrderResult and
	 * onRepeatOrderError.
	 */
	private boolean repeatInProgress;

	public OrderCheckPresenter(Context context, OrderRepository orderRepository, AnalyticsTracker analyticsTracker,
							   ResourceManager resourceProvider, AppErrorHandler errorHandler,
							   CartInteractor cartInteractor, ScreenNameProvider screenNameProvider,
							   IsDeliveryOrderTypeSelectedUseCase deliveryFlagProvider) {
		this.context = context;
		this.orderRepository = orderRepository;
		this.analyticsTracker = analyticsTracker;
		this.resourceProvider = resourceProvider;
		this.errorHandler = errorHandler;
		this.cartInteractor = cartInteractor;
		this.screenNameProvider = screenNameProvider;
		this.deliveryFlagProvider = deliveryFlagProvider;
	}

	@Override
	public void attachView(OrderCheckView view) {
		super.attachView(view);
		// The error handler gets the same view so it can show errors there; detachView releases it
		// in the same order.
		errorHandler.attachView(view);
	}

	@Override
	protected void onFirstViewAttach() {
		super.onFirstViewAttach();
		IBaseOrder selectedOrder = orderRepository.getSelectedOrder();
		// With no selected order, no improvement variants are rendered; otherwise its delivery
		// flag picks the set.
		if (selectedOrder != null) {
			getViewState().renderImprovementVariantsState(selectedOrder.isDelivery());
		}
	}

	@Override
	public void detachView(OrderCheckView view) {
		super.detachView(view);
		errorHandler.detachView(view);
	}

	// Analytics
	private void logOpenPopupEvent(String popupType) {
		PopupOpenEvent event = new PopupOpenEvent(AnalyticsScreen.ORDER_RATE, popupType);
		analyticsTracker.trackEvent(event);
	}

	// User Interaction
	public void onRateLaterClick() {
		logOpenPopupEvent(resourceProvider.getString(R.string.analytics_order_rate));
	}

	public void onAppRated() {
		orderRepository.setAppRated();
	}

	public void loadHistoryCheck() {
		C2.b_2 disposable = orderRepository.getHistoryOrderCheck(orderId)
				.subscribeOn(L2.a_2.b())
				.observeOn(A2.a_2.a())
				.doFinally(() -> {
					// doFinally runs after both success and error, so the loader is hidden either
					// way.
					hideLoaderView();
				})
				.subscribe(
						html -> showReceiptHtml(html),
						this::handleCheckError
				);
		getDisposables().b(disposable);
		// The loader is shown after subscribing; the hide happens when the pipeline finishes.
		getViewState().showLoader();
	}

	public void onTipsClick() {
		IMyOrder order = orderRepository.getOrder(orderId);
		// Only a null check here, unlike isNetmonetTipsAvailable, which also requires a delivery
		// order and a non-empty URL.
		if (order != null && order.getNetmonetUrl() != null) {
			getViewState().openTipsWebview(order.getNetmonetUrl());
		}
	}

	private void hideLoaderView() {
		getViewState().hideLoader();
	}

	private void showReceiptHtml(String html) {
		analyticsTracker.logEvent(new AnalyticsEvent3("receipt").put("screen", "order_details"));
		analyticsTracker.trackEvent(new OrderCheckedEvent());
		// currentOrder is null unless loadAndCloseOrder ran, so code and creation time are shown
		// only on that path.
		if (currentOrder != null) {
			getViewState().onOrderInfoReady(currentOrder.getCodeBke(), currentOrder.getCreatedAt());
		}
		getViewState().showHtml(html);
		getViewState().showCheckScreenState();
	}

	private void handleCheckError(Throwable error) {
		// Matched by substring against the localized string; a null message or no match goes to
		// the generic error handler.
		if (error.getMessage() != null
				&& error.getMessage().contains(resourceProvider.getString(R.string.unfiscal_invoice))) {
			getViewState().showAlert(new Alert.Message(resourceProvider.getString(R.string.order_receipt_not_fiscalized), ""));
		} else {
			handleError(error);
		}
	}

	public void onRateAppRequested(int rate) {
		// The repository decides from the rate whether the app-rate dialog is offered; setting
		// appRated changes what onRateSubmitted does afterwards.
		if (orderRepository.isAllowToRateApp(rate)) {
			appRated = true;
			analyticsTracker.logEvent(new AnalyticsEvent3("rating").put("screen", screenNameProvider.getScreenName()));
			logOpenPopupEvent(resourceProvider.getString(R.string.analytics_comment_popup_open_type_rate_app));
			getViewState().showRateAppDialog();
		}
	}

	private static boolean isUnavailableDish(IDish i) {
		return !i.isAvailable();
	}

	public void onRepeatOrderClick() {
		if (repeatInProgress) {
			return;
		}
		if (!cartInteractor.isCartEnabled()) {
			getViewState().showAlert(new Alert.Message(resourceProvider.getString(R.string.cart_is_unavailable), ""));
			return;
		}
		IMyOrder order = orderRepository.getOrder(orderId);
		if (order == null) {
			return;
		}
		if (cartInteractor.isCartEnabled() && order.isRepeatable()) {
			// The original flag is kept because the order is mutated to the currently selected
			// order type for building cart items; onRepeatOrderResult puts it back.
			boolean wasDeliveryBeforeUpdate = order.isDelivery();
			repeatInProgress = true;
			order.setIsDelivery(deliveryFlagProvider.invoke());
			repeatOrder(order, wasDeliveryBeforeUpdate);
		}
	}

	private void onRepeatOrderResult(IMyOrder order, boolean wasDeliveryBeforeUpdate, HistoryProcessingResult result) {
		// A partial result shows the order-changed dialog, but the flow continues and the result
		// is still counted in analytics.
		if (!result.isFullySuccess()) {
			logOpenPopupEvent(resourceProvider.getString(R.string.analytics_order_check_changed));
			getViewState().showOrderChangedDialog(result);
		}
		order.setIsDelivery(wasDeliveryBeforeUpdate);
		repeatInProgress = false;
		// Counts goods and unavailable goods and divides the price by 100: 5 goods with 2
		// unavailable and a price of 45990 give 5, 2 and 459.9.
		analyticsTracker.trackEvent(new OrderRateEvent(AnalyticsScreen.ORDER_RATE, order.getGoods().size(), (int) order.getGoods().stream().filter(i -> isUnavailableDish(i)).count(), order.getPrice().getActualPriceAsLong() / 100.0f));
	}
	
	private void onRepeatOrderError(Throwable error) {
		Logger.e(error);
		getViewState().showAlert(new Alert.Message(resourceProvider.getString(R.string.order_repeat_error), ""));
		// Reset so the user can try repeating again after the alert.
		repeatInProgress = false;
	}

	public void takeScreenshot(WebView webView) {
		// Captures the WebView, saves the bitmap via buildScreenshotResult, then shows a saved
		// alert; failures go only to the quiet error path.
		getDisposables()
				.b(
						WebViewScreenshots.capture(webView)
								.map(this::buildScreenshotResult)
								.subscribeOn(L2.a_2.a())
								.observeOn(A2.a_2.a())
								.subscribe(
										this::onScreenshotReady,
										this::handleErrorQuietly
								)
				);
	}

	private RxEvents.SuccessEvent buildScreenshotResult(Bitmap bitmap) {
		return WebViewScreenshots.save(context, bitmap);
	}

	private void onScreenshotReady(RxEvents.SuccessEvent event) {
		getViewState().showAlert(resourceProvider.getString(R.string.receipt_screen_shot_saved));
	}

	private void handleErrorQuietly(Throwable error) {
		errorHandler.onErrorQuiet(error);
	}

	private void handleError(Throwable error) {
		errorHandler.onError(error);
	}

	public void loadOrder(boolean showLocalCheckOnly, long orderId) {
		// Stored before branching because both loadOrderById and loadAndCloseOrder read the field.
		this.orderId = orderId;
		if (showLocalCheckOnly) {
			loadOrderById();
		} else {
			loadAndCloseOrder();
		}
	}

	public void onRateSubmitted(int rateMark, boolean onPromoButtonClicked, boolean fast, boolean careful, boolean neat,
								boolean polite, String comment, boolean isRateLater) {
		// Rate-later sends nothing and just closes the screen; otherwise the rating is sent and a
		// thanks alert shown unless the app-rate dialog was offered.
		if (!isRateLater) {
			rateOrderWithRecommendations(rateMark, onPromoButtonClicked, fast, careful, neat, polite, comment);
			if (!appRated) {
				getViewState().showAlert(resourceProvider.getString(R.string.thank_you_for_comment));
			}
		} else {
			getViewState().closeCheckScreen();
		}
	}

	public void changeHistoryOrderItemsClick() {
		// The successful history items are cleared before closing so the user can change them.
		cartInteractor.clearOrderHistorySuccessItems();
		getViewState().closeCheckScreen();
	}

	public void continueHistoryOrderClick() {
		// addHistoryToCart runs inside the Completable; success needs no action, only errors are
		// reported.
		final C2.b_2 dis = Completable.z(() ->
			this.addHistoryToCart()
		)
				.O(L2.a_2.a())
				.F(A2.a_2.a())
				.subscribe(OrderCheckPresenter::doNothing, this::handleError);
		getDisposables().b(dis);
	}

	private static void onRateSuccess(ApiResponse apiResponse) {
	}

	private void onRateError(Throwable error) {
		handleError(error);
	}

	private static void onCloseOrderSuccess(ApiResponse apiResponse) {
	}

	private void onCloseOrderError(Throwable error) {
		handleError(error);
	}

	private void onOrderLoadError(Throwable error) {
		handleError(error);
	}

	public boolean isOrderRefused() {
		return orderRefused;
	}

	public boolean isOrderRepeatable() {
		IMyOrder order = orderRepository.getOrder(orderId);
		if (order != null) {
			return order.isRepeatable();
		}
		return false;
	}

	public boolean isNetmonetTipsAvailable() {
		IMyOrder order = orderRepository.getOrder(orderId);
		if (order == null) return false;
		// Tips need a delivery order with a non-null, non-empty tips URL; a missing order gives
		// false.
		return order.isDelivery()
				&& order.getNetmonetUrl() != null
				&& !order.getNetmonetUrl().isEmpty();
	}

	private void renderOrder(IMyOrder order) {
		// A null status is treated as not refused.
		if (order.getOrderStatus() != null && order.getOrderStatus().isRefused()) {
			orderRefused = true;
			getViewState().showRefusedStamp();
		}
		getViewState().onOrderInfoReady(order.getCodeBke(), order.getCreatedAt());
	}

	private C2.b_2 rateOrderRequest(int rateMark, String[] arrayToSend, String comment) {
		return orderRepository.rateOrder(
				rateMark, arrayToSend, String.valueOf(orderId), comment)
				.subscribe(
						OrderCheckPresenter::onRateSuccess,
						this::onRateError
				);
	}

	private void rateOrderWithRecommendations(int rateMark, boolean onPromoButtonClicked, boolean fast, boolean careful,
											  boolean neat, boolean polite, String comment) {
		// The repository turns the mark and the four quality flags into the string array that is
		// sent; orderId goes as a string.
		String[] arrayToSend = orderRepository.getRecommendedArray(rateMark, onPromoButtonClicked, fast, careful, neat, polite);
		C2.b_2 disposable = rateOrderRequest(rateMark, arrayToSend, comment);
		// The subscription is passed to getDisposables() only when appRated is true.
		if (appRated) {
			getDisposables().b(disposable);
		}
	}

	private void loadAndCloseOrder() {
		// Marks the rate screen as shown first, even when the order is not found locally.
		orderRepository.setOrderRateShown(orderId);
		currentOrder = orderRepository.getOrder(orderId);
		if (currentOrder != null) {
			// Goods and any existing review are shown from the local copy before the server close
			// is started.
			showGoods(currentOrder);
			MyOrderReview review = currentOrder.getReview();
			if (review != null) {
				getViewState().showReview(review);
			}
		}
		// The server close is skipped for the -1 id.
		if (orderId != -1L) {
			try {
				C2.b_2 disposable = orderRepository.closeOrder(orderId)
						.subscribe(
								OrderCheckPresenter::onCloseOrderSuccess,
								this::onCloseOrderError
						);
				getDisposables().b(disposable);
			} catch (NumberFormatException e) {
				// A NumberFormatException here is reported quietly and the screen stays open.
				errorHandler.onErrorQuiet(e);
			}
		}
	}

	private void loadOrderById() {
		// Renders the fetched order; the -1 id closes the screen at once.
		if (orderId != -1L) {
			getDisposables().b(
					orderRepository.getOrderById(orderId)
							.subscribe(
									this::renderOrder,
									this::onOrderLoadError
							)
			);
		} else {
			getViewState().closeCheckScreen();
		}

	}

	private void repeatOrder(IMyOrder order, boolean wasDeliverySelectedBeforeUpdate) {
		// Both the result and error handlers clear repeatInProgress, so one of them must run for a
		// later repeat.
		getDisposables().b(
				cartInteractor.createItemsFromHistory(order)
						.observeOn(A2.a_2.a())
						.subscribe(
								updateResult -> onRepeatOrderResult(order, wasDeliverySelectedBeforeUpdate, updateResult),
								this::onRepeatOrderError
						)
		);
	}

	private void showGoods(IMyOrder order) {
		List<IDish> goods = order.getGoods();

		// For delivery orders the delivery line is dropped from the shown goods, matched by name
		// ignoring case; if several match, the last one is removed.
		if (order.isDelivery()) {
			IDish dish = null;
			for (IDish d : goods) {
				if (d.getName().equalsIgnoreCase("Доставка.")) {
					dish = d;
				}
			}
			if (dish != null) {
				// Removes from the list returned by getGoods before passing it to the view.
				goods.remove(dish);
			}
		}
		getViewState().setOrderContent(goods);
	}

	private void addHistoryToCart() {
		cartInteractor.saveOrderHistoryToCart();
	}

	/**
	 * Used as the empty success callback in continueHistoryOrderClick.
	 */
	private static void doNothing() {
		// do nothing;
	}
}
