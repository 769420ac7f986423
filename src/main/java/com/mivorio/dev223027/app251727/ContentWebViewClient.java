package com.mivorio.dev223027.app251727;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Handles links opened by the user in the WebView. Links with href="tel:phone-number" show the dialer,
 * mailto:, geo: and market:// links are handed to a matching app, and other links the user taps are
 * opened outside the WebView where possible.
 */
final class ContentWebViewClient extends WebViewClient {

    final RSSContentFragment fragment;

    ContentWebViewClient(RSSContentFragment frag) {
        super();
        fragment = frag;
    }

    /**
     * Listener for when we start to load the html data.
     */
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The flag is set before the callback, so onLoadingStarted already sees loading as true.
        fragment.loading = true;
        fragment.onLoadingStarted();
    }

    /**
     * Listener for when we finish to load the html data.
     */
    @Override
    public final void onPageFinished(WebView view, String url) {
        fragment.loading = false;
        fragment.onLoadingFinished();
    }

    /**
     * The user has requested to open a new link. Special links starting with tel:, mailto:, geo: or
     * market:// are handed to the phone or other matching apps; tapped links are opened outside the
     * WebView, and anything else is loaded within it.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {

        // If no app can dial, the tel: link is loaded in the WebView instead.
        if (url.startsWith("tel:")) {
            try {
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                fragment.startActivity(phoneIntent);
            } catch (Exception e) {
                view.loadUrl(url);
            }

            return true;
        }
        if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
            try {
                Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                fragment.startActivity(emailIntent);
            } catch (Exception e) {
                view.loadUrl(url);
            }

            return true;
        }

        // A hit-test type other than the unknown type means the load came from a tapped
        // element. Loads not traced to a tap stay in the WebView.
        WebView.HitTestResult hitResult = view.getHitTestResult();
        boolean tapped = hitResult == null ? false : hitResult.getType() != WebView.HitTestResult.UNKNOWN_TYPE;
        if (tapped) {
            try {
                /** Asset URLs are loaded in the web view; other links are opened outside of it. */
                if (!URLUtil.isAssetUrl(url)) {
                    try {
                        // If no activity can open the link, or anything else throws, the link
                        // falls through to loading in the WebView.
                        LinkOpener.openLink(view.getContext(), url);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        // Fall back to loading the link in the web view.
                    }
                }
            } catch (Exception e) {
                // Fall back to loading the link in the web view.
            }
        }

        /** Normal link. Let's load it in our web control. */
        view.loadUrl(url);
        // Always returns true, so the WebView never loads a URL by itself. Every load goes through
        // loadUrl here.
        return true;
    }
}
