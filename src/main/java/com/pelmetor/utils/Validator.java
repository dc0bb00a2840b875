/*
 * Static phone-format check; matches must fit the entire string, and a null phone throws.
 */
package com.pelmetor.utils;

public class Validator {
    //11位数字，以1开头
    public static boolean isValidPhone(String phone) {
        return phone.matches("1\\d{10}");
    }
}
