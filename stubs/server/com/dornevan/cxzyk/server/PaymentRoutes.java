package com.dornevan.cxzyk.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Stub backend routes. Payment: what an order costs, the ways to pay, paying. */
class PaymentRoutes {

    private final StubServer server;
    /** WeChat prepay ids by OrderNumber (or TradeID): asking again for the same order gives the same one. */
    private final Map<String, String> prepayIds = new HashMap<>();

    PaymentRoutes(StubServer server) {
        this.server = server;
        JsonObject seed = StubServer.seed("/seed-payment.json");
        server.route("/api/payment/list", r -> seed);
        server.route("/api/payment/advancepayment", this::advancePay);
        server.route("/api/payment/wxorder", this::weChatOrder);
    }

    /** The member's unpaid orders of the request: those of its trade (TradeID, a cart's shops), else its one order. */
    private List<JsonObject> unpaidOrders(StubServer.Request r) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject order : server.orders.values()) {
            boolean asked = r.param("TradeID").isEmpty() ? order.get("OrderNumber").getAsString().equals(r.param("OrderNumber"))
                    : order.has("TradeID") && order.get("TradeID").getAsString().equals(r.param("TradeID"));
            if (asked && order.get("MemLoginID").getAsString().equals(r.param("MemLoginID")) && order.get("PaymentStatus").getAsInt() == 0) {
                result.add(order);
            }
        }
        return result;
    }

    /** Pays the orders from the member's balance (AdvancePayment) when the payment password is right and the balance covers them all. */
    private JsonObject advancePay(StubServer.Request r) {
        synchronized (server) {
            List<JsonObject> orders = unpaidOrders(r);
            if (orders.isEmpty()) {
                return StubServer.state("-1", "订单不存在或已支付");
            }
            JsonObject account = server.account(r.param("MemLoginID"));
            if (!account.has("PayPwd") || account.get("PayPwd").getAsString().isEmpty()) {
                return StubServer.state("-3", "请先在设置中设置支付密码");
            }
            if (!account.get("PayPwd").getAsString().equals(r.param("PayPwd"))) {
                return StubServer.state("-4", "支付密码错误");
            }
            double price = 0;
            for (JsonObject order : orders) {
                price += order.get("ShouldPayPrice").getAsDouble();
            }
            double balance = account.get("AdvancePayment").getAsDouble();
            if (balance < price) {
                return StubServer.state("-2", "余额不足");
            }
            account.addProperty("AdvancePayment", Math.round((balance - price) * 100) / 100.0);
            for (JsonObject order : orders) {
                order.addProperty("PaymentStatus", 1);
                order.addProperty("PaymentName", "余额支付");
            }
            server.wallet.move(r.param("MemLoginID"), "3", "余额支付", r.param("TradeID").isEmpty() ? r.param("OrderNumber") : r.param("TradeID"), price);
            server.recharge.settle(r.param("MemLoginID"));
            return StubServer.state("100", "支付成功");
        }
    }

    /** Places the order with WeChat pay (a prepay id); it is paid only when WeChat reports the payment. */
    private JsonObject weChatOrder(StubServer.Request r) {
        synchronized (server) {
            boolean unpaid = !unpaidOrders(r).isEmpty();
            JsonObject answer = new JsonObject();
            answer.addProperty("Status", unpaid ? "200" : "404");
            if (unpaid) {
                answer.addProperty("prepay_id", prepayIds.computeIfAbsent(r.param("TradeID").isEmpty() ? r.param("OrderNumber") : r.param("TradeID"),
                        n -> "wx" + UUID.randomUUID().toString().replace("-", "")));
            }
            return answer;
        }
    }
}
