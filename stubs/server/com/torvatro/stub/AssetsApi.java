/*
 * Part of the server stand-in (see StubServer): platform assets. The coins and their rules, each
 * user's balances (Store.book) and ledger, the platform's deposit addresses and the sending
 * addresses users bind to them, transfers between members and withdrawals (both against the PIN
 * hash and a single-use nonce), and the chain's part as admin calls: a deposit from a bound address.
 */
package com.torvatro.stub;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves the platform's coin endpoints as lambdas that register() hands to StubServer.route,
 * grouped into account views, deposit binding, admin hooks and money calls. The bindings and the
 * frozen set are locals of register(), shared by the lambdas that capture them and read or changed
 * inside synchronized (store), the lock the Store's own balances and ledgers are worked under.
 * Each money call (transfer, withdrawal) finds the payer by token, asks refuse() for a frozen
 * account or a failed store.authorize, then checks the amount and balance and books the change in
 * that same lock, so no other call can spend the balance between the check and store.book.
 * amount() and toInt() turn bad text into null or -1, which then fails the coin lookup or the
 * amount check with a message instead of an exception. A withdrawal books the whole value as a
 * debit; the fee appears only in the ledger memo, so 12 SINOC with fee 1 takes 12 off the balance
 * and records 11 sent.
 */
class AssetsApi {

    /** A coin of the platform; min and fee are null where it cannot be withdrawn. */
    static class Coin {
        final int id;
        final String name;
        final int color;
        final BigDecimal rate;
        final BigDecimal min;
        final BigDecimal fee;
        final String depositAddress;

        Coin(int id, String name, int color, String rate, String min, String fee, String depositAddress) {
            this.id = id;
            this.name = name;
            this.color = color;
            this.rate = new BigDecimal(rate);
            this.min = min == null ? null : new BigDecimal(min);
            this.fee = fee == null ? null : new BigDecimal(fee);
            this.depositAddress = depositAddress;
        }
    }

    /** 3 SINOC and 1 ETH are chain coins; 0 is a points coin kept on the platform only. */
    static final Map<Integer, Coin> COINS = new LinkedHashMap<>();

    static {
        COINS.put(3, new Coin(3, "SINOC", 0x2B6DE5, "0.50", "10", "1", "0x5c0c000000000000000000000000000000000003"));
        COINS.put(1, new Coin(1, "ETH", 0x627EEA, "12000", "0.01", "0.002", "0x5c0c000000000000000000000000000000000001"));
        COINS.put(0, new Coin(0, "POINT", 0xF5A623, "0.01", null, null, null));
    }

    private static final String IMG = "https://" + StubServer.HOST + ":" + StubServer.API + "/uploads/coin/";
    private static final int PAGE = 10;

    static void register(Store store) {
        // coin token → (sending address → the user who bound it)
        Map<Integer, Map<String, Store.User>> binds = new HashMap<>();
        Set<Store.User> frozen = new HashSet<>();

        for (Coin coin : COINS.values()) {
            int color = coin.color;
            StubServer.route(StubServer.API, "/uploads/coin/" + coin.id + ".png", (form, ex) -> Images.png(color));
        }

        StubServer.route(StubServer.API, "/api/v2/asset/init", (form, ex) -> {
            Store.User user = store.user(form);
            if (user == null) {
                return StubServer.fail("please log in");
            }
            BigDecimal total = BigDecimal.ZERO;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Coin coin : COINS.values()) {
                BigDecimal balance = store.balance(user, coin.id);
                total = total.add(balance.multiply(coin.rate));
                Map<String, Object> row = new HashMap<>();
                row.put("token", coin.id);
                row.put("name", coin.name);
                row.put("balance", plain(balance));
                row.put("value", "¥" + balance.multiply(coin.rate).setScale(2, RoundingMode.DOWN));
                row.put("img", IMG + coin.id + ".png");
                rows.add(row);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("total", "¥" + total.setScale(2, RoundingMode.DOWN));
            data.put("token_assets", rows);
            return StubServer.ok(data);
        });

        // The coin pages: details, transfer and withdraw, each a view of the user's coin.
        StubServer.route(StubServer.API, "/api/v2/asset/token/info", (form, ex) -> coinView(store, form,
                "SINOC 是平台通证，可在会员之间转账，也可提现到钱包地址。"));
        StubServer.route(StubServer.API, "/api/v2/asset/tx/init", (form, ex) -> coinView(store, form, null));
        StubServer.route(StubServer.API, "/api/v2/asset/withdraw/init", (form, ex) -> {
            Coin coin = COINS.get(toInt(form.get("token")));
            if (coin != null && coin.min == null) {
                return StubServer.fail(coin.name + " cannot be withdrawn");
            }
            return coinView(store, form, null);
        });

        StubServer.route(StubServer.API, "/api/v2/asset/recharge", (form, ex) -> {
            Store.User user = store.user(form);
            Coin coin = COINS.get(toInt(form.get("token")));
            if (user == null || coin == null || coin.depositAddress == null) {
                return StubServer.fail(user == null ? "please log in" : "this coin cannot be deposited");
            }
            Map<String, Object> data = new HashMap<>();
            data.put("address", coin.depositAddress);
            String bind = null;
            synchronized (store) {
                for (Map.Entry<String, Store.User> entry : binds.getOrDefault(coin.id, new HashMap<>()).entrySet()) {
                    if (entry.getValue() == user) {
                        bind = entry.getKey();
                    }
                }
            }
            data.put("bind", bind);
            data.put("msg", "请先绑定您的转出地址，再从该地址向上面的充值地址转入 " + coin.name + "，到账后自动入账。");
            data.put("img", IMG + coin.id + ".png");
            data.put("name", coin.name);
            return StubServer.ok(data);
        });

        // One sending address a user and coin; an address bound by another user is refused.
        StubServer.route(StubServer.API, "/api/v2/asset/recharge/bind", (form, ex) -> {
            Store.User user = store.user(form);
            Coin coin = COINS.get(toInt(form.get("token")));
            String address = form.getOrDefault("address", "").trim().toLowerCase();
            if (user == null || coin == null || coin.depositAddress == null) {
                return StubServer.fail(user == null ? "please log in" : "this coin cannot be deposited");
            }
            if (!address.matches("0x[0-9a-f]{40}")) {
                return StubServer.fail("not a valid address");
            }
            synchronized (store) {
                Map<String, Store.User> coinBinds = binds.computeIfAbsent(coin.id, k -> new HashMap<>());
                Store.User owner = coinBinds.get(address);
                if (owner != null && owner != user) {
                    return StubServer.fail("this address is bound to another account");
                }
                coinBinds.values().removeIf(u -> u == user);
                coinBinds.put(address, user);
            }
            return StubServer.ok(null);
        });

        // The chain's part: coins sent from a bound address to the platform's deposit address.
        StubServer.route(StubServer.API, "/admin/deposit", (form, ex) -> {
            Coin coin = COINS.get(toInt(form.get("token")));
            BigDecimal value = amount(form.get("value"));
            String from = form.getOrDefault("from", "").trim().toLowerCase();
            synchronized (store) {
                Store.User user = coin == null ? null : binds.getOrDefault(coin.id, new HashMap<>()).get(from);
                if (user == null || value == null) {
                    return StubServer.fail("no account has bound this address");
                }
                store.book(user, coin.id, value, "充值 " + from, coin.name);
            }
            return StubServer.ok(null);
        });

        // The platform's risk control: a frozen account may not transact (checkinfo flag 2).
        StubServer.route(StubServer.API, "/admin/freeze", (form, ex) -> {
            synchronized (store) {
                Store.User user = store.byPhone.get(form.get("phone"));
                if (user == null) {
                    return StubServer.fail("no such user");
                }
                if ("0".equals(form.get("frozen"))) {
                    frozen.remove(user);
                } else {
                    frozen.add(user);
                }
            }
            return StubServer.ok(null);
        });

        StubServer.route(StubServer.API, "/api/v2/user/checkinfo", (form, ex) -> {
            Store.User user = store.user(form);
            if (user == null) {
                return StubServer.fail("please log in");
            }
            Map<String, Object> reply;
            synchronized (store) {
                if (user.txpwd == null) {
                    reply = StubServer.fail("no transaction password");
                    reply.put("flag", 3);
                } else if (frozen.contains(user)) {
                    reply = StubServer.fail("账户已冻结，暂不能交易");
                    reply.put("flag", 2);
                } else {
                    reply = StubServer.ok(null);
                }
            }
            return reply;
        });

        StubServer.route(StubServer.API, "/api/v2/user/userid", (form, ex) -> {
            synchronized (store) {
                Store.User user = store.byPhone.get(form.get("user_id"));
                if (user == null) {
                    return StubServer.fail("not a member");
                }
                Map<String, Object> data = new HashMap<>();
                data.put("u_token", user.token);
                return StubServer.ok(data);
            }
        });

        StubServer.route(StubServer.API, "/api/v2/asset/tx/history", (form, ex) -> {
            Store.User user = store.user(form);
            if (user == null) {
                return StubServer.fail("please log in");
            }
            int token = toInt(form.get("token"));
            int page = Math.max(0, toInt(form.get("page")));
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> row : user.ledger) {
                    if (Integer.valueOf(token).equals(row.get("token"))) {
                        rows.add(row);
                    }
                }
            }
            int from = page * PAGE;
            return StubServer.ok(from >= rows.size() ? null : rows.subList(from, Math.min(rows.size(), from + PAGE)));
        });

        StubServer.route(StubServer.TWO, "/api/v2/sto/account/userxuser", (form, ex) -> {
            synchronized (store) {
                Store.User from = store.byToken.get(form.get("from"));
                Store.User to = store.byToken.get(form.get("to"));
                Coin coin = COINS.get(toInt(form.get("token")));
                BigDecimal value = amount(form.get("value"));
                String refused = refuse(store, frozen, from, form);
                if (refused != null) {
                    return StubServer.fail(refused);
                }
                if (to == null || to == from) {
                    return StubServer.fail(to == null ? "the payee is not a member" : "cannot transfer to yourself");
                }
                if (coin == null || value == null) {
                    return StubServer.fail("invalid amount");
                }
                if (value.compareTo(store.balance(from, coin.id)) > 0) {
                    return StubServer.fail("insufficient balance");
                }
                String memo = form.getOrDefault("memo", "");
                store.book(from, coin.id, value.negate(), "转账给 " + to.phone + note(memo), coin.name);
                store.book(to, coin.id, value, "收到 " + from.phone + " 转账" + note(memo), coin.name);
            }
            return StubServer.ok(null);
        });

        // value is taken off the balance; value less the coin's fee goes out to the address.
        StubServer.route(StubServer.TWO, "/api/v2/sto/account/withdraw", (form, ex) -> {
            synchronized (store) {
                Store.User from = store.byToken.get(form.get("from"));
                Coin coin = COINS.get(toInt(form.get("token")));
                BigDecimal value = amount(form.get("value"));
                String to = form.getOrDefault("to", "").trim();
                String refused = refuse(store, frozen, from, form);
                if (refused != null) {
                    return StubServer.fail(refused);
                }
                if (coin == null || coin.min == null || value == null) {
                    return StubServer.fail(coin != null && coin.min == null ? coin.name + " cannot be withdrawn" : "invalid amount");
                }
                if (!to.toLowerCase().matches("0x[0-9a-f]{40}")) {
                    return StubServer.fail("not a valid address");
                }
                if (value.compareTo(coin.min) < 0) {
                    return StubServer.fail("the minimum withdrawal is " + plain(coin.min));
                }
                if (value.compareTo(store.balance(from, coin.id)) > 0) {
                    return StubServer.fail("insufficient balance");
                }
                store.book(from, coin.id, value.negate(), "提现到 " + to + "，到账 " + plain(value.subtract(coin.fee))
                        + "，手续费 " + plain(coin.fee) + note(form.getOrDefault("memo", "")), coin.name);
            }
            return StubServer.ok(null);
        });
    }

    /** A coin's page: picture, name, the user's balance and the coin's notes. */
    private static Map<String, Object> coinView(Store store, Map<String, String> form, String desc) {
        Store.User user = store.user(form);
        Coin coin = COINS.get(toInt(form.get("token")));
        if (user == null || coin == null) {
            return StubServer.fail(user == null ? "please log in" : "no such coin");
        }
        Map<String, Object> data = new HashMap<>();
        data.put("img", IMG + coin.id + ".png");
        data.put("name", coin.name);
        data.put("balance", plain(store.balance(user, coin.id)));
        if (desc != null) {
            data.put("desc", desc);
        }
        if (coin.min != null) {
            data.put("min", plain(coin.min));
            data.put("fee", plain(coin.fee));
            data.put("msg", "最低提现 " + plain(coin.min) + " " + coin.name + "，手续费 " + plain(coin.fee) + " " + coin.name);
        } else {
            data.put("msg", coin.name + " 仅限平台内转账");
        }
        return StubServer.ok(data);
    }

    /** Why a money call of this payer is refused (frozen, PIN, nonce), or null. */
    private static String refuse(Store store, Set<Store.User> frozen, Store.User from, Map<String, String> form) {
        if (from == null) {
            return "please log in";
        }
        if (frozen.contains(from)) {
            return "账户已冻结，暂不能交易";
        }
        return store.authorize(from, form);
    }

    private static String note(String memo) {
        return memo == null || memo.trim().isEmpty() ? "" : "（" + memo.trim() + "）";
    }

    /** A positive amount, or null. */
    private static BigDecimal amount(String text) {
        try {
            BigDecimal value = new BigDecimal(text.trim());
            return value.signum() > 0 ? value : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String plain(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }
}
