/*
 * Wraps the dialog_card_picker layout so callers reach its slide-down view, title and subtitle
 * texts, container, list and pay and cancel buttons through typed fields instead of repeated id
 * lookups. Callers get an instance from one of the inflate methods, which build the view tree and
 * pass its root to bind, or they call bind directly on a tree they already inflated. bind resolves
 * every required child by id and either returns a binding with all fields set or throws, so a
 * returned instance never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class DialogCardPickerBinding implements ViewBinding {
  /**
   * Private so that getRoot is the only way to reach it; it is the same object bind received, cast
   * to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewSlideDownView cardPickerSlideDownView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button payBtn;

  @NonNull
  public final Button cancelBtn;

  private DialogCardPickerBinding(@NonNull FrameLayout rootView, @NonNull NewSlideDownView cardPickerSlideDownView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull LinearLayout container, @NonNull RecyclerView recyclerView, @NonNull Button payBtn, @NonNull Button cancelBtn) {
    this.rootView = rootView;
    this.cardPickerSlideDownView = cardPickerSlideDownView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.container = container;
    this.recyclerView = recyclerView;
    this.payBtn = payBtn;
    this.cancelBtn = cancelBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, so use the
    // three-argument form when the parent's params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without adding the
    // view yet; adding it happens below, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_card_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so a break leaves id naming the first missing
    // view in this fixed order; if both the title and the pay button are absent, the title is
    // reported.
    missingId: {
      id = R.id.card_picker_slide_down_view;
      NewSlideDownView cardPickerSlideDownView = ViewBindings.findChildViewById(rootView, id);
      if (cardPickerSlideDownView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.pay_btn;
      Button payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      return new DialogCardPickerBinding((FrameLayout) rootView, cardPickerSlideDownView, titleText, subtitleText, container, recyclerView, payBtn, cancelBtn);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
