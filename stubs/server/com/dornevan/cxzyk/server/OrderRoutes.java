package com.dornevan.cxzyk.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Stub backend routes. Shop orders: each user's orders and their states, refunds and reviews.
 * A shop order is an entry of server.orders with OrderType "shop"; OderStatus / PaymentStatus /
 * RefundStatus give its state: unpaid 0/0; to send 1/1 with RefundStatus "-1" (or "2", the seller
 * refused a refund); to receive 2/1; to review 3/1 with IsComment 0; refunding 1/1 with RefundStatus
 * "0"; done: 3/1 reviewed, 5/3 refunded, 6/0 cancelled. A paid unpaid order (0/1) goes to send.
 */
class OrderRoutes {

    private final StubServer server;
    /** Reviews by product Guid, newest first, in the shape of ProductCommentBean.Data and ServiceCommentBean.Data. */
    final Map<String, List<JsonObject>> comments = new HashMap<>();

    OrderRoutes(StubServer server) {
        this.server = server;
        JsonObject seed = StubServer.seed("/seed-orders.json");
        for (JsonElement element : seed.getAsJsonArray("orders")) {
            JsonObject order = seed.getAsJsonObject("shop").deepCopy();
            element.getAsJsonObject().entrySet().forEach(e -> order.add(e.getKey(), e.getValue()));
            server.orders.put(order.get("OrderNumber").getAsString(), order);
        }
        for (Map.Entry<String, JsonElement> product : seed.getAsJsonObject("comments").entrySet()) {
            product.getValue().getAsJsonArray().forEach(c -> comment(product.getKey()).add(c.getAsJsonObject()));
        }
        server.route("/api/order/member/OrderList", this::list);
        server.route("/api/order/{orderNumber}", r -> StubServer.object("Orderinfo", shopOrder(server.orders.get(r.vars.get("orderNumber")))));
        server.route("/api/order/OrderUpdate/{guid}", r -> StubServer.object("return",
                change(order(r.vars.get("guid"), null), 0, 0, o -> o.addProperty("OderStatus", 6)) ? "200" : "400"));
        server.route("/api/order/UpdateShipmentStatus/{guid}/{name}", r -> StubServer.object("return",
                String.valueOf(change(order(r.vars.get("guid"), r.vars.get("name")), 2, 1, o -> o.addProperty("OderStatus", 3)))));
        server.route("/Api/Mobile/Member.ashx?Handle=deleteorder", this::delete);
        server.route("/api/order/Returnofgoods2", this::refund);
        server.route("/api/order/InstantRebate", this::refund);
        server.route("/api/order/OrderComment", this::review);
        server.route("/api/product/ProductComment2/{guid}", this::productComments);
    }

    /** The shop order, moved on to "to send" if it has been paid since; null for any other order. */
    private JsonObject shopOrder(JsonObject order) {
        if (order == null || !"shop".equals(order.get("OrderType").getAsString())) {
            return null;
        }
        if (order.get("OderStatus").getAsInt() == 0 && order.get("PaymentStatus").getAsInt() == 1) {
            order.addProperty("OderStatus", 1);
        }
        return order;
    }

    /** The shop order of a Guid (and of a member, unless memLoginId is null), or null. */
    private JsonObject order(String guid, String memLoginId) {
        synchronized (server) {
            for (JsonObject order : server.orders.values()) {
                if (order.has("Guid") && guid.equals(order.get("Guid").getAsString())
                        && (memLoginId == null || memLoginId.equals(order.get("MemLoginID").getAsString()))) {
                    return shopOrder(order);
                }
            }
            return null;
        }
    }

    private static boolean is(JsonObject order, int oderStatus, int paymentStatus) {
        return order.get("OderStatus").getAsInt() == oderStatus && order.get("PaymentStatus").getAsInt() == paymentStatus;
    }

    /** Applies the change when the order is in the given state; tells whether it was. */
    private boolean change(JsonObject order, int oderStatus, int paymentStatus, Consumer<JsonObject> change) {
        synchronized (server) {
            if (order == null || !is(order, oderStatus, paymentStatus)) {
                return false;
            }
            change.accept(order);
            return true;
        }
    }

    /** The member's orders of a tab, newest first: t 0 all, 1 unpaid, 2 to send, 3 to receive, 8 to review, 7 refunds (RefundStatus not "-1"). */
    JsonObject list(StubServer.Request r) {
        Map<String, Predicate<JsonObject>> tabs = new HashMap<>();
        tabs.put("0", o -> true);
        tabs.put("1", o -> is(o, 0, 0));
        tabs.put("2", o -> is(o, 1, 1) && !"0".equals(o.get("RefundStatus").getAsString()));
        tabs.put("3", o -> is(o, 2, 1));
        tabs.put("8", o -> is(o, 3, 1) && o.get("IsComment").getAsInt() == 0);
        tabs.put("7", o -> !"-1".equals(o.get("RefundStatus").getAsString()));
        List<JsonObject> result = new ArrayList<>();
        synchronized (server) {
            for (JsonObject order : server.orders.values()) {
                if (shopOrder(order) != null && order.get("MemLoginID").getAsString().equals(r.param("memLoginID"))
                        && tabs.get(r.param("t")).test(order)) {
                    JsonObject item = order.deepCopy();
                    item.add("ProductList_2", order.get("ProductList"));
                    result.add(item);
                }
            }
        }
        Collections.reverse(result);
        return StubServer.object("Data", StubServer.page(result, r));
    }

    /** Deletes a finished order (cancelled, refunded or done). */
    private JsonObject delete(StubServer.Request r) {
        synchronized (server) {
            JsonObject order = order(r.param("oguid"), r.param("mid"));
            boolean finished = order != null && (is(order, 3, 1) || is(order, 5, 3) || order.get("OderStatus").getAsInt() == 6);
            if (finished) {
                server.orders.remove(order.get("OrderNumber").getAsString());
            }
            return finished ? StubServer.state("-202", "删除成功") : StubServer.state("-1", "订单不能删除");
        }
    }

    /** A refund request for a paid order to send or to receive: it becomes refunding (1/1, RefundStatus "0"). */
    private JsonObject refund(StubServer.Request r) {
        synchronized (server) {
            JsonObject order = order(r.param("OrderID"), r.param("MemLoginID"));
            boolean asked = order != null && (is(order, 1, 1) || is(order, 2, 1)) && !"0".equals(order.get("RefundStatus").getAsString());
            if (asked) {
                order.addProperty("OderStatus", 1);
                order.addProperty("RefundStatus", "0");
                order.addProperty("RefundContent", r.param("RefundContent"));
            }
            return StubServer.object("return", asked);
        }
    }

    /** Reviews a done order's products once: each of them named in ProductGuid gets the comment. */
    private JsonObject review(StubServer.Request r) {
        synchronized (server) {
            JsonObject order = order(r.param("OrderGuid"), r.param("MemLoginID"));
            boolean reviewed = order != null && is(order, 3, 1) && order.get("IsComment").getAsInt() == 0;
            if (reviewed) {
                order.addProperty("IsComment", 1);
                for (JsonElement product : order.getAsJsonArray("ProductList")) {
                    String guid = product.getAsJsonObject().get("ProductGuid").getAsString();
                    if (Arrays.asList(r.param("ProductGuid").split(",")).contains(guid)) {
                        JsonObject comment = new JsonObject();
                        comment.addProperty("CommentType", Integer.parseInt(r.param("CommentType")));
                        comment.addProperty("Comment", r.param("Comment"));
                        comment.addProperty("MemLoginID", r.param("MemLoginID"));
                        comment.addProperty("Photo", "");
                        comment.addProperty("CommentTime", StubServer.now());
                        comment.addProperty("Speed", Integer.parseInt(r.param("Speed")));
                        comment(guid).add(0, comment);
                    }
                }
            }
            return StubServer.object("return", reviewed);
        }
    }

    private List<JsonObject> comment(String productGuid) {
        return comments.computeIfAbsent(productGuid, guid -> new ArrayList<>());
    }

    /** A product's comments, paged: T 0 all, 1 good (4-5 stars), 2 middling (3), 3 bad (1-2); Count of them all. */
    private JsonObject productComments(StubServer.Request r) {
        List<JsonObject> matching = new ArrayList<>();
        synchronized (server) {
            for (JsonObject comment : comment(r.vars.get("guid"))) {
                int stars = comment.get("CommentType").getAsInt();
                String kind = stars >= 4 ? "1" : stars == 3 ? "2" : "3";
                if (r.param("T").isEmpty() || "0".equals(r.param("T")) || kind.equals(r.param("T"))) {
                    matching.add(comment);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Count", matching.size());
        answer.add("Data", StubServer.page(matching, r));
        return answer;
    }
}
