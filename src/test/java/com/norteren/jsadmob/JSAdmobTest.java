/*
 * Drives the JSAdmob bridge as the page would, against the ad stubs, on a freshly started app for
 * each test. Each test calls bridge methods and then compares, in order, the DOM-event scripts the
 * WebView was asked to run with scripts that expect builds from short "name unit code" strings.
 * The tests cover banner loading from the layout or into a new view, the interstitial lifecycle
 * and its status, the test-device id taken from the log, and adding test devices while requests
 * are built.
 */
package com.norteren.jsadmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.provider.Settings;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.norteren.ab.RunningApp;

import home.khantee.previewvideoplayereditable.R$id;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JSAdmobTest {

    /**
     * Each unit keeps a leading space to join the event name in expect, and its slash written as
     * \/, the way the expected scripts carry it inside the JSON detail.
     */
    private static final String LAYOUT_UNIT = " ca-app-pub-3940256099942544\\/6300978111";
    private static final String TEST_UNIT = " ca-app-pub-3940256099942544\\/1033173712";

    private RunningApp app;
    private JSAdmob admob;
    private ViewGroup main;

    @Before
    public void start() throws Exception {
        app = new RunningApp();
        admob = app.bridge;
        main = app.activity.findViewById(R$id.main);
    }

    /**
     * Asserts the events that the page gets next, each "name unit[ code]" for AdMob.name.
     */
    private void expect(String... events) {
        List<String> scripts = new ArrayList<>();
        for (String event : events) {
            // A limit of -1 keeps empty fields, so "Interstitial.Status  0" gives the name, an
            // empty unit and code 0; "Banner.AdLoaded u1" gives the detail {"unit":"u1"}.
            String[] e = event.split(" ", -1);
            scripts.add("document.dispatchEvent(new CustomEvent(\"AdMob." + e[0] + "\", {detail: {\"unit\":\""
                    + e[1] + (e.length > 2 ? "\",\"code\":" + e[2] : "\"") + "}}));");
        }
        // app.events() runs the posted ad callbacks first and uses up what it reads, so each
        // expect sees only the events since the previous look.
        assertEquals(scripts, app.events());
    }

    @Test
    public void loadBannerLoadsTheLayoutsAdView() {
        admob.loadBanner("adView");
        expect("Banner.AdLoaded" + LAYOUT_UNIT);
    }

    @Test
    public void loadBannerOfNoAdViewToastsAndLoadsNothing() {
        admob.loadBanner("nothing");
        assertEquals("No AdView with id='nothing", ShadowToast.getTextOfLatestToast());
        // content is the WebView, not an AdView, so it toasts just as an id that does not exist
        // does.
        admob.loadBanner("content");
        assertEquals("No AdView with id='content", ShadowToast.getTextOfLatestToast());
        expect();
    }

    @Test
    public void createBannerAddsALoadedBannerAtThePosition() {
        admob.createBanner("u1", "main", 0);
        assertEquals("u1", ((AdView) main.getChildAt(0)).getAdUnitId());
        expect("Banner.AdLoaded u1");
    }

    @Test
    public void createBannerWithoutUnitFailsAndWithoutParentIsNotAdded() {
        admob.createBanner("", "main", -1);
        // An empty unit makes AdLoad fail with code 1, which arrives with an empty unit and that
        // code.
        expect("Banner.AdFailedToLoad  1");
        admob.createBanner("u2", "nothing", 0);
        expect("Banner.AdLoaded u2");
        // An unknown parent still loads, and main's count of 3 shows the banner was not added to
        // it.
        assertEquals(3, main.getChildCount());
    }

    @Test
    public void clickOnALoadedBannerOpensItAndLeavesTheApp() {
        admob.loadBanner("adView");
        // Drains the load event first, so expect sees only the events the click causes.
        app.events();
        // Child 1 of main is the layout's AdView; the stub's performClick posts opened, then
        // left-application, only because the ad has loaded.
        main.getChildAt(1).performClick();
        expect("Banner.AdOpened" + LAYOUT_UNIT, "Banner.AdLeftApplication" + LAYOUT_UNIT);
    }

    @Test
    public void initInterstitialLoadsItsUnitOrTheTestUnit() {
        admob.initInterstitial("u3");
        expect("Interstitial.InitDone u3", "Interstitial.AdLoaded u3");
        admob.initInterstitial("");
        expect("Interstitial.InitDone" + TEST_UNIT, "Interstitial.AdLoaded" + TEST_UNIT);
    }

    @Test
    public void showInterstitialOpensClosesAndReloadsUnlessAutoReloadIsOff() {
        admob.loadInterstitial();
        admob.showInterstitial();
        // Before initInterstitial there is no interstitial, so load and show raise no events.
        expect();
        admob.initInterstitial("u4");
        app.events();
        admob.showInterstitial();
        // With auto reload on, a close is followed by a fresh load, which is the third event.
        expect("Interstitial.AdOpened u4", "Interstitial.AdClosed u4", "Interstitial.AdLoaded u4");
        admob.setInterstitialAutoReload(false);
        admob.showInterstitial();
        expect("Interstitial.AdOpened u4", "Interstitial.AdClosed u4");
    }

    @Test
    public void interstitialStatusFollowsTheAd() {
        admob.requestInterstitialStatus();
        expect("Interstitial.Status  0");
        admob.initInterstitial("u5");
        app.events();
        admob.loadInterstitial();
        admob.requestInterstitialStatus();
        // Status is reported before the posted load finishes; this test expects 0 before init, 2
        // just after loadInterstitial, 3 once loaded and 1 after a show without reload.
        expect("Interstitial.Status u5 2", "Interstitial.AdLoaded u5");
        admob.requestInterstitialStatus();
        expect("Interstitial.Status u5 3");
        admob.setInterstitialAutoReload(false);
        admob.showInterstitial();
        app.events();
        admob.requestInterstitialStatus();
        expect("Interstitial.Status u5 1");
    }

    @Test
    public void deviceIdComesFromTheLogUntilThisDeviceIsATestDevice() {
        // A fixed ANDROID_ID makes the MD5-based id from AdLoad.deviceId predictable.
        Settings.Secure.putString(app.activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertNull(admob.getDeviceId());
        admob.loadBanner("adView");
        app.events();
        String id = admob.getDeviceId();
        assertEquals("CF95DC53F383F9A836FD749F3EF439CD", id);
        admob.addTestDevice(id);
        admob.initInterstitial("u6");
        // One Ads log line in all: the banner load logged the hint, and the interstitial load
        // after addTestDevice did not.
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
    }

    @Test
    public void testDevicesAddedWhileARequestIsBuilt() throws Exception {
        // Adds test devices on another thread while the main thread keeps requesting banners; the
        // test passes as long as neither loop throws.
        Thread bridge = new Thread(() -> {
            for (int i = 0; i < 200000; i++) {
                admob.addTestDevice("D" + i);
            }
        });
        bridge.start();
        while (bridge.isAlive()) {
            admob.loadBanner("adView");
        }
    }
}
