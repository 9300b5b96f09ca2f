/*
 * Part of the server stand-in (see StubServer): start-up advert, SMS codes, login and
 * registration, user info and the transaction PIN.
 */
package com.torvatro.stub;

import java.util.HashMap;
import java.util.Map;

class AccountApi {

    static void register(Store store) {
        // The start-up advert: a picture served here, opening a page of the app's site.
        StubServer.route(StubServer.API, "/api/v2/advert/info", (form, ex) -> {
            Map<String, Object> data = new HashMap<>();
            data.put("img", "https://api.sample-host.example:38701/uploads/advert.png");
            data.put("url", "https://www.walletsite.example/advert.html");
            data.put("type", 1);
            return StubServer.ok(data);
        });
        StubServer.route(StubServer.API, "/uploads/advert.png", (form, ex) -> Images.png(0x2B6DE5));

        // The SMS gateway: a new 6-digit code per request, logged as the gateway would send it.
        StubServer.route(StubServer.API, "/api/v2/user/code", (form, ex) -> {
            String phone = form.get("user_id");
            if (phone == null || !phone.matches("\\+?[0-9]{5,15}")) {
                return StubServer.fail("invalid phone number");
            }
            String code = String.format("%06d", store.random.nextInt(1_000_000));
            int codeId;
            synchronized (store) {
                codeId = store.sms.size() + 1;
                store.sms.put(codeId, new Store.Sms(phone, code));
                store.lastCode.put(phone, code);
            }
            System.out.println("SMS to " + phone + ": your code is " + code);
            Map<String, Object> data = new HashMap<>();
            data.put("code_id", String.valueOf(codeId));
            return StubServer.ok(data);
        });

        // What the SMS gateway last sent to a phone: for tests and tries, which have no phone.
        StubServer.route(StubServer.API, "/admin/sms", (form, ex) -> {
            synchronized (store) {
                return StubServer.ok(store.lastCode.get(form.get("phone")));
            }
        });

        // type "1" logs in and "2" registers; both create the user on first use.
        StubServer.route(StubServer.API, "/api/v2/user/login", (form, ex) -> {
            String phone = form.get("user_id");
            synchronized (store) {
                Store.Sms sms = store.sms.get(Integer.parseInt(form.getOrDefault("code_id", "0")));
                if (sms == null || !sms.phone.equals(phone) || !sms.code.equals(form.get("code"))) {
                    return StubServer.fail("wrong verification code");
                }
                store.sms.remove(Integer.parseInt(form.get("code_id")));
                Store.User user = store.byPhone.get(phone);
                if (user == null) {
                    user = store.register(phone);
                }
                Map<String, Object> data = new HashMap<>();
                data.put("token", user.token);
                data.put("jwt_token", "jwt." + user.token);
                data.put("pwd", user.txpwd == null ? 0 : 1);
                return StubServer.ok(data);
            }
        });

        StubServer.route(StubServer.API, "/api/v2/user/txpwd", (form, ex) -> {
            Store.User user = store.user(form);
            if (user == null) {
                return StubServer.fail("please log in");
            }
            String pwd = form.get("pwd");
            if (pwd == null || pwd.isEmpty()) {
                return StubServer.fail("empty password");
            }
            synchronized (store) {
                user.txpwd = pwd;
            }
            return StubServer.ok(null);
        });
    }
}
