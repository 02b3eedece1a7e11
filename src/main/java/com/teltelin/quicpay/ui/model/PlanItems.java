/*
 * Holds one plan's id, price, validity and description as given; the constructor takes eighteen
 * strings from a plan's fields but stores only those four and drops the rest.
 */
package com.teltelin.quicpay.ui.model;

/**
 * One plan of a tab's JSON, built by BrowsePlansFragment; the list shows and hands back the fields
 * that have getters.
 */
public class PlanItems {
    private String id, price, validity, description;

    /**
     * Order matters: price is the tenth argument, validity the twelfth and description the
     * fourteenth, so swapping neighbouring strings stores the wrong value without any error.
     */
    public PlanItems(String id, String operator_id, String operatorcircle_id, String pl_recieved_commission,
                     String pl_deliverable_commission, String pb_recieved_commission, String pb_deliverable_commission,
                     String pl_commission_type, String pb_commission_type, String price, String talktime, String validity,
                     String plantype_id, String description, String is_recharge, String is_pin, String modified, String created) {
        this.id = id;
        this.price = price;
        this.validity = validity;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    /**
     * Returned as passed, for example "199" with no currency added.
     */
    public String getPrice() {
        return price;
    }

    public String getValidity() {
        return validity;
    }

    public String getDescription() {
        return description;
    }
}
