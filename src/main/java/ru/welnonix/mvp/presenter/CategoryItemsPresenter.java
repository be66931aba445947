/*
 * Shows the dishes of the currently selected menu category and reacts to menu reloads. The
 * constructor injects dependencies from the menu component and only then subscribes to menu
 * updates, since the subscription needs the injected menu manager. A successful update reloads the
 * current category through fillContent, which shows the first loaded category; a failed one
 * reports a resource string through the error handler. Subscriptions go into the presenter's
 * disposables, and the error handler follows the view as it attaches and detaches.
 */
package ru.welnonix.mvp.presenter;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import moxy.InjectViewState;

import ru.welnonix.App;
import ru.welnonix.common.menu.MenuUpdate;
import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.model.api.api_interface.IDish;
import ru.welnonix.model.api.api_interface.IDishCategory;
import ru.welnonix.domain.model.common.IId;
import ru.welnonix.mvp.base.BasePresenter;
import ru.welnonix.mvp.models.contract.MainMenuModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.view.CategoryItemsMvpView;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

@InjectViewState
public class CategoryItemsPresenter extends BasePresenter<CategoryItemsMvpView> {

    public static final String TAG = CategoryItemsPresenter.class.getSimpleName();

    @Inject
    IAnalyticsCommander analytics;

    @Inject
    AppErrorHandler errorHandler;

    @Inject
    MainMenuModel mainMenuModel;

    @Inject
    NewMenuManager newMenuManager;

    @Inject
    ResourceManager resourceManager;

    public CategoryItemsPresenter() {
        App.getMenuComponent().inject(this);

        getDisposables().add(newMenuManager.getMenuUpdateObservable().subscribe(menuUpdate -> onMenuUpdated(menuUpdate),
                error -> handleMenuUpdateError(error)));
    }

    public void showGoodCategoryEvent() {
    }

    /**
     * Casts the first element to a category; the list comes from loadCategoryItems called with a
     * single category.
     */
    private void showFirstCategory(List result) throws Exception {
        getViewState().showItemsFor((IDishCategory) result.get(0));
    }

    private void handleCategoryLoadError(Throwable error) throws Exception {
        errorHandler.onErrorQuiet(error);
    }

    /**
     * An unsuccessful update is reported through onError, while stream errors are only passed to
     * onErrorQuiet.
     */
    private void onMenuUpdated(MenuUpdate update) throws Exception {
        if (update.isSuccessful()) {
            updateCategoryData();
        } else {
            errorHandler.onError(resourceManager.getString(2131886652), null);
        }
    }

    private void handleMenuUpdateError(Throwable error) throws Exception {
        errorHandler.onErrorQuiet(error);
    }

    private void updateCategoryData() {
        fillContent();
    }

    public void fillContent() {
        IDishCategory category = mainMenuModel.getCurrentCategory();

        // With no current category nothing is loaded and the view keeps what it already shows.
        if (category != null) {
            getDisposables().add(mainMenuModel.loadCategoryItems(Collections.singletonList(category))
                .subscribe(result -> showFirstCategory(result), error -> handleCategoryLoadError(error)));
        }
    }

    public int getGoodQuantity(IId goodItem) {
        return mainMenuModel.getGoodQuantity(goodItem);
    }

    /**
     * Sets the analytics dish source to category first, then makes the dish current, then reports
     * it as opened.
     */
    public void setCurrentGoodEvent(IDish item) {
        analytics.setAmplitudeDishSourceFrom("category");
        mainMenuModel.setCurrentGood(item);
        mainMenuModel.onGoodOpened(item);
    }

    @Override
    public void attachView(CategoryItemsMvpView view) {
        // The error handler is attached after the base view and detached after it below, so it
        // tracks the same view the presenter does.
        super.attachView(view);
        errorHandler.attachView(view);
    }

    @Override
    public void detachView(CategoryItemsMvpView view) {
        super.detachView(view);
        errorHandler.detachView(view);
    }
}
