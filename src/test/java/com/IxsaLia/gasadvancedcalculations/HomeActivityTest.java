package com.IxsaLia.gasadvancedcalculations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void startShowsHomeCardLists() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView flow = home.findViewById(R.id.flowRateRecycView);
        assertNotNull(flow);
        assertEquals(5, flow.getAdapter().getItemCount());
    }
}
