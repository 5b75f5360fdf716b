package com.dornevan.cxzyk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Stub backend routes. Maintenance bookings and recommending the app to friends. A repair booking names a car,
 * an item (a shop tag), a time, a contact and a shop offering that item; a member not activated (MemberState
 * "1|...") is refused. Each member's referrals are seeded; the gift card may be claimed once enough are activated.
 */
class MaintenanceRoutes {

    private static final String[] REPAIR_FIELDS = {"OrderNumber", "CarModel", "CustomerMobile", "CustomerName", "FaultDesc",
            "ArriveTime", "Remark", "ServiceType", "StoreCode", "IsAudit", "MemLoginID", "CreateTime", "ModifyTime", "IsDeleted"};
    private final StubServer server;
    private final JsonObject seed = StubServer.seed("/seed-maintenance.json");
    private final JsonArray shops = StubServer.seed("/seed-carservice.json").getAsJsonArray("shops");

    MaintenanceRoutes(StubServer server) {
        this.server = server;
        server.route("/api/RepairOrder", this::book);
        server.route("/Api/Mobile/Member.ashx?Handle=recommend", r -> referrals(r.param("mid"), "2".equals(r.param("type"))));
        server.route("/Api/Mobile/Member.ashx?Handle=getLastreger", r -> {
            int left = seed.get("required").getAsInt() - referrals(r.param("mid"), true).size();
            return StubServer.object("return", String.valueOf(Math.max(0, left)));//0: the gift card may be claimed
        });
    }

    private synchronized JsonObject book(StubServer.Request r) {
        JsonObject shop = null;
        for (JsonElement s : shops) {
            shop = s.getAsJsonObject().get("Guid").getAsString().equals(r.param("StoreCode")) ? s.getAsJsonObject() : shop;
        }
        if (server.carService.memberState(r.param("MemLoginID")).startsWith("1") || shop == null
                || !Arrays.asList(shop.get("ShopTags").getAsString().split(",")).contains(r.param("FaultDesc"))
                || r.param("CarModel").isEmpty() || r.param("CustomerName").isEmpty() || r.param("ArriveTime").isEmpty()
                || !r.param("CustomerMobile").matches("1\\d{10}")) {
            return StubServer.object("return", "-1");
        }
        JsonObject order = StubServer.object("guid", UUID.randomUUID().toString());
        for (String field : REPAIR_FIELDS) {
            order.addProperty(field.toLowerCase(), r.param(field));
        }
        order.addProperty("shopname", shop.get("ShopName").getAsString());
        synchronized (server) {
            server.repairs.add(order);
        }
        return StubServer.object("return", "202");
    }

    /** The friends the member brought in, or only those activated. */
    private JsonArray referrals(String mid, boolean activated) {
        JsonArray result = new JsonArray();
        JsonObject all = seed.getAsJsonObject("referrals");
        for (JsonElement element : all.has(mid) ? all.getAsJsonArray(mid) : new JsonArray()) {
            JsonObject referral = element.getAsJsonObject().deepCopy();
            if (referral.remove("activated").getAsBoolean() || !activated) {
                result.add(referral);
            }
        }
        return result;
    }
}
