package com.dornevan.cxzyk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Stub backend routes. Gifts: each member's gift vouchers by state (unused, used, expired by its
 * date), and the coupon centre: the platform's coupons (kept with the catalogue, which claims them
 * like a shop's) and the shop coupons put there, with their start times; a claimed one shows as got.
 */
class GiftRoutes {

    private final StubServer server;
    /** The shop coupons in the centre: ShopID, Guid and what the centre adds (StartTime, SkinImage, UseRange). */
    private final JsonArray shopCoupons;
    /** Every member's gift vouchers (ConsumptionGiftBean's fields and MemLoginID). */
    private final JsonArray vouchers;

    GiftRoutes(StubServer server) {
        this.server = server;
        JsonObject seed = StubServer.seed("/seed-gift.json");
        server.catalogue.platform.addAll(seed.getAsJsonArray("platform"));
        shopCoupons = seed.getAsJsonArray("shopCoupons");
        vouchers = seed.getAsJsonArray("vouchers");
        server.route("/Api/Main/Voucher.ashx?Handle=SysShopVoucherList", r -> centre(r.param("mid")));
        server.route("/Api/Mobile/MemberCashCoupon.ashx?Handle=getmembercashcouponlist", r -> vouchers(r.param("mid"), r.param("type")));
    }

    /** The centre's coupons (StoreHomeCouponBean): the platform's, then the shops', IsGet "1" once the member claimed one. */
    private JsonArray centre(String memLoginId) {
        JsonArray result = new JsonArray();
        synchronized (server.catalogue) {
            for (JsonElement element : server.catalogue.platform) {
                JsonObject coupon = element.getAsJsonObject().deepCopy();
                coupon.addProperty("IsGet", server.catalogue.claimed(memLoginId).contains(coupon.get("Guid").getAsString()) ? "1" : "0");
                result.add(coupon);
            }
            for (JsonElement element : shopCoupons) {
                JsonObject entry = element.getAsJsonObject();
                for (JsonElement c : server.catalogue.coupons(server.catalogue.shop(entry.get("ShopID").getAsString()), memLoginId)) {
                    if (c.getAsJsonObject().get("Guid").equals(entry.get("Guid"))) {
                        entry.entrySet().forEach(e -> c.getAsJsonObject().add(e.getKey(), e.getValue()));
                        result.add(c);
                    }
                }
            }
        }
        return result;
    }

    /** The member's gift vouchers of a type: 2 used, 3 unused past their expirationdate, else the unused still valid. */
    private JsonArray vouchers(String memLoginId, String type) {
        String today = LocalDate.now().toString();
        JsonArray result = new JsonArray();
        for (JsonElement element : vouchers) {
            JsonObject voucher = element.getAsJsonObject();
            boolean used = "1".equals(voucher.get("isuse").getAsString());
            boolean expired = !used && voucher.get("expirationdate").getAsString().compareTo(today) < 0;
            String state = used ? "2" : expired ? "3" : "1";
            if (voucher.get("MemLoginID").getAsString().equals(memLoginId) && state.equals("2".equals(type) || "3".equals(type) ? type : "1")) {
                result.add(voucher);
            }
        }
        return result;
    }
}
