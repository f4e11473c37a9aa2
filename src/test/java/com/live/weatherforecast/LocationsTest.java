package com.live.weatherforecast;

import static com.live.weatherforecast.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.live.weatherforecast.activity.MainActivity;
import com.live.weatherforecast.database.LocationDbHelper;
import com.live.weatherforecast.fragment.HomeFragment2;
import com.live.weatherforecast.fragment.SearchLocationFragment;
import com.neildevapp.live.weatherforecast.widgetapp.R;
import com.neildevapp.weatherlib.models.LocationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LocationsTest {

    /** Texts of the given view in each laid-out row of the list. */
    private static List<String> rows(RecyclerView list, int textId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static SearchLocationFragment startSearch(Intent intent) {
        return Robolectric.buildActivity(SearchLocationFragment.class, intent).setup().get();
    }

    @Test
    public void typingSearchesAfterTheDebounceAndAPickIsSentBack() throws Exception {
        SearchLocationFragment search = startSearch(null);
        RecyclerView list = search.findViewById(R.id.rv_location);
        List<LocationModel> sent = new ArrayList<>();
        LocalBroadcastManager.getInstance(search).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent.getParcelableExtra("extra_location_model_added"));
            }
        }, new IntentFilter("action_location_added"));

        ((EditText) search.findViewById(R.id.edt_search)).setText("san");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(rows(list, R.id.tv_place).isEmpty());
        // The debounce also reads the wall clock, so real time has to pass as well.
        Thread.sleep(600);
        waitFor(() -> !rows(list, R.id.tv_place).isEmpty());
        assertTrue(rows(list, R.id.tv_place).contains("San Francisco"));
        assertTrue(rows(list, R.id.tv_country).contains("Santiago, Chile"));

        list.getChildAt(rows(list, R.id.tv_place).indexOf("Santiago")).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(search.isFinishing());
        assertEquals("santiago-chile", sent.get(0).key);
    }

    @Test
    public void enterBlankNetworkAndSecondLookup() throws Exception {
        SearchLocationFragment search = startSearch(null);
        RecyclerView list = search.findViewById(R.id.rv_location);
        EditText edit = search.findViewById(R.id.edt_search);

        // Enter searches at once; "york" starts no name, so the wider lookup finds New York. The
        // simulated clock stands still until the lookup's result reaches the adapter, and the
        // rows show 300 ms later, well before the 1 s debounce. The lookup's thread leaves the
        // list to the main thread, which tells the adapter at once: at every step the adapter
        // reads the count it was last told.
        int[] told = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = list.getAdapter().getItemCount();
            }
        });
        edit.setText("york");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 500 && told[0] == 0; i++) {
            assertEquals(told[0], list.getAdapter().getItemCount());
            looper.idle();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("[New York]", rows(list, R.id.tv_place).toString());

        // Without network only a toast shows; the list stays.
        ConnectivityManager cm = (ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        edit.setText("paris");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(search.getString(R.string.network_not_found), ShadowToast.getTextOfLatestToast());
        assertEquals("[New York]", rows(list, R.id.tv_place).toString());

        // Blank text clears the list.
        edit.setText("");
        assertTrue(rows(list, R.id.tv_place).isEmpty());
    }

    /** Opens Manage locations from the home drawer and waits for its list. */
    private static RecyclerView openManage(MainActivity main) throws Exception {
        main.findViewById(R.id.view_manage_location).performClick();
        StartTest.settle();
        RecyclerView list = StartTest.shown(main).getView().findViewById(R.id.rv_location);
        // The rows read in the background reach the adapter's list only with its redraw.
        assertEquals(0, list.getAdapter().getItemCount());
        waitFor(() -> !rows(list, R.id.tv_location_name).isEmpty());
        return list;
    }

    @Test
    public void manageLocationsAddsOnceShowsAndDeletes() throws Exception {
        MainActivity main = StartTest.start();
        StartTest.pressNext(main);
        ViewPager pager = StartTest.shown(main).getView().findViewById(R.id.viewPager);
        RecyclerView list = openManage(main);

        // Add: toolbar item -> search -> pick -> detail lookup -> stored row and a new home page.
        ((Toolbar) StartTest.shown(main).getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.item_add_location, 0);
        SearchLocationFragment search = startSearch(shadowOf(main).getNextStartedActivity());
        EditText edit = search.findViewById(R.id.edt_search);
        edit.setText("oslo");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView found = search.findViewById(R.id.rv_location);
        waitFor(() -> rows(found, R.id.tv_place).size() == 1);
        found.getChildAt(0).performClick();
        waitFor(() -> rows(list, R.id.tv_location_name).size() == 2);
        LocationModel oslo = LocationDbHelper.getInstance(main).getAllLocations().get(1);
        assertEquals("oslo-norway Oslo, Norway Europe/Oslo 59.9139 10.7522",
                oslo.key + " " + oslo.name + " " + oslo.timezone + " " + oslo.latitude + " " + oslo.longitude);
        assertEquals(2, pager.getAdapter().getCount());

        // The same pick again only shows location_exist.
        LocalBroadcastManager.getInstance(main).sendBroadcast(
                new Intent("action_location_added").putExtra("extra_location_model_added", oslo));
        waitFor(() -> main.getString(R.string.location_exist).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, LocationDbHelper.getInstance(main).getAllLocations().size());

        // Tapping a row closes the list and shows that page.
        list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(StartTest.shown(main) instanceof HomeFragment2);

        // Deleting after confirm removes the row and the page.
        RecyclerView again = openManage(main);
        again.getChildAt(1).findViewById(R.id.tv_location_delete).performClick();
        StartTest.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(1, LocationDbHelper.getInstance(main).getAllLocations().size());
        assertEquals(1, pager.getAdapter().getCount());
    }
}
