package com.torvatro.cobank.wallet.web3j.wallet;

import java.math.BigInteger;

/**
 * 十六进制与大整数互转，交给 org.web3j.utils.Numeric。
 */
public final class Numeric {

    private Numeric() {
    }

    /** "0x" + hex with no leading zeros. */
    public static String toHexStringWithPrefix(BigInteger value) {
        return org.web3j.utils.Numeric.toHexStringWithPrefix(value);
    }

    /** Hex with or without "0x". */
    public static BigInteger toBigInt(String hexValue) {
        return org.web3j.utils.Numeric.toBigInt(hexValue);
    }

    public static BigInteger toBigInt(byte[] value) {
        return org.web3j.utils.Numeric.toBigInt(value);
    }
}
