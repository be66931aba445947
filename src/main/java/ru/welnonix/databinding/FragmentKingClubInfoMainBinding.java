/*
 * Binds the king-club info screen, whose root is a LinearLayout, so getRoot and the cast in bind
 * both use that type. It holds an AppBarLayout, a header ImageView, a TextView, a
 * MaterialTextView, a RecyclerView and a ViewPager2. inflate creates
 * R.layout.fragment_king_club_info_main, and bind resolves the six IDs in declaration order,
 * throwing on the first one absent.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import ru.welnonix.R;

public final class FragmentKingClubInfoMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView actionText;

  /**
   * Declared as MaterialTextView while actionText is a plain TextView, so the view under
   * R.id.subtitleText must be a MaterialTextView for the assignment in bind to succeed.
   */
  @NonNull
  public final MaterialTextView subtitleText;

  /**
   * list and pager are both required. bind fails if either ID is missing, even when a caller uses
   * only one of them.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ViewPager2 pager;

  private FragmentKingClubInfoMainBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar, @NonNull ImageView headerImage, @NonNull TextView actionText, @NonNull MaterialTextView subtitleText, @NonNull RecyclerView list, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.headerImage = headerImage;
    this.actionText = actionText;
    this.subtitleText = subtitleText;
    this.list = list;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type narrows ViewBinding's View to LinearLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentKingClubInfoMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKingClubInfoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_king_club_info_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKingClubInfoMainBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout, for example if the
      // layout's top element becomes another ViewGroup.
      return new FragmentKingClubInfoMainBinding((LinearLayout) rootView, appBar, headerImage, actionText, subtitleText, list, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
