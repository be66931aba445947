/*
 * Binds the popup_marathon_details layout, whose root is a NewSlideDownView. bind looks up eleven
 * descendants by ID: an AppBarLayout, two ImageView instances, a ShimmerFrameLayout, five TextView
 * instances, a ButtonView and a RecyclerView. It passes them with the root to the private
 * constructor. Both inflate overloads inflate the layout and then call bind. So either every field
 * is set or a NullPointerException naming the first missing ID is thrown.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.base.NewSlideDownView;

public final class PopupMarathonDetailsBinding implements ViewBinding {
  /**
   * Private root with its concrete type, returned by getRoot.
   */
  @NonNull
  private final NewSlideDownView rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView marathonDetailsImageIv;

  @NonNull
  public final ShimmerFrameLayout marathonDetailsImagePlaceholderContainer;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ButtonView marathonDetailsParticipateBtn;

  @NonNull
  public final TextView marathonDetailsEndDateTv;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView marathonDetailsFullTermsTv;

  /**
   * Private, so bind is the only way to create an instance. The argument order must match the
   * order in which bind passes the views, because several neighbours share the TextView type and a
   * swap would still compile.
   */
  private PopupMarathonDetailsBinding(@NonNull NewSlideDownView rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView backButton, @NonNull TextView countText,
      @NonNull ImageView marathonDetailsImageIv,
      @NonNull ShimmerFrameLayout marathonDetailsImagePlaceholderContainer,
      @NonNull TextView footerText, @NonNull TextView titleText,
      @NonNull ButtonView marathonDetailsParticipateBtn, @NonNull TextView marathonDetailsEndDateTv,
      @NonNull RecyclerView list, @NonNull TextView marathonDetailsFullTermsTv) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.backButton = backButton;
    this.countText = countText;
    this.marathonDetailsImageIv = marathonDetailsImageIv;
    this.marathonDetailsImagePlaceholderContainer = marathonDetailsImagePlaceholderContainer;
    this.footerText = footerText;
    this.titleText = titleText;
    this.marathonDetailsParticipateBtn = marathonDetailsParticipateBtn;
    this.marathonDetailsEndDateTv = marathonDetailsEndDateTv;
    this.list = list;
    this.marathonDetailsFullTermsTv = marathonDetailsFullTermsTv;
  }

  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMarathonDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMarathonDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. The addView below attaches the root, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_marathon_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMarathonDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, and the first null breaks out, so later views are
    // not searched and the exception names exactly that one.
    missingId: {
      // The lookups run in the same order as the constructor parameters, starting with the app
      // bar.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.marathonDetailsImageIv;
      ImageView marathonDetailsImageIv = ViewBindings.findChildViewById(rootView, id);
      if (marathonDetailsImageIv == null) {
        break missingId;
      }

      id = R.id.marathonDetailsImagePlaceholderContainer;
      // findChildViewById is generic, so the target type drives a cast at this assignment. A view
      // with this ID but another class throws ClassCastException instead of yielding null.
      ShimmerFrameLayout marathonDetailsImagePlaceholderContainer = ViewBindings.findChildViewById(rootView, id);
      if (marathonDetailsImagePlaceholderContainer == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.marathonDetailsParticipateBtn;
      ButtonView marathonDetailsParticipateBtn = ViewBindings.findChildViewById(rootView, id);
      if (marathonDetailsParticipateBtn == null) {
        break missingId;
      }

      id = R.id.marathonDetailsEndDateTv;
      TextView marathonDetailsEndDateTv = ViewBindings.findChildViewById(rootView, id);
      if (marathonDetailsEndDateTv == null) {
        break missingId;
      }

      id = R.id.list;
      // The lookup is scoped to this root, so the short R.id.list ID is not confused with views of
      // that ID elsewhere.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.marathonDetailsFullTermsTv;
      TextView marathonDetailsFullTermsTv = ViewBindings.findChildViewById(rootView, id);
      if (marathonDetailsFullTermsTv == null) {
        break missingId;
      }

      // The cast of the root throws ClassCastException if it is not a NewSlideDownView, even after
      // all eleven lookups succeed.
      return new PopupMarathonDetailsBinding((NewSlideDownView) rootView, appbar, backButton,
          countText, marathonDetailsImageIv, marathonDetailsImagePlaceholderContainer, footerText,
          titleText, marathonDetailsParticipateBtn, marathonDetailsEndDateTv, list,
          marathonDetailsFullTermsTv);
    }
    // For example, if every view up to titleText is found but marathonDetailsParticipateBtn is
    // absent, the message names R.id.marathonDetailsParticipateBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
