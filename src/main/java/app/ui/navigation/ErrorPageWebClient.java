/*
 * Web client that swaps failed loads for a built-in error page and sends link taps to the outside.
 * A load error hides the view and loads an HTML body built from a string resource. The view is
 * shown again and its cache and history are cleared when a page finishes loading. Once any page
 * has started, later http or https navigations open through AppState.openUrl. With no network,
 * those navigations show the error page instead.
 */
package app.ui.navigation;

import app.camera.control.AppState;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ErrorPageWebClient extends WebViewClient
{
    /**
     * Set on the first onPageStarted and never cleared here. Because of that, the first page loads
     * inside the view and any later http link opens outside it.
     */
    public boolean pageLoading;

    public ErrorPageWebClient()
    {
        pageLoading = false;
    }

    public static void showErrorPage(WebView webView)
    {
        // The base URL and history URL are null and the body text is white, so the message reads
        // against a dark background behind the view.
        webView.loadDataWithBaseURL(null, "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"></head>" + "<body text=\"#ffffff\">" + AppState.activity.getString(2131820874) + "</body></html>", "text/html; charset=utf-8", "UTF-8", null);
    }

    public final void onPageFinished(WebView view, String url)
    {
        // The view was made transparent in onReceivedError. It becomes visible again when the
        // error page, or any other page, finishes loading.
        view.setAlpha(1F);
        view.clearCache(true);
        view.clearHistory();
    }

    public final void onPageStarted(WebView webview, String url, Bitmap favicon)
    {
        pageLoading = true;
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        // Hiding the view first keeps the broken page from showing before the error page replaces
        // it.
        view.setAlpha(0F);
        showErrorPage(view);
    }

    public boolean shouldOverrideUrlLoading(WebView webview, String url)
    {
        // Returning true cancels the WebView's own navigation. Non-http schemes, and the first
        // http load, return false and are loaded in place.
        if(url.startsWith("http"))
        {
            if(!AppState.isNetworkAvailable())
            {
                showErrorPage(webview);
                return true;
            }
            if(pageLoading)
            {
                AppState.openUrl(url);
                return true;
            }
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void onReceivedError(WebView view, WebResourceRequest webresourcerequest, WebResourceError webresourceerror)
    {
        // The request-based overload forwards to the older one, so both API paths behave the same.
        onReceivedError(view, webresourceerror.getErrorCode(), webresourceerror.getDescription().toString(), webresourcerequest.getUrl().toString());
    }

    @TargetApi(Build.VERSION_CODES.N)
    public final boolean shouldOverrideUrlLoading(WebView webview, WebResourceRequest webresourcerequest)
    {
        return shouldOverrideUrlLoading(webview, webresourcerequest.getUrl().toString());
    }
}
