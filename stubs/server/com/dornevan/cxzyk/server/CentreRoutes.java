package com.dornevan.cxzyk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stub backend routes. Personal centre: the member's order counts per state, the category browser
 * (CatalogueRoutes' three-level tree, each category's ID its Code as a number, pictures from
 * seed-centre.json) and the login password set by mobile.
 */
class CentreRoutes {

    private final StubServer server;
    private final JsonObject images = StubServer.seed("/seed-centre.json").getAsJsonObject("images");

    CentreRoutes(StubServer server) {
        this.server = server;
        server.route("/api/productcatagory/{id}", r -> StubServer.object("productcatagory", children(r.vars.get("id"))));
        server.route("/api/order/Statistics/{name}", r -> statistics(r.vars.get("name")));
        server.route("/api/updateloginpwdbymobile", this::updatePassword);
    }

    /** The children of the category of an ID (0: the top level), each with its ID, picture and children. */
    private JsonArray children(String id) {
        return decorated(id.equals("0") ? server.catalogue.categories : find(server.catalogue.categories, Long.parseLong(id)));
    }

    /** The SubCategory of the category of an ID in a tree, or null. */
    private static JsonArray find(JsonArray level, long id) {
        for (JsonElement category : level == null ? new JsonArray() : level) {
            JsonObject c = category.getAsJsonObject();
            JsonArray found = Long.parseLong(c.get("Code").getAsString()) == id ? c.getAsJsonArray("SubCategory") : find(c.getAsJsonArray("SubCategory"), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private JsonArray decorated(JsonArray categories) {
        JsonArray result = new JsonArray();
        for (JsonElement category : categories == null ? new JsonArray() : categories) {
            JsonObject c = category.getAsJsonObject().deepCopy();
            String code = c.get("Code").getAsString();
            c.addProperty("ID", Long.parseLong(code));
            String image = images.has(code) ? images.get(code).getAsString() : "";
            c.addProperty("Banner", image);
            c.addProperty("Phonelogoimg", image);
            c.add("SubCategory", decorated(c.getAsJsonArray("SubCategory")));
            result.add(c);
        }
        return result;
    }

    /** OrderNumberBean per order state: 1 unpaid, 2 to send, 3 to receive, 4 to review (OrderRoutes' tabs), 5 refunding. */
    private JsonArray statistics(String memLoginId) {
        String[] tabs = {"1", "2", "3", "8", "7"};
        JsonArray result = new JsonArray();
        for (int i = 0; i < tabs.length; i++) {
            StubServer.Request request = new StubServer.Request("GET");
            request.params.put("memLoginID", memLoginId);
            request.params.put("t", tabs[i]);
            int count = 0;
            for (JsonElement order : server.orderRoutes.list(request).getAsJsonArray("Data")) {
                count += i < 4 || "0".equals(order.getAsJsonObject().get("RefundStatus").getAsString()) ? 1 : 0;
            }
            JsonObject item = StubServer.object("orderindex", String.valueOf(i + 1));
            item.addProperty("ordercount", String.valueOf(count));
            result.add(item);
        }
        return result;
    }

    /** Sets the login password of the account of a mobile: 200, or 400 when there is none. */
    private synchronized JsonObject updatePassword(StubServer.Request r) {
        for (JsonObject account : server.accounts.values()) {
            if (account.get("Mobile").getAsString().equals(r.param("Mobile"))) {
                account.addProperty("Pwd", r.param("newPwd"));
                return StubServer.object("return", "200");
            }
        }
        return StubServer.object("return", "400");
    }
}
