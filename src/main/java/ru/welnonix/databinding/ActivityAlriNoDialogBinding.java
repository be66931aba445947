/*
 * View binding for a layout whose LinearLayout root holds three TextViews that are found by id.
 * inflate builds the layout and hands it to bind, which looks up each view in turn and stops at
 * the first one missing.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class ActivityAlriNoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView alriNoTextTime;

  @NonNull
  public final TextView textThree;

  private ActivityAlriNoDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView textOne, @NonNull TextView alriNoTextTime, @NonNull TextView textThree) {
    this.rootView = rootView;
    this.textOne = textOne;
    this.alriNoTextTime = alriNoTextTime;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlriNoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent to the inflater without attaching lets the parent shape the root's layout
   * params. With attachToParent true, the root is then added by hand, which needs a non-null
   * parent.
   */
  @NonNull
  public static ActivityAlriNoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alrino_dialog_triple_text_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlriNoDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after the first failed lookup it names the missing
    // view. For example, a layout without textOne leaves the block with id still R.id.textOne.
    missingId: {
      id = R.id.textOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.alriNoTextTime;
      TextView alriNoTextTime = ViewBindings.findChildViewById(rootView, id);
      if (alriNoTextTime == null) {
        break missingId;
      }

      id = R.id.textThree;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      return new ActivityAlriNoDialogBinding((LinearLayout) rootView, textOne, alriNoTextTime, textThree);
    }
    // getResourceName gives the full package:type/entry form of that id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
