/*
 * Part of the server stand-in (see StubServer): the home feed and news, the application tab, the
 * daily tasks and their rewards, the bonus pool (share moved from and to coin 3 against the PIN and
 * a single-use nonce), the offer wall's daily count and the CMS texts.
 */
package com.torvatro.stub;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves the home, news, tasks, rewards, bonus pool and offer-wall endpoints, keeping each user's
 * state in a Home that home() creates on first use in the static HOMES map, always under the
 * store's lock. A check-in (event/create) marks today in Home.signed and adds an unclaimed Reward
 * with an id from the static counter; reward/list and reward/count read those rewards, and
 * sto/account/reward marks one claimed and books its SINOC through store.book. The bonus pool goes
 * through move(), which checks the token, store.authorize and a positive whole amount, then moves
 * SINOC between the balance and Home.share and records today's deposits in sharedIn. share/init
 * adds up every user's share and valid share: with 200 valid of 800 valid in all, a user's daily
 * part is 1000 × 200 / 800 = 250.00, rounded down to 2 places. The other routes return fixed lists
 * built by the small map helpers.
 */
class HomeApi {

    /** SINOC, the coin of the bonus pool and of the rewards. */
    static final int SINOC = 3;
    /** Offers a user may complete on the offer wall each day. */
    static final int OFFER_LIMIT = 5;
    /** SINOC shared out each day among the pool's valid share. */
    static final BigDecimal DAILY_MELON = new BigDecimal("1000");
    /** SINOC credited for a daily check-in. */
    static final BigDecimal SIGN_REWARD = new BigDecimal("5");
    static final int PAGE_SIZE = 10;

    private static final String HOST = "https://api.sample-host.example:38701";
    private static final String SITE = "https://www.walletsite.example/html/";

    /** This area's state of one user. */
    static class Home {
        BigDecimal share = BigDecimal.ZERO;
        /** Share moved in per day: it counts towards the valid share from the next day on. */
        final Map<LocalDate, BigDecimal> sharedIn = new HashMap<>();
        final Set<LocalDate> signed = new HashSet<>();
        final List<Reward> rewards = new ArrayList<>();
        final Map<LocalDate, Integer> offers = new HashMap<>();

        BigDecimal validShare() {
            BigDecimal valid = share.subtract(sharedIn.getOrDefault(LocalDate.now(), BigDecimal.ZERO));
            return valid.signum() < 0 ? BigDecimal.ZERO : valid;
        }
    }

    static class Reward {
        final int id;
        final BigDecimal amount;
        final String memo;
        boolean claimed;

        Reward(int id, BigDecimal amount, String memo) {
            this.id = id;
            this.amount = amount;
            this.memo = memo;
        }
    }

    private static final Map<Store.User, Home> HOMES = new HashMap<>();
    private static int rewardIds;

    static void register(Store store) {
        for (String[] picture : new String[][]{{"banner1", "2B6DE5"}, {"banner2", "F5A623"}, {"activity1", "27AE60"},
                {"sinoc", "E94B3C"}, {"eth", "6C7A89"}, {"btc", "F39C12"}, {"eos", "34495E"}, {"app1", "8E44AD"},
                {"app2", "16A085"}, {"app3", "D35400"}, {"news", "7F8C8D"}}) {
            StubServer.route(StubServer.API, "/uploads/home/" + picture[0] + ".png",
                    (form, ex) -> Images.png(Integer.parseInt(picture[1], 16)));
        }

        StubServer.route(StubServer.API, "/api/v2/home/init", (form, ex) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("game_url", "https://api.walletsite.example:38701/api/v2/h5/game");
            data.put("banners", Arrays.asList(
                    banner("banner1", SITE + "biz/detail.html?id=1", "新手福利"),
                    banner("banner2", SITE + "biz/detail.html?id=2", "邀请有礼")));
            data.put("tokens", Arrays.asList(token("SINOC", "sinoc", "0.52"), token("ETH", "eth", "1820.33"),
                    token("BTC", "btc", "30210.00"), token("EOS", "eos", "0.71")));
            data.put("activities", Arrays.asList(banner("activity1", SITE + "biz/poster5.html", "天天福利")));
            data.put("notices", news(1).subList(0, 5));
            data.put("hots", Arrays.asList(
                    hot(1, 1, "链上游戏", "https://www.walletsite.example/game/index.html", "", "app1", "在钱包里玩"),
                    hot(2, 2, "区块浏览器", "https://www.walletsite.example/explorer.html", "", "app2", "查看链上交易"),
                    hot(3, 3, "合作应用", "https://www.walletsite.example/partner.apk", "com.example.partner", "app3", "安装后打开")));
            data.put("infos", news(2).subList(0, 5));
            return StubServer.ok(data);
        });

        // type 1 announcements, 2 information; pages of PAGE_SIZE from 0, flag 0 past the end.
        StubServer.route(StubServer.API, "/api/v2/news/list", (form, ex) -> {
            List<Map<String, Object>> all = news(Integer.parseInt(form.getOrDefault("type", "2")));
            int from = Integer.parseInt(form.getOrDefault("page", "0")) * PAGE_SIZE;
            if (from < 0 || from >= all.size()) {
                return StubServer.fail("no more");
            }
            return StubServer.ok(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
        });

        StubServer.route(StubServer.API, "/api/v2/app/init", (form, ex) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("apps", Arrays.asList(
                    app(11, 1, "链上游戏", "https://www.walletsite.example/game/index.html", "", "app1"),
                    app(12, 2, "区块浏览器", "https://www.walletsite.example/explorer.html", "", "app2"),
                    app(13, 3, "合作应用", "https://www.walletsite.example/partner.apk", "com.example.partner", "app3")));
            data.put("incomes", Arrays.asList(income(1, "天天福利", SITE + "biz/poster5.html", "activity1"),
                    income(2, "分红池", "", "sinoc"), income(3, "任务宝", "", "app2")));
            Map<String, Object> commend = new LinkedHashMap<>();
            commend.put("name", "SINOC 定期");
            commend.put("url", SITE + "biz/detail.html?id=3");
            commend.put("tag", "年化 8%");
            commend.put("desc", "30 天锁定，到期自动返还");
            commend.put("code", "SINOC");
            data.put("commends", Arrays.asList(commend));
            return StubServer.ok(data);
        });

        StubServer.route(StubServer.API, "/api/v2/template", (form, ex) -> {
            String text = TEMPLATES.get(form.get("code"));
            return text == null ? StubServer.fail("no such template") : StubServer.ok(text);
        });

        // Today's tasks: the check-in can be done once a day.
        StubServer.route(StubServer.API, "/api/v2/event/todo", (form, ex) -> {
            Store.User user = store.user(form);
            if (user == null) {
                return StubServer.fail("please log in");
            }
            synchronized (store) {
                boolean signed = home(user).signed.contains(LocalDate.now());
                return StubServer.ok(Arrays.asList(
                        task("每日签到", "每天签到领取 " + SIGN_REWARD + " SINOC", "signed-1", 2, signed ? 0 : 1),
                        task("分享微信好友", "邀请好友一起来领奖励", "share-wechat", 1, 1)));
            }
        });

        // Doing a task: the check-in marks today done and creates one unclaimed reward.
        StubServer.route(StubServer.API, "/api/v2/event/create", (form, ex) -> {
            Store.User user = store.user(form);
            if (user == null) {
                return StubServer.fail("please log in");
            }
            if (!"signed-1".equals(form.get("code"))) {
                return StubServer.fail("no such task");
            }
            synchronized (store) {
                Home home = home(user);
                if (!home.signed.add(LocalDate.now())) {
                    return StubServer.fail("already signed in today");
                }
                home.rewards.add(new Reward(++rewardIds, SIGN_REWARD, "每日签到奖励"));
            }
            return StubServer.ok(null);
        });

        // Up to 4 unclaimed rewards, or flag 0 when there are none.
        StubServer.route(StubServer.API, "/api/v2/reward/list", (form, ex) -> {
            Store.User user = store.user(form);
            if (user == null) {
                return StubServer.fail("please log in");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (store) {
                for (Reward reward : home(user).rewards) {
                    if (!reward.claimed && list.size() < 4) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("id", reward.id);
                        row.put("reward", reward.amount.toPlainString());
                        row.put("memo", reward.memo);
                        list.add(row);
                    }
                }
            }
            return list.isEmpty() ? StubServer.fail("no rewards") : StubServer.ok(list);
        });

        StubServer.route(StubServer.API, "/api/v2/reward/count", (form, ex) -> {
            Store.User user = store.user(form);
            if (user == null) {
                return StubServer.fail("please log in");
            }
            synchronized (store) {
                return StubServer.ok(home(user).rewards.stream().filter(r -> !r.claimed).count());
            }
        });

        // Claims a reward once and credits it; the reward's id comes in the nonce field.
        StubServer.route(StubServer.TWO, "/api/v2/sto/account/reward", (form, ex) -> {
            synchronized (store) {
                Store.User user = store.byToken.get(form.getOrDefault("to", ""));
                if (user == null) {
                    return StubServer.fail("please log in");
                }
                for (Reward reward : home(user).rewards) {
                    if (String.valueOf(reward.id).equals(form.get("nonce"))) {
                        if (reward.claimed) {
                            return StubServer.fail("reward already claimed");
                        }
                        reward.claimed = true;
                        store.book(user, SINOC, reward.amount, reward.memo, "SINOC");
                        return StubServer.ok(null);
                    }
                }
                return StubServer.fail("no such reward");
            }
        });

        StubServer.route(StubServer.TWO, "/api/v2/sto/account/nonce", (form, ex) -> {
            Store.User user = store.user(form);
            if (user == null) {
                return StubServer.fail("please log in");
            }
            Map<String, Object> data = new HashMap<>();
            data.put("nonce", store.newNonce(user));
            return StubServer.ok(data);
        });

        StubServer.route(StubServer.API, "/api/v2/asset/share/init", (form, ex) -> {
            Store.User user = store.user(form);
            if (user == null) {
                return StubServer.fail("please log in");
            }
            synchronized (store) {
                Home home = home(user);
                BigDecimal total = BigDecimal.ZERO;
                BigDecimal valid = BigDecimal.ZERO;
                for (Home each : HOMES.values()) {
                    total = total.add(each.share);
                    valid = valid.add(each.validShare());
                }
                BigDecimal melon = valid.signum() == 0 ? BigDecimal.ZERO
                        : DAILY_MELON.multiply(home.validShare()).divide(valid, 2, RoundingMode.DOWN);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("share", home.share.setScale(0, RoundingMode.DOWN).toPlainString());
                data.put("valid_share", home.validShare().setScale(0, RoundingMode.DOWN).toPlainString());
                data.put("total", total.setScale(0, RoundingMode.DOWN).toPlainString());
                data.put("melon", melon.setScale(2, RoundingMode.DOWN).toPlainString());
                data.put("desc", "每天分出 " + DAILY_MELON + " SINOC，按有效持有份额分配");
                data.put("alert", "当天转入的份额从次日起计入有效持有");
                data.put("week_melons", new ArrayList<>());
                return StubServer.ok(data);
            }
        });

        StubServer.route(StubServer.API, "/api/v2/asset/share/balance", (form, ex) -> {
            Store.User user = store.user(form);
            if (user == null) {
                return StubServer.fail("please log in");
            }
            synchronized (store) {
                return StubServer.ok(home(user).share);
            }
        });

        // SINOC into the pool, or back out of it: whole numbers, against the PIN and the nonce.
        StubServer.route(StubServer.TWO, "/api/v2/sto/account/sharein", (form, ex) -> move(store, form, true));
        StubServer.route(StubServer.TWO, "/api/v2/sto/account/shareout", (form, ex) -> move(store, form, false));

        // One coin's detail, of which the bonus pool reads the balance, is AssetsApi's.
        StubServer.route(StubServer.THREE, "/youmi/v1/job/info/day", (form, ex) -> {
            Store.User user = store.user(form);
            if (user == null) {
                return StubServer.fail("please log in");
            }
            Map<String, Object> data = new HashMap<>();
            synchronized (store) {
                data.put("done", home(user).offers.getOrDefault(LocalDate.now(), 0));
            }
            data.put("limit", OFFER_LIMIT);
            return StubServer.ok(data);
        });

        // The offer wall's report of an offer the user completed today (its server calls this).
        StubServer.route(StubServer.API, "/admin/offer", (form, ex) -> {
            Store.User user = store.user(form);
            if (user == null) {
                return StubServer.fail("no such user");
            }
            synchronized (store) {
                home(user).offers.merge(LocalDate.now(), 1, Integer::sum);
            }
            return StubServer.ok(null);
        });

        // Funds a user's coin, for tests and tries, until deposits come in through the assets area.
        StubServer.route(StubServer.API, "/admin/credit", (form, ex) -> {
            Store.User user = store.user(form);
            if (user == null) {
                return StubServer.fail("no such user");
            }
            store.book(user, Integer.parseInt(form.getOrDefault("coin", String.valueOf(SINOC))),
                    new BigDecimal(form.get("value")), "credit", "SINOC");
            return StubServer.ok(null);
        });
    }

    private static Object move(Store store, Map<String, String> form, boolean in) {
        synchronized (store) {
            Store.User user = store.byToken.get(form.getOrDefault("from", ""));
            if (user == null) {
                return StubServer.fail("please log in");
            }
            String refused = store.authorize(user, form);
            if (refused != null) {
                return StubServer.fail(refused);
            }
            BigDecimal value;
            try {
                value = new BigDecimal(form.getOrDefault("value", ""));
            } catch (NumberFormatException e) {
                return StubServer.fail("invalid amount");
            }
            if (value.signum() <= 0 || value.stripTrailingZeros().scale() > 0) {
                return StubServer.fail("the share must be a whole number");
            }
            Home home = home(user);
            if (value.compareTo(in ? store.balance(user, SINOC) : home.share) > 0) {
                return StubServer.fail("insufficient balance");
            }
            if (in) {
                store.book(user, SINOC, value.negate(), "share in", "SINOC");
                home.share = home.share.add(value);
                home.sharedIn.merge(LocalDate.now(), value, BigDecimal::add);
            } else {
                store.book(user, SINOC, value, "share out", "SINOC");
                home.share = home.share.subtract(value);
            }
            return StubServer.ok(null);
        }
    }

    /** Called with the store's lock held. */
    private static Home home(Store.User user) {
        return HOMES.computeIfAbsent(user, u -> new Home());
    }

    private static final Map<String, String> TEMPLATES = new HashMap<>();

    static {
        TEMPLATES.put("youmi", "完成任务宝中的应用体验任务即可获得 SINOC 奖励，每天最多可完成 " + OFFER_LIMIT + " 次。");
        TEMPLATES.put("app.aboutus", "CoBank 是一款数字资产钱包，帮助你安全地管理链上资产。");
        TEMPLATES.put("app.faq.asset", "平台资产保存在你的平台账户中，可随时转账、提现或转入分红池。");
    }

    private static Map<String, Object> banner(String picture, String target, String title) {
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("bannerurl", HOST + "/uploads/home/" + picture + ".png");
        banner.put("targeturl", target);
        banner.put("title", title);
        return banner;
    }

    private static Map<String, Object> token(String name, String picture, String price) {
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("name", name);
        token.put("img", HOST + "/uploads/home/" + picture + ".png");
        token.put("price", "$" + price);
        return token;
    }

    private static Map<String, Object> hot(int id, int type, String title, String url, String android, String picture,
                                           String desc) {
        Map<String, Object> hot = new LinkedHashMap<>();
        hot.put("id", id);
        hot.put("type", type);
        hot.put("title", title);
        hot.put("url", url);
        hot.put("android", android);
        hot.put("img", HOST + "/uploads/home/" + picture + ".png");
        hot.put("desc", desc);
        return hot;
    }

    private static Map<String, Object> app(int id, int type, String name, String url, String android, String picture) {
        Map<String, Object> app = new LinkedHashMap<>();
        app.put("ID", id);
        app.put("type", type);
        app.put("name", name);
        app.put("url", url);
        app.put("android", android);
        app.put("img", HOST + "/uploads/home/" + picture + ".png");
        return app;
    }

    private static Map<String, Object> income(int type, String name, String url, String picture) {
        Map<String, Object> income = new LinkedHashMap<>();
        income.put("type", type);
        income.put("name", name);
        income.put("url", url);
        income.put("img", HOST + "/uploads/home/" + picture + ".png");
        return income;
    }

    private static Map<String, Object> task(String name, String desc, String code, int categroy, int valid) {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("name", name);
        task.put("desc", desc);
        task.put("code", code);
        task.put("categroy", categroy);
        task.put("visible", 1);
        task.put("is_valid", valid);
        return task;
    }

    /** 12 announcements (type 1) or 12 news items (type 2), newest first; news items carry a picture. */
    private static List<Map<String, Object>> news(int type) {
        List<Map<String, Object>> list = new ArrayList<>();
        String[] tags = {"dig", "hot", "official", "turn"};
        for (int i = 12; i >= 1; i--) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", (type == 1 ? "公告 " : "资讯 ") + i);
            item.put("url", SITE + "news/" + (type == 1 ? "notice-" : "info-") + i + ".html");
            item.put("img", type == 1 || i % 2 == 0 ? "" : HOST + "/uploads/home/news.png");
            item.put("date", String.format("2024-05-%02d", i));
            item.put("tags", type == 1 ? new ArrayList<>() : Arrays.asList(tags[i % 4]));
            list.add(item);
        }
        return list;
    }
}
