package com.dornevan.cxzyk.ui;

public class ChoosePlateNumberActivity extends BaseActivity {
}
