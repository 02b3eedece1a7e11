/*
 * Reads the "plans" extra as a list of string rows and the "service_id" extra, hands both, with
 * the tab strip, to a PlansTabAdapter on the view pager, then links tabs to pager.
 */
package com.teltelin.quicpay.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.teltelin.quicpay.R;
import com.teltelin.quicpay.ui.adapter.PlansTabAdapter;

import java.util.List;

/**
 * Launcher: one tab of plans per row of the "plans" extra, for the "service_id" extra.
 */
public class BrowsePlansActivity extends AppCompatActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_plans);
        TabLayout tabLayout = findViewById(R.id.tabs);
        ViewPager viewPager = findViewById(R.id.viewpager);
        // The cast is unchecked: a missing extra yields null, and only an extra that is not a List
        // fails here.
        List<List<String>> plans = (List<List<String>>) getIntent().getSerializableExtra("plans");
        viewPager.setAdapter(new PlansTabAdapter(getSupportFragmentManager(), tabLayout, plans, getIntent().getStringExtra("service_id")));
        // This must follow setAdapter, since the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }
}
