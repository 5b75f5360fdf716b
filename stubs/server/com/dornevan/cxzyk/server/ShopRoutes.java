package com.dornevan.cxzyk.server;

/** Stub backend routes. Shops: shop homes, their categories, tags, coupons and goods; flash sales; search. */
class ShopRoutes {

    ShopRoutes(StubServer server) {
    }
}
