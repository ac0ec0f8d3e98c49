/*
 * Drives the two in-app web screens through Robolectric. Each test builds the activity from an
 * intent carrying "url" and "title" extras, then reads the WebView's shadow to see what was
 * loaded, with which extra headers, and what the view's clients do with a followed link. The first
 * test also checks the title bar, JavaScript and the progress bar. The second checks that the
 * member id set in Config rides along as a header.
 */
package com.elrenix.elrenix.home.tool;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web screens load the page a route names and keep the links followed inside it. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class)
public class WebPagesTest {
    @org.junit.Before
    public void forgetEarlierTests() {
        com.elrenix.elrenix.Screens.forgetEarlierTests();
    }

    @Test
    public void aWebPageLoadsItsUrlUnderItsTitleAndFollowsLinksInside() {
        // As the mine tab's "常见问题" opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebAty.class)
                .putExtra("url", "http://api.example/Mobile/Index/paimaiDesc4").putExtra("title", "常见问题");
        // setup() takes the activity through create, start and resume, so the WebView has already
        // been given its first URL when the shadow is read.
        WebAty screen = Robolectric.buildActivity(WebAty.class, intent).setup().get();
        assertEquals("常见问题", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        WebView web = screen.findViewById(R.id.webview);
        ShadowWebView page = shadowOf(web);
        assertEquals("http://api.example/Mobile/Index/paimaiDesc4", page.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // The client answers true for a followed link and loads it itself, so the link stays
        // inside this screen and the last loaded URL moves to paimaiDesc5.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, "http://api.example/Mobile/Index/paimaiDesc5"));
        assertEquals("http://api.example/Mobile/Index/paimaiDesc5", page.getLastLoadedUrl());
        // Reporting full progress (100) is what hides the progress bar.
        page.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, screen.findViewById(R.id.pb).getVisibility());
    }

    @Test
    public void aMatchLivePageCarriesTheMembersIdOnEveryLoad() {
        // Set before the screen is built so the very first load already carries it.
        Config.getInstance().setId("42");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebAtyWithRequest.class)
                .putExtra("url", "https://appapi.example/Mobile/Index/privacy").putExtra("title", "Privacy");
        WebAtyWithRequest screen = Robolectric.buildActivity(WebAtyWithRequest.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.webview);
        ShadowWebView page = shadowOf(web);
        assertEquals("https://appapi.example/Mobile/Index/privacy", page.getLastLoadedUrl());
        // The same id must appear on the first load and again on the followed link below, which is
        // why both loads' extra headers are checked.
        assertEquals("42", page.getLastAdditionalHttpHeaders().get("user-id"));
        page.getWebViewClient().shouldOverrideUrlLoading(web, "https://appapi.example/Mobile/Index/next");
        assertEquals("https://appapi.example/Mobile/Index/next", page.getLastLoadedUrl());
        assertEquals("42", page.getLastAdditionalHttpHeaders().get("user-id"));
    }
}
