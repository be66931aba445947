/*
 * Groups the types used to bridge the game's web page and the app: a start-mode enum, a Listener
 * for game events, and a bridge object whose annotated methods page script can call. Each bridge
 * method passes straight through to the listener with its argument unchanged.
 */
package ru.welnonix.game_kingo;

import android.webkit.JavascriptInterface;

public class GameWebView {

    public enum GameStartMode {
        DEFAULT,
        WITH_TUTORIAL
    }

    public interface Listener {
        void ready();

        void playerMovingEnd(int cellDishId);

        void blockedCubeAction();

        void cubeAction();

        void finalBuildingClick();

        void bannerClick(String url);
    }

    /**
     * An inner, non-static class, so it needs an enclosing GameWebView instance. Script calls
     * arrive on a WebView background thread, not the UI thread, so listener code that touches
     * views must switch threads.
     */
    public class GameKingoJsInterface {

        /**
         * Must be non-null: every bridge method dereferences it without a check.
         */
        private Listener mListener;

        public GameKingoJsInterface(Listener listener) {
            mListener = listener;
        }

        @JavascriptInterface
        public void onReady() {
            mListener.ready();
        }

        @JavascriptInterface
        public void onPlayerMovingEnd(int cellDishId) {
            mListener.playerMovingEnd(cellDishId);
        }

        @JavascriptInterface
        public void onBlockedCubeAction() {
            mListener.blockedCubeAction();
        }

        @JavascriptInterface
        public void onCubeAction() {
            mListener.cubeAction();
        }

        @JavascriptInterface
        public void onFinalBuildingClick() {
            mListener.finalBuildingClick();
        }

        @JavascriptInterface
        public void onBannerClick(String url) {
            mListener.bannerClick(url);
        }
    }

}
