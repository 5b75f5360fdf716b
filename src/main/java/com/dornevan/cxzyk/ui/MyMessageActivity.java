package com.dornevan.cxzyk.ui;

public class MyMessageActivity extends BaseActivity {}
