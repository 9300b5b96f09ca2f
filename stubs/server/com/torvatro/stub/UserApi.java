/*
 * Part of the server stand-in (see StubServer): the account area. Profile and avatar uploads, KYC
 * state, the transaction PIN's change and reset, messages with their read state, invitations,
 * contacts per user, and the version check with its APK download (port 38702).
 */
package com.torvatro.stub;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

class UserApi {

    /** The latest version of the app and its log; the check offers it to older versions. */
    static final String LATEST = "2.0.0";
    static final int PAGE = 10;

    /** What the account area keeps of a user beside the shared Store.User. */
    static class Profile {
        final Store.User user;
        final String joined = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String username;
        String img = "";
        /** The birthday; none until the user sets one, and infos then leaves it out. */
        String age;
        String sex;
        String school;
        String inviteCode;
        Profile inviter;
        int kState = 3;
        String kMsg = "";
        String realname;
        String visaNo;
        final List<Map<String, Object>> messages = new ArrayList<>();
        final List<Map<String, Object>> contacts = new ArrayList<>();
        final Set<String> kycParts = new HashSet<>();

        Profile(Store.User user) {
            this.user = user;
        }
    }

    private static final Map<String, Profile> PROFILES = new HashMap<>();
    private static final Map<Integer, byte[]> UPLOADS = new HashMap<>();
    private static int nextId = 1;

    /** The user's profile, made on first use with a default name, an invite code and a welcome message. */
    static Profile profile(Store store, Map<String, String> form) {
        Store.User user = store.user(form);
        if (user == null) {
            return null;
        }
        synchronized (store) {
            Profile profile = PROFILES.get(user.token);
            if (profile == null) {
                profile = new Profile(user);
                profile.username = "user" + user.phone.substring(Math.max(0, user.phone.length() - 4));
                profile.inviteCode = Integer.toString(100000 + store.random.nextInt(900000), 36);
                message(profile, "欢迎使用 CoBank", "您的账户已开通，请先设置交易密码并完成实名认证。");
                PROFILES.put(user.token, profile);
            }
            return profile;
        }
    }

    static void message(Profile profile, String title, String detail) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ID", nextId++);
        row.put("title", title);
        row.put("detail", detail);
        row.put("m_type", 1);
        row.put("time_stamp", String.valueOf(System.currentTimeMillis() / 1000));
        profile.messages.add(0, row);
    }

    static Profile byPhone(Store store, String phone) {
        Store.User user = store.byPhone.get(phone);
        return user == null ? null : profile(store, Collections.singletonMap("u_token", user.token));
    }

    static void register(Store store) {
        StubServer.route(StubServer.API, "/api/v2/user/infos", (form, ex) -> {
            Profile p = profile(store, form);
            if (p == null) {
                return StubServer.fail("please log in");
            }
            synchronized (store) {
                Map<String, Object> data = new HashMap<>();
                data.put("username", p.username);
                data.put("img", p.img);
                data.put("age", p.age);
                data.put("sex", p.sex);
                data.put("school", p.school);
                data.put("invite_code", p.inviteCode);
                data.put("invitation", p.inviter == null ? "" : p.inviter.inviteCode);
                data.put("h5shareurl", "https://www.walletsite.example/html/biz/share.html?code=" + p.inviteCode);
                data.put("weburl", "https://www.walletsite.example/html/biz/invite.html?code=" + p.inviteCode);
                data.put("m_state", p.messages.stream().anyMatch(m -> (int) m.get("m_type") == 1) ? 1 : 0);
                data.put("k_state", p.kState);
                data.put("k_msg", p.kMsg);
                return StubServer.ok(data);
            }
        });

        StubServer.route(StubServer.API, "/api/v2/user/updateinfo", (form, ex) -> {
            Profile p = profile(store, form);
            if (p == null) {
                return StubServer.fail("please log in");
            }
            String name = form.get("username");
            if (name == null || name.trim().isEmpty()) {
                return StubServer.fail("nickname is empty");
            }
            synchronized (store) {
                p.username = name.trim();
                p.img = form.getOrDefault("img", "");
                p.age = form.getOrDefault("age", "");
                p.sex = form.get("sex");
                return StubServer.ok(null);
            }
        });

        // Pictures: multipart with position, photo (the file), type and api_token; kept and served.
        StubServer.route(StubServer.API, "/api/v2/user/kyc/photo", (form, ex) -> {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = type == null ? new byte[0] : StubServer.readAll(ex.getRequestBody());
            byte[] photo = type == null ? null : part(body, type, "photo");
            if (photo == null || photo.length == 0) {
                return StubServer.fail("no photo");
            }
            int id;
            synchronized (store) {
                id = nextId++;
                UPLOADS.put(id, photo);
            }
            // KYC pictures come with the user's token; the card's two sides and the face go to review.
            byte[] token = part(body, type, "u_token");
            byte[] position = part(body, type, "position");
            if (token != null && position != null && new String(position, StandardCharsets.UTF_8).startsWith("kyc/")) {
                Profile p = profile(store, Collections.singletonMap("u_token", new String(token, StandardCharsets.UTF_8)));
                if (p == null) {
                    return StubServer.fail("please log in");
                }
                synchronized (store) {
                    p.kycParts.add(new String(position, StandardCharsets.UTF_8));
                    if (p.kycParts.size() == 3) {
                        p.kycParts.clear();
                        p.kState = 4;
                        p.kMsg = "";
                    }
                }
            }
            Map<String, Object> data = new HashMap<>();
            data.put("path", "/uploads/photo?id=" + id);
            return StubServer.ok(data);
        });
        StubServer.route(StubServer.API, "/uploads/photo", (form, ex) -> {
            synchronized (store) {
                byte[] photo = UPLOADS.get(Integer.parseInt(form.getOrDefault("id", "0")));
                if (photo == null) {
                    StubServer.send(ex, 404, new byte[0], "image/jpeg");
                    return null;
                }
                return photo;
            }
        });

        // The PIN reset needs the real name and ID number that KYC recorded.
        StubServer.route(StubServer.API, "/api/v2/user/checkvisa", (form, ex) -> {
            Profile p = profile(store, form);
            if (p == null) {
                return StubServer.fail("please log in");
            }
            synchronized (store) {
                if (p.realname == null) {
                    return StubServer.fail("请先完成实名认证");
                }
                if (!p.realname.equals(form.get("realname")) || !p.visaNo.equalsIgnoreCase(form.getOrDefault("visa_no", ""))) {
                    return StubServer.fail("身份信息不匹配");
                }
                return StubServer.ok(null);
            }
        });

        StubServer.route(StubServer.API, "/api/v2/user/txpwd/reset", (form, ex) -> {
            Store.User user = store.user(form);
            if (user == null) {
                return StubServer.fail("please log in");
            }
            synchronized (store) {
                if (user.txpwd == null || !user.txpwd.equals(form.get("oldpwd"))) {
                    return StubServer.fail("原交易密码错误");
                }
                if (form.getOrDefault("pwd", "").isEmpty()) {
                    return StubServer.fail("empty password");
                }
                user.txpwd = form.get("pwd");
                return StubServer.ok(null);
            }
        });

        // A code sent to the user's own phone by user/code, used once, sets the new PIN.
        StubServer.route(StubServer.API, "/api/v2/user/txpwd/forget", (form, ex) -> {
            Store.User user = store.user(form);
            if (user == null) {
                return StubServer.fail("please log in");
            }
            synchronized (store) {
                int codeId = Integer.parseInt(form.getOrDefault("code_id", "0"));
                Store.Sms sms = store.sms.get(codeId);
                if (!user.phone.equals(form.get("user_id")) || sms == null || !sms.phone.equals(user.phone)
                        || !sms.code.equals(form.get("code"))) {
                    return StubServer.fail("验证码错误");
                }
                if (form.getOrDefault("pwd", "").isEmpty()) {
                    return StubServer.fail("empty password");
                }
                store.sms.remove(codeId);
                user.txpwd = form.get("pwd");
                Map<String, Object> reply = StubServer.ok(null);
                reply.put("msg", "交易密码已重置");
                return reply;
            }
        });

        StubServer.route(StubServer.API, "/api/v2/push/list", (form, ex) -> {
            Profile p = profile(store, form);
            if (p == null) {
                return StubServer.fail("please log in");
            }
            synchronized (store) {
                return StubServer.ok(page(p.messages, form));
            }
        });

        StubServer.route(StubServer.API, "/api/v2/push/readed", (form, ex) -> {
            Profile p = profile(store, form);
            if (p == null) {
                return StubServer.fail("please log in");
            }
            synchronized (store) {
                p.messages.forEach(m -> m.put("m_type", 2));
                return StubServer.ok(null);
            }
        });

        // Direct invitees count at level one and theirs at level two; each one verified by KYC
        // brings 10 or 5.
        StubServer.route(StubServer.API, "/api/v2/invite/statistics", (form, ex) -> {
            Profile p = profile(store, form);
            if (p == null) {
                return StubServer.fail("please log in");
            }
            synchronized (store) {
                int one = 0;
                int two = 0;
                int income = 0;
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Profile q : PROFILES.values()) {
                    if (q.inviter == p) {
                        one++;
                        income += q.kState == 1 ? 10 : 0;
                        Map<String, Object> row = new HashMap<>();
                        row.put("day", q.joined);
                        row.put("userid", q.user.phone.substring(0, 3) + "****" + q.user.phone.substring(q.user.phone.length() - 4));
                        row.put("is_kyc", q.kState == 1 ? "1" : "0");
                        rows.add(row);
                    } else if (q.inviter != null && q.inviter.inviter == p) {
                        two++;
                        income += q.kState == 1 ? 5 : 0;
                    }
                }
                Map<String, Object> data = new HashMap<>();
                data.put("one_level_num", String.valueOf(one));
                data.put("two_level_num", String.valueOf(two));
                data.put("income", income + ".00");
                data.put("msg", "好友实名认证后，您得 10，其邀请的好友实名认证后，您得 5");
                data.put("data", rows);
                return StubServer.ok(data);
            }
        });

        StubServer.route(StubServer.API, "/api/v2/contact/list", (form, ex) -> {
            Profile p = profile(store, form);
            if (p == null) {
                return StubServer.fail("please log in");
            }
            synchronized (store) {
                List<Map<String, Object>> rows = page(p.contacts, form);
                if (rows.isEmpty() && !"0".equals(form.getOrDefault("page", "0"))) {
                    return StubServer.fail("no more");
                }
                return StubServer.ok(rows);
            }
        });

        StubServer.route(StubServer.API, "/api/v2/contact/add", (form, ex) -> {
            Profile p = profile(store, form);
            if (p == null) {
                return StubServer.fail("please log in");
            }
            String missing = contactMissing(form);
            if (missing != null) {
                return StubServer.fail(missing);
            }
            synchronized (store) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", nextId++);
                contact(row, form);
                Store.User friend = store.byPhone.get(form.getOrDefault("co_phone", ""));
                row.put("isfriends", friend == null ? 0 : 1);
                row.put("img", "");
                p.contacts.add(row);
                return StubServer.ok(null);
            }
        });

        StubServer.route(StubServer.API, "/api/v2/contact/update", (form, ex) -> {
            Profile p = profile(store, form);
            if (p == null) {
                return StubServer.fail("please log in");
            }
            String missing = contactMissing(form);
            if (missing != null) {
                return StubServer.fail(missing);
            }
            synchronized (store) {
                Map<String, Object> row = find(p.contacts, form.get("id"));
                if (row == null) {
                    return StubServer.fail("no such contact");
                }
                contact(row, form);
                return StubServer.ok(null);
            }
        });

        StubServer.route(StubServer.API, "/api/v2/contact/del", (form, ex) -> {
            Profile p = profile(store, form);
            if (p == null) {
                return StubServer.fail("please log in");
            }
            synchronized (store) {
                Map<String, Object> row = find(p.contacts, form.get("id"));
                if (row == null) {
                    return StubServer.fail("no such contact");
                }
                p.contacts.remove(row);
                return StubServer.ok(null);
            }
        });

        // The version check answers with a bare object, without the flag envelope.
        StubServer.route(StubServer.UPDATE, "/version/check", (form, ex) -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            boolean older = compare(form.getOrDefault("version", ""), LATEST) < 0;
            reply.put("update", older ? "Yes" : "No");
            reply.put("new_version", LATEST);
            reply.put("apk_url", "https://api.wallet.example:" + StubServer.UPDATE + "/version/apk");
            reply.put("update_log", "1. 新增邀请统计\n2. 修复已知问题");
            reply.put("delta", "false");
            return reply;
        });
        StubServer.route(StubServer.UPDATE, "/version/apk", (form, ex) -> {
            byte[] apk = new byte[256 * 1024];
            byte[] mark = ("cobank " + LATEST).getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < apk.length; i++) {
                apk[i] = mark[i % mark.length];
            }
            StubServer.send(ex, 200, apk, "application/vnd.android.package-archive");
            return null;
        });

        // For tests and tries: what an operator or another user would do.
        StubServer.route(StubServer.API, "/admin/kyc", (form, ex) -> {
            Profile p = byPhone(store, form.get("phone"));
            synchronized (store) {
                p.kState = Integer.parseInt(form.get("state"));
                p.kMsg = form.getOrDefault("msg", "");
                if (form.containsKey("realname")) {
                    p.realname = form.get("realname");
                    p.visaNo = form.get("visa_no");
                }
                return StubServer.ok(null);
            }
        });
        StubServer.route(StubServer.API, "/admin/push", (form, ex) -> {
            Profile p = byPhone(store, form.get("phone"));
            synchronized (store) {
                message(p, form.get("title"), form.get("detail"));
                return StubServer.ok(null);
            }
        });
        StubServer.route(StubServer.API, "/admin/invite", (form, ex) -> {
            Profile p = byPhone(store, form.get("phone"));
            synchronized (store) {
                for (Profile q : PROFILES.values()) {
                    if (q.inviteCode.equals(form.get("code")) && q != p) {
                        p.inviter = q;
                        return StubServer.ok(null);
                    }
                }
                return StubServer.fail("no such invite code");
            }
        });
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, Map<String, String> form) {
        int page = Integer.parseInt(form.getOrDefault("page", "0"));
        int from = Math.min(rows.size(), page * PAGE);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE)));
    }

    private static String contactMissing(Map<String, String> form) {
        if (form.getOrDefault("co_name", "").trim().isEmpty()) {
            return "name is empty";
        }
        if (form.getOrDefault("co_wadd", "").trim().isEmpty()) {
            return "address is empty";
        }
        return null;
    }

    private static void contact(Map<String, Object> row, Map<String, String> form) {
        row.put("co_name", form.get("co_name"));
        row.put("co_wadd", form.get("co_wadd"));
        row.put("co_phone", form.getOrDefault("co_phone", ""));
        row.put("co_mail", form.getOrDefault("co_mail", ""));
        if (form.containsKey("co_msg") || !row.containsKey("co_msg")) {
            row.put("co_msg", form.getOrDefault("co_msg", ""));
        }
    }

    private static Map<String, Object> find(List<Map<String, Object>> rows, String id) {
        for (Map<String, Object> row : rows) {
            if (String.valueOf(row.get("id")).equals(id)) {
                return row;
            }
        }
        return null;
    }

    /** Compares dotted version names part by part as numbers. */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /** The bytes of one part of a multipart/form-data body. */
    static byte[] part(byte[] body, String contentType, String name) throws IOException {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "");
        for (String section : text.split(Pattern.quote(boundary))) {
            int end = section.indexOf("\r\n\r\n");
            if (end > 0 && section.substring(0, end).contains("name=\"" + name + "\"")) {
                String value = section.substring(end + 4, section.length() - 2);
                return value.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }
}
