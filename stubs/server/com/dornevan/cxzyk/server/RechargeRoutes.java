package com.dornevan.cxzyk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** Stub backend routes. Recharge: the recharge offers, recharge orders and records, the recharge-and-gift card. */
class RechargeRoutes {

    private final StubServer server;
    private final JsonObject seed = StubServer.seed("/seed-recharge.json");
    /** Each member's recharge records (RechargeRecordBean), newest first; a record's balance is the whole balance after it, gift included. */
    private final Map<String, JsonArray> records = new HashMap<>();
    /** Paid orders of ours already turned into a card or a recharge. */
    private final Set<String> settled = new HashSet<>();

    RechargeRoutes(StubServer server) {
        this.server = server;
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("cards").entrySet()) {
            list(server.cards, e.getKey()).addAll(e.getValue().getAsJsonArray());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("records").entrySet()) {
            records.put(e.getKey(), e.getValue().getAsJsonArray());
        }
        server.route("/Api/Mobile/AppAdvertisment.ashx?Handle=getsingleimage",
                r -> StubServer.ofCity(seed.getAsJsonArray("images"), r.param("sub"), "adid", r.param("adid")));
        server.route("/Api/Mobile/MemberServiceCard.ashx?Handle=add", this::buyCard);
        server.route("/Api/Mobile/AdvancePaymentApplyLog.ashx?Handle=getrechargemoney", r -> seed.getAsJsonArray("offers"));
        server.route("/Api/Mobile/AdvancePaymentApplyLog.ashx?Handle=add", this::recharge);
        server.route("/Api/Mobile/AdvancePaymentApplyLog.ashx?Handle=getchongzhilist", r -> {
            settle(r.param("mid"));
            return list(records, r.param("mid"));
        });
    }

    /** A card is bought by paying an order: "-202" with "orderNumber|amount"; the card comes once it is paid. */
    private JsonObject buyCard(StubServer.Request r) {
        JsonElement price = r.params.containsKey("CarWashCardFee")//the oil-change card is priced by the chosen car and oil
                ? new com.google.gson.JsonPrimitive(r.param("CarWashCardFee")) : seed.getAsJsonObject("cardPrices").get(r.param("type"));
        if (price == null) {
            return StubServer.state("-1", "该服务卡暂未开放购买");
        }
        JsonObject order = server.addOrder(r.param("mid"), "card", price.getAsDouble());
        order.addProperty("CardType", r.param("type"));
        order.addProperty("LicensePlateNumber", r.param("lpn"));
        order.addProperty("Instructions", r.param("instructions"));
        return StubServer.state("-202", order.get("OrderNumber").getAsString() + "|" + price.getAsString());
    }

    /** A recharge of money is an order to pay: "-202" with "orderNumber|amount"; the balance rises once it is paid. */
    private JsonObject recharge(StubServer.Request r) {
        double money;
        try {
            money = Double.parseDouble(r.param("money"));
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money <= 0) {
            return StubServer.state("-1", "请输入正确的充值金额");
        }
        JsonObject order = server.addOrder(r.param("mid"), "recharge", money);
        return StubServer.state("-202", order.get("OrderNumber").getAsString() + "|" + r.param("money"));
    }

    /** Turns the member's newly paid card and recharge orders into their card or balance and record. */
    void settle(String mid) {
        String today = StubServer.now();
        synchronized (server) {
        for (JsonObject order : server.orders.values()) {
            String number = order.get("OrderNumber").getAsString();
            if (!mid.equals(order.get("MemLoginID").getAsString()) || order.get("PaymentStatus").getAsInt() != 1
                    || !settled.add(number)) {
                continue;
            }
            double amount = order.get("ShouldPayPrice").getAsDouble();
            if ("card".equals(order.get("OrderType").getAsString())) {
                Calendar end = Calendar.getInstance();
                end.add(Calendar.YEAR, 1);
                JsonObject card = new JsonObject();
                card.addProperty("guid", UUID.randomUUID().toString());
                card.addProperty("type", order.get("CardType").getAsString());
                card.addProperty("ordernumber", number);
                card.addProperty("memloginid", mid);
                card.addProperty("licenseplatenumber", order.get("LicensePlateNumber").getAsString());
                card.addProperty("amount", String.valueOf(amount));
                card.addProperty("starttime", today.substring(0, 10));
                card.addProperty("endtime", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()));
                card.addProperty("yuday", "365");
                card.addProperty("haveusetimes", "0");
                card.addProperty("availableusetimes", CardPackageRoutes.usetimes(order.get("CardType").getAsString()));
                card.addProperty("isdeleted", "0");
                card.addProperty("instructions", order.get("Instructions").getAsString());
                list(server.cards, mid).add(card);
            } else if ("recharge".equals(order.get("OrderType").getAsString()) && server.account(mid) != null) {
                JsonObject account = server.account(mid);
                double balance = account.get("AdvancePayment").getAsDouble() + amount;
                account.addProperty("AdvancePayment", balance);
                server.wallet.move(mid, "1", "充值", number, amount);
                double gift = 0;
                for (JsonElement offer : seed.getAsJsonArray("offers")) {//the best offer the recharge reaches gives its gift
                    if (amount >= offer.getAsJsonObject().get("AdvancePayment").getAsDouble()) {
                        gift = Math.max(gift, offer.getAsJsonObject().get("GiftAmount").getAsDouble());
                    }
                }
                if (gift > 0) {
                    account.addProperty("GiftAmount", account.get("GiftAmount").getAsDouble() + gift);
                    server.wallet.move(mid, "10", "赠送金额", number, gift);
                }
                JsonObject record = new JsonObject();
                record.addProperty("guid", UUID.randomUUID().toString());
                record.addProperty("memloginid", mid);
                record.addProperty("ordernumber", number);
                record.addProperty("operatetype", "1");
                record.addProperty("operatestatus", "1");
                record.addProperty("operatename", "账户充值");
                record.addProperty("operatemoney", String.valueOf(amount));
                record.addProperty("currentadvancepayment", String.valueOf(balance + account.get("GiftAmount").getAsDouble()));
                record.addProperty("date", today);
                JsonArray newest = new JsonArray();
                newest.add(record);
                newest.addAll(list(records, mid));
                records.put(mid, newest);
            }
        }
        }
    }

    private static JsonArray list(Map<String, JsonArray> lists, String mid) {
        return lists.computeIfAbsent(mid, k -> new JsonArray());
    }
}
