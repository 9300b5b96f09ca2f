package com.torvatro.cobank.wallet.mnemonic;

/**
 * 加密后的助记词：与 keystore 同样的 crypto 段（scrypt 派生密钥、aes-128-ctr、mac），JSON 文本。
 */
public class MnemonicModel {

    private final String crypto;

    public MnemonicModel(String crypto) {
        this.crypto = crypto;
    }
}
