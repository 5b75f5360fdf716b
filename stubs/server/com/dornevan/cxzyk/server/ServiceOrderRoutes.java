package com.dornevan.cxzyk.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stub backend routes. Service products' orders: to-door or pick-up, appointment time. They are
 * placed through CheckoutRoutes' /api/ordernew (a shop order keeping DistributionModel, ArriveTime
 * and the message); this group only adds its seeded members, such as one signed up through WeChat
 * with no mobile bound.
 */
class ServiceOrderRoutes {

    ServiceOrderRoutes(StubServer server) {
        for (JsonElement account : StubServer.seed("/seed-serviceorder.json").getAsJsonArray("accounts")) {
            JsonObject a = account.getAsJsonObject();
            server.accounts.putIfAbsent(a.get("MemLoginID").getAsString(), a);
        }
    }
}
