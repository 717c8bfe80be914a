/*
 * Starts the web view screen with a link in the "data" extra and a heading in the "title" extra.
 * It checks that the title bar shows the heading and that the WebView was asked to load exactly
 * that link.
 */
package com.evrorex.tp005.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.evrorex80936yz.templte.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivtyTest {

    @Test
    public void opensTheLinkUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivty.class)
                .putExtra("data", "http://www.portalone.example/ad/2.html").putExtra("title", "春季促销");
        WebViewActivty web = Robolectric.buildActivity(WebViewActivty.class, intent).setup().get();

        assertEquals("春季促销", ((TextView) web.findViewById(R.id.txt_title)).getText().toString());
        // getLastLoadedUrl is the shadow's record of the last URL the WebView was asked to load,
        // so this passes only if the screen loads the extra unchanged.
        assertEquals("http://www.portalone.example/ad/2.html",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
