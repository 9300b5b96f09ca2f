package com.torvatro.cobank.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number formats of the asset screens.
 */
public class Utils {

    /** An amount with two decimals, rounded down so that no more is shown than is held. */
    public static String twoDecimals(String amount) {
        return new BigDecimal(amount.trim()).setScale(2, RoundingMode.DOWN).toPlainString();
    }
}
