/*
 * Builds and starts Glide image loads into an ImageView, and offers a blocking one-shot bitmap
 * fetch. Callers get an ImageLoadBuilder from builder(), set the model, placeholder, error image,
 * cross-fade and listeners through chained calls, and finish with into(), which fills in the fit
 * type and passes every collected value to the constructor. The constructor turns those values
 * into one Glide request and starts it at once, so a LoadImageUtil object is only the side effect
 * of a load already in flight. Default placeholder and error resource ids come from the two static
 * getters at the end.
 */
package ru.welnonix.util.images;

import ru.welnonix.R;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.ViewPropertyTransition;

import io.reactivex.Single;

import java.util.concurrent.ExecutionException;

import ru.welnonix.util.Logger2;

public class LoadImageUtil {

    /**
     * Chooses the Glide scaling applied in the constructor; into() sets CENTER_INSIDE when the
     * builder's field is still null.
     */
    public enum ImageFitType {
        CENTER_INSIDE,
        CENTER_CROP
    }

    private static final String logTag = LoadImageUtil.class.getSimpleName();

    /**
     * Called from Glide's onResourceReady once the image has been delivered.
     */
    public interface ReadyListener {
        void execute();
    }

    /**
     * Called from Glide's onLoadFailed; it receives none of the exception details.
     */
    public interface LoadErrorListener {
        void onFailed();
    }
    /**
     * All work happens here: each option reassigns glideRequest, and into(targetView) at the end
     * starts the load. A zero resource id means none. fitType must not be null, since a switch on
     * a null enum throws NullPointerException; into() avoids this by defaulting it.
     */
    public LoadImageUtil(Context appContext, Object model, Drawable placeholderDrawable, @DrawableRes int placeholderResId, Drawable errorDrawable, @DrawableRes int errorResId, ImageFitType fitType, boolean crossFade, ReadyListener readyListener, LoadErrorListener errorListener, ImageView targetView) {

        RequestBuilder<Drawable> glideRequest = Glide.with(appContext).load(model);

        // Example: a null placeholderDrawable with placeholderResId 0 skips the block, so no
        // placeholder is shown while loading; a non-null drawable is used even if an id is also
        // given.
        if (placeholderDrawable != null || placeholderResId != 0) {
            if (placeholderDrawable != null) {
                glideRequest = glideRequest.placeholder(placeholderDrawable);
            }
            else {
                glideRequest = glideRequest.placeholder(placeholderResId);
            }
        }

        // Same precedence as the placeholder: the drawable first, then a non-zero resource id,
        // otherwise no error image.
        if (errorDrawable != null) {
            glideRequest = glideRequest.error(errorDrawable);
        }

        else if (errorResId != 0) {
            glideRequest = glideRequest.error(errorResId);
        }

        switch (fitType) {

            case CENTER_INSIDE:
                glideRequest.centerInside();
                break;

            case CENTER_CROP:
                glideRequest.centerCrop();
                break;
        }

        // Attaches the alpha animation from createFadeTransition as the transition for the loaded
        // image.
        if (crossFade) {
            glideRequest = glideRequest.transition(GenericTransitionOptions.with(createFadeTransition()));
        }

        // The listener is attached only when at least one callback exists; each callback is
        // null-checked inside because only one of the two may be set.
        if (readyListener != null || errorListener != null) {

            glideRequest = glideRequest.addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (errorListener != null) {
                        errorListener.onFailed();
                    }
                    // Returning false lets Glide continue its own failure handling, so the error
                    // image, if any, is still shown.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                    if (readyListener != null) {
                        readyListener.execute();
                    }

                    // Returning false leaves delivery of the drawable to the target, so the image
                    // and any transition still appear.
                    return false;
                }
            });
        }

        // Starts the load; Glide ties the request to targetView, and a later load into the same
        // view replaces this one.
        glideRequest.into(targetView);
    }

    /**
     * Animator for cross-fade: it hides the view, then animates its alpha from 0 to 1 over 1500
     * ms.
     */
    private ViewPropertyTransition.Animator createFadeTransition() {

        return new ViewPropertyTransition.Animator() {
            @Override
            public void animate(View view) {
                // Alpha is reset to 0 first, so the fade starts from invisible even if the view
                // was visible before.
                view.setAlpha(0f);

                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
                objectAnimator.setDuration(1500);
                objectAnimator.start();
            }
        };
    }

    /**
     * Runs synchronously: submit().get() blocks the calling thread until Glide returns the bitmap,
     * so it cannot be called on the main thread. The blocking call finishes before Single.just
     * wraps the result, so subscribers get an already loaded bitmap, and load failures surface as
     * ExecutionException from this call rather than as a Single error.
     */
    public static Single<Bitmap> loadBitmap(Context context, @NonNull String url) throws ExecutionException, InterruptedException {
        // placeholder and error drawable resource ids
        return Single.just(Glide.with(context).asBitmap().
                load(url).
                placeholder(R.drawable.ic_arrow_down_spicy).
                error(R.drawable.ic_coupon_constructor_placeholder).
                submit().get());
    }

    /**
     * Entry point for the fluent API; the builder keeps only the application context.
     */
    public static ImageLoadBuilder builder(Context appContext) {
        return new ImageLoadBuilder(appContext);
    }

    /**
     * Collects load options through chained setters, each returning this; nothing reaches Glide
     * until into().
     */
    public static class ImageLoadBuilder {

        private Object model;
        private final Context appContext;
        private Drawable placeholderDrawable;
        @DrawableRes
        private int placeholderResId;
        private Drawable errorDrawable;
        @DrawableRes
        private int errorResId;
        private ImageFitType fitType;
        private boolean crossFade;
        private ReadyListener readyListener;
        private LoadErrorListener errorListener;

        /**
         * Keeping the application context ties every load to the application-level Glide request
         * manager rather than to an Activity or Fragment lifecycle.
         */
        public ImageLoadBuilder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            appContext = context.getApplicationContext();
        }

        /**
         * Any model type Glide accepts may be passed; it is logged through its toString.
         */
        public ImageLoadBuilder load(Object model) {
            Logger2.debug(logTag, "load image: " + model);
            this.model = model;
            return this;
        }

        /**
         * Rejects 0, since the constructor treats 0 as no placeholder, and throws
         * IllegalStateException if a placeholder drawable is already set.
         */
        public ImageLoadBuilder setPlaceholderResource(@DrawableRes int placeholderResId) {
            if (placeholderResId == 0) {
                throw new IllegalArgumentException("Placeholder image resource invalid.");
            }
            if (this.placeholderDrawable != null) {
                throw new IllegalStateException("Placeholder image already set.");
            }
            this.placeholderResId = placeholderResId;
            return this;
        }

        public ImageLoadBuilder crossFade() {
            this.crossFade = true;
            return this;
        }

        /**
         * Same checks as setPlaceholderResource, applied to the error image.
         */
        public ImageLoadBuilder setErrorResource(@DrawableRes int errorResId) {
            if (errorResId == 0) {
                throw new IllegalArgumentException("Error image resource invalid.");
            }
            if (this.errorDrawable != null) {
                throw new IllegalStateException("Error image already set.");
            }
            this.errorResId = errorResId;
            return this;
        }

        /**
         * Each call starts a new load with the collected options, so calling it twice on one
         * builder loads twice.
         */
        public LoadImageUtil into(ImageView target) {
            if (fitType == null) {
                fitType = ImageFitType.CENTER_INSIDE;
            }

            return new LoadImageUtil(appContext, model, placeholderDrawable, placeholderResId, errorDrawable, errorResId,
                    fitType, crossFade, readyListener, errorListener, target);
        }

        /**
         * Same as {@link #load(Object)}, for sources such as {@code ImageRequest}.
         */
        public ImageLoadBuilder load2(Object source) {
            return load(source);
        }

        /**
         * Same as {@link #load(Object)}.
         */
        public ImageLoadBuilder source(Object source) {
            return load(source);
        }

        /**
         * Same as {@link #setErrorResource(int)}.
         */
        public ImageLoadBuilder error(@DrawableRes int errorResId) {
            return setErrorResource(errorResId);
        }

        /**
         * Same as {@link #setPlaceholderResource(int)}.
         */
        public ImageLoadBuilder placeholder(@DrawableRes int placeholderResId) {
            return setPlaceholderResource(placeholderResId);
        }

        /**
         * Same as {@link #setPlaceholderResource(int)}.
         */
        public ImageLoadBuilder placeHolder(@DrawableRes int placeholderResId) {
            return setPlaceholderResource(placeholderResId);
        }

        /**
         * Same as {@link #setReadyListener(ReadyListener)}.
         */
        public ImageLoadBuilder onReady(ReadyListener readyListener) {
            return setReadyListener(readyListener);
        }

        /**
         * Same as {@link #setErrorListener(LoadErrorListener)}.
         */
        public ImageLoadBuilder onError(LoadErrorListener errorListener) {
            return setErrorListener(errorListener);
        }

        /**
         * Same as {@link #into(ImageView)}.
         */
        public LoadImageUtil into2(ImageView target) {
            return into(target);
        }

        /**
         * Cancels any Glide request on img and frees its resource, using the same
         * application-level request manager as the loads.
         */
        public void clear(ImageView img) {
            Glide.with(appContext).clear(img);
        }

        /**
         * Writes the id directly, without the zero and already-set checks of setErrorResource.
         */
        public ImageLoadBuilder setDefaultError() {
            errorResId = getDefaultErrorResId();
            return this;
        }

        /**
         * Likewise writes the placeholder id without checks.
         */
        public ImageLoadBuilder setDefaultPlaceholder() {
            placeholderResId = getDefaultPlaceholderResId();
            return this;
        }

        /**
         * Null is allowed; if both listeners stay null, no Glide listener is attached.
         */
        public ImageLoadBuilder setReadyListener(ReadyListener readyListener) {
            this.readyListener = readyListener;
            return this;
        }

        public ImageLoadBuilder setErrorListener(LoadErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }
    }

    /**
     * Fixed resource id read by setDefaultError.
     */
    public static int getDefaultErrorResId() {
        return 2131231504;
    }

    /**
     * Fixed resource id read by setDefaultPlaceholder.
     */
    public static int getDefaultPlaceholderResId() {
        return 2131231517;
    }
}
