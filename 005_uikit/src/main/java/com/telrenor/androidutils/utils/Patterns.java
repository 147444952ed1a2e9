package com.telrenor.androidutils.utils;

import java.util.regex.Pattern;

public class Patterns {

    /**
     * A ten-digit mobile number starting with 6 to 9, with an optional +91 or 0 prefix.
     */
    public static final Pattern PHONE_NUMBER_REGEX = Pattern.compile("^(\\+91|0)?[6-9][0-9]{9}$");
}
