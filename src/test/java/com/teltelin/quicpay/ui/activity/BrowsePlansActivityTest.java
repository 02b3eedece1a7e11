/*
 * Robolectric tests that launch BrowsePlansActivity with intents built from test plan rows and
 * check tab titles, listed plans, the hand-back on selection and which fragment class each tab
 * gets. Helpers build a plan JSON object, wrap it in a six-string row, launch the activity, and
 * then reach a tab's fragment and RecyclerView through the pager's adapter.
 */
package com.teltelin.quicpay.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.teltelin.quicpay.R;
import com.teltelin.quicpay.ui.fragments.BrowseChangePlansStarLineFragment;
import com.teltelin.quicpay.ui.fragments.BrowsePlansFragment;
import com.teltelin.quicpay.ui.fragments.BrowsePlansStarLineFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BrowsePlansActivityTest {
    /**
     * Fourteen keys that plan() sets to empty strings, because the truncation test shows a plan
     * missing keys ends its tab's list.
     */
    private static final String OTHER_KEYS = "operator_id operatorcircle_id pl_recieved_commission pl_deliverable_commission"
            + " pb_recieved_commission pb_deliverable_commission pl_commission_type pb_commission_type talktime plantype_id"
            + " is_recharge is_pin modified created";

    private static String plan(String id, String price, String validity, String description) throws Exception {
        JSONObject plan = new JSONObject().put("id", id).put("price", price).put("validity", validity).put("description", description);
        for (String key : OTHER_KEYS.split(" ")) {
            plan.put(key, "");
        }
        return plan.toString();
    }

    /**
     * Index 1 is the tab title and index 5 the tab's plan JSON, which is how the tests read rows
     * back.
     */
    private static ArrayList<String> row(String title, String json) {
        return new ArrayList<>(Arrays.asList("0", title, "", "", "", json));
    }

    @SafeVarargs
    private static BrowsePlansActivity launch(String serviceId, ArrayList<String>... rows) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowsePlansActivity.class)
                .putExtra("service_id", serviceId).putExtra("plans", new ArrayList<>(Arrays.asList(rows)));
        return Robolectric.buildActivity(BrowsePlansActivity.class, intent).setup().get();
    }

    private static Fragment page(BrowsePlansActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    private static RecyclerView list(BrowsePlansActivity activity, int position) {
        // requireView() throws IllegalStateException if this page's view has not been created yet.
        return page(activity, position).requireView().findViewById(R.id.transactionrv);
    }

    private static String text(RecyclerView list, int row, int id) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the tests only
        // read rows 0 and 1.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void browsesOneTabPerRowTitledWithItsIndexOne() throws Exception {
        // Each "[]" gives an empty tab, so only the titles from index 1 are under test.
        BrowsePlansActivity activity = launch("1", row("Topup", "[]"), row("Data", "[]"));

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Topup", tabs.getTabAt(0).getText().toString());
        assertEquals("Data", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void listsEachPlanOfTheTab() throws Exception {
        BrowsePlansActivity activity = launch("1", row("Topup", "[" + plan("11", "199", "28", "1.5GB/day") + "," + plan("12", "49", "7", "Talktime") + "]"));

        RecyclerView list = list(activity, 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1.5GB/day", text(list, 0, R.id.descriptions));
        // The raw validity "28" is shown as "Validity 28 days", while the price "199" is shown as
        // is.
        assertEquals("Validity 28 days", text(list, 0, R.id.validity));
        assertEquals("199", text(list, 0, R.id.amount));
        assertEquals("Talktime", text(list, 1, R.id.descriptions));

        // recreate() destroys and rebuilds the activity from the same intent, and the rebuilt
        // first tab must still list both plans.
        BrowsePlansActivity recreated = Robolectric.buildActivity(BrowsePlansActivity.class, activity.getIntent()).setup().recreate().get();
        assertEquals(2, list(recreated, 0).getAdapter().getItemCount());
    }

    @Test
    public void aPlanLackingAKeyEndsTheListAndTextThatIsNoArrayGivesNone() throws Exception {
        BrowsePlansActivity activity = launch("1",
                row("Topup", "[" + plan("11", "199", "28", "a") + ",{\"id\":\"12\"}," + plan("13", "99", "14", "c") + "]"),
                row("Data", "no plans"));

        // The second tab's text is not a JSON array, so that tab gets an empty list rather than an
        // error.
        assertEquals(1, list(activity, 0).getAdapter().getItemCount());
        assertEquals(0, list(activity, 1).getAdapter().getItemCount());
    }

    @Test
    public void choosingAPlanHandsItsPriceAndIdBackAndFinishes() throws Exception {
        BrowsePlansActivity activity = launch("1", row("Topup", "[" + plan("11", "199", "28", "a") + "," + plan("12", "49", "7", "b") + "]"));

        // Row 1 is the plan with id "12" and price "49".
        list(activity, 0).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.select_plan).performClick();

        assertEquals("49", PhoneRechargeActivity.selectedAmount);
        assertEquals("12", PhoneRechargeActivity.selectedAmountCode);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void starLineServiceGetsItsOwnFirstTwoTabs() throws Exception {
        String plans = "[" + plan("11", "199", "28", "a") + "]";
        BrowsePlansActivity starLine = launch("8", row("Plans", plans), row("Change plans", plans), row("Data", plans));

        assertSame(BrowsePlansStarLineFragment.class, page(starLine, 0).getClass());
        assertSame(BrowseChangePlansStarLineFragment.class, page(starLine, 1).getClass());
        assertEquals(1, list(starLine, 0).getAdapter().getItemCount());
        assertEquals(1, list(starLine, 1).getAdapter().getItemCount());
        // Only the class is checked here, because list() would need this third page's view.
        assertSame(BrowsePlansFragment.class, page(starLine, 2).getClass());

        // Same titles under another service id give plain fragments, so the class choice follows
        // service_id, not the tab title.
        BrowsePlansActivity other = launch("1", row("Plans", plans), row("Change plans", plans));
        assertSame(BrowsePlansFragment.class, page(other, 0).getClass());
        assertSame(BrowsePlansFragment.class, page(other, 1).getClass());
    }
}
