package com.dornevan.cxzyk.ui;

public class PaymentActivity extends BaseActivity {
}
