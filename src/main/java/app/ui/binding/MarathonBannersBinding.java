/*
 * Binds four banner views that sit directly under a caller-supplied parent rather than under a
 * root of their own. inflate adds the banner layout into that parent and then calls bind on the
 * parent, so getRoot returns the parent itself. bind finds the finish, loading, progress and start
 * banners in that order and throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;
import ru.welnonix.feature.marathon.view.MarathonFinishBanner;
import ru.welnonix.feature.marathon.view.MarathonLoadingBanner;
import ru.welnonix.feature.marathon.view.MarathonProgressBanner;
import ru.welnonix.feature.marathon.view.MarathonStartBanner;

public final class MarathonBannersBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view was passed to bind, stored without a cast;
   * after inflate it is the parent ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MarathonFinishBanner finishBanner;

  @NonNull
  public final MarathonLoadingBanner loadingBanner;

  @NonNull
  public final MarathonProgressBanner progressBanner;

  @NonNull
  public final MarathonStartBanner startBanner;

  private MarathonBannersBinding(@NonNull View rootView, @NonNull MarathonFinishBanner finishBanner,
      @NonNull MarathonLoadingBanner loadingBanner,
      @NonNull MarathonProgressBanner progressBanner, @NonNull MarathonStartBanner startBanner) {
    this.rootView = rootView;
    this.finishBanner = finishBanner;
    this.loadingBanner = loadingBanner;
    this.progressBanner = progressBanner;
    this.startBanner = startBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MarathonBannersBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not enforce anything at run time, so this check makes a null
    // parent fail with the message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the inflated views to parent, which is why
    // the banners are then searched for under parent.
    inflater.inflate(R.layout.layout_marathon_banners, parent);
    return bind(parent);
  }

  @NonNull
  public static MarathonBannersBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Example: if bind is called on a view that never received the banner layout, the first lookup
    // already fails and the message names finish_banner.
    missingId: {
      id = R.id.finish_banner;
      MarathonFinishBanner finishBanner = ViewBindings.findChildViewById(rootView, id);
      if (finishBanner == null) {
        break missingId;
      }

      id = R.id.loading_banner;
      MarathonLoadingBanner loadingBanner = ViewBindings.findChildViewById(rootView, id);
      if (loadingBanner == null) {
        break missingId;
      }

      id = R.id.progress_banner;
      MarathonProgressBanner progressBanner = ViewBindings.findChildViewById(rootView, id);
      if (progressBanner == null) {
        break missingId;
      }

      id = R.id.start_banner;
      MarathonStartBanner startBanner = ViewBindings.findChildViewById(rootView, id);
      if (startBanner == null) {
        break missingId;
      }

      return new MarathonBannersBinding(rootView, finishBanner, loadingBanner, progressBanner,
          startBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
