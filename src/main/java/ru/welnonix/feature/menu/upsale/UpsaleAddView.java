/*
 * Screen contract for upsale offers: it lists dishes, reports count and price changes, shows
 * loading and errors, and closes itself. UpsaleAddViewState buffers every call.
 */
package ru.welnonix.feature.menu.upsale;

import java.util.List;

import ru.welnonix.domain.model.menu.IDish;
import ru.welnonix.feature.base.LoadingView;
import ru.welnonix.common.view.ErrorView;

public interface UpsaleAddView extends LoadingView, ErrorView {

    void showModifiersOfferPopup(IDish dish);
    void showGoodCountChanged(IDish dish);
    void setTitleAndSubtitle(String title, String subtitle);
    void closeUpsaleAddFragment(boolean analyticNeed);
    void showUpsaleItem(List<IDish> dishList);
    void setAddCartButtonVisibility(boolean enabled);
    void setCartPrice(String price);

}
