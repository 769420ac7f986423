/*
 * Entry page fragment that keeps its title, link, content, date and link setting in the arguments
 * bundle and builds a header and a WebView from them. It also offers two package calls that show
 * and hide a progress view.
 */
package com.mivorio.dev223027.app251727;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivorio.dev223027.app2517272015.R;

/**
 * One feed entry: its title, its date and its content in a WebView.
 */
public class RSSContentFragment extends Fragment {
    boolean loading = false;
    private View progressView = null;

    public static RSSContentFragment newInstance(String title, String link, String content, String date,
                                                 boolean openLinksInBrowser) {
        RSSContentFragment fragment = new RSSContentFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("link", link);
        args.putString("content", content);
        args.putString("date", date);
        args.putBoolean("openLinksInBrowser", openLinksInBrowser);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.rss_content, container, false);
        ((TextView) view.findViewById(R.id.content_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.content_date)).setText(args.getString("date"));
        progressView = view.findViewById(R.id.content_progress);
        WebView webView = (WebView) view.findViewById(R.id.content_webview);
        // Only when the link setting is on does the WebView get the custom client, which is handed
        // this fragment.
        if (args.getBoolean("openLinksInBrowser")) {
            webView.setWebViewClient(new ContentWebViewClient(this));
        }
        // The entry link is the base URL, so relative links and images in the content resolve
        // against it. The content is loaded as UTF-8 HTML.
        webView.loadDataWithBaseURL(args.getString("link"), args.getString("content"), "text/html", "utf-8", null);
        return view;
    }

    /**
     * progressView is set in onCreateView, so these calls work only after the view exists.
     */
    void onLoadingStarted() {
        progressView.setVisibility(View.VISIBLE);
    }

    void onLoadingFinished() {
        progressView.setVisibility(View.GONE);
    }
}
