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
}
