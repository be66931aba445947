/*
 * Static helpers for Android views and windows. They cover a click listener shared by several
 * views that ignores repeat clicks, screen-width arithmetic from the display metrics, and a
 * soft-key check that compares the real display size with the usable size. They also set the
 * status bar colour on newer API levels and change a single margin or padding side chosen by Side.
 * The helpers share no state beyond each debounced listener's own last-click time, and callers
 * need no particular call order.
 */
package ru.welnonix.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import ru.welnonix.util.Logger2;
import ru.tinkoff.decoro.slots.Slot;

public class ViewUtil {

    private static final String TAG = ViewUtil.class.getSimpleName();

    // Builds the slots of a phone number mask; the results are not stored.
    static {
        // The brackets, the space and both dashes all carry the same tag value; the first slot
        // gets it through an explicit array and the rest through the varargs form.
        Slot slot = ru.tinkoff.decoro.slots.PredefinedSlots.hardcodedSlot('(');
        Integer[] tags = new Integer[1];
        Integer tag = 14779;
        tags[0] = tag;
        slot.withTags(tags);
        ru.tinkoff.decoro.slots.PredefinedSlots.digit();
        ru.tinkoff.decoro.slots.PredefinedSlots.digit();
        ru.tinkoff.decoro.slots.PredefinedSlots.digit();
        ru.tinkoff.decoro.slots.PredefinedSlots.hardcodedSlot(')').withTags(tag);
        ru.tinkoff.decoro.slots.PredefinedSlots.hardcodedSlot(' ').withTags(tag);
        ru.tinkoff.decoro.slots.PredefinedSlots.digit();
        ru.tinkoff.decoro.slots.PredefinedSlots.digit();
        ru.tinkoff.decoro.slots.PredefinedSlots.digit();
        ru.tinkoff.decoro.slots.PredefinedSlots.hardcodedSlot('-').withTags(tag);
        ru.tinkoff.decoro.slots.PredefinedSlots.digit();
        ru.tinkoff.decoro.slots.PredefinedSlots.digit();
        ru.tinkoff.decoro.slots.PredefinedSlots.hardcodedSlot('-').withTags(tag);
        ru.tinkoff.decoro.slots.PredefinedSlots.digit();
        ru.tinkoff.decoro.slots.PredefinedSlots.digit();
    }

    /**
     * All the given views share one listener instance and therefore one lastClick, so clicking
     * view A and then view B 500 ms later runs action only once; with no views, nothing is
     * attached.
     */
    public static void setDebouncedClickListener(Runnable action, View... views) {
        View.OnClickListener listener = new View.OnClickListener() {
            private long TIMEOUT = 800; // msec
            private Long lastClick = 0L;

            @Override
            public void onClick(View view) {

                for (View v : views) {
                    v.setClickable(false);
                }

                // Since lastClick starts at 0, the first click passes whenever uptime since boot
                // exceeds 800 ms; a click at 10000 followed by one at 10500 gives 500 < 800, so
                // the second is dropped.
                if (SystemClock.elapsedRealtime() - lastClick < TIMEOUT) {
                    for (View v : views) {
                        v.setClickable(true);
                    }
                    return;
                }

                for (View v : views) {
                    v.setClickable(true);
                }

                action.run();
                // The time is stored after action returns, so the window counts from the end of
                // the action; if action throws, lastClick keeps its old value.
                lastClick = SystemClock.elapsedRealtime();
            }
        };


        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    public static int getHalfScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Width is divided by 2.19 and rounded, e.g. 1080 px gives 1080 / 2.19 ≈ 493.15, returned
        // as 493.
        return Math.round(displayMetrics.widthPixels / (float) 2.19);
    }

    public static int scaleToRatio(int value, float ratio) {
        // Float division then rounding, e.g. 100 / 3 = 33.33 gives 33; a zero ratio with a
        // positive value rounds infinity to Integer.MAX_VALUE.
        return Math.round(value / ratio);
    }

    public static int getScreenWidthByRatio(Context context, float ratio) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return Math.round(displayMetrics.widthPixels / ratio);
    }

    public static boolean hasSoftKeys(Activity activity) {
        Display d = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        // Real metrics cover the whole display while getMetrics reports the app's usable area, so
        // any shortfall in either dimension counts as soft keys, e.g. real height 1920 against
        // usable 1794 returns true.
        d.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        boolean hasSoftwareKeys = (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;

        Logger2.log(TAG, "hasSoftKeys " + hasSoftwareKeys);

        return hasSoftwareKeys;
    }

    public static void setStatusBarColor(Activity activity, @ColorRes int color) {
        // Below Lollipop the method does nothing at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The status bar colour only shows when the window draws system bar backgrounds and
            // the status bar is not translucent, hence both flag changes.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // color is a resource id, resolved here to an actual colour value.
            window.setStatusBarColor(ContextCompat.getColor(activity, color));
        }
    }

    public static void setSideMargin(View view, Side side, int value) {
        // Views whose layout params carry no margins are left unchanged without any error.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

            switch (side) {
                case LEFT:
                    marginParams.setMargins(value, marginParams.topMargin, marginParams.rightMargin, marginParams.bottomMargin);
                    break;
                case RIGHT:
                    marginParams.setMargins(marginParams.leftMargin, marginParams.topMargin, value, marginParams.bottomMargin);
                    break;
                case TOP:
                    marginParams.setMargins(marginParams.leftMargin, value, marginParams.rightMargin, marginParams.bottomMargin);
                    break;
                case BOTTOM:
                    marginParams.setMargins(marginParams.leftMargin, marginParams.topMargin, marginParams.rightMargin, value);
                    break;
            }
        }
    }

    public static void setSidePadding(View view, Side side, int value) {

        // setPadding replaces all four sides, so the other three are read back and passed through
        // unchanged.
        switch (side) {
            case LEFT:
                view.setPadding(value, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
                break;
            case RIGHT:
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), value, view.getPaddingBottom());
                break;
            case TOP:
                view.setPadding(view.getPaddingLeft(), value, view.getPaddingRight(), view.getPaddingBottom());
                break;
            case BOTTOM:
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), value);
                break;
        }
    }

    public enum Side {
        LEFT,
        TOP,
        RIGHT,
        BOTTOM
    }
}
