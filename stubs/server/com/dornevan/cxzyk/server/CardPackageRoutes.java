package com.dornevan.cxzyk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

/**
 * Stub backend routes. The card package: a member's cards, one card's details and uses.
 * Each card offered in the city comes with havecount = the member's cards of its type; with one, the first card's
 * dates, plate, uses (circulation = uses left) from CarServiceRoutes, else the offer's uses.
 */
class CardPackageRoutes {

    private static final JsonArray OFFERS = StubServer.seed("/seed-cardpackage.json").getAsJsonArray("offers");
    private final StubServer server;

    CardPackageRoutes(StubServer server) {
        this.server = server;
        server.route("/Api/Mobile/CardPackage.ashx?Handle=getcardpackage", r -> {
            JsonArray result = new JsonArray();
            StubServer.ofCity(OFFERS, r.param("sub"), null, null).forEach(offer -> result.add(asHad(offer.getAsJsonObject(), r.param("mid"))));
            return result;
        });
        server.route("/Api/Mobile/MemberServiceCard.ashx?Handle=getmembercarddetailed", r -> {
            JsonArray result = new JsonArray();
            for (JsonElement offer : StubServer.ofCity(OFFERS, r.param("sub"), "type", r.param("type"))) {
                result.add(asHad(offer.getAsJsonObject(), r.param("mid")));
                break;
            }
            return result;
        });
        server.route("/Api/Mobile/MemberServiceCard.ashx?Handle=refundment", this::refund);
    }

    /** The uses a new card of a type comes with (-1 unlimited). */
    static String usetimes(String type) {
        for (JsonElement offer : OFFERS) {
            if (offer.getAsJsonObject().get("type").getAsString().equals(type)) {
                return offer.getAsJsonObject().get("usetimes").getAsString();
            }
        }
        return "-1";
    }

    private JsonObject asHad(JsonObject offer, String mid) {
        JsonObject answer = offer.deepCopy();
        JsonArray cards = server.carService.cards(mid, offer.get("type").getAsString());
        answer.addProperty("havecount", String.valueOf(cards.size()));
        answer.addProperty("haveusetimes", "0");
        answer.add("availableusetimes", offer.get("usetimes"));
        if (cards.size() > 0) {
            JsonObject card = cards.get(0).getAsJsonObject();
            for (String key : new String[]{"guid", "ordernumber", "starttime", "endtime", "licenseplatenumber", "yuday", "haveusetimes", "availableusetimes"}) {
                answer.add(key, card.get(key));
            }
            answer.add("circulation", card.get("availableusetimes"));
        }
        return answer;
    }

    /** Refunds an unused card: its amount back to the balance, the card gone. */
    private synchronized JsonObject refund(StubServer.Request r) {
        for (Map.Entry<String, JsonArray> member : server.cards.entrySet()) {
            for (JsonElement stored : member.getValue()) {
                String guid = stored.getAsJsonObject().get("guid").getAsString();
                if (!guid.equals(r.param("guid"))) {
                    continue;
                }
                JsonObject card = server.carService.card(member.getKey(), stored.getAsJsonObject().get("type").getAsString(), guid);
                JsonObject account = server.account(member.getKey());
                if (!card.get("haveusetimes").getAsString().equals("0") || account == null) {
                    return StubServer.state("-1", "服务卡已使用，不能退款");
                }
                double amount = Double.parseDouble(card.get("amount").getAsString());
                account.addProperty("AdvancePayment", account.get("AdvancePayment").getAsDouble() + amount);
                member.getValue().remove(stored);
                return StubServer.state("-202", String.format(Locale.US, "退款成功，%.2f元已退回余额", amount));
            }
        }
        return StubServer.state("-1", "未找到服务卡");
    }
}
