/*
 * Supplies the pages and tab titles of a tabbed plan browser from a list of string rows, one row
 * per tab. The number of rows sets the number of tabs. Element 1 of a row becomes its tab title,
 * and element 5 is handed to the page fragment as its plan JSON. Most tabs get a
 * BrowsePlansFragment, but when service_id equals "8" the first two tabs get the two star-line
 * fragments instead. As a FragmentStatePagerAdapter it may be asked for a position again after
 * that page's fragment was destroyed, so getItem builds a new fragment from the row each time.
 */
package com.teltelin.quicpay.ui.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.teltelin.quicpay.ui.fragments.BrowseChangePlansStarLineFragment;
import com.teltelin.quicpay.ui.fragments.BrowsePlansFragment;
import com.teltelin.quicpay.ui.fragments.BrowsePlansStarLineFragment;

import java.util.List;

public class PlansTabAdapter extends FragmentStatePagerAdapter {

     TabLayout tabLayout;
     /**
      * One inner list per tab, looked up by position in all three methods. Each inner list needs
      * at least six entries, because index 5 is read for the page and index 1 for the title; a
      * shorter row makes get throw IndexOutOfBoundsException.
      */
     List<List<String>> frgmentlist;
        /**
         * Compared only with "8", and only when position 0 or 1 is built; it must be non-null by
         * then, because equals is called on it.
         */
        String service_id;
    /**
     * fm is the manager that will hold the page fragments and their saved state; the list is kept
     * as the same reference, not copied.
     */
    public PlansTabAdapter(FragmentManager fm, TabLayout tabLayout, List<List<String>> frgmentlist, String service_id) {
        super(fm);
        this.tabLayout=tabLayout;
        this.frgmentlist=frgmentlist;
        this.service_id=service_id;
    }

    /**
     * Builds a new page fragment for one tab from element 5 of that tab's row. Positions 0 and 1
     * branch on service_id. Positions 2 to 20 always give a BrowsePlansFragment, and any position
     * outside 0 to 20 fails every test and yields null.
     */
    @Override
    public Fragment getItem(int position) {
        // Example: with service_id "8" and two rows, position 0 yields
        // BrowsePlansStarLineFragment(rows[0][5]) and position 1 yields
        // BrowseChangePlansStarLineFragment(rows[1][5]). With service_id "3", both positions yield
        // a BrowsePlansFragment with the same argument.
        return  position == 0 ? service_id.equals("8") ? new BrowsePlansStarLineFragment(frgmentlist.get(position).get(5)): new BrowsePlansFragment(frgmentlist.get(position).get(5)):
                position == 1 ? service_id.equals("8") ? new BrowseChangePlansStarLineFragment(frgmentlist.get(position).get(5)): new BrowsePlansFragment(frgmentlist.get(position).get(5)):
                        position == 2 ? new BrowsePlansFragment(frgmentlist.get(position).get(5)):
                                position == 3 ? new BrowsePlansFragment(frgmentlist.get(position).get(5)):
                                        position == 4 ? new BrowsePlansFragment(frgmentlist.get(position).get(5)):
                                                position == 5 ? new BrowsePlansFragment(frgmentlist.get(position).get(5)):
                                                        position == 6 ? new BrowsePlansFragment(frgmentlist.get(position).get(5)):
                                                                position == 7 ? new BrowsePlansFragment(frgmentlist.get(position).get(5)):
                                                                        position == 8 ? new BrowsePlansFragment(frgmentlist.get(position).get(5)):
                                                                                position == 9 ? new BrowsePlansFragment(frgmentlist.get(position).get(5)):
                                                                                        position == 10 ? new BrowsePlansFragment(frgmentlist.get(position).get(5)):
                                                                                                position == 11 ? new BrowsePlansFragment(frgmentlist.get(position).get(5)):
                                                                                                        position == 12 ? new BrowsePlansFragment(frgmentlist.get(position).get(5)):
                                                                                                                position == 13 ? new BrowsePlansFragment(frgmentlist.get(position).get(5)):
                                                                                                                        position == 14 ? new BrowsePlansFragment(frgmentlist.get(position).get(5)):
                                                                                                                                position == 15 ? new BrowsePlansFragment(frgmentlist.get(position).get(5)):
                                                                                                                                        position == 16 ? new BrowsePlansFragment(frgmentlist.get(position).get(5)):
                                                                                                                                                position == 17 ? new BrowsePlansFragment(frgmentlist.get(position).get(5)):
                                                                                                                                                        position == 18 ? new BrowsePlansFragment(frgmentlist.get(position).get(5)):
                                                                                                                                                                position == 19 ? new BrowsePlansFragment(frgmentlist.get(position).get(5)):
                                                                                                                                                                        position == 20 ? new BrowsePlansFragment(frgmentlist.get(position).get(5)):null;
                                                                                                                                                                }

    /**
     * The tab count equals the number of rows, so the pager asks getItem and getPageTitle only for
     * positions below this size. Rows past index 20 reach the null results of both methods.
     */
    @Override
    public int getCount() {
        return frgmentlist.size();
    }
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Example: for a row ["12", "Topup", …, json] at position 2 the tab reads "Topup". Every
        // mapped branch reads the same element, so the branches differ only in the position they
        // test.
        return  position == 0 ? frgmentlist.get(position).get(1) : position == 1 ? frgmentlist.get(position).get(1) :
                position == 2 ? frgmentlist.get(position).get(1) :
                        position == 3 ? frgmentlist.get(position).get(1) :
                                position == 4 ? frgmentlist.get(position).get(1) :
                                        position == 5 ? frgmentlist.get(position).get(1) :
                                                position == 6 ? frgmentlist.get(position).get(1) :
                                                        position == 7 ? frgmentlist.get(position).get(1) :
                                                                position == 8 ? frgmentlist.get(position).get(1) :
                                                                        position == 9 ? frgmentlist.get(position).get(1) :
                                                                                position == 10 ? frgmentlist.get(position).get(1) :
                                                                                        position == 11 ? frgmentlist.get(position).get(1)  :
                                                                                                position == 12 ? frgmentlist.get(position).get(1) :
                                                                                                        position == 13 ? frgmentlist.get(position).get(1) :
                                                                                                                position == 14 ? frgmentlist.get(position).get(1) :
                                                                                                                        position == 15 ? frgmentlist.get(position).get(1) :
                                                                                                                                position == 16 ? frgmentlist.get(position).get(1) :
                                                                                                                                        position == 17 ? frgmentlist.get(position).get(1) :
                                                                                                                                                position == 18 ? frgmentlist.get(position).get(1) :
                                                                                                                                                        position == 19 ? frgmentlist.get(position).get(1) :
                                                                                                                                                                position == 20 ? frgmentlist.get(position).get(1) :null;
    }



}
