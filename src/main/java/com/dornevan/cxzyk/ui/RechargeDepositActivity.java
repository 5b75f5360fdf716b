package com.dornevan.cxzyk.ui;

public class RechargeDepositActivity extends BaseActivity {
}
