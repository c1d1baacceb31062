/*
 * Shows a fixed privacy-policy page in a WebView with JavaScript, a wide viewport and pinch zoom,
 * plus a back button that closes the screen. Its client keeps http and https links inside the
 * WebView, passes other schemes to an external app, and toasts the error description when a page
 * fails to load.
 */
package connect.app.santafakevideocall.facetime.livevideocall.splashexit.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import connect.app.santafakevideocall.facetime.livevideocall.R;

import androidx.appcompat.app.AppCompatActivity;

public class M_WebActivity extends AppCompatActivity {

    public ImageView backButton;
    public WebView webView;

    @SuppressLint({"SetJavaScriptEnabled", "WrongViewCast"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_ad_activity_web);


        backButton = (ImageView) findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = (WebView) findViewById(R.id.wvPrivacyPolicy);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A 1% initial scale together with overview mode and a wide viewport makes the page open
        // zoomed out to fit the screen width.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false lets the WebView load web links itself; e.g. an https link stays
                // in-app, while a mailto: link goes out as an intent and returns true so the
                // WebView does not try to load it.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // A scheme that no app handles leaves the link unopened.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }

            // This older error callback, deprecated since API 23, has no @Override and shows the
            // error description as a short toast.
            public void onReceivedError(WebView view, int errorCode, String description,
                    String failingUrl) {
                Toast.makeText(M_WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }
        });

        webView.loadUrl("https://privacy-policy.example/");
    }


}
