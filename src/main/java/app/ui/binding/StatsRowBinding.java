/*
 * Binds one stage row laid out in a LinearLayout: two value texts, completed and voted texts, and
 * a top image. inflate creates the row from R.layout.item_stage and passes it to bind. bind
 * exposes the root a second time as clStageContainer and finds the rest beneath it, throwing with
 * the first missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

public final class StatsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clStageContainer;

  @NonNull
  public final TextView firstValueTextView;

  @NonNull
  public final ImageView ivStageTopImage;

  @NonNull
  public final TextView secondValueTextView;

  @NonNull
  public final TextView stageCompleteTextView;

  @NonNull
  public final TextView stageVotedTextView;

  /**
   * ivStageTopImage comes last here, though it is the third field declared. bind passes arguments
   * in this order, and the four TextView parameters would accept a swap without a compile error.
   */
  private StatsRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clStageContainer, @NonNull TextView firstValueTextView,
      @NonNull TextView secondValueTextView, @NonNull TextView stageCompleteTextView,
      @NonNull TextView stageVotedTextView, @NonNull ImageView ivStageTopImage) {
    this.rootView = rootView;
    this.clStageContainer = clStageContainer;
    this.firstValueTextView = firstValueTextView;
    this.secondValueTextView = secondValueTextView;
    this.stageCompleteTextView = stageCompleteTextView;
    this.stageVotedTextView = stageVotedTextView;
    this.ivStageTopImage = ivStageTopImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent gives the row its layout params, but attachToRoot false makes inflate return the row
    // itself, which bind requires. addView attaches the row only when asked.
    View root = inflater.inflate(R.layout.item_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when no child is missing.
      LinearLayout clStageContainer = (LinearLayout) rootView;

      // id is assigned only from here on. The cast above needs none because it cannot break out of
      // the block.
      id = R.id.firstValueTextView;
      TextView firstValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstValueTextView == null) {
        break missingId;
      }

      id = R.id.secondValueTextView;
      TextView secondValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondValueTextView == null) {
        break missingId;
      }

      id = R.id.stageCompleteTextView;
      TextView stageCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (stageCompleteTextView == null) {
        break missingId;
      }

      id = R.id.stageVotedTextView;
      TextView stageVotedTextView = ViewBindings.findChildViewById(rootView, id);
      if (stageVotedTextView == null) {
        break missingId;
      }

      id = R.id.ivStageTopImage;
      ImageView ivStageTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivStageTopImage == null) {
        break missingId;
      }

      return new StatsRowBinding((LinearLayout) rootView, clStageContainer, firstValueTextView,
          secondValueTextView, stageCompleteTextView, stageVotedTextView, ivStageTopImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
