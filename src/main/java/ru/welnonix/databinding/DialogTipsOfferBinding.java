/*
 * Binds the dialog_tips_offer layout, rooted in a FrameLayout, to a slide-down view and two
 * Buttons. bind checks them in order and throws a NullPointerException naming the first absent ID.
 * The inflate overloads create the tree and delegate to bind.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class DialogTipsOfferBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewSlideDownView tipsSlideDownView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  private DialogTipsOfferBinding(@NonNull FrameLayout rootView, @NonNull NewSlideDownView tipsSlideDownView, @NonNull Button firstButton, @NonNull Button secondButton) {
    this.rootView = rootView;
    this.tipsSlideDownView = tipsSlideDownView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipsOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipsOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, which bind needs. A true
    // attachToParent then adds that root to the parent, which must be non-null.
    View root = inflater.inflate(R.layout.dialog_tips_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipsOfferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tipsSlideDownView;
      NewSlideDownView tipsSlideDownView = ViewBindings.findChildViewById(rootView, id);
      if (tipsSlideDownView == null) {
        break missingId;
      }

      id = R.id.firstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      // firstButton and secondButton share a type, so swapping their IDs or argument positions
      // would compile yet bind the wrong buttons.
      id = R.id.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      return new DialogTipsOfferBinding((FrameLayout) rootView, tipsSlideDownView, firstButton, secondButton);
    }
    // getResourceName can itself throw Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
