package com.welterix.utils;

public class RegexUtil {

    /**
     * A mainland mobile number: 11 digits, starting 13 to 19.
     */
    public static boolean isPhoneNumberValid(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }
}
