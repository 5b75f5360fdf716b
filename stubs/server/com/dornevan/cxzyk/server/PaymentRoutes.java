package com.dornevan.cxzyk.server;

/** Stub backend routes. Payment: what an order costs, the ways to pay, paying. */
class PaymentRoutes {

    PaymentRoutes(StubServer server) {
    }
}
