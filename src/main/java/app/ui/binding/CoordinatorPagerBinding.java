/*
 * Collects the nine views of a CoordinatorLayout-rooted screen (app bar, header image, content
 * container, pager, four text views and a list) into final fields so callers reach them without
 * casting. bind looks each one up beneath the given root in a fixed order and builds the binding
 * only when all are present. The first absent view ends the search and is named in a
 * NullPointerException. The object keeps no other state and does not change after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

public final class CoordinatorPagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final MaterialTextView footerText;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ViewPager2 contentPager;

  @NonNull
  public final MaterialTextView captionText;

  @NonNull
  public final MaterialTextView headlineText;

  /**
   * Parameters arrive in lookup order, not field declaration order, so any reordering here must be
   * matched by the call in bind.
   */
  private CoordinatorPagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView headerImage,
      @NonNull LinearLayout contentContainer, @NonNull ViewPager2 contentPager,
      @NonNull MaterialTextView headlineText, @NonNull MaterialTextView captionText,
      @NonNull RecyclerView list, @NonNull MaterialTextView footerText,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.appBar = appBar;
    this.contentContainer = contentContainer;
    this.footerText = footerText;
    this.headerImage = headerImage;
    this.list = list;
    this.contentPager = contentPager;
    this.captionText = captionText;
    this.headlineText = headlineText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorPagerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its resource id in id before searching, so when a check breaks out of this
    // block, id names exactly that view; for example, if appBar and headerImage are found but
    // contentContainer is not, the search stops there and the later lookups never run.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentPager;
      ViewPager2 contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      id = R.id.headlineText;
      MaterialTextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.captionText;
      MaterialTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.footerText;
      MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // supplied root is not a CoordinatorLayout.
      return new CoordinatorPagerBinding((CoordinatorLayout) rootView, appBar, headerImage,
          contentContainer, contentPager, headlineText, captionText, list, footerText, titleText);
    }
    // getResourceName yields the full name in package:type/entry form, such as
    // package:id/contentContainer in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
