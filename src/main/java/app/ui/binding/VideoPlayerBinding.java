/*
 * Holds typed references for a ConstraintLayout video player layout. The views are an image and a
 * thumbnail, a title, a play button, a constraint Group, an overlay, a progress bar, a controls
 * row with two time texts, and a VideoView. bind finds eleven children by id in a fixed order and
 * throws a NullPointerException naming the first absent one. It uses the root itself for the
 * playerLayout field before building the instance. The class only stores these references and does
 * not start playback or change visibility.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

public final class VideoPlayerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView playButton;

    /**
     * A ConstraintLayout Group; changing its visibility applies to the views it references.
     */
    @NonNull
    public final Group group;

    /**
     * Typed as plain View, so any view class carrying id overlay is accepted.
     */
    @NonNull
    public final View overlay;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView thumbnail;

    /**
     * Same object as the root; set from the root rather than by id.
     */
    @NonNull
    public final ConstraintLayout playerLayout;

    @NonNull
    public final LinearLayout controlsLayout;

    @NonNull
    public final TextView timeText;

    /**
     * Filled from the view with id third_text.
     */
    @NonNull
    public final TextView durationText;

    @NonNull
    public final VideoView videoView;

    /**
     * Private; bind is the only caller.
     */
    private VideoPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
                               @NonNull TextView titleText, @NonNull ImageView playButton,
                               @NonNull Group group, @NonNull View overlay,
                               @NonNull ProgressBar progressBar, @NonNull ImageView thumbnail,
                               @NonNull ConstraintLayout playerLayout,
                               @NonNull LinearLayout controlsLayout, @NonNull TextView timeText,
                               @NonNull TextView durationText, @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.playButton = playButton;
        this.group = group;
        this.overlay = overlay;
        this.progressBar = progressBar;
        this.thumbnail = thumbnail;
        this.playerLayout = playerLayout;
        this.controlsLayout = controlsLayout;
        this.timeText = timeText;
        this.durationText = durationText;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPlayerBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            // The lookup order decides which id the exception names when several are missing.
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The title comes from id title_text_view.
            id = R.id.title_text_view;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.play_button;
            ImageView playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            id = R.id.group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            // Cast between lookups, so a root of another class throws ClassCastException before
            // controls_layout and the later ids are checked.
            ConstraintLayout playerLayout = (ConstraintLayout) rootView;

            id = R.id.controls_layout;
            LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
            if (controlsLayout == null) {
                break missingId;
            }

            id = R.id.time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // The id third_text supplies durationText.
            id = R.id.third_text;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = R.id.video_view;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // playerLayout and the root argument are the same object.
            return new VideoPlayerBinding((ConstraintLayout) rootView, imageView, titleText,
                    playButton, group, overlay, progressBar, thumbnail, playerLayout,
                    controlsLayout, timeText, durationText, videoView);
        }
        // id still holds the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
