/*
 * Loads mUrl into a WebView with JavaScript on. The address may be set before or after the view
 * exists. It is kept in the saved state, so the page comes back after a recreation in which
 * setmUrl is not called again.
 */
package com.zalmevik.hiphone.shopping.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalmevik.hiphone.shopping.R;

/** Shows a web page (setmUrl) in a WebView; links open in the same view. */
public class WebFragment extends Fragment {

    private static final String KEY_URL = "URL";

    private String mUrl;
    private WebView mWebView;

    public void setmUrl(String url) {
        mUrl = url;
        // Before onCreateView, or after onDestroyView, only the field is stored, and onCreateView
        // loads it later. Empty addresses are never loaded.
        if (mWebView != null && !TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        mWebView = (WebView) view.findViewById(R.id.wv_web_page);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        // A saved address is used only when no address was set by the host since the fragment was
        // created.
        if (savedInstanceState != null && mUrl == null) {
            mUrl = savedInstanceState.getString(KEY_URL);
        }
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the address even when it is null. A null saved value leaves mUrl null on restore.
        outState.putString(KEY_URL, mUrl);
    }

    @Override
    public void onDestroyView() {
        // Setting the field to null makes a later setmUrl store the address without touching the
        // destroyed view.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }
}
