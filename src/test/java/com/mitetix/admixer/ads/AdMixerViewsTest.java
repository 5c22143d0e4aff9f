/*
 * Robolectric tests that drive the Admixer banner, interstitial and native views through loading,
 * display, rolling reload, clicks, stopping and each load error. A collector on a random local
 * port stores the raw query of every tracking request in the shared `logs` list, and tests count
 * those entries by action and ad unit through logsOf. Every view is made through prepare, which
 * wires the shared listener and records the view so tearDown can stop it. The SDK's requests run
 * on worker threads while their results are posted to the paused main looper, so await alternates
 * advancing that looper's clock with short real sleeps until a condition holds.
 */
package com.mitetix.admixer.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.mitetix.admixer.common.core.AXAdView;
import com.mitetix.admixer.server.AdServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import unnamed.AdConfigManager;
import unnamed.AdEvent;
import unnamed.AdInfo;
import unnamed.AdListener2;
import unnamed.NativeViewBinder;

/** The Admixer views over the SDK-core and ad-server stand-ins; tracking logs go to a collector on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class AdMixerViewsTest {

    /**
     * Synchronized because the collector's handler thread adds entries while the test thread reads
     * and clears them; logsOf also locks it while streaming, since iterating a synchronized list
     * needs the caller to hold its lock.
     */
    private static final List<String> logs = Collections.synchronizedList(new ArrayList<>());
    private static HttpServer collector;

    /** Points the setting admixer.log.url at a collector on this machine before AdConstants loads. */
    @BeforeClass
    public static void startCollector() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress once the
        // server is bound; backlog 0 means the system default.
        collector = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler matches this path as a prefix, and only the undecoded query string is kept,
        // so tests match fields such as "action=imp" by substring.
        collector.createContext("/admixer/log", exchange -> {
            logs.add(exchange.getRequestURI().getRawQuery());
            // Status 204 with length -1 sends headers and no body, so the SDK's request completes
            // at once.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        collector.start();
        System.setProperty("admixer.log.url", "http://127.0.0.1:" + collector.getAddress().getPort() + "/admixer/log");
    }

    @AfterClass
    public static void stopCollector() {
        // A delay of 0 closes the server without waiting for exchanges still in progress.
        collector.stop(0);
    }

    private Activity activity;
    private FrameLayout root;
    /**
     * Holds every view a test made, including those from loadError, so each is stopped even when
     * the test fails before stopping it.
     */
    private final List<BaseAdView> views = new ArrayList<>();
    /**
     * Errors are stored as "code message" and events by enum name, so tests compare them with
     * exact strings in arrival order.
     */
    private final List<String> heard = new ArrayList<>();
    private final AdListener2 listener = new AdListener2() {
        @Override
        public void onAdError(Object ad, int errorCode, String message) {
            heard.add(errorCode + " " + message);
        }

        @Override
        public void onAdEvent(Object ad, AdEvent event) {
            heard.add(event.name());
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
        // Re-run before every test because loadGatesOnTheDeviceAndTheRegistration re-inits with a
        // null media key or a different unit list; without this the next test would inherit that
        // registration.
        AdConfigManager.getInstance().init(activity, AdServer.getMediaKey(), AdServer.getAdUnitIds());
        // Cleared after the previous test's worker threads were joined in tearDown, so counts
        // start at zero.
        logs.clear();
    }

    /** Stops the views and lets their last tracking logs land before the next test counts its own. */
    @After
    public void tearDown() throws InterruptedException {
        for (BaseAdView view : views) {
            view.stop();
        }
        // Each thread is joined for at most 2 s; one still running after that is left alone and
        // could log into the next test.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("AdMixer-")) {
                thread.join(2000);
            }
        }
    }

    /** Runs the main looper, 10 ms of its clock at a time, while the SDK's worker threads run. */
    private static void await(BooleanSupplier condition) {
        // At most 300 rounds, which is 3 s of looper clock and at least 1.5 s of real sleep; the
        // final assertion checks once more, so a condition met in the last round still passes.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            // Advancing the clock by 10 ms runs every task due by then, so delayed tasks such as a
            // 30 s reload fire only when a test idles the looper that far.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            sleep();
        }
        assertTrue("waited in vain", condition.getAsBoolean());
    }

    private static void sleep() {
        try {
            // The looper clock does not wait for worker threads, so this real pause gives a
            // pending request time to reach the collector or post its result.
            Thread.sleep(5);
        } catch (InterruptedException e) {
            // Turned into an AssertionError so callers need not declare InterruptedException and
            // the test fails at once.
            throw new AssertionError(e);
        }
    }

    private static List<String> logsOf(String action, String adUnitId) {
        synchronized (logs) {
            // Both fields must appear in the same query, e.g. "action=click&adunit_id=banner_main"
            // counts for click and banner_main only.
            return logs.stream().filter(q -> q.contains("action=" + action) && q.contains("adunit_id=" + adUnitId))
                    .collect(Collectors.toList());
        }
    }

    private <T extends BaseAdView> T prepare(T view, AdInfo adInfo) {
        views.add(view);
        view.setAdViewListener(listener);
        // A null AdInfo leaves the view without one, which loadError(null) needs to get "AdInfo is
        // not set.".
        if (adInfo != null) {
            view.setAdInfo(adInfo, activity);
        }
        return view;
    }

    /** A banner in the activity's layout, as wide as the screen; attaching it starts its load. */
    private AdView banner(String adUnitId, boolean retry) {
        AdView banner = prepare(new AdView(activity), new AdInfo(adUnitId).setRetryEnabled(retry));
        // Full screen width gives the tap test its geometry; attaching to the laid-out root is
        // what starts the load here, without a load call.
        root.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return banner;
    }

    private AdView shownBanner(boolean retry) {
        AdView banner = banner("banner_main", retry);
        // Exactly one impression log means the first ad was shown and logged, and no reload has
        // happened yet.
        await(() -> logsOf("imp", "banner_main").size() == 1);
        return banner;
    }

    @Test
    public void bannerLoadsWhenAttachedShowsTheAdLogsTheImpressionAndReloadsAtTheRollingInterval() {
        AdView banner = shownBanner(true);
        View first = banner.adView;
        assertTrue(first instanceof AXAdView);
        assertSame(banner.containerLayout, first.getParent());
        assertEquals(View.VISIBLE, first.getVisibility());
        String imp = logsOf("imp", "banner_main").get(0);
        // The impression carries the media key, the fill flag, the DSP name and the format; a
        // banner's format_type is 0, an interstitial's is 1.
        assertTrue(imp, imp.contains("media_key=" + AdServer.getMediaKey()) && imp.contains("filled=1")
                && imp.contains("dsp_name=house") && imp.contains("format=banner") && imp.contains("format_type=0"));

        // The unit's rolling interval is 30 s: the ad is replaced by a new one and logged again.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        await(() -> logsOf("imp", "banner_main").size() == 2);
        assertNotSame(first, banner.adView);
        assertNull(first.getParent());
        // Neither a load nor a reload calls the listener when it succeeds, so any entry here would
        // be an error or an unexpected event.
        assertTrue(heard.toString(), heard.isEmpty());

        View second = banner.adView;
        // Destroying detaches the current ad and hides it, as the two checks below show for the
        // second ad.
        banner.onDestroy();
        assertNull(second.getParent());
        assertEquals(View.GONE, second.getVisibility());
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp-mdpi")
    public void tapOnTheAdSendsAClickLogAndTellsTheListener() {
        AdView banner = shownBanner(true);
        // Taps are hit-tested against laid-out bounds, so the ad must have been measured before
        // the first tap.
        await(() -> banner.adView.getWidth() > 0);
        // The 320 dp ad is centred in the 411 dp wide banner: x 45 to 365.
        tap(banner, 20, 10);
        assertTrue(heard.isEmpty());
        tap(banner, 360, 10);
        assertEquals(Collections.singletonList(AdEvent.CLICK.name()), heard);
        await(() -> logsOf("click", "banner_main").size() == 1);
        assertTrue(logsOf("click", "banner_main").get(0).contains("dsp_name=house"));
    }

    private static void tap(View view, float x, float y) {
        // A DOWN and an UP at the same point, 10 ms apart, make one tap sent through the banner to
        // its child ad.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void stopPauseDestroyAndTheAlwaysShownPlaceholder() {
        AdView banner = shownBanner(false);
        View ad = banner.adView;
        // Stopping clears the running flag and removes the unit's ad object from AdConfigManager,
        // which the loadError check for duplicates relies on.
        banner.stop();
        assertFalse(banner.adRunning);
        assertFalse(AdConfigManager.getInstance().hasAdObject("banner_main"));
        // The stopped ad is removed, without retry as well.
        assertNull(ad.getParent());
        assertEquals(View.GONE, ad.getVisibility());

        banner.onPause();
        // Loading after onPause starts nothing: a full minute of clock adds no impression beyond
        // the first.
        banner.load(false);
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertFalse(banner.adRunning);
        assertEquals(1, logsOf("imp", "banner_main").size());

        // The placeholder is added to the banner itself, kept INVISIBLE so it takes space without
        // drawing, and removed again when turned off.
        banner.setAlwaysShowAdView(true);
        View placeholder = banner.alwaysShowView;
        assertSame(banner, placeholder.getParent());
        assertEquals(View.INVISIBLE, placeholder.getVisibility());
        // The height is 50 dp in pixels, e.g. density 2.0 gives round(100.0) = 100 px.
        assertEquals(Math.round(50 * activity.getResources().getDisplayMetrics().density), placeholder.getLayoutParams().height);
        banner.setAlwaysShowAdView(false);
        assertNull(placeholder.getParent());
    }

    @Test
    public void interstitialShowsThePopupWithItsOptionsAndAsksAgainAfterEachTimeout() {
        AdInfo.PopupOption option = new AdInfo.PopupOption();
        option.disableBackKey = true;
        option.useRightButton = true;
        option.leftButtonText = "Later";
        option.rightButtonText = "Quit";
        // The 60000 ms timeout is the interval after which the interstitial asks for a new popup,
        // which the test reaches at 3 + 57 = 60 s.
        InterstitialAdView interstitial = prepare(new InterstitialAdView(activity), new AdInfo("interstitial_main")
                .setInterstitialAdType(AdInfo.InterstitialAdType.Popup).setPopupOption(option).setInterstitialTimeout(60000));
        interstitial.load(false);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        // Buttons come back in depth-first order, so index 0 is the left button and index 1 the
        // right one.
        List<Button> buttons = buttonsIn(first.getWindow().getDecorView());
        assertEquals("Later", buttons.get(0).getText().toString());
        assertEquals("Quit", buttons.get(1).getText().toString());
        // The left button starts disabled and is enabled only after the server's close delay.
        assertFalse(buttons.get(0).isEnabled());
        await(() -> logsOf("imp", "interstitial_main").size() == 1);
        String imp = logsOf("imp", "interstitial_main").get(0);
        assertTrue(imp, imp.contains("format=interstitial") && imp.contains("format_type=1") && imp.contains("filled=1"));

        // The server's close delay is 3 s; the back key stays off as the popup option asks.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(buttons.get(0).isEnabled());
        assertFalse(shadowOf(first).isCancelable());

        ShadowLooper.idleMainLooper(57, TimeUnit.SECONDS);
        // A different Dialog object shows the popup was replaced rather than shown again.
        await(() -> ShadowDialog.getLatestDialog() != first);
        await(() -> logsOf("imp", "interstitial_main").size() == 2);
        assertTrue(heard.toString(), heard.isEmpty());
    }

    /**
     * Recurses depth-first through ViewGroups, collecting Buttons in child order.
     */
    private static List<Button> buttonsIn(View view) {
        List<Button> found = new ArrayList<>();
        if (view instanceof Button) {
            found.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(buttonsIn(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    @Test
    public void nativeAdViewNeedsAViewBinderThenShowsOneAdAtATime() {
        NativeAdView unbound = prepare(new NativeAdView(activity), new AdInfo("native_main"));
        unbound.load(false);
        // Checked without await: the missing binder is reported during the load call itself.
        assertEquals(Collections.singletonList("-2147483647 NativeAdViewBinder not set."), heard);
        assertFalse(unbound.adRunning);

        heard.clear();
        NativeAdView nativeAd = prepare(new NativeAdView(activity), new AdInfo("native_main").setRetryEnabled(false));
        nativeAd.setViewBinder(new NativeViewBinder(android.R.layout.simple_list_item_1));
        nativeAd.load(false);
        await(() -> logsOf("imp", "native_main").size() == 1);
        // The one child is the native ad inflated from the binder's layout.
        assertEquals(1, nativeAd.getChildCount());
        // The unit's rolling interval is 60 s: the new ad takes the old one's place.
        View first = nativeAd.adView;
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        await(() -> logsOf("imp", "native_main").size() == 2);
        assertEquals(1, nativeAd.getChildCount());
        assertNull(first.getParent());
        assertTrue(heard.toString(), heard.isEmpty());
    }

    @Test
    public void aRequestPastTheLoadTimeoutIsReportedAndStartsNoAd() {
        AdView banner = prepare(new AdView(activity), new AdInfo("banner_main"));
        banner.load(true);
        // One main-looper task at a time, so the running request is seen before its own result ends it.
        for (int i = 0; i < 300 && banner.adLoader == null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            sleep();
        }
        assertTrue("waited in vain", banner.adLoader != null);
        // The timeout fires before the request's result reaches the main thread.
        banner.handler.handleMessage(banner.handler.obtainMessage(1));
        // Running a further second lets the request's late result arrive; the single error and the
        // null adView show it is ignored.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Collections.singletonList("-2147483644 Load Timeout"), heard);
        assertNull(banner.adView);
    }

    /** The first error a load-only banner reports. */
    private String loadError(AdInfo adInfo) {
        heard.clear();
        // The view is registered through prepare, so loadGatesOnTheServerConfig can fetch it again
        // as the last element of views.
        prepare(new AdView(activity), adInfo).load(true);
        await(() -> !heard.isEmpty());
        return heard.get(0);
    }

    @Test
    public void loadGatesOnTheDeviceAndTheRegistration() {
        assertEquals("-2147483647 AdInfo is not set.", loadError(null));

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The active network is removed only for this load and restored right after, so the
        // registration checks below see a connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("-2147483647 Internet is Not Connected", loadError(new AdInfo("banner_main")));
        shadowOf(connectivity).setActiveNetworkInfo(network);

        AdConfigManager.getInstance().init(activity, null, AdServer.getAdUnitIds());
        // startsWith, because the message continues after this prefix.
        assertTrue(loadError(new AdInfo("banner_main")).startsWith("-2147483647 MediaKey is not init."));
        AdConfigManager.getInstance().init(activity, AdServer.getMediaKey(), new ArrayList<>(List.of("native_main")));
        assertTrue(loadError(new AdInfo("banner_main")).startsWith("-2147483647 AdUnit is not init."));

        AdConfigManager.getInstance().init(activity, AdServer.getMediaKey(), AdServer.getAdUnitIds());
        shownBanner(true);
        // The shown banner still owns banner_main, so a second view for the same unit is refused.
        assertEquals("-2147483647 Ad Object with adUnit ID(banner_main) is already Exist", loadError(new AdInfo("banner_main")));

        // An inactive device stops the load before anything is asked.
        shadowOf((PowerManager) activity.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        // native_main in a banner view: with the screen off the load ends before any unit check,
        // so no error is expected, only no running ad and no registered object.
        AdView idle = prepare(new AdView(activity), new AdInfo("native_main"));
        idle.load(true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(idle.adRunning);
        assertFalse(AdConfigManager.getInstance().hasAdObject("native_main"));
    }

    @Test
    public void loadGatesOnTheServerConfig() {
        // The interstitial unit is refused in a banner view by the server's format check.
        assertEquals("-2147483646 This adUnit ID(interstitial_main) is only support interstitial",
                loadError(new AdInfo("interstitial_main")));

        ArrayList<String> units = AdServer.getAdUnitIds();
        units.add("banner_elsewhere");
        // banner_elsewhere is registered locally, but no configuration for it is loaded, which
        // yields this error code.
        AdConfigManager.getInstance().init(activity, AdServer.getMediaKey(), units);
        assertEquals("-2147483641 Failed to load adUnit config or server config (adUnit ID : banner_elsewhere)",
                loadError(new AdInfo("banner_elsewhere")));
        // The failed view is stopped, so loading it again asks again.
        BaseAdView again = views.get(views.size() - 1);
        heard.clear();
        again.load(true);
        await(() -> !heard.isEmpty());
        assertTrue(heard.get(0), heard.get(0).startsWith("-2147483641 "));
    }

    @Test
    public void unfilledLoadIsLoggedReportedAndRetriedAfterSevenSeconds() {
        AdView banner = banner("banner_nofill", true);
        await(() -> heard.size() == 1);
        assertEquals("-2147483645 No ad for adUnit ID(banner_nofill)", heard.get(0));
        await(() -> logsOf("imp", "banner_nofill").size() == 1);
        // An unfilled load is still logged as an impression, with filled=0.
        assertTrue(logsOf("imp", "banner_nofill").get(0).contains("filled=0"));
        assertTrue(banner.adRunning);

        // With retry on, 7 s of clock brings a second request and a second no-fill error while the
        // view keeps running.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        await(() -> heard.size() == 2);
        assertTrue(banner.adRunning);
    }

    @Test
    public void unfilledLoadWithoutRetryStops() {
        AdView banner = banner("banner_nofill", false);
        await(() -> heard.size() == 1);
        assertFalse(banner.adRunning);
        assertFalse(AdConfigManager.getInstance().hasAdObject("banner_nofill"));
        // Without retry, a minute of clock brings no further error.
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertEquals(1, heard.size());
    }
}
