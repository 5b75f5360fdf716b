package com.dornevan.cxzyk.server;

/** Stub backend routes. Service products' orders: to-door or pick-up, appointment time. */
class ServiceOrderRoutes {

    ServiceOrderRoutes(StubServer server) {
    }
}
