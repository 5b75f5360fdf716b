package com.dornevan.cxzyk.server;

/** Stub backend routes. Service cards: the free-wash, testing, rescue, paint and glass cards offered, given and activated. */
class ServiceCardRoutes {

    ServiceCardRoutes(StubServer server) {
    }
}
