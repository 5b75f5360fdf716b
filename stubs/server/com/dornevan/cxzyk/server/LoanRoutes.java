package com.dornevan.cxzyk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Stub backend routes. Loan: the loan offer, applications and records; the certification files. */
class LoanRoutes {

    private final StubServer server;
    /** Each member's certification files: personalDetail, carOwner, company, each with its ApprovalStatus. */
    private final Map<String, JsonObject> files = new HashMap<>();
    /** Members who bought the gift pack before these orders were kept. */
    private final Set<String> giftPack = new HashSet<>();
    /** Each member's loan applications, newest last. */
    private final Map<String, JsonArray> loans = new HashMap<>();
    private int uploads;

    LoanRoutes(StubServer server) {
        this.server = server;
        JsonObject seed = StubServer.seed("/seed-loan.json");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("files").entrySet()) {
            files.put(e.getKey(), e.getValue().getAsJsonObject());
        }
        seed.getAsJsonArray("giftPack").forEach(m -> giftPack.add(m.getAsString()));
        server.route("/api/PersonalFile/GetPersonalFile", this::personalFile);
        server.route("/api/PersonalFile/UpdateImg", r -> {
            JsonObject answer = answer(1, "上传成功");
            synchronized (this) {
                answer.addProperty("data", "ImgUpload/" + r.param("memLoginID") + "/upload" + (++uploads) + ".jpg");
            }
            return answer;
        });
        server.route("/api/PersonalFile/CommitPersonalDetail", r -> commit(r, "personalDetail",
                "PersonalName", "IdentityCard", "IdPhotoA", "IdPhotoB", "DriverLicensePhotoA", "DriverLicensePhotoB"));
        server.route("/api/PersonalFile/CommitCarOwner", r -> commit(r, "carOwner", "IdentityType", "OwnerName",
                "OwnerPhone", "CarNumber", "IdPhotoA", "IdPhotoB", "CertificatePhotoA", "CertificatePhotoB"));
        server.route("/api/PersonalFile/CommitCompany", r -> commit(r, "company", "CompanyName", "CompanyPhone",
                "LegalPerson", "IdPhotoA", "IdPhotoB", "BusinessLicensePhotoA", "BusinessLicensePhotoB"));
        server.route("/api/PersonalFile/GetLoan", this::loan);
        server.route("/api/PersonalFile/LoanApplication", this::apply);
    }

    /** The member's files and whether the gift pack (the paid type-1 card of the recharge screen) was bought. */
    private synchronized JsonObject personalFile(StubServer.Request r) {
        JsonObject data = file(r.param("memLoginID")).deepCopy();
        data.addProperty("recharge", hasGiftPack(r.param("memLoginID")) ? 1 : 0);
        JsonObject answer = answer(1, "");
        answer.add("data", data);
        return answer;
    }

    private boolean hasGiftPack(String mid) {
        synchronized (server) {
            for (JsonObject order : server.orders.values()) {
                if (mid.equals(order.get("MemLoginID").getAsString()) && "card".equals(order.get("OrderType").getAsString())
                        && order.has("CardType") && "1".equals(order.get("CardType").getAsString())
                        && order.get("PaymentStatus").getAsInt() == 1) {
                    return true;
                }
            }
        }
        return giftPack.contains(mid);
    }

    /** A submitted file replaces the member's file of that kind and waits for review (ApprovalStatus 0). */
    private synchronized JsonObject commit(StubServer.Request r, String kind, String... fields) {
        JsonObject file = new JsonObject();
        for (String field : fields) {
            file.addProperty(field, r.param(field));
        }
        file.addProperty("Reason", "");
        file.addProperty("ApprovalStatus", 0);
        file(r.param("memLoginID")).add(kind, file);
        return answer(1, "提交成功");
    }

    private JsonObject file(String mid) {
        return files.computeIfAbsent(mid, k -> new JsonObject());
    }

    /** The member's latest application of the type; data null when there is none. */
    private synchronized JsonObject loan(StubServer.Request r) {
        JsonObject latest = null;
        for (JsonElement loan : loans.getOrDefault(r.param("memLoginID"), new JsonArray())) {
            if (loan.getAsJsonObject().get("Type").getAsString().equals(r.param("type"))) {
                latest = loan.getAsJsonObject();
            }
        }
        JsonObject answer = answer(latest == null ? 0 : 1, latest == null ? "暂无申请" : "");
        answer.add("data", latest);
        return answer;
    }

    /** An application needs all three files approved and the gift pack; it then waits for review. */
    private synchronized JsonObject apply(StubServer.Request r) {
        String mid = r.param("memLoginID");
        JsonObject file = file(mid);
        for (String kind : new String[]{"personalDetail", "carOwner", "company"}) {
            if (!file.has(kind) || file.getAsJsonObject(kind).get("ApprovalStatus").getAsInt() != 1) {
                return answer(0, "请先完成资质认证");
            }
        }
        if (!hasGiftPack(mid)) {
            return answer(0, "请先购买充值礼包");
        }
        JsonObject loan = new JsonObject();
        loan.addProperty("Type", r.param("type"));
        loan.addProperty("ApprovalStatus", 0);
        loan.addProperty("CreateTime", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
        loan.addProperty("Reason", "");
        loans.computeIfAbsent(mid, k -> new JsonArray()).add(loan);
        return answer(1, "申请成功");
    }

    private static JsonObject answer(int code, String msg) {
        JsonObject answer = StubServer.object("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }
}
