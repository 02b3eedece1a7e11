package com.teltelin.quicpay.ui.fragments;

/**
 * A Star Line tab (service_id "8"): lists its plans as BrowsePlansFragment does.
 */
public class BrowsePlansStarLineFragment extends BrowsePlansFragment {

    public BrowsePlansStarLineFragment() {

    }

    public BrowsePlansStarLineFragment(String json) {
        super(json);
    }
}
