/*
 * Binds the authorized loyalty screen: a FrameLayout whose only required child is an included
 * section wrapped by LoyaltyAuthorizedSectionBinding. bind first finds the included view by
 * R.id.includedSection. It then delegates to that class's bind for the section's own views and
 * stores the nested result in this holder.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class FragmentLoyaltyAuthorizedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding rather than a View, so the section's views are reached through this field's
   * own members.
   */
  @NonNull
  public final LoyaltyAuthorizedSectionBinding includedSection;

  private FragmentLoyaltyAuthorizedBinding(@NonNull FrameLayout rootView, @NonNull LoyaltyAuthorizedSectionBinding includedSection) {
    this.rootView = rootView;
    this.includedSection = includedSection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyAuthorizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyAuthorizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loyalty_authorized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyAuthorizedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includedSection;
      // Typed as plain View because only its presence is checked here. The typed views inside it
      // are handled by the nested bind below.
      View includedSectionView = ViewBindings.findChildViewById(rootView, id);
      if (includedSectionView == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. This method's own
      // missing-view message covers only R.id.includedSection.
      LoyaltyAuthorizedSectionBinding includedSection = LoyaltyAuthorizedSectionBinding.bind(includedSectionView);

      return new FragmentLoyaltyAuthorizedBinding((FrameLayout) rootView, includedSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
