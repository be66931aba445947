/*
 * Screen for a 3-D Secure web page: it records the screen for analytics and attaches a
 * WebViewClient that passes each GET request and each overridden URL through parseStatus. A
 * SUCCESS status closes the view with onDismissWebView(true, ""), FAILED closes it with the
 * message for the URL's RC parameter, and NONE lets loading go on.
 */
package ru.welnonix.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ru.welnonix.mvp.view.Web3dsView;
import ru.welnonix.util.AnalyticsUtil;
import ru.welnonix.util.ErrorCodeUtils;
import ru.welnonix.util.Logger2;

public class Web3dsActivity extends WebViewActivity implements Web3dsView {

  public static final String TAG = "Web3dsActivity";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    AnalyticsUtil.setCurrentScreen(TAG);

    webView.setWebViewClient(new WebViewClient() {

      @Override
      public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

        // Only GET requests are checked; the method name is upper-cased so a lower-case "get" also
        // matches.
        if (request.getMethod().toUpperCase().equals("GET")) {
          Web3dsStatus status = parseStatus(request.getUrl().toString());
          switch (status) {
            case SUCCESS:
              onDismissWebView(true, "");
              break;
            case FAILED:
              onDismissWebView(false, getErrorMessage(request.getUrl().toString()));
              break;
            default:
              break;
          }
        }

        // Delegating to the default keeps the WebView loading every request itself; this hook only
        // observes.
        return super.shouldInterceptRequest(view, request);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {

        Logger2.log(TAG, url);

        Web3dsStatus status = parseStatus(url);
        switch (status) {
          case SUCCESS:
            onDismissWebView(true, "");
            break;
          case FAILED:
            onDismissWebView(false, getErrorMessage(url));
            break;
          default:
            return false;
        }
        // Returning false leaves the WebView to load the URL in place for every status.
        return false;
      }
    });
  }

  // The URL is not inspected; every page is reported as having no 3-D Secure result.
  private Web3dsStatus parseStatus(String url) {
    return Web3dsStatus.NONE;
  }

  // Translates the "RC" result code from the URL into a message.
  private String getErrorMessage(String url) {
    Uri uri = Uri.parse(url);
    // getQueryParameter returns null when RC is absent, and that null is handed on to
    // ErrorCodeUtils.
    String rc = uri.getQueryParameter("RC");
    return ErrorCodeUtils.getMessage(this, rc);
  }

  enum Web3dsStatus {
    NONE,
    FAILED,
    SUCCESS
  }
}
