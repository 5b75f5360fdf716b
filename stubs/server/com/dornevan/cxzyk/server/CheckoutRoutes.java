package com.dornevan.cxzyk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.UUID;

/**
 * Stub backend routes. Checkout: confirming orders (new orders, postage, each user's coupons).
 * A new order goes into server.orders as a shop order (OrderType "shop"), unpaid, so it shows in
 * the member's order list; a coupon it uses is then used up, and the cart lines it is made of leave the cart.
 */
class CheckoutRoutes {

    private final StubServer server;
    /** Every member's coupons; IsUse "1" once an order used it. */
    private final JsonArray coupons;

    CheckoutRoutes(StubServer server) {
        this.server = server;
        JsonObject seed = StubServer.seed("/seed-checkout.json");
        coupons = seed.getAsJsonArray("coupons");
        server.route("/api/Appshopfeetemplate.ashx", this::postage);
        server.route("/Api/Main/Voucher.ashx?Handle=UseVoucherList", r -> usable(r.param("mid"), r.param("shopmid"), Double.parseDouble(r.param("money"))));
        server.route("/Api/Main/Voucher.ashx?Handle=MemberVoucherList", r -> mine(r.param("mid")));
        server.route("/api/ordernew", r -> {//the cart is emptied out of newOrders' lock: a claimed coupon takes the catalogue's lock first
            JsonObject answer = newOrders(r);
            if ("201".equals(answer.get("return").getAsString())) {
                server.catalogue.takeOut(new JsonParser().parse(r.param("Data")).getAsJsonArray());
            }
            return answer;
        });
    }

    /** Gives the member a claimed coupon (a shop's, or with no shop the platform's): unused, VoucherGuid its Guid. */
    synchronized void claim(String memLoginId, JsonObject coupon, String shopId) {
        JsonObject c = coupon.deepCopy();
        c.addProperty("MemLoginID", memLoginId);
        c.add("VoucherGuid", coupon.get("Guid"));
        c.addProperty("Guid", UUID.randomUUID().toString());
        c.addProperty("ShopID", shopId);
        c.addProperty("IsSys", shopId.isEmpty() ? "1" : "0");
        c.addProperty("IsUse", "0");
        coupons.add(c);
    }

    /** The postage (Express, Ems, Surface; all 0 = free) of the catalogue shop of the goods (productguid "guid,number|guid,number"). */
    private JsonObject postage(StubServer.Request r) {
        JsonObject product = server.catalogue.products.get(r.param("productguid").split(",")[0]);
        JsonObject shop = server.catalogue.shops.get(product.get("ShopID").getAsString());
        JsonObject wl = new JsonObject();
        for (String way : new String[]{"Express", "Ems", "Surface"}) {
            wl.add(way, shop.get(way));
        }
        return StubServer.object("WL", wl);
    }

    /** The member's unused coupons for the shop (or the whole platform, IsSys "1") that the amount reaches. */
    private synchronized JsonArray usable(String memLoginId, String shopId, double money) {
        JsonArray result = new JsonArray();
        for (JsonElement element : coupons) {
            JsonObject c = element.getAsJsonObject();
            if (c.get("MemLoginID").getAsString().equals(memLoginId) && "0".equals(c.get("IsUse").getAsString())
                    && ("1".equals(c.get("IsSys").getAsString()) || c.get("ShopID").getAsString().equals(shopId))
                    && c.get("ConditionsMoney").getAsDouble() <= money) {
                result.add(c);
            }
        }
        return result;
    }

    /** All the member's coupons, unused (IsUse "0") and used (IsUse "1"). */
    private synchronized JsonArray mine(String memLoginId) {
        JsonArray result = new JsonArray();
        coupons.forEach(c -> {
            if (c.getAsJsonObject().get("MemLoginID").getAsString().equals(memLoginId)) {
                result.add(c);
            }
        });
        return result;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /**
     * Data: a JSON array of orders, each with its goods as a JSON string ProductList. Each becomes an
     * unpaid shop order under its OrderNumber, its goods kept as ProductList (and ProductList_2, the
     * list's key) with their prices as "0.00"; "404" for an unknown member, a used OrderNumber, a coupon the member cannot use or a maintenance
     * package order that does not fit its package.
     */
    private synchronized JsonObject newOrders(StubServer.Request r) {
        for (JsonElement element : new JsonParser().parse(r.param("Data")).getAsJsonArray()) {
            JsonObject order = element.getAsJsonObject();
            JsonArray goods = new JsonArray();
            JsonObject first = null;
            for (JsonElement p : new JsonParser().parse(order.remove("ProductList").getAsString()).getAsJsonArray()) {
                JsonObject item = p.getAsJsonObject();
                first = first == null ? item : first;
                JsonObject line = new JsonObject();
                line.addProperty("ProductGuid", text(item, "ProductGuid"));
                line.addProperty("ProductName", text(item, item.has("ProductName") ? "ProductName" : "Name"));
                line.addProperty("ProductImg", text(item, item.has("OriginalImge") ? "OriginalImge" : "OriginalImage"));
                line.addProperty("ShopPrice", WalletRoutes.money(Double.parseDouble(text(item, "ShopPrice"))));
                line.addProperty("BuyNumber", item.has("BuyNumber") ? item.get("BuyNumber").getAsInt() : 1);
                line.addProperty("SpecificationName", text(item, "SpecificationName"));
                line.addProperty("IsReal", item.has("IsReal") ? item.get("IsReal").getAsInt() : order.has("DistributionModel") ? 0 : 1);
                goods.add(line);
            }
            String member = text(order, "MemLoginID");
            String voucher = text(order, "VoucherGuid");
            JsonObject coupon = null;
            for (JsonElement c : usable(member, text(first, "ShopID"), Double.MAX_VALUE)) {
                coupon = voucher.equals(c.getAsJsonObject().get("VoucherGuid").getAsString()) ? c.getAsJsonObject() : coupon;
            }
            synchronized (server) {
                if (server.account(member) == null || server.orders.containsKey(text(order, "OrderNumber"))
                        || !(voucher.isEmpty() || "0".equals(voucher) || coupon != null)
                        || order.has("PackageId") && !server.maintain.fits(text(order, "PackageId"), goods)) {
                    return StubServer.object("return", "404");
                }
                order.addProperty("Guid", UUID.randomUUID().toString());
                order.addProperty("OrderType", "shop");
                order.addProperty("OderStatus", 0);
                order.addProperty("PaymentStatus", 0);
                order.addProperty("RefundStatus", "-1");
                order.addProperty("IsComment", 0);
                order.addProperty("ShopName", text(first, "ShopName"));
                order.addProperty("ShopID", text(first, "ShopID"));
                JsonObject shop = server.catalogue.shops.get(text(first, "ShopID"));
                order.add("shopPhone", shop.get("Phone"));
                order.add("ShopAdress", shop.get("Address"));
                order.add("ShopLongitude", shop.get("Longitude"));
                order.add("ShopLatitude", shop.get("Latitude"));
                order.addProperty("ShouldPayPrice", Double.parseDouble(text(order, "ShouldPayPrice")));
                order.addProperty("DispatchPrice", Double.parseDouble(text(order, "DispatchPrice")));
                order.addProperty("DistributionModel", order.has("DistributionModel") ? order.get("DistributionModel").getAsInt() : 0);
                if (order.get("DistributionModel").getAsInt() == 1) {//站点自提: the check code shown at the shop
                    order.addProperty("identifycode", StubServer.code());
                }
                order.addProperty("IsReal", goods.get(0).getAsJsonObject().get("IsReal").getAsInt());
                order.addProperty("CreateTime", StubServer.now());
                if (!order.has("ArriveTime")) {//no time: the 1900 value the app sends and reads as none
                    order.addProperty("ArriveTime", "1900-01-01 00:00:00");
                }
                order.add("ProductList", goods);
                order.add("ProductList_2", goods);
                if (coupon != null) {
                    coupon.addProperty("IsUse", "1");
                }
                server.orders.put(text(order, "OrderNumber"), order);
            }
        }
        return StubServer.object("return", "201");
    }
}
