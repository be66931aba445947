/*
 * Inflates or wraps the dialog_turn_on_notifications layout and gives callers its two buttons and
 * its root slide-down view as typed, final fields. Both inflate overloads end in bind, which finds
 * each required child before the private constructor runs, so a returned binding never holds a
 * null view. The root is exposed twice, as getRoot and as sdw, and both return the same object.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import ru.welnonix.R;
import ru.welnonix.feature.base.CartSlideDownView;

public final class DialogTurnOnNotificationsBinding implements ViewBinding {
  @NonNull
  private final CartSlideDownView rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final CartSlideDownView sdw;

  @NonNull
  public final Button secondButton;

  private DialogTurnOnNotificationsBinding(@NonNull CartSlideDownView rootView,
      @NonNull Button firstButton, @NonNull CartSlideDownView sdw, @NonNull Button secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.sdw = sdw;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public CartSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTurnOnNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTurnOnNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view; the add happens below only when asked, and passing true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_turn_on_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTurnOnNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first missing
    // view in lookup order, and the code after the block reports that one.
    missingId: {
      id = R.id.firstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      // sdw is the root itself cast, not a child lookup, so a layout whose root is not a
      // CartSlideDownView throws ClassCastException here rather than the missing-view error.
      CartSlideDownView sdw = (CartSlideDownView) rootView;

      id = R.id.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      return new DialogTurnOnNotificationsBinding((CartSlideDownView) rootView, firstButton, sdw,
          secondButton);
    }
    // getResourceName turns the numeric id into its readable resource name for the message, so a
    // missing second button is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
