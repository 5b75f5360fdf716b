package com.dornevan.cxzyk.server;

/** Stub backend routes. Shop orders: each user's orders and their states, refunds and reviews. */
class OrderRoutes {

    OrderRoutes(StubServer server) {
    }
}
