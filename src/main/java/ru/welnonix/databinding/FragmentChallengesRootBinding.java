/*
 * Binds a FrameLayout-rooted screen that holds a RecyclerView, an empty-state LinearLayout, a
 * shimmer placeholder, a SwipeRefreshLayout, a retry Button and a title TextView. The inflate
 * methods create R.layout.fragment_shimmer_list, not a layout named after this class, and pass its
 * root to bind. bind resolves six IDs in declaration order and stops at the first one that is
 * absent. Nothing in this class sets visibility or content; it only stores the references.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import ru.welnonix.R;

public final class FragmentChallengesRootBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView challengesRecycler;

  @NonNull
  public final LinearLayout emptyChallengesContainer;

  /**
   * Typed as ShimmerFrameLayout from the Facebook shimmer library. If the view under this ID is of
   * another class, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ShimmerFrameLayout loyaltyChallengesShimmer;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView titleText;

  private FragmentChallengesRootBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView challengesRecycler, @NonNull LinearLayout emptyChallengesContainer, @NonNull ShimmerFrameLayout loyaltyChallengesShimmer, @NonNull SwipeRefreshLayout refreshLayout, @NonNull Button retryButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.challengesRecycler = challengesRecycler;
    this.emptyChallengesContainer = emptyChallengesContainer;
    this.loyaltyChallengesShimmer = loyaltyChallengesShimmer;
    this.refreshLayout = refreshLayout;
    this.retryButton = retryButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengesRootBinding inflate(@NonNull LayoutInflater inflater) {
    // Calling with no parent returns a detached root with no parent-derived layout params, so the
    // caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengesRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name differs from the binding's name. Any layout using fragment_shimmer_list must
    // contain all six IDs below, or bind will throw.
    View root = inflater.inflate(R.layout.fragment_shimmer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengesRootBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks straight to the throw after this block. That skips every later
    // lookup and the constructor call, so a partially filled holder is never created.
    missingId: {
      id = R.id.challengesRecycler;
      RecyclerView challengesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (challengesRecycler == null) {
        break missingId;
      }

      id = R.id.emptyChallengesContainer;
      LinearLayout emptyChallengesContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyChallengesContainer == null) {
        break missingId;
      }

      id = R.id.loyaltyChallengesShimmer;
      ShimmerFrameLayout loyaltyChallengesShimmer = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyChallengesShimmer == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // If the root passed to bind is not a FrameLayout, this cast throws ClassCastException even
      // though all six child views were found.
      return new FragmentChallengesRootBinding((FrameLayout) rootView, challengesRecycler, emptyChallengesContainer, loyaltyChallengesShimmer, refreshLayout, retryButton, titleText);
    }
    // getResourceName gives the ID in its full package:type/name form for the message. The
    // exception type is NullPointerException, so any catch must target that.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
