package com.dornevan.cxzyk.server;

/** Stub backend routes. Recharge: the recharge offers, recharge orders and records, the recharge-and-gift card. */
class RechargeRoutes {

    RechargeRoutes(StubServer server) {
    }
}
