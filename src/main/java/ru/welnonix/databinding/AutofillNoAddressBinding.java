/*
 * Inflates or binds autofill_no_address and exposes its LinearLayout root with a header, a
 * description and one Button. The inflate overloads create the view tree and pass it to bind. bind
 * resolves the three children by ID and either returns the finished binding or throws a
 * NullPointerException that names the first ID it could not find.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

/**
 * Binds autofill_no_address, the popup shown when no delivery address was detected.
 */
public final class AutofillNoAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button button;

  private AutofillNoAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView header, @NonNull TextView description, @NonNull Button button) {
    this.rootView = rootView;
    this.header = header;
    this.description = description;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutofillNoAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutofillNoAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.autofill_no_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutofillNoAddressBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so after a break it identifies the missing view; e.g.
    // a layout lacking the button leaves id at R.id.button and the message ends in id/button.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Reaching here means all three lookups succeeded; the root must also be a LinearLayout or
      // this cast throws ClassCastException.
      return new AutofillNoAddressBinding((LinearLayout) rootView, header, description, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
