package com.dornevan.cxzyk.util;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Text helpers shared by the screens: price and date formatting, order numbers and the input
 * checks for phone numbers, plates, names, e-mail, passwords and ID card numbers.
 */
public class StringUtils {

    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CARD_CHECK_CODES = "10X98765432";

    private static final Random RANDOM = new Random();
    private static long lastOrderMillis;

    /**
     * The amount with two decimals, no grouping and '.' as the separator, e.g. 1234.5 gives
     * "1234.50".
     */
    public static String fomartPrice(double price) {
        DecimalFormat format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(price);
    }

    /**
     * The price label: "￥" followed by {@link #fomartPrice(double)}, e.g. "￥12.00".
     */
    public static String ObtainCase(double price) {
        return "\uFFE5" + fomartPrice(price);
    }

    /**
     * The value rounded half up to the given number of decimals.
     */
    public static double get2Double(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * A new order number: the current time as yyyyMMddHHmmssSSS followed by three random digits.
     * The time part never repeats within the app, even for calls in the same millisecond.
     */
    public static synchronized String getOrderNumber() {
        long now = System.currentTimeMillis();
        if (now <= lastOrderMillis) {
            now = lastOrderMillis + 1;
        }
        lastOrderMillis = now;
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date(now));
        return time + String.format(Locale.US, "%03d", RANDOM.nextInt(1000));
    }

    /**
     * The current time as "yyyy/MM/dd HH:mm:ss" when withTime is true, otherwise the current date
     * as "yyyy/MM/dd".
     */
    public static String getTime(boolean withTime) {
        String pattern = withTime ? "yyyy/MM/dd HH:mm:ss" : "yyyy/MM/dd";
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /**
     * Milliseconds since the epoch of a local time written as "yyyy-MM-dd HH:mm:ss".
     */
    public static long Time(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
    }

    /**
     * A time picked by the user as "yyyy-MM-dd HH:mm".
     */
    public static String getSelectionTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(date);
    }

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss", for create and modify times sent to the server.
     */
    public static String getTimeStamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * True for an 11-digit mainland China mobile number (1, then 3-9, then nine digits).
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * True for a plate number like "鄂A12345": a province character, a capital letter and five
     * capital letters or digits.
     */
    public static boolean isCarNumberNO(String carNumber) {
        return carNumber != null && carNumber.matches("[" + PROVINCES + "][A-Z][A-Z0-9]{5}");
    }

    /**
     * True for a person's name made of Chinese characters or Latin letters, optionally split by
     * single spaces or a middle dot (as in "阿沛·阿旺晋美").
     */
    public static boolean isName(String name) {
        return name != null
                && name.matches("[\\u4e00-\\u9fa5A-Za-z]+([ \\u00b7\\u2022][\\u4e00-\\u9fa5A-Za-z]+)*");
    }

    /**
     * True for an address of the form name@domain.tld.
     */
    public static boolean isEmail(String email) {
        return email != null && email.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
    }

    /**
     * True for a password of 6 to 18 letters and digits (no spaces or other characters).
     */
    public static boolean IsPassword(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,18}");
    }

    /**
     * True for an 18-character mainland ID card number with a real birth date and a matching
     * check character (the last character may be 'X' or 'x').
     */
    public static boolean checkIdCard(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        SimpleDateFormat birthFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        birthFormat.setLenient(false);
        try {
            Date birth = birthFormat.parse(idCard.substring(6, 14));
            if (birth.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CARD_CHECK_CODES.charAt(sum % 11);
    }

    /**
     * True when the app with the given package name is installed.
     */
    public static boolean isAppInstalled(String packageName, Context context) {
        return AppInstalled.isAppInstalled(context, packageName);
    }
}
