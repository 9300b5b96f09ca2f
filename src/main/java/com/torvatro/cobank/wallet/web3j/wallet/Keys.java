package com.torvatro.cobank.wallet.web3j.wallet;

/**
 * 由密钥对得到以太坊地址。
 */
public final class Keys {

    private Keys() {
    }

    /** 40 hex digits without "0x": the last 20 bytes of Keccak-256 of the public key. */
    public static String getAddress(ECKeyPair ecKeyPair) {
        return org.web3j.crypto.Keys.getAddress(ecKeyPair);
    }
}
