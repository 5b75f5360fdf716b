package com.dornevan.cxzyk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Stub backend routes. Oil change: car brands and models, engine oils, oil-change orders. */
class OilRoutes {

    private final JsonObject seed = StubServer.seed("/seed-oil.json");

    OilRoutes(StubServer server) {
        server.route("/Api/Mobile/CarModels.ashx?Handle=getcarbrand", r -> seed.getAsJsonArray("brands"));
        server.route("/Api/CarInfoMaintenance.ashx", r -> r.params.containsKey("brandid")
                ? having("models", "brandid", r.param("brandid")) : having("characters", "modelid", r.param("modelid")));
        server.route("/Api/Mobile/CarModels.ashx?Handle=getflatcost", r -> StubServer.object("return", seed.get("flatcost").getAsString()));
        server.route("/Api/Mobile/CarModels.ashx?Handle=getproductdata", this::products);
        // Member state and service cards belong to other groups; served here for the oil-change card (type 3).
        server.route("/Api/Mobile/Account.ashx?Handle=memberstate", r -> {
            JsonObject account = server.account(r.param("mid"));
            return StubServer.object("return", account.has("MemberState") ? account.get("MemberState").getAsString() : "0");
        });
        server.route("/Api/Mobile/MemberServiceCard.ashx?Handle=query", r -> cards(server, r.param("mid"), r.param("type")));
        server.route("/Api/Mobile/MemberServiceCard.ashx?Handle=add", r -> addCard(server, r));
    }

    private JsonArray having(String list, String key, String value) {
        JsonArray result = new JsonArray();
        for (JsonElement item : seed.getAsJsonArray(list)) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                result.add(item);
            }
        }
        return result;
    }

    /** The filters (type 1) and oils for a brand, model and configuration; "-1" asks for any, an empty id fits all. */
    private JsonArray products(StubServer.Request r) {
        JsonArray result = new JsonArray();
        for (JsonElement item : having("products", "carbrandid", r.param("cbid"))) {
            JsonObject product = item.getAsJsonObject();
            if (fits(product.get("modelid").getAsString(), r.param("mlid"))
                    && fits(product.get("carcharacteristicid").getAsString(), r.param("ccaid"))) {
                result.add(product);
            }
        }
        return result;
    }

    private static boolean fits(String have, String want) {
        return have.isEmpty() || want.equals("-1") || have.equals(want);
    }

    /** A member's paid service cards of a type. */
    private static JsonArray cards(StubServer server, String mid, String type) {
        JsonArray result = new JsonArray();
        for (JsonObject order : server.orders.values()) {
            if (order.get("MemLoginID").getAsString().equals(mid) && order.get("OrderType").getAsString().equals("ServiceCard")
                    && order.get("CardType").getAsString().equals(type) && order.get("PaymentStatus").getAsInt() == 1) {
                JsonObject card = new JsonObject();
                card.addProperty("guid", order.get("OrderNumber").getAsString());
                card.addProperty("ordernumber", order.get("OrderNumber").getAsString());
                card.addProperty("licenseplatenumber", order.get("LicensePlateNumber").getAsString());
                card.addProperty("amount", order.get("ShouldPayPrice").getAsString());
                card.addProperty("instructions", order.get("Instructions").getAsString());
                card.addProperty("isdeleted", "0");
                result.add(card);
            }
        }
        return result;
    }

    /** A new unpaid card order; "-202" tells the app to pay it, info is "OrderNumber|amount". */
    private static JsonObject addCard(StubServer server, StubServer.Request r) {
        JsonObject order = server.addOrder(r.param("mid"), "ServiceCard", Double.parseDouble(r.param("CarWashCardFee")));
        order.addProperty("CardType", r.param("type"));
        order.addProperty("LicensePlateNumber", r.param("lpn"));
        order.addProperty("Instructions", r.param("instructions"));
        JsonObject answer = StubServer.object("state", "-202");
        answer.addProperty("info", order.get("OrderNumber").getAsString() + "|" + r.param("CarWashCardFee"));
        return answer;
    }
}
