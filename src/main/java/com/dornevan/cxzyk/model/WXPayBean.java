/*
 * Declares no fields or methods, so every instance is empty.
 */
package com.dornevan.cxzyk.model;

public class WXPayBean {
}
