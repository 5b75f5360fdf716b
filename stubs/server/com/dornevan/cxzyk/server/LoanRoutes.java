package com.dornevan.cxzyk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** Stub backend routes. Loan: the loan offer, applications and records; the certification files. */
class LoanRoutes {

    private final StubServer server;
    /** Each member's certification files: personalDetail, carOwner, company, each with its ApprovalStatus. */
    private final Map<String, JsonObject> files = new HashMap<>();
    /** Each member's loan applications, newest last. */
    private final Map<String, JsonArray> loans = new HashMap<>();
    private int uploads;
    private final SimpleDateFormat time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    LoanRoutes(StubServer server) {
        this.server = server;
        JsonObject seed = StubServer.seed("/seed-loan.json");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("files").entrySet()) {
            files.put(e.getKey(), e.getValue().getAsJsonObject());
        }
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

    /** The member's files and whether the member holds the gift pack (a type-1 card). */
    private synchronized JsonObject personalFile(StubServer.Request r) {
        JsonObject data = file(r.param("memLoginID")).deepCopy();
        data.addProperty("recharge", hasGiftPack(r.param("memLoginID")) ? 1 : 0);
        JsonObject answer = answer(1, "");
        answer.add("data", data);
        return answer;
    }

    /** Whether the member holds a type-1 card, as the gift-pack screen (MemberServiceCard query, type 1) counts it. */
    private boolean hasGiftPack(String mid) {
        synchronized (server) {
            for (JsonElement card : server.cards.getOrDefault(mid, new JsonArray())) {
                if ("1".equals(card.getAsJsonObject().get("type").getAsString())) {
                    return true;
                }
            }
        }
        return false;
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
        JsonObject latest = latest(r);
        JsonObject answer = answer(latest == null ? 0 : 1, latest == null ? "暂无申请" : "");
        answer.add("data", latest);
        return answer;
    }

    private JsonObject latest(StubServer.Request r) {
        JsonObject latest = null;
        for (JsonElement loan : loans.getOrDefault(r.param("memLoginID"), new JsonArray())) {
            if (loan.getAsJsonObject().get("Type").getAsString().equals(r.param("type"))) {
                latest = loan.getAsJsonObject();
            }
        }
        return latest;
    }

    /**
     * An application needs all three files approved and the gift pack, and none of its type approved
     * or under review for less than 3 days (after that the app offers to apply again); it then waits for review.
     */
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
        JsonObject latest = latest(r);
        if (latest != null && (latest.get("ApprovalStatus").getAsInt() == 1 || latest.get("ApprovalStatus").getAsInt() == 0
                && System.currentTimeMillis() - created(latest) < 3 * 86400000L)) {
            return answer(0, "您已提交过该额度申请，请勿重复提交");
        }
        JsonObject loan = new JsonObject();
        loan.addProperty("Type", r.param("type"));
        loan.addProperty("ApprovalStatus", 0);
        loan.addProperty("CreateTime", time.format(new Date()));
        loan.addProperty("Reason", "");
        loans.computeIfAbsent(mid, k -> new JsonArray()).add(loan);
        return answer(1, "申请成功");
    }

    private long created(JsonObject loan) {
        try {
            return time.parse(loan.get("CreateTime").getAsString()).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject answer(int code, String msg) {
        JsonObject answer = StubServer.object("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }
}
