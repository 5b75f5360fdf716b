package com.dornevan.cxzyk.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Stub backend routes. Payment: what an order costs, the ways to pay, paying. */
class PaymentRoutes {

    private final StubServer server;
    /** WeChat prepay ids by OrderNumber: asking again for the same order gives the same one. */
    private final Map<String, String> prepayIds = new HashMap<>();

    PaymentRoutes(StubServer server) {
        this.server = server;
        JsonObject seed = StubServer.seed("/seed-payment.json");
        server.route("/api/payment/list", r -> seed);
        server.route("/api/payment/advancepayment", this::advancePay);
        server.route("/api/payment/wxorder", this::weChatOrder);
    }

    /** The member's unpaid order of the request, or null. */
    private JsonObject unpaidOrder(StubServer.Request r) {
        JsonObject order = server.orders.get(r.param("OrderNumber"));
        return order != null && order.get("MemLoginID").getAsString().equals(r.param("MemLoginID"))
                && order.get("PaymentStatus").getAsInt() == 0 ? order : null;
    }

    /** Pays the order from the member's balance (AdvancePayment) when the balance covers it. */
    private JsonObject advancePay(StubServer.Request r) {
        synchronized (server) {
            JsonObject order = unpaidOrder(r);
            if (order == null) {
                return StubServer.state("-1", "订单不存在或已支付");
            }
            JsonObject account = server.account(r.param("MemLoginID"));
            double price = order.get("ShouldPayPrice").getAsDouble();
            double balance = account.get("AdvancePayment").getAsDouble();
            if (balance < price) {
                return StubServer.state("-2", "余额不足");
            }
            account.addProperty("AdvancePayment", Math.round((balance - price) * 100) / 100.0);
            order.addProperty("PaymentStatus", 1);
            order.addProperty("PaymentName", "余额支付");
            return StubServer.state("100", "支付成功");
        }
    }

    /** Places the order with WeChat pay (a prepay id); it is paid only when WeChat reports the payment. */
    private JsonObject weChatOrder(StubServer.Request r) {
        synchronized (server) {
            JsonObject order = unpaidOrder(r);
            JsonObject answer = new JsonObject();
            answer.addProperty("Status", order == null ? "404" : "200");
            if (order != null) {
                answer.addProperty("prepay_id", prepayIds.computeIfAbsent(r.param("OrderNumber"), n -> "wx" + UUID.randomUUID().toString().replace("-", "")));
            }
            return answer;
        }
    }
}
