/*
 * A key pair that can be built from the private key alone, with the public key derived by web3j's
 * Sign, usable wherever web3j's ECKeyPair is expected.
 */
package com.torvatro.cobank.wallet.web3j.wallet;

import org.web3j.crypto.Sign;

import java.math.BigInteger;

/**
 * secp256k1 密钥对：私钥算出公钥，交给 org.web3j.crypto。
 */
public class ECKeyPair extends org.web3j.crypto.ECKeyPair {

    public ECKeyPair(BigInteger privateKey, BigInteger publicKey) {
        super(privateKey, publicKey);
    }

    public static ECKeyPair create(BigInteger privateKey) {
        return new ECKeyPair(privateKey, Sign.publicKeyFromPrivate(privateKey));
    }

    /** 32 bytes of private key, as bitcoinj's DeterministicKey.getPrivKeyBytes gives them. */
    public static ECKeyPair create(byte[] privateKey) {
        // The bytes are read as an unsigned big-endian number, so a first byte of 0x80 or more
        // still gives a positive key.
        return create(Numeric.toBigInt(privateKey));
    }
}
