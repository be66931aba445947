/*
 * Draws a horizontal, centered row of maxRating bitmaps, where the first rating of them use the
 * selected bitmap and the rest the empty one, and lets touches change the rating. init decodes
 * both bitmaps and sets each item's size from XML dimensions or from the empty bitmap's aspect
 * ratio. onMeasure then asks for room for all items, and onSizeChanged stores the real view size
 * and rescales items to fit its height. onDraw and handleTouch compute item left edges with the
 * same formula, so a touch maps onto the item drawn there. Only touch-driven changes notify the
 * listener; setRating just redraws.
 */
package com.aurelhubert.simpleratingbar;

import ru.welnonix.R;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SimpleRatingBar extends View implements View.OnTouchListener {

    private Bitmap emptyBitmap;
    private Bitmap selectedBitmap;

    /**
     * Number of filled items, kept in 0..maxRating by the touch logic and by setRating; defaults
     * to 3 of 5.
     */
    private int rating;
    private int maxRating;

    private float ratio = 1f;
    private float width = 0;
    private float height = 0;
    private float itemWidth = 0;
    private float itemHeight = 0;
    /**
     * A value of 0 means the dimension attribute was not set, and the bitmap size or the aspect
     * ratio is used instead.
     */
    private float drawableWidthAttr = 0;
    private float drawableHeightAttr = 0;
    private float padding = 0;

    private Rect srcRect;
    private Rect dstRect;

    private Paint paint = new Paint();

    private boolean enable = true;

    private OnRatingChangeListener listener;

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context c, AttributeSet attrs) {
        // Replaces the field's initial Paint with one that filters bitmaps, so stars scaled into
        // dstRect are smoothed.
        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        setOnTouchListener(this);

        int emptyRatingBar = R.drawable.star_empty;
        int fullRatingBar = R.drawable.star;

        // Reused on every onDraw call instead of allocating a Rect per item.
        dstRect = new Rect(0, 0, 0, 0);

        Resources res = getResources();

        if (attrs != null) {
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.SimpleRatingBar);
            rating = a.getInt(R.styleable.SimpleRatingBar_rating, 3);
            maxRating = a.getInt(R.styleable.SimpleRatingBar_maxRating, 5);
            emptyRatingBar = a.getResourceId(R.styleable.SimpleRatingBar_defaultDrawable, emptyRatingBar);
            fullRatingBar = a.getResourceId(R.styleable.SimpleRatingBar_selectedDrawable, fullRatingBar);
            drawableWidthAttr = a.getDimension(R.styleable.SimpleRatingBar_drawableWidth, 0);
            drawableHeightAttr = a.getDimension(R.styleable.SimpleRatingBar_drawableHeight, 0);
            padding = a.getDimension(R.styleable.SimpleRatingBar_drawablePadding, 0);

            enable = a.getBoolean(R.styleable.SimpleRatingBar_enable, true);

            emptyBitmap = BitmapFactory.decodeResource(res, emptyRatingBar);
            selectedBitmap = BitmapFactory.decodeResource(res, fullRatingBar);
            // Taken from the empty bitmap only, but onDraw uses it as the source area for both
            // bitmaps.
            srcRect = new Rect(0, 0, emptyBitmap.getWidth(), emptyBitmap.getHeight());
            // ratio is the empty bitmap's height over its width, e.g. 48x24 gives 0.5.
            ratio = emptyBitmap.getHeight() * 1.0f / emptyBitmap.getWidth();
            // Example: a 48x24 bitmap with no attributes gives itemWidth 48 and itemHeight 0.5 *
            // 48 = 24; drawableWidth 96 instead gives 96 by 48.
            itemWidth = drawableWidthAttr == 0 ? emptyBitmap.getWidth() : drawableWidthAttr;
            itemHeight = drawableHeightAttr > 0 ? drawableHeightAttr : ratio * itemWidth;

            a.recycle();
        } else {
            rating = 3;
            maxRating = 5;
            emptyRatingBar = R.drawable.star_empty;
            fullRatingBar = R.drawable.star;
            drawableWidthAttr = 0;
            drawableHeightAttr = 0;
            padding = 0;

            emptyBitmap = BitmapFactory.decodeResource(res, emptyRatingBar);
            selectedBitmap = BitmapFactory.decodeResource(res, fullRatingBar);
            srcRect = new Rect(0, 0, emptyBitmap.getWidth(), emptyBitmap.getHeight());
            ratio = emptyBitmap.getHeight() * 1.0f / emptyBitmap.getWidth();
            itemWidth = drawableWidthAttr == 0 ? emptyBitmap.getWidth() : drawableWidthAttr;
            itemHeight = drawableHeightAttr > 0 ? drawableHeightAttr : ratio * itemWidth;
        }

        invalidate();
    }

    private void handleTouch(MotionEvent event) {
        // When disabled, onTouch still returns true, so touches are consumed but ignored.
        if (!enable) return;

        float x = event.getX();

        for (int i = 0; i < maxRating; i++) {
            // Example: width 300, maxRating 5, itemWidth 40, padding 5 gives left = 150 - 100 - 10
            // + i * 45, so items start at 40, 85, 130, 175 and 220.
            float left = (width / 2)
                    - (maxRating * itemWidth / 2)
                    - 2 * padding
                    + i * (itemWidth + padding);

            // A touch on the first fifth of the first item clears the rating
            if (i == 0 && x < left + (itemWidth / 5)) {
                // The listener and a redraw fire only when the value actually changes, so repeated
                // move events over the same spot do nothing.
                if (rating != i) {
                    rating = i;
                    if (listener != null) listener.onRatingChanged(i);

                    invalidate();
                }
                break;
            } else if (x < left) {
                if (rating != i) {
                    rating = i;
                    if (listener != null) listener.onRatingChanged(i);
                    invalidate();
                }
                break;
            } else if (i == maxRating - 1 && x > left) {
                if (rating != i + 1) {
                    rating = i + 1;
                    if (listener != null) listener.onRatingChanged(i + 1);
                    invalidate();
                }
                break;
            }
        }
    }

    public OnRatingChangeListener getListener() {
        return listener;
    }

    public int getRating() {
        return rating;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Bitmap bmp;
        float left, right, top, bottom;

        for (int i = 0; i < maxRating; i++) {
            left = (width / 2)
                    - (maxRating * itemWidth / 2)
                    - 2 * padding
                    + i * (itemWidth + padding);
            top = (height / 2) - (itemHeight / 2);

            // A negative item size stops drawing entirely.
            if (itemWidth < 0 || itemHeight < 0) return;

            right = left + itemWidth;
            bottom = top + itemHeight;

            dstRect.left = (int) left;
            dstRect.top = (int) top;
            dstRect.right = (int) right;
            dstRect.bottom = (int) bottom;

            // Items 0..rating-1 are filled, so rating 0 draws only empty bitmaps.
            bmp = i < rating ? selectedBitmap : emptyBitmap;

            canvas.drawBitmap(bmp, srcRect, dstRect, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Natural size counts one padding per item. Example: 5 * (40 + 5) = 225 wide and 40 high.
        int w = (int) (maxRating * (itemWidth + padding));
        int h = (int) (itemHeight);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // EXACTLY takes the parent's size and AT_MOST caps the natural size; UNSPECIFIED keeps the
        // natural size.
        if (widthMode == MeasureSpec.EXACTLY) {
            w = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            w = Math.min(w, widthSize);
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            h = heightSpecSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            h = Math.min(h, heightSpecSize);
        }

        setMeasuredDimension(w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.width = w;
        this.height = h;

        // A width attribute wins over a height attribute. With neither, itemWidth is kept and only
        // the height is recomputed from ratio.
        if (drawableWidthAttr != 0) {
            itemWidth = drawableWidthAttr;
            itemHeight = drawableWidthAttr * ratio;
        } else if (drawableHeightAttr != 0) {
            itemHeight = drawableHeightAttr;
            itemWidth = drawableHeightAttr / ratio;
        } else {
            itemHeight = ratio * itemWidth;
        }
        // Items shrink to the view height, keeping the aspect. Example: height 30, itemHeight 48,
        // ratio 1 gives items of 30 by 30.
        if (itemHeight > height) {
            itemHeight = height;
            itemWidth = itemHeight / ratio;
        }

        if (itemWidth != 0 && itemHeight != 0)
            invalidate();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        handleTouch(event);
        // Returning true consumes every event, so move events keep reaching handleTouch and
        // dragging updates the rating.
        return true;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public void setRating(int rating) {
        // Out-of-range values are ignored silently, and no listener is called here.
        if (rating < 0 || rating > maxRating) return;

        this.rating = rating;
        invalidate();
    }

    public interface OnRatingChangeListener {
        /**
         * Receives the new rating as a count of filled items, from 0 to maxRating.
         */
        void onRatingChanged(int p);
    }
}
