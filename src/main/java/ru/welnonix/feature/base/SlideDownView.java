/*
 * Inflates a cart layout into itself and treats the last of exactly two children as content whose
 * layout height is dragged or animated between zero and its measured open height. That open height
 * is taken on the first global layout and taken again on each later content layout change that
 * happens outside a drag or an opening animation. Touches on the whole view or on a container, and
 * on the content itself, go through one handler: down records the finger's start, move shrinks the
 * content by the finger's travel, and up settles it. Settling animates to closed when under 30%
 * open, or back to fully open otherwise. After a close animation ends or is cancelled, the
 * listener is notified and the view turns invisible.
 */
package ru.welnonix.feature.base;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import ru.welnonix.R;

/**
 * Вью, которая может раскрываться и закрываться, как панель
 *
 * Сдвигаемым контентом является последний дочерний элемент вью.
 * Тач обрабатывается либо всей площадью вью, либо контейнером из разметки,
 * в зависимости от атрибутов. При закрытии вью становится невидимой.
 */
public class SlideDownView extends LinearLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    private static final String TAG = "SlideDownView";

    /**
     * Read from XML attributes in initView. With no attributes all three stay false, so touch goes
     * to the container and is swallowed without moving anything.
     */
    private boolean startHidden;
    private boolean touchWholeView;
    private boolean touchEnabled;

    // Контент, который будет сдвигаться.
    private @Nullable View contentView;

    // Собранные размеры
    private boolean heightsCaptured;
    /**
     * openHeight is the content's height at capture time, and closedHeight is always 0 once
     * captured.
     */
    private int openHeight;
    private int closedHeight;

    // Текущая позиция вью
    private int currentHeight;
    /**
     * Recomputed only in applyHeight as currentHeight / openHeight, so it lags until the first
     * drag or animation frame.
     */
    private float slideProgress;    // доля открытия от 0 до 1

    //
    // Анимация
    //
    private boolean animating;

    //
    // Перемещение пальцем
    //
    private boolean dragging;
    /**
     * Raw screen Y at ACTION_DOWN. Every move is measured from here, not from the previous move.
     */
    private float touchStartY;

    //
    // Внешняя работа
    //
    private @Nullable SlideDownClosedListener slideDownListener;

    /**
     * Called once each time a close animation ends or is cancelled.
     */
    public interface SlideDownClosedListener {
        void onSlideDownClosed();
    }


    //
    //  Конструкторы
    //

    public SlideDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    //
    //  Логика работы
    //

    /* Определяет, закрыть или открыть вью после окончания перемещения */
    private void settle() {
        // Example: at 100 px of 400 open, the progress is 0.25, below 0.3, so the panel closes. At
        // 200 px it is 0.5, so the panel reopens.
        animateToState(slideProgress < 0.3f);
    }

    private void hideAfterClose() {
        // Сообщаем слушателю о закрытии
        if (slideDownListener != null) {
            // The listener runs before the visibility change, so it still sees the view visible.
            slideDownListener.onSlideDownClosed();
        }
        // Потом скрываем
        setVisibility(View.INVISIBLE);
    }

    /* При закрытии панели сама панель скрывается после анимации */
    private void animateToState(boolean show) {
        ValueAnimator animator;
        if (show) {
            // A true argument animates from the current measured height down to closedHeight and
            // hides the view at the end. Only the false branch below updates the animating flag.
            animator = ValueAnimator.ofInt(contentView.getMeasuredHeight(), closedHeight);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    hideAfterClose();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    hideAfterClose();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        } else {
            animator = ValueAnimator.ofInt(contentView.getMeasuredHeight(), openHeight);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) { animating = true; }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) { animating = true; }
            });
        }
        // Both branches share the per-frame height update and the 500 ms duration.
        animator.addUpdateListener(this::onAnimatedHeight);
        animator.setDuration(500);
        animator.start();
    }

    /*
    Возвращаем true, если обработчик забрал событие себе, и false,
     если не забрал. В этом случае событием могут воспользоваться
     дальше по иерархии
     */
    private boolean onContentTouch(View mContainer, MotionEvent motionEvent) {
        // With touch disabled, every event is still consumed, so nothing further up the hierarchy
        // receives it.
        if (!touchEnabled) {
            return true;
        }

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                touchStartY = motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: openHeight 400 and a finger 150 px below its start gives a height of
                // 250. Moving up gives no more than 400.
                dragBy(motionEvent.getRawY() - touchStartY);
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                settle();
                break;
            case MotionEvent.ACTION_CANCEL:
            // Consumed, but they neither clear dragging nor start a settle animation.
            case MotionEvent.ACTION_OUTSIDE:
                return true;
            default:
                // Any other action, such as extra pointers, is left for other handlers.
                return false;
        }
        return true;
    }


    //
    //  Неинтересные функции
    //

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Children from this layout are added before any children declared in XML, and all of them
        // count toward the two-child check in onFinishInflate.
        inflater.inflate(R.layout.fragment_cart_quick, this);

        View contentContainer = findViewById(R.id.fragment_cart_quick_container);
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SlideDownView, 0, 0);
            try {
                // Indices 0, 1 and 2 follow the attribute order in R.styleable.SlideDownView, and
                // these defaults apply only when attributes are present.
                startHidden = a.getBoolean(0, false);
                touchWholeView = a.getBoolean(1, true);
                touchEnabled = a.getBoolean(2, true);
            } finally {
                a.recycle();
            }
        }

        // Назначаем на вью или контент обработчик тача, в зависимости от настроек
        if (touchWholeView) { setOnTouchListener(this::onContentTouch); }
        else { contentContainer.setOnTouchListener(this::onContentTouch); }

        setVisibility(startHidden ? View.INVISIBLE : View.VISIBLE);
    }

    private void onAnimatedHeight(ValueAnimator animation) {
        // The animator was built with ofInt, so the animated value is always an Integer.
        currentHeight = (int) animation.getAnimatedValue();
        applyHeight();
    }

    private void onContentLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Skipping during motion keeps a layout pass triggered by applyHeight from taking a
        // half-collapsed height as the new open height.
        if (animating || dragging) {
            return;
        }
        // Clearing the flag forces captureHeights to read the size again instead of returning
        // early.
        heightsCaptured = false;
        captureHeights();
    }

    private void captureHeights() {
        if (!heightsCaptured) {
            heightsCaptured = true;
            // Resetting currentHeight to the open value keeps the next drag consistent with the
            // freshly read size.
            currentHeight = openHeight = contentView.getHeight();
            closedHeight = 0;   // Hardcode
        }
    }

    private void dragBy(float pull) {
        // Уменьшаем высоту контента на величину сдвига пальца, в пределах от закрытой до открытой
        currentHeight = Math.max(Math.min(openHeight - Math.round(pull), openHeight), closedHeight);
        applyHeight();
    }

    private void applyHeight() {
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.height = currentHeight;
        contentView.setLayoutParams(params);
        // Float division keeps fractions: 250 / 400 gives 0.625.
        slideProgress = (float) currentHeight / (float) openHeight;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only delegates to the superclass. No extra measuring or layout happens in either
        // override.
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    //
    //  Переопределения и подписки
    //

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        int childCount = getChildCount();

        // Убеждаемся, что число дочерних элементов соответствует ожидаемому
        if (childCount != 2) {
            throw new IllegalStateException("Only one child element allowed for " + TAG);
        }

        // Ищем вью контента
        contentView = getChildAt(getChildCount() - 1);

        contentView.addOnLayoutChangeListener(this::onContentLayoutChange);

        if (contentView != null) {
            contentView.setOnTouchListener(this::onContentTouch);
            // Создаем обработчик, чтобы заполучить размеры раскрытой вью
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        captureHeights();
        // Unregistering here makes the global-layout capture a one-shot.
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }


    public void setSlideDownListener(SlideDownClosedListener slideDownListener) {
        // May be replaced at any time. Passing null simply stops the close callbacks, because
        // hideAfterClose checks for null.
        this.slideDownListener = slideDownListener;
    }
}
