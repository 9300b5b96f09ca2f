/*
 * Pairs a key pair with its address, which create computes once as "0x" plus the 40 hex digits
 * from Keys.getAddress.
 */
package com.torvatro.cobank.wallet.web3j.wallet;

/**
 * 一个账户的密钥对和它的地址（"0x" + 40 位十六进制）。
 */
public class Credentials {

    private final ECKeyPair ecKeyPair;
    private final String address;

    /**
     * Private, so every instance comes from create and its address always matches its key pair.
     */
    private Credentials(ECKeyPair ecKeyPair, String address) {
        this.ecKeyPair = ecKeyPair;
        this.address = address;
    }

    public static Credentials create(ECKeyPair ecKeyPair) {
        return new Credentials(ecKeyPair, "0x" + Keys.getAddress(ecKeyPair));
    }

    public ECKeyPair getEcKeyPair() {
        return ecKeyPair;
    }

    public String getAddress() {
        return address;
    }
}
