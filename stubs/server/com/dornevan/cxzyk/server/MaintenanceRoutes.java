package com.dornevan.cxzyk.server;

/** Stub backend routes. Maintenance bookings and recommending the app to friends. */
class MaintenanceRoutes {

    MaintenanceRoutes(StubServer server) {
    }
}
