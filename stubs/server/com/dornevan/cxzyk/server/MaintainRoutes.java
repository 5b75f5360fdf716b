package com.dornevan.cxzyk.server;

/** Stub backend routes. Maintenance packages: their items, swappable products and package orders. */
class MaintainRoutes {

    MaintainRoutes(StubServer server) {
    }
}
