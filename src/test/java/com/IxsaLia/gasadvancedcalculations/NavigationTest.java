/*
 * Checks that every way into a screen opens the right one: home cards in four recycler lists, home
 * tiles, drawer items, three method-menu screens, the search list and the upgrade popup. Targets
 * are written as "label=Class" or "Class|method" and split at run time. assertOpens performs one
 * click, takes the next started Intent and checks both its class and its "method" extra. Each
 * click is checked at once because getNextStartedActivity removes the intent it returns; a click
 * that starts nothing then fails on null instead of matching an earlier intent.
 */
package com.IxsaLia.gasadvancedcalculations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** The home screen, its cards, tiles and drawer, the method menus and search open their screens. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Joined to the simple class names, this gives the full names that ComponentName reports.
     */
    private static final String PKG = "com.IxsaLia.gasadvancedcalculations.";
    /**
     * Maps card title to target; the test requires each card's displayed title to be a key here
     * exactly.
     */
    private static final Map<String, String> CARDS = new HashMap<>();

    static {
        // "Purging" and "NFPA 56:Purging" open the same class and differ only in the method extra;
        // "Panhandle Eqs" and "Gas Velocity" do the same.
        String[] cards = {"ISO 5167=ISO5167OrficeFlowrate", "AGA-7=AGA7TurbineVolumeFlowrate",
                "AGA-3.2=AGA32OrficeFlowrate", "AGA-9=AGA9UltraSonicFlowrate",
                "Panhandle Eqs=PanhadleBAFlowrate|panhandle", "AGA-8 2017 DC=AGA82017dc",
                "AGA-8 Gross=AGA8GrossActivity", "AGA-8 GERG 2008=AGA82017GERGActivity",
                "AGA-8 1994 DC=AGA8ZFactor", "AGA NX19=AGANX19SuperCompressibility", "AGA 10=AGA10SOSActivity",
                "ISO 13443=IsoBaseConditionsActivity", "ISO 6976-2016=ISO69762016calorificvalue",
                "ASTM D3588=ASTMD358892HeatingValueZ", "GPA 2172=GPA2172HeatingValueActivity",
                "AGA-5=AGA5HeatingValueActivity", "Venting Time=VentTimeActivity", "Pig Run Time=PigTimeActivity",
                "Purging=PurgingClynderActivity|pressure", "NFPA 56:Purging=PurgingClynderActivity|nfpa",
                "Gas Velocity=PanhadleBAFlowrate|velocity"};
        for (String card : cards) {
            CARDS.put(card.split("=")[0], card.split("=")[1]);
        }
    }

    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Clicks, then checks the next started screen (class and "method" extra). */
    private static void assertOpens(String expected, Runnable click) {
        // target[0] is the class. When no "|method" part is given, the expected extra is null, so
        // such screens must be started without one.
        String[] target = expected.split("\\|");
        click.run();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The target string is the failure message, so a null intent names the entry that failed.
        assertNotNull(expected, next);
        assertEquals(PKG + target[0], next.getComponent().getClassName());
        assertEquals(target.length > 1 ? target[1] : null, next.getStringExtra("method"));
    }

    @Test
    public void homeCardsOpenTheirScreens() {
        HomeActivity home = home();
        int cards = 0;
        for (int list : new int[] {R.id.flowRateRecycView, R.id.zRecycleView, R.id.heatingValueRecycView, R.id.otherRecycView}) {
            RecyclerView recycler = home.findViewById(list);
            // The large exact size lays out every card in these lists, so each position gets a
            // view holder and a clickable itemView.
            recycler.measure(View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 6000, 600);
            for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
                View card = recycler.findViewHolderForAdapterPosition(i).itemView;
                String title = ((TextView) card.findViewById(R.id.cardtitle)).getText().toString();
                assertTrue(title, CARDS.containsKey(title));
                assertOpens(CARDS.get(title), card::performClick);
                cards++;
            }
        }
        // There are 23 cards but only 21 distinct titles in CARDS, so two titles appear on more
        // than one list.
        assertEquals(23, cards);
    }

    @Test
    public void homeTilesAndDrawerOpenTheirScreens() {
        HomeActivity home = home();
        String[] tiles = {"AGAMethods=AllAGAMethods", "ISOMethods=AllISOMethods", "ASTMMethods=ASTMD358892HeatingValueZ",
                "searchbar=SearchActivity", "homecalculator=CalculatorActivity", "homeconverter=ConverterActivity",
                "homeallcalc=allCalculation", "homeprice=PricesActivity"};
        for (String tile : tiles) {
            // A resource name that does not exist resolves to 0, findViewById returns null, and
            // the click throws.
            int id = home.getResources().getIdentifier(tile.split("=")[0], "id", home.getPackageName());
            assertOpens(tile.split("=")[1], () -> home.findViewById(id).performClick());
        }
        NavigationView drawer = home.findViewById(R.id.navigationview);
        String[] items = {"drawercalculator=CalculatorActivity", "drawerconveter=ConverterActivity",
                "drawerallcalc=allCalculation", "drawerdatabase=MyDatabaseManageActivity",
                "drawerprfile=LoginSignupActivity", "drawerpeice=PricesActivity",
                "drawercontact=ContactDevoloperActivity", "drawerabout=AboutAppActivity"};
        for (String item : items) {
            int id = home.getResources().getIdentifier(item.split("=")[0], "id", home.getPackageName());
            // performIdentifierAction dispatches the item as a tap would, through the drawer
            // menu's selection handling.
            assertOpens(item.split("=")[1], () -> drawer.getMenu().performIdentifierAction(id, 0));
        }
        // Once "validprofile" is "yes" in the default preferences, the same profile item must open
        // ProfileActivity instead of LoginSignupActivity. commit writes synchronously, so the next
        // click sees the value.
        PreferenceManager.getDefaultSharedPreferences(home).edit().putString("validprofile", "yes").commit();
        assertOpens("ProfileActivity", () -> drawer.getMenu().performIdentifierAction(R.id.drawerprfile, 0));
    }

    @Test
    public void methodMenusOpenTheirScreens() {
        // Each row pairs a menu screen class with "resource name=target" entries; the class is
        // cast unchecked because the array holds several activity types.
        Object[][] menus = {
                {AllAGAMethods.class, new String[] {"agamethodsaga32=AGA32OrficeFlowrate", "agamethodsaga10=AGA10SOSActivity",
                        "agamethodsaga817=AGA82017dc", "agamethodsaga8gerg=AGA82017GERGActivity",
                        "agamethodsaga7=AGA7TurbineVolumeFlowrate", "agamethodsaga8=AGA8ZFactor",
                        "agamethodsaga9=AGA9UltraSonicFlowrate", "agamethodsaganx=AGANX19SuperCompressibility",
                        "agamethodsaga5=AGA5HeatingValueActivity"}},
                {AllISOMethods.class, new String[] {"isomethodsiso5167=ISO5167OrficeFlowrate",
                        "isomethodsiso6976=ISO69762016calorificvalue", "isomethodsiso122132=AGA8ZFactor",
                        "isomethodsiso13443=IsoBaseConditionsActivity"}},
                {allCalculation.class, new String[] {"allcalcaga32=AGA32OrficeFlowrate", "allcalcaga817=AGA82017dc",
                        "allcalcagagerg=AGA82017GERGActivity", "allcalcaga10=AGA10SOSActivity",
                        "allcalcaga7=AGA7TurbineVolumeFlowrate", "allcalcaga8=AGA8ZFactor",
                        "allcalcaga9=AGA9UltraSonicFlowrate", "allcalcaganx=AGANX19SuperCompressibility",
                        "allcalcaga5=AGA5HeatingValueActivity", "allcalciso5167=ISO5167OrficeFlowrate",
                        "allcalciso6976=ISO69762016calorificvalue", "allcalciso122132=AGA8ZFactor",
                        "allcalciso13443=IsoBaseConditionsActivity", "allcalcastmd3588=ASTMD358892HeatingValueZ",
                        "allcalcgpa2172=GPA2172HeatingValueActivity", "allcalcpanhandle=PanhadleBAFlowrate|panhandle",
                        "allcalcvelocity=PanhadleBAFlowrate|velocity", "allcalcvent=VentTimeActivity",
                        "allcalcPig=PigTimeActivity", "allcalcnfpa=PurgingClynderActivity|nfpa",
                        "allcalcpurging=PurgingClynderActivity|pressure", "allcalccalculator=CalculatorActivity",
                        "allcalcconverter=ConverterActivity", "allcalcprice=PricesActivity"}}};
        for (Object[] menu : menus) {
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) menu[0]).setup().get();
            for (String row : (String[]) menu[1]) {
                int id = screen.getResources().getIdentifier(row.split("=")[0], "id", screen.getPackageName());
                assertOpens(row.split("=")[1], () -> screen.findViewById(id).performClick());
            }
        }
    }

    @Test
    public void searchFiltersItsListAndOpensEachEntry() throws Exception {
        String[] targets = {"AGA8ZFactor", "AGA82017dc", "AGA82017GERGActivity", "AGA7TurbineVolumeFlowrate",
                "AGA9UltraSonicFlowrate", "AGA32OrficeFlowrate", "AGANX19SuperCompressibility", "ASTMD358892HeatingValueZ",
                "ISO69762016calorificvalue", "ISO5167OrficeFlowrate", "PanhadleBAFlowrate|panhandle",
                "GPA2172HeatingValueActivity", "AGA5HeatingValueActivity", "AGA10SOSActivity", "IsoBaseConditionsActivity",
                "PanhadleBAFlowrate|velocity", "VentTimeActivity", "PigTimeActivity", "PurgingClynderActivity|nfpa",
                "PurgingClynderActivity|pressure", "PricesActivity", "CalculatorActivity", "ConverterActivity",
                "AboutAppActivity"};
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView list = search.findViewById(R.id.listview);
        // The unfiltered list has 24 rows in the same order as targets, so row i must open
        // targets[i].
        assertEquals(24, list.getCount());
        for (int i = 0; i < targets.length; i++) {
            int row = i;
            // Passing a null view calls the item click listener with only position and id, which
            // works while the listener ignores its view argument.
            assertOpens(targets[i], () -> list.performItemClick(null, row, row));
        }
        ((SearchView) search.findViewById(R.id.searchview)).setQuery("5167", false);
        for (int wait = 0; wait < 100 && list.getCount() != 1; wait++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getCount());
        // The single filtered row, at position 0, must open ISO 5167, so the click handler must
        // use the filtered list rather than the original index.
        assertOpens("ISO5167OrficeFlowrate", () -> list.performItemClick(null, 0, 0));
    }

    @Test
    public void upgradePopupOpensTheProStorePage() {
        HomeActivity home = home();
        home.findViewById(R.id.homeupgrade).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // The popup's upgrade button must start a store-page intent with the given data string;
        // cancel must then dismiss the popup.
        popup.findViewById(R.id.popupupgrade).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.IxsaLia.gasadvancedcalculationspro", store.getDataString());
        popup.findViewById(R.id.popupcancel).performClick();
        assertTrue(!popup.isShowing());
    }
}
