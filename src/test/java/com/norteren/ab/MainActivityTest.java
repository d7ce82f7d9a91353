/*
 * Checks that launching the app gives MainActivity with the layout's root, a JavaScript-enabled
 * AdvancedWebView showing the bundled page, and the AdMob bridge registered on it.
 */
package com.norteren.ab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import home.khantee.previewvideoplayereditable.R$id;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsThePageWithTheBridge() throws Exception {
        RunningApp app = new RunningApp();
        assertTrue(app.activity instanceof MainActivity);
        ViewGroup content = app.activity.findViewById(android.R.id.content);
        // android.R.id.content is the window's content frame, so its first child is the root of
        // the inflated layout, which must carry the id main.
        assertEquals(R$id.main, content.getChildAt(0).getId());
        assertTrue(app.webView instanceof AdvancedWebView);
        assertTrue(app.webView.getSettings().getJavaScriptEnabled());
        assertEquals("file:///android_asset/index.html", shadowOf(app.webView).getLastLoadedUrl());
        assertNotNull(app.bridge);
    }
}
