/*
 * Shows a web page full-screen inside a TitleBarActivity, taking the title and the address from
 * one passed string. The WebView is built in code and added to the container.
 */
package com.galvimex.project.ui;

import android.net.http.SslError;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvimex.project.base.TitleBarActivity;

/**
 * web页面.
 */
public class WebViewActivity extends TitleBarActivity {

  public WebView webView;

  @Override
  public String getTitleText() {
    return "";
  }

  @Override
  public void initData() {
    // passed data is "title,url"; the url may hold commas of its own
    final String[] split = getIntentType().split(",", 2);
    // The text before the first comma becomes the title; "Help,a,b" gives title "Help" and address
    // "a,b", and a string with no comma leaves no split[1] for loadUrl.
    tvTitle.setText(split[0]);
    // Built in code rather than inflated, then set to fill its parent before being added.
    webView = new WebView(context);
    //获得webview的设置
    final WebSettings settings = webView.getSettings();
    //支持js
    settings.setJavaScriptEnabled(true);
    // A fixed 100 percent text zoom stops the system font-size setting from rescaling page text.
    settings.setTextZoom(100);
    webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    addContainerView(webView);
    webView.setWebViewClient(new WebViewClient() {

      @Override
      public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
          SslError sslError) {
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView webView,
          WebResourceRequest webResourceRequest) {
        // Returning false makes the WebView load every link itself instead of passing it to
        // another app.
        return false;
      }
    });
    webView.loadUrl(split[1]);
  }
}
