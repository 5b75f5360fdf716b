package com.dornevan.cxzyk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stub backend routes. Shops: a shop's banner, goods (all, new, recommended) and categories; the
 * shop list and the shops selling a product (ProductSign), by distance, praise rate or sales, paged;
 * the goods search (keyword, category, shop; sorted, paged); the flash sale (the catalogue's
 * products with ProductState 1 on sale that day) and whether a member has bought a product.
 * Products, shops and categories are the catalogue's (CatalogueRoutes); seed-shop.json adds the
 * shops' banners and scores and a second seller of the car wash.
 */
class ShopRoutes {

    private final StubServer server;
    private final CatalogueRoutes catalogue;
    /** Each shop's banner images (Url, Value) by ShopID. */
    private final JsonObject banners;

    ShopRoutes(StubServer server) {
        this.server = server;
        catalogue = server.catalogue;
        JsonObject seed = StubServer.seed("/seed-shop.json");
        banners = seed.getAsJsonObject("banners");
        for (Map.Entry<String, JsonElement> scores : seed.getAsJsonObject("scores").entrySet()) {
            scores.getValue().getAsJsonObject().entrySet().forEach(e -> catalogue.shops.get(scores.getKey()).add(e.getKey(), e.getValue()));
        }
        seed.getAsJsonArray("products").forEach(p -> catalogue.products.put(p.getAsJsonObject().get("Guid").getAsString(), p.getAsJsonObject()));
        server.route("/api/product1/type", r -> StubServer.object("Data", StubServer.page(goods(r), r)));
        server.route("/api/product1/search", r -> {
            List<JsonObject> found = new ArrayList<>();
            goods(r).forEach(p -> found.add(listed(p, r.param("Location"))));
            return StubServer.object("Data", StubServer.page(found, r));
        });
        server.route("/api/shopproductcatagory/{shopId}", r -> StubServer.object("productcatagory", categories(r.vars.get("shopId"))));
        server.route("/api/ShopGGlistNew/{shopId}/{count}", r -> StubServer.object("ImageList", banner(r.vars.get("shopId"), Integer.parseInt(r.vars.get("count")))));
        server.route("/api/shops", r -> StubServer.object("Data", StubServer.page(shops(r, null), r)));
        server.route("/api/shopsnearby", r -> StubServer.object("Data", StubServer.page(shops(r, r.param("ProductSign")), r)));
        server.route("/api/getSpikeRush", r -> spike(r.param("date"), Integer.parseInt(r.param("topnumber"))));
        server.route("/api/checkorderisbuy", r -> StubServer.object("return", bought(r.param("MemLoginID"), r.param("ProductGuid"))));
    }

    /**
     * The products of the request: of the shop shopid, of the kind type (1 new, 4 recommended, else all),
     * with search in the name, whose category code starts with code and shopproductcode; sorted by
     * sorts (SaleNumber, ShopPrice; else the catalogue's order) ascending when isASC is true.
     */
    private List<JsonObject> goods(StubServer.Request r) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject p : catalogue.products.values()) {
            String code = p.get("ProductCategoryCode").getAsString();
            if ((r.param("shopid").isEmpty() || p.get("ShopID").getAsString().equals(r.param("shopid")))
                    && (!"1".equals(r.param("type")) || p.get("New").getAsInt() == 1)
                    && (!"4".equals(r.param("type")) || p.get("Recommend").getAsInt() == 1)
                    && p.get("Name").getAsString().contains(r.param("search"))
                    && code.startsWith(r.param("code")) && code.startsWith(r.param("shopproductcode"))) {
                result.add(p);
            }
        }
        String sort = r.param("sorts");
        if (sort.equals("SaleNumber") || sort.equals("ShopPrice")) {
            result.sort(Comparator.comparingDouble(p -> p.get(sort).getAsDouble()));
        }
        if (!"true".equalsIgnoreCase(r.param("isASC"))) {
            Collections.reverse(result);
        }
        return result;
    }

    /** A found product (GoodsListBean): prices as text, the image relative to the host, its shop's address and distance. */
    private JsonObject listed(JsonObject p, String location) {
        JsonObject shop = catalogue.shops.get(p.get("ShopID").getAsString());
        JsonObject item = new JsonObject();
        for (String key : new String[]{"Guid", "Name", "ProductSign", "ShopID", "SaleNumber", "RepertoryCount", "IsReal"}) {
            item.addProperty(key, p.get(key).getAsString());
        }
        item.addProperty("ShopPrice", String.format(Locale.US, "%.2f", p.get("ShopPrice").getAsDouble()));
        item.addProperty("MarketPrice", String.format(Locale.US, "%.2f", p.get("MarketPrice").getAsDouble()));
        item.addProperty("OriginalImage", relative(p.get("OriginalImage")));
        item.add("Address", shop.get("Address"));
        item.add("MemLoginID", shop.get("MemLoginID"));
        item.addProperty("Distance", distance(shop, location));
        return item;
    }

    private static String relative(JsonElement url) {
        return url.getAsString().replaceFirst("^http://[^/]+/", "");
    }

    /** The km from Location ("longitude,latitude") to the shop, "0" when the place is not known. */
    private static String distance(JsonObject shop, String location) {
        String[] at = location.split(",");
        if (at.length < 2 || at[0].isEmpty()) {
            return "0";
        }
        return String.format(Locale.US, "%.2f", StubServer.km(Double.parseDouble(at[0]), Double.parseDouble(at[1]),
                shop.get("Longitude").getAsDouble(), shop.get("Latitude").getAsDouble()));
    }

    /** The second-level categories (Code, Name) that hold goods of the shop, in the catalogue's order. */
    private JsonArray categories(String shopId) {
        JsonArray result = new JsonArray();
        for (JsonElement top : catalogue.categories) {
            for (JsonElement element : top.getAsJsonObject().getAsJsonArray("SubCategory")) {
                JsonObject sub = element.getAsJsonObject();
                if (catalogue.products.values().stream().anyMatch(p -> p.get("ShopID").getAsString().equals(shopId)
                        && p.get("ProductCategoryCode").getAsString().startsWith(sub.get("Code").getAsString()))) {
                    JsonObject category = new JsonObject();
                    category.add("Code", sub.get("Code"));
                    category.add("Name", sub.get("Name"));
                    result.add(category);
                }
            }
        }
        return result;
    }

    private JsonArray banner(String shopId, int count) {
        JsonArray result = new JsonArray();
        if (banners.has(shopId)) {
            banners.getAsJsonArray(shopId).forEach(image -> {
                if (result.size() < count) {
                    result.add(image);
                }
            });
        }
        return result;
    }

    /**
     * The shops (StoreListBean.Data) whose name has keyKeyword and, for a ProductSign, that sell it;
     * OderStatus 0 the nearest first, 1 the best praise rate first, 2 the most sold (of the product) first.
     */
    private List<JsonObject> shops(StubServer.Request r, String sign) {
        List<JsonObject> result = new ArrayList<>();
        Map<JsonObject, Double> sold = new HashMap<>();
        for (JsonObject shop : catalogue.shops.values()) {
            double sales = 0;
            boolean sells = sign == null;
            for (JsonObject p : catalogue.products.values()) {
                if (p.get("ShopID").equals(shop.get("ShopID")) && (sign == null || p.get("ProductSign").getAsString().equals(sign))) {
                    sales += p.get("SaleNumber").getAsDouble();
                    sells = true;
                }
            }
            if (sells && shop.get("ShopName").getAsString().contains(r.param("keyKeyword"))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"ShopID", "ShopName", "Address", "ShopTags", "MemLoginID"}) {
                    row.add(key, shop.get(key));
                }
                row.add("Guid", shop.get("ShopID"));
                row.addProperty("Banner", relative(shop.get("Banner")));
                row.addProperty("Pic", relative(shop.get("Pic")));
                row.addProperty("Distance", distance(shop, r.param("Location")));
                sold.put(row, sales);
                result.add(row);
            }
        }
        switch (r.param("OderStatus")) {
            case "1":
                result.sort(Comparator.comparingDouble(row -> -catalogue.shops.get(row.get("ShopID").getAsString()).get("HaoPingLV").getAsDouble()));
                break;
            case "2":
                result.sort(Comparator.comparingDouble(row -> -sold.get(row)));
                break;
            default:
                result.sort(Comparator.comparingDouble(row -> row.get("Distance").getAsDouble()));
        }
        return result;
    }

    /**
     * The flash sale of the day ("yyyy/MM/dd"): at most topnumber of its products (ZoneActivityBean.Data,
     * images relative to the host) and time, the earliest start and latest end ("start|end").
     */
    private JsonObject spike(String date, int topnumber) {
        JsonArray data = new JsonArray();
        String start = date + " 00:00:00", end = start;
        for (JsonObject p : catalogue.products.values()) {
            if (p.get("ProductState").getAsInt() == 1 && data.size() < topnumber
                    && p.get("StartTime").getAsString().substring(0, 10).compareTo(date) <= 0
                    && p.get("EndTime").getAsString().substring(0, 10).compareTo(date) >= 0) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"Guid", "Name", "ShopPrice", "MarketPrice", "RepertoryCount", "StartTime", "EndTime"}) {
                    item.add(key, p.get(key));
                }
                item.addProperty("OriginalImage", relative(p.get("OriginalImage")));
                start = data.size() == 0 || p.get("StartTime").getAsString().compareTo(start) < 0 ? p.get("StartTime").getAsString() : start;
                end = p.get("EndTime").getAsString().compareTo(end) > 0 ? p.get("EndTime").getAsString() : end;
                data.add(item);
            }
        }
        JsonObject result = StubServer.object("Data", data);
        result.addProperty("time", start + "|" + end);
        return result;
    }

    /** Whether the member has an order of the product that was not cancelled (6) or refunded (5). */
    private boolean bought(String memLoginId, String productGuid) {
        synchronized (server) {
            for (JsonObject order : server.orders.values()) {
                int state = order.has("OderStatus") ? order.get("OderStatus").getAsInt() : 0;
                if (order.get("MemLoginID").getAsString().equals(memLoginId) && order.has("ProductList") && state != 5 && state != 6) {
                    for (JsonElement item : order.getAsJsonArray("ProductList")) {
                        if (item.getAsJsonObject().get("ProductGuid").getAsString().equals(productGuid)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
