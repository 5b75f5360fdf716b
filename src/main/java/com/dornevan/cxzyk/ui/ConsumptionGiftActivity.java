package com.dornevan.cxzyk.ui;

public class ConsumptionGiftActivity extends BaseActivity {}
