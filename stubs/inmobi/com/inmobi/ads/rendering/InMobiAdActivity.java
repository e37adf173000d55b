// Stand-in for the InMobi SDK (not served): the activity of its in-app browser, a web page with close, reload, back and forward buttons.
package com.inmobi.ads.rendering;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

public class InMobiAdActivity extends Activity {
    public WebView browser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        browser = new WebView(this);
        setContentView(browser);
    }

    /** The close button: a lifted finger closes the browser. Each button takes every touch. */
    public static boolean a(InMobiAdActivity activity, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) activity.finish();
        return true;
    }

    /** The reload button. */
    public static boolean b(InMobiAdActivity activity, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) activity.browser.reload();
        return true;
    }

    /** The back button: the page before, if any. */
    public static boolean c(InMobiAdActivity activity, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && activity.browser.canGoBack()) activity.browser.goBack();
        return true;
    }

    /** The forward button: the page after, if any. */
    public static boolean d(InMobiAdActivity activity, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && activity.browser.canGoForward()) activity.browser.goForward();
        return true;
    }
}
