package com.dornevan.cxzyk.server;

import com.google.gson.JsonElement;

import java.util.Map;

/** Stub backend routes. Web pages: the activity pages WebInteractiveActivity loads, whose script calls its JSInterface. */
class WebRoutes {

    WebRoutes(StubServer server) {
        for (Map.Entry<String, JsonElement> page : StubServer.seed("/seed-web.json").getAsJsonObject("pages").entrySet()) {
            String html = page.getValue().getAsString();
            server.route(page.getKey(), r -> html);
        }
    }
}
