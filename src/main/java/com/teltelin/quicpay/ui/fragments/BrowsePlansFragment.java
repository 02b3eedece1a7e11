/*
 * Shows a scrollable list of recharge plans parsed from a JSON array and lets the user pick one.
 * onCreateView reads the JSON from the arguments and wires the RecyclerView to the PlansList
 * adapter, which shares the planItems list. preparePlanItemsData then fills that list and
 * refreshes the adapter. Tapping a row's select_plan view writes that plan's price and id into
 * static fields of PhoneRechargeActivity and finishes the hosting activity. ItemOffsetDecoration
 * spaces the rows.
 */
package com.teltelin.quicpay.ui.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltelin.quicpay.R;
import com.teltelin.quicpay.ui.activity.PhoneRechargeActivity;
import com.teltelin.quicpay.ui.model.PlanItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class BrowsePlansFragment extends Fragment {
    /**
     * Plan list as a JSON array of objects. The one-argument constructor sets it and also keeps it
     * in the arguments, from which onCreateView reads it back.
     */
    String jsondata="";
    /**
     * Backing list passed by reference to mAdapter: preparePlanItemsData adds to this list and the
     * adapter reads from it, so both must use the same instance.
     */
    private List<PlanItems> planItems = new ArrayList<>();
    private BrowsePlansFragment.PlansList mAdapter;
    RecyclerView transactionrv;

    /**
     * The framework re-creates fragments through this public no-argument constructor and then
     * restores their arguments, so jsondata is read back in onCreateView.
     */
    public BrowsePlansFragment() {

    }

    public BrowsePlansFragment(String json) {
        jsondata=json;
        Bundle bundle=new Bundle();
        bundle.putString("jsondata",json);
        setArguments(bundle);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Arguments take priority over the field, so a fragment rebuilt by the framework gets its
        // JSON back; with no arguments the field keeps its current value.
        if (getArguments()!=null) jsondata=getArguments().getString("jsondata");
        View rootView = inflater.inflate(R.layout.fragment_browse_plans, container, false);
        transactionrv=rootView.findViewById(R.id.transactionrv);
        mAdapter = new BrowsePlansFragment.PlansList(planItems);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        transactionrv.setLayoutManager(mLayoutManager);
        transactionrv.setItemAnimator(new DefaultItemAnimator());
        BrowsePlansFragment.ItemOffsetDecoration itemDecoration = new BrowsePlansFragment.ItemOffsetDecoration(getActivity(), R.dimen.item_offset);
        transactionrv.addItemDecoration(itemDecoration);
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_right_to_left);
        transactionrv.setLayoutAnimation(animation);
        transactionrv.setAdapter(mAdapter);
        // Parsing runs after the adapter is attached, so the notifyDataSetChanged call inside
        // preparePlanItemsData reaches the adapter the RecyclerView already uses.
        preparePlanItemsData();
       return  rootView;
    }

    /**
     * Turns each array element into a PlanItems, reading eighteen keys in the order the PlanItems
     * constructor takes them. Any JSON error, such as malformed text or a missing key, jumps to
     * the catch. Rows added before the failure stay in planItems, notifyDataSetChanged is skipped,
     * and only a stack trace is printed.
     */
    private void preparePlanItemsData() {

        try {
            JSONArray jsonArray_planList=new JSONArray(jsondata);
            if (jsonArray_planList.length() > 0) {
                for (int i = 0; i < jsonArray_planList.length(); i++) {
                    JSONObject jsonObject_planList = jsonArray_planList.getJSONObject(i);
                    planItems.add(new PlanItems(jsonObject_planList.getString("id"),jsonObject_planList.getString("operator_id"),jsonObject_planList.getString("operatorcircle_id"),
                            jsonObject_planList.getString("pl_recieved_commission"),jsonObject_planList.getString("pl_deliverable_commission"),jsonObject_planList.getString("pb_recieved_commission"),
                            jsonObject_planList.getString("pb_deliverable_commission"),jsonObject_planList.getString("pl_commission_type"),jsonObject_planList.getString("pb_commission_type")
                            ,jsonObject_planList.getString("price"),jsonObject_planList.getString("talktime"),jsonObject_planList.getString("validity"),jsonObject_planList.getString("plantype_id"),jsonObject_planList.getString("description"),
                            jsonObject_planList.getString("is_recharge"),jsonObject_planList.getString("is_pin"),jsonObject_planList.getString("modified"),jsonObject_planList.getString("created")));
                }
            }

            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * An inner (non-static) class, so the click handler can call the enclosing fragment's
     * getActivity.
     */
    public class PlansList extends RecyclerView.Adapter<PlansList.MyViewHolder> {
        private List<PlanItems> planItemsList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView descriptions, validity, amount,select_plan;

            public MyViewHolder(View view) {
                super(view);

                descriptions = view.findViewById(R.id.descriptions);
                validity = view.findViewById(R.id.validity);
                amount = view.findViewById(R.id.amount);
                select_plan=view.findViewById(R.id.select_plan);

            }
        }
        public PlansList(List<PlanItems> planItemsList) {
            this.planItemsList = planItemsList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.plans_row_list, parent, false);

            return new MyViewHolder(itemView);
        }

        /**
         * Fills the validity, description and price text; for a plan with validity "28" the label
         * reads "Validity 28 days". A new click listener is set on each bind, so a recycled holder
         * always acts on the plan it currently shows.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final PlanItems planItem = planItemsList.get(position);
            holder.validity.setText("Validity "+planItem.getValidity()+" days");

            holder.descriptions.setText(planItem.getDescription());
            holder.amount.setText(planItem.getPrice());
            holder.select_plan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The choice is handed back only through these static fields, so they are
                    // written before finish() ends the activity. requireNonNull throws
                    // NullPointerException if the fragment is no longer attached to an activity.
                    PhoneRechargeActivity.selectedAmount=planItem.getPrice();
                    PhoneRechargeActivity.selectedAmountCode=planItem.getId();
                    Objects.requireNonNull(getActivity()).finish();

                }
            });

        }

        @Override
        public int getItemCount() {
            return planItemsList.size();
        }
    }
    /**
     * Adds the same offset on every side of each row, so two neighbouring rows are separated by
     * twice that amount. With an 8 px offset, the gap between rows is 16 px and the list edges get
     * 8 px.
     */
    public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

        private int mItemOffset;

        public ItemOffsetDecoration(int itemOffset) {
            mItemOffset = itemOffset;
        }

        /**
         * Converts a dimension resource to whole pixels with getDimensionPixelSize, then passes
         * that value to the pixel constructor.
         */
        public ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
            this(context.getResources().getDimensionPixelSize(itemOffsetId));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
        }
    }

}
