/*
 * Part of the server stand-in (see StubServer): the state that several areas share, users keyed by
 * their token, SMS codes, balances per coin, the ledger and single-use nonces.
 */
package com.torvatro.stub;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Store {

    static class User {
        final String token = UUID.randomUUID().toString().replace("-", "");
        final String phone;
        String txpwd;
        final Map<Integer, BigDecimal> balances = new HashMap<>();
        final List<Map<String, Object>> ledger = new ArrayList<>();
        Integer nonce;

        User(String phone) {
            this.phone = phone;
        }
    }

    static class Sms {
        final String phone;
        final String code;

        Sms(String phone, String code) {
            this.phone = phone;
            this.code = code;
        }
    }

    final SecureRandom random = new SecureRandom();
    final Map<String, User> byToken = new HashMap<>();
    final Map<String, User> byPhone = new HashMap<>();
    final Map<Integer, Sms> sms = new HashMap<>();
    final Map<String, String> lastCode = new HashMap<>();

    synchronized User user(Map<String, String> form) {
        String token = form.get("u_token");
        return token == null ? null : byToken.get(token);
    }

    synchronized User register(String phone) {
        User user = new User(phone);
        byToken.put(user.token, user);
        byPhone.put(phone, user);
        return user;
    }

    /** A fresh nonce for the user's next money operation; it serves once. */
    synchronized int newNonce(User user) {
        user.nonce = 1 + random.nextInt(1_000_000);
        return user.nonce;
    }

    /** Checks the PIN hash and takes the nonce; the reply's failure text, or null when both hold. */
    synchronized String authorize(User user, Map<String, String> form) {
        Integer nonce = user.nonce;
        user.nonce = null;
        if (nonce == null || !String.valueOf(nonce).equals(form.get("nonce"))) {
            return "invalid nonce";
        }
        if (user.txpwd == null || !user.txpwd.equals(form.get("pwd"))) {
            return "wrong transaction password";
        }
        return null;
    }

    synchronized BigDecimal balance(User user, int coin) {
        return user.balances.getOrDefault(coin, BigDecimal.ZERO);
    }

    /** Adds the amount (negative takes off) to the user's coin and writes a ledger row. */
    synchronized void book(User user, int coin, BigDecimal amount, String memo, String name) {
        user.balances.put(coin, balance(user, coin).add(amount));
        Map<String, Object> row = new HashMap<>();
        row.put("token", coin);
        row.put("value", amount.toPlainString());
        row.put("memo", memo);
        row.put("name", name);
        row.put("time_stamp", String.valueOf(System.currentTimeMillis() / 1000));
        user.ledger.add(0, row);
    }
}
