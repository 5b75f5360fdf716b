package com.dornevan.cxzyk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stub backend routes. The catalogue: categories (three levels), products with specs, stock, images
 * and comments (the comments go to OrderRoutes, which serves them), shops with location, tags and
 * coupons; each member's cart and claimed shop coupons, in memory. A product's stock is its
 * RepertoryCount, or with specs that of the chosen values in Goods (keyed by the value ids, "11" or
 * "11,21"), which also gives the price. A cart line's BuyPrice is its unit price times BuyNumber.
 */
class CatalogueRoutes {

    private final StubServer server;
    /** The category tree: Code, Name, SubCategory. */
    final JsonArray categories;
    /** Products and shops by Guid / ShopID, in seed order. */
    final Map<String, JsonObject> products = new LinkedHashMap<>(), shops = new LinkedHashMap<>();
    /** Each member's cart lines, oldest first. */
    private final Map<String, List<JsonObject>> carts = new HashMap<>();
    /** Each member's claimed shop and platform coupons (Guid). */
    private final Map<String, Set<String>> claimed = new HashMap<>();
    /** The platform's coupons (GiftRoutes' coupon centre), claimed with a shopmid that is no shop's. */
    final JsonArray platform = new JsonArray();

    CatalogueRoutes(StubServer server) {
        this.server = server;
        JsonObject seed = StubServer.seed("/seed-catalogue.json");
        categories = seed.getAsJsonArray("categories");
        seed.getAsJsonArray("shops").forEach(s -> shops.put(s.getAsJsonObject().get("ShopID").getAsString(), s.getAsJsonObject()));
        StubServer.seed("/seed-carservice.json").getAsJsonArray("shops").forEach(s -> shops.put(s.getAsJsonObject().get("ShopID").getAsString(), s.getAsJsonObject()));//the car-service stations are shops too
        for (JsonElement element : seed.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            products.put(product.get("Guid").getAsString(), product);
            server.maintain.specs.add(product.get("Guid").getAsString(), product.get("Specs"));
        }
        for (Map.Entry<String, JsonElement> product : seed.getAsJsonObject("comments").entrySet()) {
            List<JsonObject> list = server.orderRoutes.comments.computeIfAbsent(product.getKey(), k -> new ArrayList<>());
            product.getValue().getAsJsonArray().forEach(c -> list.add(c.getAsJsonObject()));
        }
        server.route("/api/product/{guid}", r -> StubServer.object("ProductInfo", productInfo(products.get(r.vars.get("guid")), r)));
        server.route("/api/productDetail/{sign}", r -> StubServer.object("ProductInfo", productInfo(bySign(r.vars.get("sign"), r.param("shopmid")), r)));
        server.route("/api/Specification/{guid}", this::specification);
        server.route("/api/shopsinfo/{shopId}", r -> StubServer.object("Shop", shops.get(r.vars.get("shopId"))));
        server.route("/Api/Main/App/GetShopData.ashx?Handle=gettypecount", r -> typeCount(r.param("shopid")));
        server.route("/Api/Shop/showloveproduct.ashx", r -> relevant(r.param("guid"), r.param("shopid")));
        server.route("/Api/Main/Voucher.ashx?Handle=ShopVoucherList", r -> coupons(shop(r.param("shopmid")), r.param("mid")));
        server.route("/Api/Main/Voucher.ashx?Handle=GetVoucher", r -> StubServer.object("statu", claim(shop(r.param("shopmid")), r.param("mid"), r.param("vguid"))));
        server.route("/api/shoppingcart/{name}", r -> StubServer.object("shoppingCart", cart(r.vars.get("name"))));
        server.route("/api/shoppingcart", r -> StubServer.object("return", addCart(r) ? "202" : "404"));
        server.route("/api/shoppingcart2", r -> StubServer.object("shoppingCart", buyNow(r)));
        server.route("/api/shoppingcart2/{name}", r -> StubServer.object("DATA", byShop(r.vars.get("name"))));
        server.route("/api/shoppingcart/{name}/{guid}", r -> StubServer.object("return", cart(r.vars.get("name")).removeIf(
                l -> l.get("Guid").getAsString().equals(r.vars.get("guid"))) ? "200" : "404"));
        server.route("/api/shoppingcart/Update", r -> StubServer.object("return", update(r) ? "202" : "404"));
    }

    /** The shop of a ShopID or a shop MemLoginID, or null. */
    JsonObject shop(String id) {
        for (JsonObject shop : shops.values()) {
            if (shop.get("ShopID").getAsString().equals(id) || shop.get("MemLoginID").getAsString().equals(id)) {
                return shop;
            }
        }
        return null;
    }

    /** The product of a ProductSign, the one of the shop (MemLoginID) shopmid if it sells one. */
    private JsonObject bySign(String sign, String shopmid) {
        JsonObject found = null;
        for (JsonObject product : products.values()) {
            if (product.get("ProductSign").getAsString().equals(sign) && (found == null || shop(shopmid) == shops.get(product.get("ShopID").getAsString()))) {
                found = product;
            }
        }
        return found;
    }

    /** ProductInfo: the product with its shop's name, seller, address, phone, place and distance (km) from Longitude/Latitude. */
    JsonObject productInfo(JsonObject product, StubServer.Request r) {
        if (product == null) {
            return null;
        }
        JsonObject info = product.deepCopy();
        JsonObject shop = shops.get(product.get("ShopID").getAsString());
        for (String key : new String[]{"ShopName", "MemLoginID", "Address", "Phone", "Longitude", "Latitude"}) {
            info.add(key, shop.get(key));
        }
        JsonObject model = new JsonObject();
        model.add("AddressValue", shop.get("AddressValue"));
        model.addProperty("Distance", distance(shop, r.param("Longitude"), r.param("Latitude")));
        model.addProperty("ShopUrl", "");
        info.add("ShopInfoModel", model);
        return info;
    }

    private static String distance(JsonObject shop, String longitude, String latitude) {
        if (longitude.isEmpty() || latitude.isEmpty()) {
            return "";
        }
        return String.format("%.2f", StubServer.km(Double.parseDouble(longitude), Double.parseDouble(latitude),
                shop.get("Longitude").getAsDouble(), shop.get("Latitude").getAsDouble()));
    }

    /** The stock, price and sales of the product's spec values in Detail ("name,id|name,id"); none for values it lacks. */
    private JsonObject specification(StubServer.Request r) {
        JsonObject product = products.get(r.vars.get("guid"));
        JsonArray result = new JsonArray();
        JsonObject goods = product == null ? null : goods(product, r.param("Detail"));
        if (goods != null) {
            result.add(goods);
        }
        return StubServer.object("Specification", result);
    }

    /** The Goods entry of the spec values (SpecificationValue "name,id|name,id"); for a product without specs its own stock and price. */
    private static JsonObject goods(JsonObject product, String specValue) {
        JsonObject goods = product.getAsJsonObject("Goods");
        if (goods.size() == 0) {
            JsonObject own = new JsonObject();
            own.addProperty("GoodsStock", product.get("RepertoryCount").getAsString());
            own.add("GoodsPrice", product.get("ShopPrice"));
            own.addProperty("SalesCount", product.get("SaleNumber").getAsString());
            return own;
        }
        StringBuilder key = new StringBuilder();
        for (String value : specValue.split("\\|")) {
            key.append(key.length() == 0 ? "" : ",").append(value.substring(value.lastIndexOf(',') + 1));
        }
        return goods.getAsJsonObject(key.toString());
    }

    private JsonArray typeCount(String shopId) {
        int all = 0, news = 0, recommend = 0;
        for (JsonObject product : products.values()) {
            if (product.get("ShopID").getAsString().equals(shopId)) {
                all++;
                news += product.get("New").getAsInt();
                recommend += product.get("Recommend").getAsInt();
            }
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("Allcount", String.valueOf(all));
        counts.addProperty("New", String.valueOf(news));
        counts.addProperty("Recommend", String.valueOf(recommend));
        counts.addProperty("Hot", "0");
        counts.addProperty("Promotion", "0");
        JsonArray result = new JsonArray();
        result.add(counts);
        return result;
    }

    /** The shop's other products (guid, name, shopprice, originalimage relative to the image host). */
    private JsonArray relevant(String guid, String shopId) {
        JsonArray result = new JsonArray();
        for (JsonObject product : products.values()) {
            if (product.get("ShopID").getAsString().equals(shopId) && !product.get("Guid").getAsString().equals(guid)) {
                JsonObject item = new JsonObject();
                item.add("guid", product.get("Guid"));
                item.add("name", product.get("Name"));
                item.add("shopprice", product.get("ShopPrice"));
                item.addProperty("originalimage", "ImgUpload/product/" + product.get("Guid").getAsString() + ".jpg");
                result.add(item);
            }
        }
        return result;
    }

    /** The shop's coupons (StoreHomeCouponBean), IsGet "1" for those the member has claimed; Circulation is how many are left. */
    synchronized JsonArray coupons(JsonObject shop, String memLoginId) {
        JsonArray result = new JsonArray();
        for (JsonElement element : shop == null ? new JsonArray() : shop.getAsJsonArray("coupons")) {
            JsonObject coupon = element.getAsJsonObject().deepCopy();
            coupon.addProperty("IsGet", claimed(memLoginId).contains(coupon.get("Guid").getAsString()) ? "1" : "0");
            coupon.add("ShopMemLoginID", shop.get("MemLoginID"));
            coupon.add("ShopID", shop.get("ShopID"));
            coupon.addProperty("IsSys", "0");
            coupon.addProperty("IsUse", "0");
            result.add(coupon);
        }
        return result;
    }

    Set<String> claimed(String memLoginId) {
        return claimed.computeIfAbsent(memLoginId, k -> new HashSet<>());
    }

    /** Claims a shop (or platform) coupon once, into the member's coupons: goon, noget (claimed before, or no such member), nocount (none left or no such coupon). */
    private synchronized String claim(JsonObject shop, String memLoginId, String guid) {
        if (server.account(memLoginId) == null || claimed(memLoginId).contains(guid)) {
            return "noget";
        }
        for (JsonElement element : shop == null ? platform : shop.getAsJsonArray("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            int left = coupon.get("Circulation").getAsInt();
            if (coupon.get("Guid").getAsString().equals(guid) && left > 0) {
                coupon.addProperty("Circulation", String.valueOf(left - 1));
                claimed(memLoginId).add(guid);
                server.checkout.claim(memLoginId, coupon, shop == null ? "" : shop.get("ShopID").getAsString());
                return "goon";
            }
        }
        return "nocount";
    }

    private synchronized List<JsonObject> cart(String memLoginId) {
        return carts.computeIfAbsent(memLoginId, k -> new ArrayList<>());
    }

    /**
     * A cart line of the request (MemLoginID, ProductGuid, BuyNumber, BuyPrice, SpecificationName,
     * SpecificationValue), or null when the member or product is unknown, the values are not the
     * product's, the number is not within the stock or BuyPrice is not the unit price times it.
     */
    private JsonObject line(StubServer.Request r) {
        JsonObject product = products.get(r.param("ProductGuid"));
        JsonObject goods = product == null ? null : goods(product, r.param("SpecificationValue"));
        int number = r.param("BuyNumber").isEmpty() ? 0 : Integer.parseInt(r.param("BuyNumber"));
        if (server.account(r.param("MemLoginID")) == null || goods == null || number < 1
                || number > goods.get("GoodsStock").getAsInt()
                || Math.abs(Double.parseDouble(r.param("BuyPrice")) - goods.get("GoodsPrice").getAsDouble() * number) > 0.005) {
            return null;
        }
        JsonObject shop = shops.get(product.get("ShopID").getAsString());
        JsonObject line = new JsonObject();
        line.addProperty("Guid", UUID.randomUUID().toString());
        line.addProperty("MemLoginID", r.param("MemLoginID"));
        line.add("ProductGuid", product.get("Guid"));
        line.add("OriginalImge", product.get("OriginalImage"));
        line.add("Name", product.get("Name"));
        line.addProperty("BuyNumber", number);
        line.add("ShopPrice", goods.get("GoodsPrice"));
        line.add("MarketPrice", product.get("MarketPrice"));
        line.addProperty("BuyPrice", goods.get("GoodsPrice").getAsDouble() * number);
        line.add("ShopID", shop.get("ShopID"));
        line.add("ShopName", shop.get("ShopName"));
        line.addProperty("SpecificationName", r.param("SpecificationName"));
        line.addProperty("SpecificationValue", r.param("SpecificationValue"));
        line.addProperty("RepertoryCount", goods.get("GoodsStock").getAsInt());
        line.addProperty("GoodsStock", goods.get("GoodsStock").getAsInt());
        line.addProperty("SubstationID", "1");
        line.add("IsReal", product.get("IsReal"));
        return line;
    }

    /** The member's line of the product with these spec values, or null. */
    private JsonObject find(List<JsonObject> cart, StubServer.Request r) {
        for (JsonObject line : cart) {
            if (line.get("ProductGuid").getAsString().equals(r.param("ProductGuid"))
                    && line.get("SpecificationValue").getAsString().equals(r.param("SpecificationValue"))) {
                return line;
            }
        }
        return null;
    }

    /** Puts the goods into the cart; a product already there with the same values gets the number added, within stock. */
    private synchronized boolean addCart(StubServer.Request r) {
        JsonObject line = line(r);
        if (line == null) {
            return false;
        }
        List<JsonObject> cart = cart(r.param("MemLoginID"));
        JsonObject old = find(cart, r);
        if (old == null) {
            cart.add(line);
            return true;
        }
        int number = old.get("BuyNumber").getAsInt() + line.get("BuyNumber").getAsInt();
        if (number > line.get("RepertoryCount").getAsInt()) {
            return false;
        }
        old.addProperty("BuyNumber", number);
        old.addProperty("BuyPrice", old.get("ShopPrice").getAsDouble() * number);
        return true;
    }

    /** Takes the cart lines (by their Guid) that new orders' ProductList holds out of their member's cart; buy-now lines are in none. */
    synchronized void takeOut(JsonArray orders) {
        for (JsonElement order : orders) {
            Set<JsonElement> guids = new HashSet<>();
            new JsonParser().parse(order.getAsJsonObject().get("ProductList").getAsString()).getAsJsonArray()
                    .forEach(line -> guids.add(line.getAsJsonObject().get("Guid")));
            cart(order.getAsJsonObject().get("MemLoginID").getAsString()).removeIf(line -> guids.contains(line.get("Guid")));
        }
    }

    /** Buy now: the goods as a line of their own, kept out of the cart; none when they cannot be bought. */
    private JsonArray buyNow(StubServer.Request r) {
        JsonArray result = new JsonArray();
        JsonObject line = line(r);
        if (line != null) {
            result.add(line);
        }
        return result;
    }

    /** Sets the number (and BuyPrice) of the member's line of the product with these values. */
    private synchronized boolean update(StubServer.Request r) {
        JsonObject line = line(r);
        JsonObject old = find(cart(r.param("MemLoginID")), r);
        if (line == null || old == null) {
            return false;
        }
        old.add("BuyNumber", line.get("BuyNumber"));
        old.add("BuyPrice", line.get("BuyPrice"));
        return true;
    }

    /** The member's cart by shop (ShopCartBean.DATABean): shop, phone, postage, Price and Count of its lines, Data the lines. */
    private synchronized JsonArray byShop(String memLoginId) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject line : cart(memLoginId)) {
            JsonObject shop = shops.get(line.get("ShopID").getAsString());
            JsonObject group = groups.computeIfAbsent(shop.get("ShopID").getAsString(), k -> {
                JsonObject g = new JsonObject();
                g.add("Shop", shop.get("ShopName"));
                g.add("ShopID", shop.get("ShopID"));
                for (String key : new String[]{"Phone", "Ems", "Express", "Surface"}) {
                    g.add(key, shop.get(key));
                }
                g.addProperty("Price", 0.0);
                g.add("Data", new JsonArray());
                return g;
            });
            group.addProperty("Price", group.get("Price").getAsDouble() + line.get("BuyPrice").getAsDouble());
            group.getAsJsonArray("Data").add(line);
            group.addProperty("Count", group.getAsJsonArray("Data").size());
        }
        JsonArray result = new JsonArray();
        groups.values().forEach(result::add);
        return result;
    }
}
