package com.teltelin.quicpay.ui.fragments;

/**
 * A Star Line tab (service_id "8"): lists its plans as BrowsePlansFragment does.
 */
public class BrowseChangePlansStarLineFragment extends BrowsePlansFragment {

    public BrowseChangePlansStarLineFragment() {

    }

    public BrowseChangePlansStarLineFragment(String json) {
        super(json);
    }
}
