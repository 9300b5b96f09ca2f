/*
 * A mutable pair of strings with plain getters and setters; unlike the reply classes it has no
 * flag or message and is filled only through its setters.
 */
package com.torvatro.cobank.entity;

/**
 * 私钥导入时算出的地址和 keystore，和 WalletFillEntity 一样只是本地的容器。
 */
public class PrivateKeyFillEntity {

    private String address;
    private String keystore;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getKeystore() {
        return keystore;
    }

    public void setKeystore(String keystore) {
        this.keystore = keystore;
    }
}
