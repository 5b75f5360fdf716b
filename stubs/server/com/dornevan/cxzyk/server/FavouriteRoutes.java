package com.dornevan.cxzyk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stub backend routes. Favourites: each user's favourite products and shops (MyCollectionBean.Data
 * records, the newest first), added and removed by the product and shop pages, listed and deleted
 * on My favourites.
 */
class FavouriteRoutes {

    /** The catalogue's products and the shops (CatalogueRoutes' and seed-carservice's), by Guid / ShopID. */
    private final Map<String, JsonObject> catalogue = new HashMap<>(), shopInfo = new HashMap<>();
    private final Map<String, List<JsonObject>> products = new HashMap<>(), shops = new HashMap<>();

    FavouriteRoutes(StubServer server) {
        server.seed.getAsJsonArray("products").forEach(p -> catalogue.put(p.getAsJsonObject().get("Guid").getAsString(), p.getAsJsonObject()));
        shopInfo.putAll(server.catalogue.shops);
        StubServer.seed("/seed-carservice.json").getAsJsonArray("shops").forEach(s -> shopInfo.putIfAbsent(s.getAsJsonObject().get("ShopID").getAsString(), s.getAsJsonObject()));
        JsonObject seed = StubServer.seed("/seed-favourite.json");
        for (Map.Entry<String, JsonElement> member : seed.getAsJsonObject("products").entrySet()) {
            member.getValue().getAsJsonArray().forEach(guid -> add(member.getKey(), catalogue.get(guid.getAsString())));
        }
        for (Map.Entry<String, JsonElement> member : seed.getAsJsonObject("shops").entrySet()) {
            member.getValue().getAsJsonArray().forEach(id -> addShop(member.getKey(), id.getAsString()));
        }
        // 我的收藏
        server.route("/api/CollectList", r -> list(products, r));
        server.route("/api/ShopCollectList", r -> list(shops, r));
        server.route("/api/mycollect/delete", r -> done(delete(products, r.param("MemLoginID"), "Guid", r.param("Guid"))));
        server.route("/api/Shopcollect/DELETE", r -> done(delete(shops, r.param("MemLoginID"), "Guid", r.param("Guid"))));
        // 商品详情
        server.route("/api/collectcheck", r -> StubServer.object("return", has(r.param("MemLoginID"), r.param("ProductGuid"))));
        server.route("/api/mycollect/deletebypguid", r -> done(delete(products, r.param("MemLoginID"), "ProductGuid", r.param("pGuid"))));
        server.route("/api/Collect", this::collect);
        // 店铺首页、店铺信息
        server.route("/api/Shopcollect/Check", r -> StubServer.object("return", find(shops, r.param("memLoginID"), "ShopID", r.param("shopid")) != null));
        server.route("/api/Shopcollect/deletesingle", r -> done(delete(shops, r.param("MemLoginID"), "ShopID", r.param("ShopID"))));
        server.route("/api/Shopcollect/Add", r -> StubServer.object("return", addShop(r.param("memLoginID"), r.param("shopid")) ? 200 : 404));
    }

    /** Whether the member has the product (its Guid) among the favourites. */
    boolean has(String memLoginId, String productGuid) {
        return find(products, memLoginId, "ProductGuid", productGuid) != null;
    }

    /** Makes a catalogue product (Guid, Name, ShopPrice, OriginalImage; ShopName, MemLoginID if it has them) a favourite of the member. */
    synchronized void add(String memLoginId, JsonObject product) {
        if (has(memLoginId, product.get("Guid").getAsString())) {
            return;
        }
        JsonObject favourite = record("ProductGuid", product.get("Guid").getAsString());
        for (String key : new String[]{"Name", "ShopPrice", "ShopName"}) {
            if (product.has(key)) {
                favourite.add(key, product.get(key));
            }
        }
        favourite.add("SmallImage", product.get("OriginalImage"));
        favourite.add("MemLoginID2", product.get("MemLoginID"));
        of(products, memLoginId).add(0, favourite);
    }

    /** Takes the product (its Guid) off the member's favourites. */
    void remove(String memLoginId, String productGuid) {
        delete(products, memLoginId, "ProductGuid", productGuid);
    }

    /** The product page's favourite: productGuid (its name, price and image if seed.json has it), the seller sellLoginid and its shopname; 202 is done. */
    private JsonObject collect(StubServer.Request r) {
        JsonObject product = catalogue.containsKey(r.param("productGuid")) ? catalogue.get(r.param("productGuid")).deepCopy() : StubServer.object("Guid", r.param("productGuid"));
        product.addProperty("ShopName", r.param("shopname"));
        product.addProperty("MemLoginID", r.param("sellLoginid"));
        add(r.param("MemLoginID"), product);
        return StubServer.object("return", 202);
    }

    private synchronized boolean addShop(String memLoginId, String shopId) {
        JsonObject shop = shopInfo.get(shopId);
        if (shop == null || find(shops, memLoginId, "ShopID", shopId) != null) {
            return shop != null;
        }
        JsonObject favourite = record("ShopID", shopId);
        favourite.add("ShopName", shop.get("ShopName"));
        favourite.add("Banner", shop.get("Banner"));
        of(shops, memLoginId).add(0, favourite);
        return true;
    }

    private static JsonObject record(String key, String value) {
        JsonObject favourite = StubServer.object("Guid", UUID.randomUUID().toString());
        favourite.addProperty(key, value);
        favourite.addProperty("CollectTime", StubServer.now());
        return favourite;
    }

    private List<JsonObject> of(Map<String, List<JsonObject>> favourites, String memLoginId) {
        return favourites.computeIfAbsent(memLoginId, k -> new ArrayList<>());
    }

    private synchronized JsonObject find(Map<String, List<JsonObject>> favourites, String memLoginId, String key, String value) {
        for (JsonObject favourite : of(favourites, memLoginId)) {
            if (favourite.get(key).getAsString().equals(value)) {
                return favourite;
            }
        }
        return null;
    }

    private synchronized boolean delete(Map<String, List<JsonObject>> favourites, String memLoginId, String key, String value) {
        return of(favourites, memLoginId).remove(find(favourites, memLoginId, key, value));
    }

    private static JsonObject done(boolean removed) {
        return StubServer.object("return", removed ? "200" : "404");
    }

    /** A page of the member's favourites; a shop's CollectCount is how many members have it. */
    private synchronized JsonObject list(Map<String, List<JsonObject>> favourites, StubServer.Request r) {
        JsonArray page = StubServer.page(of(favourites, r.param("MemLoginID")), r);
        for (JsonElement favourite : page) {
            if (favourites == shops) {
                String shopId = favourite.getAsJsonObject().get("ShopID").getAsString();
                favourite.getAsJsonObject().addProperty("CollectCount", shops.keySet().stream().filter(m -> find(shops, m, "ShopID", shopId) != null).count());
            }
        }
        return StubServer.object("Data", page);
    }
}
