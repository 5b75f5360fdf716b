package com.dornevan.cxzyk;

import com.dornevan.cxzyk.ui.BaseActivity;

public class SearchResultActivity extends BaseActivity {
}
