/*
 * Makes and reads V3 keystore JSON, encrypts mnemonics into the same crypto section, and hashes
 * and checks wallet passwords. encrypt and decrypt do the shared work. encrypt draws a fresh salt
 * and IV, derives 32 bytes with scrypt, uses the first 16 as the AES key and the last 16 in the
 * mac. decrypt re-derives the key from the stored parameters and checks the mac before decrypting.
 * The keystore and mnemonic methods turn any exception into null.
 */
package com.torvatro.cobank.wallet.work;

import android.content.Context;

import com.torvatro.cobank.wallet.mnemonic.MnemonicModel;
import com.torvatro.cobank.wallet.web3j.wallet.Credentials;
import com.torvatro.cobank.wallet.web3j.wallet.ECKeyPair;
import com.torvatro.cobank.wallet.web3j.wallet.Keys;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.generators.SCrypt;
import org.bouncycastle.crypto.params.KeyParameter;
import org.json.JSONObject;
import org.web3j.crypto.Hash;
import org.web3j.utils.Numeric;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 以太坊 V3 keystore 的生成与解密（scrypt 或 pbkdf2 派生密钥、aes-128-ctr、mac = keccak256(dk[16..31] + 密文)），
 * 以及助记词的加密和钱包密码的加盐散列。生成时用 scrypt 的轻量参数（n=4096, r=8, p=6），手机上快；解密时按文件里的参数，
 * 别的钱包导出的 keystore 也能读。
 */
public class WalletHelper {

    /**
     * These constants serve both new crypto sections and password hashes. decrypt reads its
     * parameters from the JSON, but checkPwd recomputes with these values, so changing them makes
     * every stored password hash fail to match.
     */
    private static final int N = 4096;
    private static final int R = 8;
    private static final int P = 6;
    private static final int DKLEN = 32;
    /**
     * One shared generator supplies all salts and IVs.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    private static WalletHelper mInstance;

    /**
     * Synchronized, so concurrent first calls create a single instance; the instance holds no
     * state of its own.
     */
    public static synchronized WalletHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new WalletHelper();
        }
        return mInstance;
    }

    /** The V3 keystore of the key under the password, or null when it cannot be made. */
    public String generateKeystore(String pwd, ECKeyPair ecKeyPair) {
        try {
            JSONObject keystore = new JSONObject();
            // The address goes in without "0x".
            keystore.put("address", Keys.getAddress(ecKeyPair));
            // The key is padded to 32 bytes big-endian, so a key with leading zero bytes still
            // encrypts to 32 bytes and reads back unchanged through ECKeyPair.create(byte[]).
            keystore.put("crypto", encrypt(pwd, Numeric.toBytesPadded(ecKeyPair.getPrivateKey(), 32)));
            keystore.put("id", UUID.randomUUID().toString());
            keystore.put("version", 3);
            return keystore.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** The account in the keystore, or null on a wrong password or a keystore that cannot be read. */
    public Credentials loadCredentialsByKeyStore(String pwd, String json) {
        try {
            JSONObject keystore = new JSONObject(json);
            // Reads the section under "crypto" or, failing that, "Crypto"; if neither exists
            // getJSONObject throws and the result is null.
            JSONObject crypto = keystore.has("crypto") ? keystore.getJSONObject("crypto") : keystore.getJSONObject("Crypto");
            byte[] privateKey = decrypt(pwd, crypto);
            // decrypt returns null for an unknown kdf or cipher or a mac mismatch, and that null
            // is passed on.
            return privateKey == null ? null : Credentials.create(ECKeyPair.create(privateKey));
        } catch (Exception e) {
            return null;
        }
    }

    /** The words (as "[w1, w2, ...]") encrypted under the password, or null on failure. */
    public static MnemonicModel generateMnemonicCipherText(String pwd, String words) {
        try {
            // The crypto section's JSON text is what MnemonicModel keeps.
            return new MnemonicModel(encrypt(pwd, words.getBytes(StandardCharsets.UTF_8)).toString());
        } catch (Exception e) {
            return null;
        }
    }

    /** The password as a wallet keeps it: a random salt and the password's scrypt hash, "salt:hash". */
    public static String hashPwd(String pwd) {
        // A 32-byte salt and DKLEN 32 give 64 hex digits, a colon, and 64 more hex digits.
        return hashPwd(pwd, random(32));
    }

    /**
     * Whether the password is the one the kept hash was made from; a wallet saved before passwords
     * were hashed still holds its password itself.
     */
    public static boolean checkPwd(String pwd, String hash) {
        // A null stored hash never matches. With no colon, the stored value is compared as plain
        // text. A colon at index 0 means an empty salt, which is rejected.
        if (hash == null) {
            return false;
        }
        int colon = hash.indexOf(':');
        if (colon < 0) {
            return hash.equals(pwd);
        }
        // The password is re-hashed with the salt before the colon, and the whole "salt:hash"
        // strings are compared, since hashPwd rebuilds the same salt prefix. MessageDigest.isEqual
        // checks every byte rather than stopping at the first difference.
        return colon > 0 && MessageDigest.isEqual(hash.getBytes(StandardCharsets.UTF_8),
                hashPwd(pwd, Numeric.hexStringToByteArray(hash.substring(0, colon))).getBytes(StandardCharsets.UTF_8));
    }

    private static String hashPwd(String pwd, byte[] salt) {
        return Numeric.toHexStringNoPrefix(salt) + ":"
                + Numeric.toHexStringNoPrefix(SCrypt.generate(pwd.getBytes(StandardCharsets.UTF_8), salt, N, R, P, DKLEN));
    }

    /**
     * A fresh salt and IV on each call mean the same password and plaintext give different output
     * each time.
     */
    private static JSONObject encrypt(String pwd, byte[] plain) throws Exception {
        byte[] salt = random(32);
        byte[] iv = random(16);
        byte[] derivedKey = SCrypt.generate(pwd.getBytes(StandardCharsets.UTF_8), salt, N, R, P, DKLEN);
        // CTR with no padding keeps the length, so a 32-byte key gives 32 bytes of ciphertext.
        byte[] cipherText = aes(Cipher.ENCRYPT_MODE, derivedKey, iv, plain);
        JSONObject kdfparams = new JSONObject();
        kdfparams.put("dklen", DKLEN);
        kdfparams.put("n", N);
        kdfparams.put("p", P);
        kdfparams.put("r", R);
        kdfparams.put("salt", Numeric.toHexStringNoPrefix(salt));
        JSONObject crypto = new JSONObject();
        crypto.put("cipher", "aes-128-ctr");
        crypto.put("cipherparams", new JSONObject().put("iv", Numeric.toHexStringNoPrefix(iv)));
        crypto.put("ciphertext", Numeric.toHexStringNoPrefix(cipherText));
        crypto.put("kdf", "scrypt");
        crypto.put("kdfparams", kdfparams);
        crypto.put("mac", Numeric.toHexStringNoPrefix(mac(derivedKey, cipherText)));
        return crypto;
    }

    /** The plain bytes, or null when the mac shows a wrong password. */
    private static byte[] decrypt(String pwd, JSONObject crypto) throws Exception {
        JSONObject kdfparams = crypto.getJSONObject("kdfparams");
        byte[] salt = Numeric.hexStringToByteArray(kdfparams.getString("salt"));
        byte[] password = pwd.getBytes(StandardCharsets.UTF_8);
        int dklen = kdfparams.getInt("dklen");
        byte[] derivedKey;
        if ("scrypt".equals(crypto.getString("kdf"))) {
            // Uses the file's own n, r and p, so a keystore with higher costs takes longer to
            // open.
            derivedKey = SCrypt.generate(password, salt, kdfparams.getInt("n"), kdfparams.getInt("r"), kdfparams.getInt("p"), dklen);
        } else if ("pbkdf2".equals(crypto.getString("kdf")) && "hmac-sha256".equals(kdfparams.getString("prf"))) {
            PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(new SHA256Digest());
            // For pbkdf2 the prf must be hmac-sha256 and c is the iteration count. The generator
            // takes bits, so a dklen of 32 bytes asks for 256.
            generator.init(password, salt, kdfparams.getInt("c"));
            derivedKey = ((KeyParameter) generator.generateDerivedParameters(8 * dklen)).getKey();
        } else {
            return null;
        }
        // Any cipher other than aes-128-ctr gives null.
        if (!"aes-128-ctr".equals(crypto.getString("cipher"))) {
            return null;
        }
        byte[] cipherText = Numeric.hexStringToByteArray(crypto.getString("ciphertext"));
        // The mac is checked before decrypting because CTR with a wrong key yields garbage rather
        // than an error; the mac is what exposes a wrong password.
        if (!Arrays.equals(mac(derivedKey, cipherText), Numeric.hexStringToByteArray(crypto.getString("mac")))) {
            return null;
        }
        byte[] iv = Numeric.hexStringToByteArray(crypto.getJSONObject("cipherparams").getString("iv"));
        return aes(Cipher.DECRYPT_MODE, derivedKey, iv, cipherText);
    }

    /**
     * Hashes derivedKey bytes 16..31 followed by the ciphertext. A dklen under 32 makes the copy
     * throw, which loadCredentialsByKeyStore turns into null.
     */
    private static byte[] mac(byte[] derivedKey, byte[] cipherText) {
        byte[] result = new byte[16 + cipherText.length];
        System.arraycopy(derivedKey, 16, result, 0, 16);
        System.arraycopy(cipherText, 0, result, 16, cipherText.length);
        return Hash.sha3(result);
    }

    private static byte[] aes(int mode, byte[] derivedKey, byte[] iv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        // Only the first 16 derived bytes form the AES-128 key. In CTR mode the same call decrypts
        // what it encrypted.
        cipher.init(mode, new SecretKeySpec(Arrays.copyOfRange(derivedKey, 0, 16), "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    private static byte[] random(int size) {
        byte[] bytes = new byte[size];
        RANDOM.nextBytes(bytes);
        return bytes;
    }
}
