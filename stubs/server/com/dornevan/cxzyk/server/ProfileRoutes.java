package com.dornevan.cxzyk.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Stub backend routes. Profile: the account, name, e-mail, photo, phone binding and licence plates; registering. */
class ProfileRoutes {

    /** At most this many SMS codes are sent to one mobile. */
    private static final int SMS_LIMIT = 5;

    private final StubServer server;
    /** The latest SMS code sent to each mobile, until it is used. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** How many codes each mobile was sent. */
    private final Map<String, Integer> sent = new ConcurrentHashMap<>();
    /** The mobiles whose code was checked right, until they register. */
    private final Set<String> verified = ConcurrentHashMap.newKeySet();

    ProfileRoutes(StubServer server) {
        this.server = server;
        for (JsonElement profile : StubServer.seed("/seed-profile.json").getAsJsonArray("profiles")) {
            JsonObject account = server.account(profile.getAsJsonObject().get("MemLoginID").getAsString());
            profile.getAsJsonObject().entrySet().forEach(e -> {
                if (!account.has(e.getKey())) {
                    account.add(e.getKey(), e.getValue());
                }
            });
        }
        server.route("/api/account/{name}", r -> {
            JsonObject answer = new JsonObject();
            answer.add("AccoutInfo", find(r.vars.get("name")));
            return answer;
        });
        server.route("/api/UpdateAccount", this::update);
        server.route("/api/Upload/UploadMemberphoto", this::uploadPhoto);
        server.route("/api/account/SendShortMessage", this::sendCode);
        server.route("/api/account/userexist/{mobile}", r -> StubServer.object("return", String.valueOf(find(r.vars.get("mobile")) != null)));
        server.route("/api/account/Regist", this::register);
        server.route("/Api/CheckInfo.ashx", this::checkInfo);
        server.route("/Api/Mobile/Account.ashx?Handle=updatalicenseplatenumber", this::bindPlate);
    }

    /** The account of a MemLoginID or of a bound mobile, or null. */
    private JsonObject find(String id) {
        for (JsonObject account : server.accounts.values()) {
            if (id.equals(account.get("MemLoginID").getAsString()) || id.equals(account.get("Mobile").getAsString())) {
                return account;
            }
        }
        return null;
    }

    private JsonObject update(StubServer.Request r) {
        JsonObject account = server.account(r.param("MemLoginID"));
        if (account == null) {
            return StubServer.object("return", "404");
        }
        for (String field : new String[]{"RealName", "QQ", "Name", "Email"}) {
            account.addProperty(field, r.param(field));
        }
        return StubServer.object("return", "200");
    }

    /** Takes the Base64 JPEG of originalimage as the member's new head photo. */
    private JsonObject uploadPhoto(StubServer.Request r) {
        JsonObject account = server.account(r.param("memloginid"));
        boolean ok;
        try {
            ok = account != null && Base64.getDecoder().decode(r.param("originalimage")).length > 0;
        } catch (IllegalArgumentException e) {
            ok = false;
        }
        if (ok) {
            account.addProperty("Photo", "http://www.carservice.example/ImgUpload/Member/" + r.param("memloginid") + "_" + System.currentTimeMillis() + ".jpg");
        }
        JsonObject answer = StubServer.object("success", String.valueOf(ok));
        answer.addProperty("tip", ok ? "1" : "0");
        return answer;
    }

    /** Sends (prints) a new code to the mobile: result "1", or "-1" past the limit. */
    private JsonObject sendCode(StubServer.Request r) {
        String mobile = r.param("mobile");
        if (sent.merge(mobile, 1, Integer::sum) > SMS_LIMIT) {
            return StubServer.object("result", "-1");
        }
        String code = StubServer.code();
        codes.put(mobile, code);
        System.out.println("StubServer: SMS code " + code + " to " + mobile);
        return StubServer.object("result", "1");
    }

    /** type 1: raw "0" when the mobile is taken; 27: is the mobile bound ("1") or free ("0"); 31: is the code right ("1"); 13: bind the mobile with its code (raw "0" = done). */
    private Object checkInfo(StubServer.Request r) {
        String mobile = r.param("mobile");
        switch (r.param("type")) {
            case "1":
                return find(mobile) != null ? "0" : "1";
            case "27":
                return StubServer.object("result", find(mobile) != null ? "1" : "0");
            case "31":
                if (codes.remove(mobile, r.param("key"))) {
                    verified.add(mobile);
                    return StubServer.object("result", "1");
                }
                return StubServer.object("result", "0");
            case "13":
                JsonObject account = server.account(r.param("MemID"));
                if (account == null || find(mobile) != null || !codes.remove(mobile, r.param("key"))) {
                    return "1";
                }
                account.addProperty("Mobile", mobile);
                return "0";
            default:
                throw new IllegalArgumentException("unknown type " + r.param("type"));
        }
    }

    /** A new account of a free mobile whose code was checked: "202", else "400". */
    private synchronized JsonObject register(StubServer.Request r) {
        String mobile = r.param("mobile");
        if (!mobile.equals(r.param("MemLoginID")) || find(mobile) != null || !verified.remove(mobile)) {
            return StubServer.object("return", "400");
        }
        JsonObject account = StubServer.object("MemLoginID", mobile);
        account.addProperty("Mobile", mobile);
        account.addProperty("Pwd", r.param("Pwd"));
        account.addProperty("Name", mobile);
        account.addProperty("AdvancePayment", 0.0);
        account.addProperty("GiftAmount", 0.0);
        server.accounts.put(mobile, account);
        return StubServer.object("return", "202");
    }

    /** Binds a plate once: state "-202"; a bound plate cannot be changed. */
    private JsonObject bindPlate(StubServer.Request r) {
        JsonObject account = server.account(r.param("mid"));
        String info = account == null ? "用户不存在" : account.has("LicensePlateNumber") ? "车牌号已绑定，不可修改" : null;
        if (info == null) {
            account.addProperty("LicensePlateNumber", r.param("lpn"));
        }
        return info == null ? StubServer.state("-202", "绑定成功") : StubServer.state("-1", info);
    }
}
