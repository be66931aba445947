package ru.welnonix.mvp.view;

import android.net.Uri;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.welnonix.feature.base.LoadingView;
import ru.welnonix.mvp.BannerPresentation;

/**
 * Banner popup: shows the banner picture and, on a tap, opens its deep link and closes itself.
 */
public interface BannerView extends LoadingView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showBanner(BannerPresentation bannerPresentation);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void setDeeplinkAndClosePopup(Uri uri);
}
