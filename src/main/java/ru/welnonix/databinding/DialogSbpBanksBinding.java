/*
 * Binds the dialog_sbp_banks layout, rooted in a FrameLayout, to a slide-down view, three
 * TextViews, a RecyclerView list and a MaterialButton. inflate creates the tree and calls bind.
 * After the slide-down view, bind looks up the title, list, bottom text, subtitle and button in
 * that order, throwing on the first one that is absent.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class DialogSbpBanksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewSlideDownView sbpBanksSlideDownView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Typed as MaterialButton, so the view found under action_button must be one; a view of another
   * class there fails with ClassCastException in bind.
   */
  @NonNull
  public final MaterialButton actionButton;

  private DialogSbpBanksBinding(@NonNull FrameLayout rootView, @NonNull NewSlideDownView sbpBanksSlideDownView, @NonNull TextView titleText, @NonNull RecyclerView itemList, @NonNull TextView bottomText, @NonNull TextView subtitleText, @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.sbpBanksSlideDownView = sbpBanksSlideDownView;
    this.titleText = titleText;
    this.itemList = itemList;
    this.bottomText = bottomText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSbpBanksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSbpBanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sbp_banks, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSbpBanksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sbp_banks_slide_down_view;
      NewSlideDownView sbpBanksSlideDownView = ViewBindings.findChildViewById(rootView, id);
      if (sbpBanksSlideDownView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.item_list;
      // Each lookup after the slide-down view searches under rootView rather than inside the
      // slide-down view, so nesting these views differently in the layout needs no change here.
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.bottom_text;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // R.id.action_button is also looked up by DialogProfileFirstCarBinding. The ID is shared
      // across layouts, and each lookup searches only under its own rootView.
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new DialogSbpBanksBinding((FrameLayout) rootView, sbpBanksSlideDownView, titleText, itemList, bottomText, subtitleText, actionButton);
    }
    // For example, if item_list is absent, id still holds R.id.item_list here and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
