/*
 * Binds a LinearLayout holding two labelled rows, each with a title and a value text view. inflate
 * builds the view tree from R.layout.labeled_rows and hands it to bind. bind resolves the child
 * ids in order and either returns a binding or throws a NullPointerException naming the first
 * missing id. The root serves twice: as the binding's root and as firstRow.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LabeledRowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final TextView firstValue;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final TextView secondValue;

  private LabeledRowsBinding(@NonNull LinearLayout rootView, @NonNull TextView firstTitle,
      @NonNull TextView firstValue, @NonNull LinearLayout firstRow, @NonNull TextView secondTitle,
      @NonNull LinearLayout secondRow, @NonNull TextView secondValue) {
    this.rootView = rootView;
    this.firstTitle = firstTitle;
    this.firstValue = firstValue;
    this.firstRow = firstRow;
    this.secondTitle = secondTitle;
    this.secondRow = secondRow;
    this.secondValue = secondValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabeledRowsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params, while the
    // addView below decides attachment. With attachToParent false, the caller must add getRoot()
    // to a parent itself.
    View root = inflater.inflate(R.layout.labeled_rows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails, the exception is thrown with the new root
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static LabeledRowsBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out with its id for the error below.
    missingId: {
      id = R.id.contentBottomRestaurantScheduleCloseTime;
      TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = R.id.contentBottomRestaurantScheduleDayName;
      TextView firstValue = ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      // firstRow is the root itself, not a child. This cast happens before the remaining lookups,
      // so a root that is not a LinearLayout throws ClassCastException even when later ids are
      // also missing.
      LinearLayout firstRow = (LinearLayout) rootView;

      id = R.id.contentBottomRestaurantScheduleNotWork;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = R.id.contentBottomRestaurantScheduleOpenLayout;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.contentBottomRestaurantScheduleOpenTime;
      TextView secondValue = ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      return new LabeledRowsBinding((LinearLayout) rootView, firstTitle, firstValue, firstRow,
          secondTitle, secondRow, secondValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
