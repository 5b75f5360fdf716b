package com.dornevan.cxzyk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stub backend routes. Repairs: each user's repair orders and value-added service orders. A
 * value-added order (paystate 0 unpaid, 1 paid, 2 cancelled) is paid as the server.orders entry of
 * its ordernumber (OrderType "increase"); cancelling it takes that entry away.
 */
class RepairRoutes {

    private final StubServer server;
    /** Value-added service orders (IncreaseOfListBean's fields), oldest first. */
    private final List<JsonObject> services = new ArrayList<>();

    RepairRoutes(StubServer server) {
        this.server = server;
        JsonObject seed = StubServer.seed("/seed-repair.json");
        seed.getAsJsonArray("repairs").forEach(e -> server.repairs.add(e.getAsJsonObject()));
        for (JsonElement element : seed.getAsJsonArray("services")) {
            JsonObject service = element.getAsJsonObject();
            JsonObject order = server.addOrder(service.get("memloginid").getAsString(), "increase", service.get("amount").getAsDouble());
            order.addProperty("PaymentStatus", service.get("paystate").getAsInt());
            service.add("ordernumber", order.get("OrderNumber"));
            services.add(service);
        }
        String repair = "/Api/Mobile/RepairOrderApp.ashx?Handle=";
        server.route(repair + "getnewdata", r -> newest(server.repairs, o -> is(o, "memloginid", r.param("mid")), r));
        server.route(repair + "getsingdata", r -> newest(server.repairs, o -> is(o, "guid", r.param("guid")), r));
        server.route(repair + "getdatabyoid", r -> newest(server.repairs, o -> is(o, "ordernumber", r.param("oid")), r));
        String service = "/Api/Mobile/AdditionalService.ashx?Handle=";
        server.route(service + "getservicedata", this::services);
        server.route(service + "getnewnopayservicedata", this::services);
        server.route(service + "updateservicestate", this::cancel);
    }

    private static boolean is(JsonObject item, String key, String value) {
        return item.get(key).getAsString().equals(value);
    }

    /** The matching items, newest first, at most showcount of them when it is given. */
    private JsonArray newest(List<JsonObject> items, Predicate<JsonObject> match, StubServer.Request r) {
        JsonArray result = new JsonArray();
        synchronized (server) {
            for (int i = items.size() - 1; i >= 0; i--) {
                if (match.test(items.get(i)) && (r.param("showcount").isEmpty() || result.size() < Integer.parseInt(r.param("showcount")))) {
                    result.add(items.get(i));
                }
            }
        }
        return result;
    }

    /** The member's value-added orders in the pay state PayState; an unpaid one whose order was paid is paid. */
    private JsonArray services(StubServer.Request r) {
        synchronized (server) {
            for (JsonObject service : services) {
                JsonObject order = server.orders.get(service.get("ordernumber").getAsString());
                if (is(service, "paystate", "0") && order.get("PaymentStatus").getAsInt() == 1) {
                    service.addProperty("paystate", "1");
                }
            }
            return newest(services, s -> is(s, "memloginid", r.param("mid")) && is(s, "paystate", r.param("PayState")), r);
        }
    }

    /** Cancels (paystate 2) the member's unpaid value-added order orderid: state "-202" when done. */
    private JsonObject cancel(StubServer.Request r) {
        synchronized (server) {
            r.params.put("PayState", "0");
            for (JsonElement element : services(r)) {
                JsonObject service = element.getAsJsonObject();
                if (is(service, "ordernumber", r.param("orderid")) && "2".equals(r.param("paystate"))) {
                    service.addProperty("paystate", "2");
                    server.orders.remove(service.get("ordernumber").getAsString());
                    return StubServer.state("-202", "取消成功");
                }
            }
        }
        return StubServer.state("-1", "订单不存在或已付款");
    }
}
