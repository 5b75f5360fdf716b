package com.dornevan.cxzyk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Stub backend routes. Addresses: provinces, cities and districts; each user's delivery addresses. */
class AddressRoutes {

    private final JsonArray regions;
    /** Each member's delivery addresses, the default one first. */
    private final Map<String, List<JsonObject>> addresses = new LinkedHashMap<>();

    AddressRoutes(StubServer server) {
        JsonObject seed = StubServer.seed("/seed-address.json");
        regions = seed.getAsJsonArray("regions");
        for (JsonElement address : seed.getAsJsonArray("addresses")) {
            JsonObject a = address.getAsJsonObject();
            addresses(a.get("MemLoginID").getAsString()).add(withArea(a));
        }
        server.route("/api/region/{id}", r -> StubServer.object("RegionList", children(Integer.parseInt(r.vars.get("id")))));
        server.route("/api/address/{name}", r -> list(r.vars.get("name")));
        server.route("/api/address/del/{guid}", this::change);
        server.route("/api/address/add", this::save);
        server.route("/api/address/edit", this::save);
    }

    private JsonArray children(int fatherId) {
        JsonArray result = new JsonArray();
        for (JsonElement region : regions) {
            if (region.getAsJsonObject().get("FatherID").getAsInt() == fatherId) {
                result.add(region);
            }
        }
        return result;
    }

    private List<JsonObject> addresses(String memLoginId) {
        return addresses.computeIfAbsent(memLoginId, k -> new ArrayList<>());
    }

    /** Area is the region names and the street address, comma-separated. */
    private static JsonObject withArea(JsonObject address) {
        address.addProperty("Area", address.get("AddressValue").getAsString() + "," + address.get("Address").getAsString());
        return address;
    }

    synchronized JsonObject list(String memLoginId) {
        JsonArray list = new JsonArray();
        addresses(memLoginId).forEach(list::add);
        return StubServer.object("AddressList", list);
    }

    private JsonObject find(List<JsonObject> list, String guid) {
        for (JsonObject address : list) {
            if (address.get("Guid").getAsString().equals(guid)) {
                return address;
            }
        }
        return null;
    }

    /** t=1 deletes the address, t=2 makes it the default; the default always leads the list. */
    private synchronized JsonObject change(StubServer.Request r) {
        List<JsonObject> list = addresses(r.param("MemLoginID"));
        JsonObject address = find(list, r.vars.get("guid"));
        if (address == null) {
            return StubServer.object("return", "404");
        }
        list.remove(address);
        if ("2".equals(r.param("t"))) {
            list.forEach(a -> a.addProperty("IsDefault", 0));
            address.addProperty("IsDefault", 1);
            list.add(0, address);
        } else if (address.get("IsDefault").getAsInt() == 1 && !list.isEmpty()) {
            list.get(0).addProperty("IsDefault", 1);
        }
        return StubServer.object("return", "201");
    }

    /** A new address (the member's first becomes the default) or, with a Guid, an edited one. */
    private synchronized JsonObject save(StubServer.Request r) {
        List<JsonObject> list = addresses(r.param("MemLoginID"));
        JsonObject address = r.param("Guid").isEmpty() ? new JsonObject() : find(list, r.param("Guid"));
        if (address == null || r.param("NAME").isEmpty() || r.param("AddressValue").isEmpty()) {
            return StubServer.object("return", "404");
        }
        if (!address.has("Guid")) {
            address.addProperty("Guid", UUID.randomUUID().toString().toUpperCase());
            address.addProperty("MemLoginID", r.param("MemLoginID"));
            address.addProperty("IsDefault", list.isEmpty() ? 1 : 0);
            list.add(address);
        }
        for (String key : new String[]{"NAME", "Mobile", "Address", "Postalcode", "AddressValue", "AddressCode"}) {
            address.addProperty(key, r.param(key));
        }
        withArea(address);
        return StubServer.object("return", "201");
    }
}
