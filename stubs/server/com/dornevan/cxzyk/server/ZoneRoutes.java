package com.dornevan.cxzyk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stub backend routes. Zones: the theme activities and their goods (seed-zone.json), the floors (one
 * per top-level category of CatalogueRoutes, in its order, with the catalogue's goods of that
 * category) and the home's pop-up gift ads of a city.
 */
class ZoneRoutes {

    private final StubServer server;
    private final JsonObject seed = StubServer.seed("/seed-zone.json");

    ZoneRoutes(StubServer server) {
        this.server = server;
        server.route("/api/getThemeActivity", r -> StubServer.object("Data", themes(r.param("sub"), Integer.parseInt(r.param("showcount")))));
        server.route("/api/getThemeActivityProduct", r -> StubServer.object("Data", themeGoods(r.param("themeguid"), Integer.parseInt(r.param("showcount")))));
        server.route("/Api/Main/App/GetBlackMarketFoor.ashx", r -> StubServer.object("DataTable", floors(r.param("sub"))));
        server.route("/Api/Mobile/AppAdvertisment.ashx?Handle=gettanappad", r -> StubServer.ofCity(seed.getAsJsonArray("gifts"), r.param("sub"), null, null));
    }

    /** At most count themes of a city (Guid, ThemeTitle, ThemeImage). */
    private JsonArray themes(String city, int count) {
        JsonArray result = new JsonArray();
        for (JsonElement element : StubServer.ofCity(seed.getAsJsonArray("themes"), city, null, null)) {
            if (result.size() < count) {
                JsonObject theme = element.getAsJsonObject().deepCopy();
                theme.remove("products");
                result.add(theme);
            }
        }
        return result;
    }

    /** At most count goods of a theme (ProductGuid, ProductName, ProductPrice, ProductImage); none for an unknown theme. */
    private JsonArray themeGoods(String guid, int count) {
        JsonArray result = new JsonArray();
        for (JsonElement theme : seed.getAsJsonArray("themes")) {
            if (theme.getAsJsonObject().get("Guid").getAsString().equals(guid)) {
                for (JsonElement id : theme.getAsJsonObject().getAsJsonArray("products")) {
                    JsonObject product = server.catalogue.products.get(id.getAsString());
                    if (result.size() < count) {
                        JsonObject item = new JsonObject();
                        item.add("ProductGuid", product.get("Guid"));
                        item.add("ProductName", product.get("Name"));
                        item.add("ProductPrice", product.get("ShopPrice"));
                        item.addProperty("ProductImage", image(product));
                        result.add(item);
                    }
                }
            }
        }
        return result;
    }

    /** A floor per top-level category ("Name|Code"), with the goods of that category and below. */
    private JsonArray floors(String city) {
        Map<String, String> cities = new HashMap<>();//the city each product is sold in (seed.json's sub), "all" for every city
        for (JsonElement product : server.seed.getAsJsonArray("products")) {
            cities.put(product.getAsJsonObject().get("Guid").getAsString(), product.getAsJsonObject().get("sub").getAsString());
        }
        JsonArray result = new JsonArray();
        for (JsonElement element : server.catalogue.categories) {
            JsonObject category = element.getAsJsonObject();
            JsonArray goods = new JsonArray();
            for (JsonObject product : server.catalogue.products.values()) {
                String sub = cities.getOrDefault(product.get("Guid").getAsString(), "all");
                if (product.get("ProductCategoryCode").getAsString().startsWith(category.get("Code").getAsString())
                        && (sub.equals("all") || sub.equals(city))) {
                    JsonObject item = new JsonObject();
                    item.add("Code", product.get("ProductCategoryCode"));
                    item.add("Guid", product.get("Guid"));
                    item.add("ProductGuid", product.get("Guid"));
                    item.add("Name", product.get("Name"));
                    item.add("ShopPrice", product.get("ShopPrice"));
                    item.addProperty("OriginalImage", image(product));
                    goods.add(item);
                }
            }
            JsonObject floor = StubServer.object("foor", category.get("Name").getAsString() + "|" + category.get("Code").getAsString());
            floor.add("Data", goods);
            result.add(floor);
        }
        return result;
    }

    /** A product's picture relative to the image host. */
    private static String image(JsonObject product) {
        return "ImgUpload/product/" + product.get("Guid").getAsString() + ".jpg";
    }
}
