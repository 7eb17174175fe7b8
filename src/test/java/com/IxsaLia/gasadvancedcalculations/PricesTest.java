/*
 * Robolectric tests of the price screens, both PricesActivity and the price tab of HomeActivity,
 * run against PriceServer started on a loopback port. serve() writes a temporary price file,
 * starts the server and sets the eia.base system property before any activity is built. stop()
 * shuts the server and clears the property after every test. Answers come through Volley, so the
 * tests poll the main looper with awaitChange until the "-" placeholders change. The offline tests
 * clear the Wi-Fi and mobile NetworkInfo before setup, then press the connect dialog's buttons and
 * check which activity is started next.
 */
package com.IxsaLia.gasadvancedcalculations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Path;

import stubs.PriceServer;

@RunWith(RobolectricTestRunner.class)
public class PricesTest {

    /**
     * The rows are out of order on purpose: WTI's newest row comes first and Brent's last. The
     * expected values (2.61, 73.81, 78.75 on 20240105) show that the newest date wins, not the
     * position in the file.
     */
    private static final String FILE_A = "NG.RNGWHHD.D,20240104,2.74\nNG.RNGWHHD.D,20240105,2.61\n"
            + "PET.RWTC.D,20240105,73.81\nPET.RWTC.D,20240104,72.19\nPET.RBRTE.D,20240103,77.5\nPET.RBRTE.D,20240105,78.75\n";
    /**
     * Null in the offline tests, which never call serve(), hence the null check in stop().
     */
    private HttpServer server;

    /** Starts the price service replacement on a loopback port with the given file and points the app at it. */
    private void serve(String prices) throws Exception {
        Path file = Files.createTempFile("prices", ".csv");
        Files.writeString(file, prices);
        // Port 0 lets the system choose a free port, which is then read back through
        // getAddress().getPort() for the base URL.
        server = PriceServer.start(file, 0);
        System.setProperty("eia.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stop() {
        if (server != null) server.stop(0);
        // Cleared so that a later test does not inherit the port of a server that has stopped.
        System.clearProperty("eia.base");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until Volley has delivered the answer that fills the view. */
    private static void awaitChange(View root, int id, String before) throws InterruptedException {
        // Waits at most 200 rounds of 50 ms, about 10 s. The sleep gives Volley's worker time to
        // answer and the idle delivers the answer. If the text never changes the loop ends quietly
        // and the next assertion fails.
        for (int i = 0; i < 200 && text(root, id).equals(before); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static View pricesScreen() throws InterruptedException {
        // The decor view is the root of the whole window, so every result view can be found from
        // it.
        View root = Robolectric.buildActivity(PricesActivity.class).setup().get().getWindow().getDecorView();
        // "-" is the text shown before an answer arrives. Each of the three prices is awaited
        // separately because the answers arrive independently.
        awaitChange(root, R.id.gasprice, "-");
        awaitChange(root, R.id.wtiprice, "-");
        awaitChange(root, R.id.brentprice, "-");
        return root;
    }

    @Test
    public void pricesScreenShowsNewestRows() throws Exception {
        serve(FILE_A);
        View root = pricesScreen();
        assertEquals("2.61", text(root, R.id.gasprice));
        // The date line is the fixed prefix "Latest Update :" followed by the newest date, here
        // 20240105.
        assertEquals("Latest Update :20240105", text(root, R.id.gasdate));
        assertEquals("73.81", text(root, R.id.wtiprice));
        assertEquals("Latest Update :20240105", text(root, R.id.wtidate));
        assertEquals("78.75", text(root, R.id.brentprice));
        assertEquals("Latest Update :20240105", text(root, R.id.brentdate));
    }

    @Test
    public void pricesTabShowsNewestRowsOfAnotherFile() throws Exception {
        // Brent has rows for 20241209 and 20241210, and 73.52 from the later date is expected.
        serve("NG.RNGWHHD.D,20241210,3.12\nPET.RWTC.D,20241210,70.02\nPET.RBRTE.D,20241209,73.9\nPET.RBRTE.D,20241210,73.52\n");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottomnavigation)).setSelectedItemId(R.id.bottomprice);
        ShadowLooper.idleMainLooper();
        View root = home.getWindow().getDecorView();
        awaitChange(root, R.id.fgasprice, "-");
        awaitChange(root, R.id.fwtiprice, "-");
        awaitChange(root, R.id.fbrentprice, "-");
        assertEquals("3.12", text(root, R.id.fgasprice));
        assertEquals("70.02", text(root, R.id.fwtiprice));
        assertEquals("73.52", text(root, R.id.fbrentprice));
        assertEquals("Latest Update :20241210", text(root, R.id.fbrentdate));
    }

    @Test
    public void unknownSeriesShowsError() throws Exception {
        // With no Brent rows the server answers with its error body, which has no "series".
        serve("NG.RNGWHHD.D,20240105,2.61\nPET.RWTC.D,20240105,73.81\n");
        View root = pricesScreen();
        TextView brent = root.findViewById(R.id.brentprice);
        assertEquals("error", brent.getText().toString());
        // A failed series shows "error" in the Red colour, and its date line keeps only the
        // prefix.
        assertEquals(ContextCompat.getColor(brent.getContext(), R.color.Red), brent.getCurrentTextColor());
        assertEquals("Latest Update :", text(root, R.id.brentdate));
        // Gas still loads, so a failing series does not stop the others.
        assertEquals("2.61", text(root, R.id.gasprice));
    }

    /** The prices screen on a device with neither Wi-Fi nor mobile data. */
    private static ActivityController<PricesActivity> offline() {
        // The controller is returned before setup() so that the network state is already cleared
        // when setup runs and the dialog appears.
        ActivityController<PricesActivity> controller = Robolectric.buildActivity(PricesActivity.class);
        ConnectivityManager cm = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        return controller;
    }

    @Test
    public void offlineShowsDialogAndCancelGoesHome() {
        Activity prices = offline().setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Please connect to the internet", shadowOf(dialog).getMessage().toString());
        // The negative button must start HomeActivity and finish the prices screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(HomeActivity.class.getName(), shadowOf(prices).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prices.isFinishing());
    }

    @Test
    public void offlineConnectThenReturnStartsTheScreenAgain() {
        ActivityController<PricesActivity> controller = offline();
        Activity prices = controller.setup().get();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(prices).getNextStartedActivity().getAction());
        // Going through pause, stop and restart stands for coming back from settings. Even while
        // still offline, the restart starts a new PricesActivity and finishes this one.
        controller.pause().stop().restart();
        assertEquals(PricesActivity.class.getName(), shadowOf(prices).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prices.isFinishing());
    }

    @Test
    public void pricesTabLoadsOnReturnOnline() throws Exception {
        serve(FILE_A);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        ConnectivityManager cm = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the default mobile network so it can be put back before the return.
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        HomeActivity home = controller.setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottomnavigation)).setSelectedItemId(R.id.bottomprice);
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The connection is restored before the restart so the tab finds a network when it
        // reloads.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        // The full return through resume is what makes the tab load its prices.
        controller.pause().stop().restart().resume();
        ShadowLooper.idleMainLooper();
        View root = home.getWindow().getDecorView();
        awaitChange(root, R.id.fgasprice, "-");
        assertEquals("2.61", text(root, R.id.fgasprice));
    }

    @Test
    public void chartTogglesHideAndShowTheirCharts() throws Exception {
        serve(FILE_A);
        View root = pricesScreen();
        // Each pair is a toggle button and the chart it controls.
        int[][] toggles = {{R.id.gasshowhidchart, R.id.gaschart}, {R.id.wtishowhidchart, R.id.wtichart},
                {R.id.brentshowhidchart, R.id.brentchart}};
        for (int[] t : toggles) {
            // The first click hides the chart and relabels the button. The second click shows the
            // chart again, so each toggle is checked in both directions.
            root.findViewById(t[0]).performClick();
            assertEquals("Show The Chart", text(root, t[0]));
            assertEquals(View.GONE, root.findViewById(t[1]).getVisibility());
            root.findViewById(t[0]).performClick();
            assertEquals("Hide The Chart", text(root, t[0]));
            assertEquals(View.VISIBLE, root.findViewById(t[1]).getVisibility());
        }
    }
}
