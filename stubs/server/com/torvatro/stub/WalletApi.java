/*
 * Part of the server stand-in (see StubServer): the local wallets' side. Each chain (3 SINOC, 1 ETH)
 * has a token catalogue; each wallet address has the set of tokens its owner added (the chain's own
 * coin to start with), balances in raw units and its transfer records. Coins reach an address by
 * the /admin/chain/transfer call of tests and tries, which plays the chain.
 */
package com.torvatro.stub;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class WalletApi {

    private static final String IMG = "https://api.sample-host.example:38701/uploads/token/";
    private static final String GENESIS = "0x0000000000000000000000000000000000000000";
    private static final int PAGE = 10;

    /** One token of a chain's catalogue: decimals and its price in yuan. */
    static class Token {
        final int chain;
        final String bToken;
        final String name;
        final int decimals;
        final BigDecimal price;
        final int color;

        Token(int chain, String bToken, String name, int decimals, String price, int color) {
            this.chain = chain;
            this.bToken = bToken;
            this.name = name;
            this.decimals = decimals;
            this.price = new BigDecimal(price);
            this.color = color;
        }
    }

    private static final Map<String, Token> TOKENS = new LinkedHashMap<>();

    static {
        for (Token token : new Token[]{
                new Token(3, "sinoc", "SINOC", 18, "1.25", 0x2B6DE5),
                new Token(3, "susdt", "USDT", 6, "7.10", 0x26A17B),
                new Token(1, "eth", "ETH", 18, "13000.00", 0x4A5BD8),
                new Token(1, "usdt", "USDT", 6, "7.10", 0x26A17B),
                new Token(1, "link", "LINK", 18, "100.00", 0x2A5ADA)}) {
            TOKENS.put(token.bToken, token);
        }
    }

    // Per user and address: the tokens added; per address: balances and records (newest first);
    // per user: the addresses told.
    private final Map<String, Set<String>> added = new HashMap<>();
    private final Map<String, Map<String, BigInteger>> balances = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> records = new HashMap<>();
    private final Map<String, Set<String>> addressesOf = new HashMap<>();
    private int nextRecord = 1;

    static void register(Store store) {
        WalletApi api = new WalletApi();
        for (Token token : TOKENS.values()) {
            StubServer.route(StubServer.API, "/uploads/token/" + token.bToken + ".png", (form, ex) -> Images.png(token.color));
        }

        StubServer.route(StubServer.API, "/api/v2/wallet/address/info", (form, ex) -> {
            Store.User user = store.user(form);
            String address = address(form);
            if (user == null) {
                return StubServer.fail("please log in");
            }
            if (address == null) {
                return StubServer.fail("invalid address");
            }
            synchronized (api) {
                api.addressesOf.computeIfAbsent(user.token, k -> new LinkedHashSet<>()).add(address);
            }
            return StubServer.ok(null);
        });

        StubServer.route(StubServer.API, "/api/v2/wallet/token/list", (form, ex) -> {
            String refused = refused(store, form);
            if (refused != null) {
                return StubServer.fail(refused);
            }
            String address = address(form);
            synchronized (api) {
                Set<String> set = api.tokensOf(form.get("u_token") + " " + address, chain(form));
                List<Map<String, Object>> list = new ArrayList<>();
                BigDecimal total = BigDecimal.ZERO;
                for (String bToken : set) {
                    Token token = TOKENS.get(bToken);
                    BigInteger raw = api.balance(address, bToken);
                    BigDecimal value = new BigDecimal(raw).movePointLeft(token.decimals).multiply(token.price);
                    total = total.add(value);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("b_token", bToken);
                    row.put("name", token.name);
                    row.put("num", String.valueOf(token.decimals));
                    row.put("balance", raw.toString());
                    row.put("img", IMG + bToken + ".png");
                    row.put("rate", "¥" + token.price.setScale(2, RoundingMode.HALF_UP).toPlainString());
                    row.put("value", "¥" + value.setScale(2, RoundingMode.HALF_UP).toPlainString());
                    list.add(row);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("total", "¥" + total.setScale(2, RoundingMode.HALF_UP).toPlainString());
                data.put("balances", list);
                return StubServer.ok(data);
            }
        });

        // The chain's catalogue, a page of ten: flag 1 when the wallet has the token, 2 when not.
        StubServer.route(StubServer.API, "/api/v2/wallet/list", (form, ex) -> {
            String refused = refused(store, form);
            if (refused != null) {
                return StubServer.fail(refused);
            }
            int chain = chain(form);
            int page = Integer.parseInt(form.getOrDefault("page", "0"));
            synchronized (api) {
                Set<String> set = api.tokensOf(form.get("u_token") + " " + address(form), chain);
                List<Map<String, Object>> list = new ArrayList<>();
                for (Token token : TOKENS.values()) {
                    if (token.chain == chain) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("name", token.name);
                        row.put("img", IMG + token.bToken + ".png");
                        row.put("b_token", token.bToken);
                        row.put("flag", set.contains(token.bToken) ? 1 : 2);
                        list.add(row);
                    }
                }
                int from = Math.min(page * PAGE, list.size());
                return StubServer.ok(new ArrayList<>(list.subList(from, Math.min(from + PAGE, list.size()))));
            }
        });

        // type "1" adds the token to the wallet, "2" takes it off.
        StubServer.route(StubServer.API, "/api/v2/wallet/info", (form, ex) -> {
            String refused = refused(store, form);
            if (refused != null) {
                return StubServer.fail(refused);
            }
            Token token = TOKENS.get(form.get("b_token"));
            if (token == null || token.chain != chain(form)) {
                return StubServer.fail("no such token on this chain");
            }
            synchronized (api) {
                Set<String> set = api.tokensOf(form.get("u_token") + " " + address(form), token.chain);
                if ("1".equals(form.get("type"))) {
                    set.add(token.bToken);
                } else if ("2".equals(form.get("type"))) {
                    set.remove(token.bToken);
                } else {
                    return StubServer.fail("unknown operation");
                }
            }
            return StubServer.ok(null);
        });

        StubServer.route(StubServer.API, "/api/v2/wallet/record/list", (form, ex) -> {
            String address = address(form);
            if (store.user(form) == null) {
                return StubServer.fail("please log in");
            }
            if (address == null) {
                return StubServer.fail("invalid address");
            }
            int page = Integer.parseInt(form.getOrDefault("page", "0"));
            synchronized (api) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> record : api.records.getOrDefault(address, new ArrayList<>())) {
                    if (record.get("b_token").equals(form.get("b_token"))) {
                        list.add(record);
                    }
                }
                int from = Math.min(page * PAGE, list.size());
                return StubServer.ok(new ArrayList<>(list.subList(from, Math.min(from + PAGE, list.size()))));
            }
        });

        StubServer.route(StubServer.API, "/api/v2/wallet/record/detail", (form, ex) -> {
            if (store.user(form) == null) {
                return StubServer.fail("please log in");
            }
            synchronized (api) {
                for (Map<String, Object> record : api.records.getOrDefault(address(form), new ArrayList<>())) {
                    if (record.get("hash").equals(form.get("hash")) && record.get("b_token").equals(form.get("b_token"))) {
                        Map<String, Object> data = new LinkedHashMap<>(record);
                        data.put("use_gas", record.get("gasused"));
                        data.put("memo", record.get("wr_msg"));
                        data.put("url", "https://www.walletsite.example/tx/" + record.get("hash"));
                        return StubServer.ok(data);
                    }
                }
            }
            return StubServer.fail("no such transaction");
        });

        // The chain, for tests and tries: moves raw units of a token from one address to another
        // (from the genesis address when none is given) and writes both sides' records.
        StubServer.route(StubServer.API, "/admin/chain/transfer", (form, ex) -> {
            Token token = TOKENS.get(form.get("b_token"));
            String from = form.getOrDefault("from", GENESIS).toLowerCase();
            String to = form.getOrDefault("to", "").toLowerCase();
            BigInteger value = new BigInteger(form.getOrDefault("value", "0"));
            if (token == null || !to.matches("0x[0-9a-f]{40}") || !from.matches("0x[0-9a-f]{40}") || value.signum() <= 0) {
                return StubServer.fail("invalid transfer");
            }
            synchronized (api) {
                if (!from.equals(GENESIS)) {
                    if (api.balance(from, token.bToken).compareTo(value) < 0) {
                        return StubServer.fail("insufficient balance");
                    }
                    api.balances.get(from).put(token.bToken, api.balance(from, token.bToken).subtract(value));
                }
                api.balances.computeIfAbsent(to, k -> new HashMap<>()).put(token.bToken, api.balance(to, token.bToken).add(value));
                String hash = "0x" + UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
                api.record(from, "2", from, to, token, value, hash, form.getOrDefault("memo", ""));
                api.record(to, "1", from, to, token, value, hash, form.getOrDefault("memo", ""));
                return StubServer.ok(hash);
            }
        });
    }

    /** The token set of a user's wallet, begun with the chain's own coin on first sight. */
    private Set<String> tokensOf(String userAndAddress, int chain) {
        if (!added.containsKey(userAndAddress)) {
            Set<String> set = new LinkedHashSet<>();
            set.add(chain == 3 ? "sinoc" : "eth");
            added.put(userAndAddress, set);
        }
        return added.get(userAndAddress);
    }

    private BigInteger balance(String address, String bToken) {
        return balances.getOrDefault(address, new HashMap<>()).getOrDefault(bToken, BigInteger.ZERO);
    }

    private void record(String owner, String type, String from, String to, Token token, BigInteger value, String hash, String memo) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", nextRecord++);
        record.put("wr_wadd", owner);
        record.put("wr_from", from);
        record.put("wr_to", to);
        record.put("contract_address", "");
        record.put("value", value.toString());
        record.put("wr_type", type);
        record.put("wr_time", String.valueOf(System.currentTimeMillis() / 1000));
        record.put("hash", hash);
        record.put("gas", "0.00042");
        record.put("gasused", "21000");
        record.put("b_token", token.bToken);
        record.put("tokensymbol", token.name);
        record.put("num", token.decimals);
        record.put("wr_msg", memo);
        record.put("block", String.valueOf(1000000 + nextRecord));
        record.put("state", 0);
        records.computeIfAbsent(owner, k -> new ArrayList<>()).add(0, record);
    }

    /** The refusal of a wallet call with a user, a chain and an address, or null. */
    private static String refused(Store store, Map<String, String> form) {
        if (store.user(form) == null) {
            return "please log in";
        }
        if (chain(form) != 1 && chain(form) != 3) {
            return "unknown chain";
        }
        return address(form) == null ? "invalid address" : null;
    }

    private static int chain(Map<String, String> form) {
        try {
            return Integer.parseInt(form.getOrDefault("token", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The form's wallet address in lower case, or null when it is no address. */
    private static String address(Map<String, String> form) {
        String address = form.getOrDefault("w_add", "").toLowerCase();
        return address.matches("0x[0-9a-f]{40}") ? address : null;
    }
}
