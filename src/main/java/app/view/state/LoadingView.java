/*
 * Extends the base loading view with one more command, which hides the order-repeat snack.
 */
package app.view.state;

public interface LoadingView extends ru.welnonix.feature.base.LoadingView {
    void hideOrderRepeatSnack();
}
