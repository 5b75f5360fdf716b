package com.dornevan.cxzyk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stub backend routes. Maintenance packages: their items, swappable products and package orders.
 * A package item is a list of product Guids, the first one the package's own choice, the others what
 * it may be swapped for.
 */
class MaintainRoutes {

    private final StubServer server;
    private final Map<String, JsonObject> packages = new HashMap<>();
    private final Map<String, JsonObject> products = new HashMap<>();
    final JsonObject specs;
    /** Each member's cart lines added by the package spec picker. */
    private final Map<String, List<JsonObject>> carts = new HashMap<>();
    private long orderNumbers;

    MaintainRoutes(StubServer server) {
        this.server = server;
        JsonObject seed = StubServer.seed("/seed-maintain.json");
        seed.getAsJsonArray("packages").forEach(p -> packages.put(p.getAsJsonObject().get("Id").getAsString(), p.getAsJsonObject()));
        seed.getAsJsonArray("products").forEach(p -> products.put(p.getAsJsonObject().get("Guid").getAsString(), p.getAsJsonObject()));
        specs = seed.getAsJsonObject("specs");
        server.route("/api/maintaindetail/{id}", r -> StubServer.object("data", items(r.vars.get("id"), null)));
        server.route("/api/maintainchange/{id}", r -> StubServer.object("data", items(r.vars.get("id"), r.param("ProductGuid"))));
        server.route("/api/SpecificationList/{guid}", r -> StubServer.object("SpecificationProudct",
                specs.has(r.vars.get("guid")) ? specs.get(r.vars.get("guid")) : new JsonArray()));
        server.route("/api/shoppingcartplusguid", this::addCart);
        server.route("/api/getmemberaddressisdefault", this::defaultAddress);
        server.route("/api/getorderno", r -> StubServer.object("OrderNumber", nextOrderNumber()));
    }

    /**
     * Without a guid, the package's own product of each item; with one, the other products of the
     * item that holds it. An unknown package has none.
     */
    private JsonArray items(String id, String guid) {
        JsonArray result = new JsonArray();
        JsonObject pkg = packages.get(id);
        for (JsonElement item : pkg == null ? new JsonArray() : pkg.getAsJsonArray("items")) {
            JsonArray options = item.getAsJsonArray();
            if (guid == null) {
                result.add(products.get(options.get(0).getAsString()));
            } else if (options.contains(new JsonPrimitive(guid))) {
                options.forEach(o -> {
                    if (!o.getAsString().equals(guid)) {
                        result.add(products.get(o.getAsString()));
                    }
                });
            }
        }
        return result;
    }

    /** A cart line of a product within its stock. */
    private synchronized JsonObject addCart(StubServer.Request r) {
        JsonObject product = products.get(r.param("ProductGuid"));
        if (server.account(r.param("MemLoginID")) == null || product == null
                || Integer.parseInt(r.param("BuyNumber")) > product.get("RepertoryCount").getAsInt()) {
            return StubServer.object("return", "404");
        }
        JsonObject line = new JsonObject();
        for (String key : new String[]{"ProductGuid", "BuyPrice", "BuyNumber", "SpecificationName", "SpecificationValue"}) {
            line.addProperty(key, r.param(key));
        }
        line.addProperty("Guid", UUID.randomUUID().toString());
        carts.computeIfAbsent(r.param("MemLoginID"), k -> new ArrayList<>()).add(line);
        return StubServer.object("shopcartguid", line.get("Guid").getAsString());
    }

    /** The member's default address: the first of those the address routes keep; no Data when none. */
    private JsonObject defaultAddress(StubServer.Request r) {
        JsonArray list = server.addresses.list(r.param("MemLoginID")).getAsJsonArray("AddressList");
        return list.size() == 0 ? new JsonObject() : StubServer.object("Data", list.get(0));
    }

    private synchronized String nextOrderNumber() {
        return String.valueOf(System.currentTimeMillis() * 100 + orderNumbers++ % 100);
    }

    /** Whether a package order holds one product of each of the package's items, within stock. */
    boolean fits(String packageId, JsonArray list) {
        JsonObject pkg = packages.get(packageId);
        if (pkg == null || list.size() != pkg.getAsJsonArray("items").size()) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            JsonObject line = list.get(i).getAsJsonObject();
            JsonObject product = products.get(line.get("ProductGuid").getAsString());
            if (!pkg.getAsJsonArray("items").get(i).getAsJsonArray().contains(line.get("ProductGuid"))
                    || line.get("BuyNumber").getAsInt() > product.get("RepertoryCount").getAsInt()) {
                return false;
            }
        }
        return true;
    }
}
