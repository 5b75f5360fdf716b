package com.dornevan.cxzyk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * Stub backend routes. Messages: system messages (NewSystemMessageBean's fields) and member
 * messages (SystemMessageBean.Data's fields) of each member, marked read and deleted by Guid.
 */
class MessageRoutes {

    private final StubServer server;
    /** Each kind's messages, oldest first. */
    private final List<JsonObject> system = new ArrayList<>(), member = new ArrayList<>();

    MessageRoutes(StubServer server) {
        this.server = server;
        JsonObject seed = StubServer.seed("/seed-message.json");
        seed.getAsJsonArray("system").forEach(e -> system.add(e.getAsJsonObject()));
        seed.getAsJsonArray("member").forEach(e -> member.add(e.getAsJsonObject()));
        String ashx = "/Api/Mobile/Message.ashx?Handle=";
        server.route(ashx + "getsysmessage", r -> {
            List<JsonObject> list = of(system, "memloginid", r.param("mid"));
            JsonArray result = new JsonArray();
            list.subList(0, Math.min(list.size(), Integer.parseInt(r.param("showcount")))).forEach(result::add);
            return result;
        });
        server.route("/api/membermessage/IsReaded", r -> read(system, "guid", r.param("Guid"), "isread", new JsonPrimitive("1")));
        server.route(ashx + "deletemessage", r -> delete(system, "guid", r.param("messageguid")));
        server.route("/api/membermessage/tomember/list", this::memberList);
        server.route("/api/membermessage/IsReadedForMember", r -> read(member, "Guid", r.param("Guid"), "IsRead", new JsonPrimitive(1)));
        server.route(ashx + "deletemembermessage", r -> delete(member, "Guid", r.param("messageguid")));
    }

    /** The messages whose key is value, newest first. */
    private List<JsonObject> of(List<JsonObject> messages, String key, String value) {
        List<JsonObject> result = new ArrayList<>();
        synchronized (server) {
            for (JsonObject message : messages) {
                if (message.get(key).getAsString().equals(value)) {
                    result.add(0, message);
                }
            }
        }
        return result;
    }

    /** Marks the message read: "return" "202", or "404" when there is none. */
    private JsonObject read(List<JsonObject> messages, String key, String guid, String readKey, JsonPrimitive read) {
        synchronized (server) {
            List<JsonObject> found = of(messages, key, guid);
            found.forEach(m -> m.add(readKey, read));
            return StubServer.object("return", found.isEmpty() ? "404" : "202");
        }
    }

    /** Deletes the message: "returnstate" "ok", or "fail" when there is none. */
    private JsonObject delete(List<JsonObject> messages, String key, String guid) {
        synchronized (server) {
            return StubServer.object("returnstate", messages.removeAll(of(messages, key, guid)) ? "ok" : "fail");
        }
    }

    /** A page (pageIndex from 1, pageSize) of the member's member messages, with their count and unread count. */
    private JsonObject memberList(StubServer.Request r) {
        List<JsonObject> list = of(member, "MemLoginID", r.param("ReLoginID"));
        int size = Integer.parseInt(r.param("pageSize")), from = (Integer.parseInt(r.param("pageIndex")) - 1) * size;
        JsonArray data = new JsonArray();
        list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())).forEach(data::add);
        JsonObject answer = StubServer.object("Data", data);
        answer.addProperty("Count", list.size());
        answer.addProperty("noread", list.stream().filter(m -> m.get("IsRead").getAsInt() == 0).count());
        return answer;
    }
}
