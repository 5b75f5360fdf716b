package com.dornevan.cxzyk;

import com.dornevan.cxzyk.ui.BaseActivity;

public class ShopClassify extends BaseActivity {
}
