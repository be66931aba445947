/*
 * Banner screen contract; it adds nothing beyond LoadingView's show and hide loading.
 */
package ru.welnonix.feature.banner;

import ru.welnonix.feature.base.LoadingView;

public interface BannerView extends LoadingView {

}
