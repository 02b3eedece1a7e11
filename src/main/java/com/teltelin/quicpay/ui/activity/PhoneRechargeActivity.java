package com.teltelin.quicpay.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The recharge screen is not in this code: only the fields that choosing a plan hands back to it.
 */
public class PhoneRechargeActivity extends AppCompatActivity {
    public static String selectedAmount;
    public static String selectedAmountCode;
}
