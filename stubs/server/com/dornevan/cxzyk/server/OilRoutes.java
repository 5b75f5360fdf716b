package com.dornevan.cxzyk.server;

/** Stub backend routes. Oil change: car brands and models, engine oils, oil-change orders. */
class OilRoutes {

    OilRoutes(StubServer server) {
    }
}
