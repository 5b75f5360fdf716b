/*
 * Pins StringUtils' formatting. Prices have exactly two decimals and no grouping, ObtainCase adds
 * a leading ￥, Time parses a timestamp, and getOrderNumber gives 200 distinct numbers in a row.
 */
package com.dornevan.cxzyk.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class StringUtilsTest {

    @Test
    public void pricesHaveTwoDecimalsAndNoGrouping() {
        assertEquals("1234567.50", StringUtils.fomartPrice(1234567.5));
        assertEquals("0.00", StringUtils.fomartPrice(0));
        // 0.005 rounds up to "0.01", not down to "0.00".
        assertEquals("0.01", StringUtils.fomartPrice(0.005));
        assertEquals("￥8.00", StringUtils.ObtainCase(8));
    }

    @Test
    public void timesAreReadToTheSecond() throws Exception {
        // The two timestamps are 61 seconds apart, so a difference of 61000 shows that Time
        // returns milliseconds.
        assertEquals(61000, StringUtils.Time("2026-01-02 03:05:05") - StringUtils.Time("2026-01-02 03:04:04"));
    }

    @Test
    public void orderNumbersDoNotRepeat() {
        Set<String> numbers = new HashSet<>();
        for (int i = 0; i < 200; i++) {
            numbers.add(StringUtils.getOrderNumber());
        }
        assertEquals(200, numbers.size());
    }
}
