/*
 * Drives the "my orders" screen. It shows a cached, sectioned order history first, refreshes it
 * from the network, and pages through further history as the user scrolls. The constructor injects
 * dependencies and subscribes to two streams. A checkout signal triggers a silent network refresh,
 * and every active-order change re-reads the cached sections and pushes them to the view.
 * getMyOrders checks authorization, then shows the cache and fetches from the network, after which
 * the cache is read and shown again. Paging is guarded by isLoading and canLoadMore. The error
 * handler is attached and detached together with the view.
 */
package ru.welnonix.mvp.presenter;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.util.Map;

import javax.inject.Inject;

import moxy.InjectViewState;

import ru.welnonix.App;
import ru.welnonix.data.repository.repository_interface.IOrdersRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.model.api.api_interface.IMyOrder;
import ru.welnonix.model.api.api_interface.IMyOrders;
import ru.welnonix.mvp.model.model_interface.OrdersModel;
import ru.welnonix.mvp.base.BasePresenter;
import ru.welnonix.mvp.view.MyOrdersMvpView;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.refactor.interactor.BasketInteractor;
import ru.welnonix.util.Logger2;
import ru.welnonix.util.RxUtil;

@InjectViewState
public class MyOrdersPresenter extends BasePresenter<MyOrdersMvpView> {

    private static final String TAG = "MyOrdersPresenter";

    /**
     * A page that returns fewer orders than this is taken to mean the history has ended.
     */
    private static final int ORDERS_PER_PAGE = 10;
    /**
     * Cap on the model's current page. For example, once getCurrentPage() returns 3, canLoadMore
     * becomes false even if the last page was full.
     */
    private static final int MAX_PAGES = 3;

    @Inject
    OrdersModel myOrdersModel;

    @Inject
    UserRepository userRepository;

    @Inject
    AppErrorHandler errorHandler;

    @Inject
    BasketInteractor basketInteractor;

    /**
     * Blocks overlapping page requests. It is set in onScrolledToPrefetchDistance and cleared
     * either by onLoadFailed or by doFinally after the loaded page has been read back from the
     * cache.
     */
    private boolean isLoading = false;
    private boolean canLoadMore;

    public MyOrdersPresenter() {
        super();
        // Must run before the subscriptions below, because they dereference basketInteractor and
        // myOrdersModel.
        App.getAppComponent().inject(this);

        Logger2.debug(TAG, "MyOrdersPresenter: ");

        getDisposables().add(
                basketInteractor.getUpdateMyOrdersOnCheckoutSubject()
                        .subscribe(this::onBasketUpdated, this::handleQuietError)
        );

        // Every change re-reads the whole cached section map, whatever the change contains. Work
        // is subscribed on io and delivered on the main thread. This path uses the one-argument
        // showMyOrders, which passes no canLoadMore flag.
        getDisposables().add(myOrdersModel.getOrderStateSubject()
                .flatMap(this::loadHistoryOnChange)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showOrders)
        );
        // Seeded from the model's current page, which may already be above zero when the presenter
        // is created.
        canLoadMore = myOrdersModel.getCurrentPage() < MAX_PAGES;
    }

    /**
     * Ignores the loaded orders object and shows the cached section map instead, with the current
     * canLoadMore flag.
     */
    private void onMyOrdersLoaded(IMyOrders orders) throws Exception {
        getDisposables().add(myOrdersModel.getCachedOrdersHistorySectionList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::displayCachedHistory, this::onCachedHistoryError));
    }

    private void onBasketUpdated(RxUtil.Irrelevant irrelevant) throws Exception {
        preloadHistory();
    }

    private void handleQuietError(Throwable throwable) throws Exception {
        errorHandler.onErrorQuiet(throwable);
    }

    /**
     * The change argument is unused, so any change leads to the same full cache read.
     */
    private ObservableSource<? extends Map> loadHistoryOnChange(IOrdersRepository.ActiveOrdersChange change) throws Exception {
        return myOrdersModel.getCachedOrdersHistorySectionList();
    }

    private void showOrders(Map map) throws Exception {
        getViewState().showMyOrders(map);
    }

    private void onLoadFailed(Throwable throwable) throws Exception {
        isLoading = false;
    }

    /**
     * Unauthorized users get showAuthRequired and no data is requested.
     */
    public void getMyOrders() {
        if (!isUserAuthorized()) {
            getViewState().showAuthRequired();
            return;
        }

        Logger2.debug(TAG, "getMyOrders: ");

        showOrdersHistory();
    }

    public boolean isUserAuthorized() {
        return userRepository.isAuthorized();
    }

    public void onMyOrderClick(IMyOrder order) {
        // A null order is ignored. Otherwise the order is stored in the model before the view is
        // told which detail screen to open.
        if (order == null) return;

        myOrdersModel.setSelectedOrder(order);

        if (myOrdersModel.isOrderActive(order.getId()))
            getViewState().showOrderActiveDetail();
        else
            getViewState().showOrderHistoryDetail();
    }

    public void onScrolledToPrefetchDistance() {
        // Returns early while a page is in flight or paging has been closed.
        if (isLoading || !canLoadMore) {
            return;
        }

        isLoading = true;
        final String logMessage = "loading page " + (myOrdersModel.getCurrentPage() + 1);

        // Requests page currentPage + 1, for example page 2 when the current page is 1.
        // doOnSuccess and doOnError run before observeOn, so canLoadMore is updated before
        // onPageLoaded runs on the main thread. On success, isLoading stays true until the cache
        // read in onPageLoaded finishes.
        getDisposables().add(
                myOrdersModel.getMyOrders(
                        myOrdersModel.getCurrentPage() + 1, ORDERS_PER_PAGE)
                        .doOnSuccess(this::updateCanLoadMore)
                        .doOnError(this::onLoadFailed)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onPageLoaded, Logger2::error));
    }

    private void updateCanLoadMore(IMyOrders myOrders) throws Exception {
        // For example, 10 orders on page 2 keep paging open, while 7 orders close it. The page
        // check reads getCurrentPage() at the moment this runs.
        boolean cap = (myOrders.getMyOrders().size() >= ORDERS_PER_PAGE);
        canLoadMore = cap && myOrdersModel.getCurrentPage() < MAX_PAGES;
    }

    private void onPageLoaded(IMyOrders myOrders) throws Exception {
        // Clearing isLoading in doFinally means it is cleared whether the cache read succeeds or
        // fails. A further scroll cannot start a load until the page has been handled.
        getDisposables().add(myOrdersModel.getCachedOrdersHistorySectionList()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onLoadFinished)
                .subscribe(map -> showOrdersPage(map), Throwable::printStackTrace));
    }

    private void onLoadFinished() throws Exception {
        isLoading = false;
    }

    private void displayHistory(Map map) throws Exception {
        getViewState().showMyOrders(map, canLoadMore);
    }

    private void showOrdersHistory() {
        // get cached data first
        getDisposables().add(myOrdersModel.getCachedOrdersHistorySectionList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::displayHistory, this::onHistoryError));
        getDisposables().add(myOrdersModel.getMyOrders()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMyOrdersLoaded, Logger2::error));
    }

    private void showOrdersPage(Map map) throws Exception {
        getViewState().showMyOrders(map, canLoadMore);
    }

    /**
     * Triggers a network load and discards the result. The screen is updated through the model's
     * own streams, if at all.
     */
    private void preloadHistory() {
        getDisposables().add(myOrdersModel.getMyOrders().subscribe());
    }

    /**
     * Passes a null map to the view when the cache read fails here.
     */
    private void onHistoryError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        getViewState().showMyOrders(null);
    }

    /**
     * Unlike onHistoryError, this also reports the failure through errorHandler before clearing
     * the view with null.
     */
    private void onCachedHistoryError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        errorHandler.onError(throwable, null);
        getViewState().showMyOrders(null);
    }

    private void displayCachedHistory(Map map) throws Exception {
        getViewState().showMyOrders(map, canLoadMore);
    }

    /**
     * Reports a connection failure through the error handler using a newly created
     * ConnectException that carries no cause.
     */
    public void showNetworkError() {
        errorHandler.onError(new ConnectException(), null);
    }

    /**
     * Keeps the error handler bound to the same view as the presenter, so its messages reach the
     * view currently shown.
     */
    @Override
    public void attachView(MyOrdersMvpView view) {
        super.attachView(view);
        errorHandler.attachView(view);
    }

    @Override
    public void detachView(MyOrdersMvpView view) {
        super.detachView(view);
        errorHandler.detachView(view);
    }
}
