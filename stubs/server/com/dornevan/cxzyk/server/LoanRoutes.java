package com.dornevan.cxzyk.server;

/** Stub backend routes. Loan: the loan offer, applications and records; the certification files. */
class LoanRoutes {

    LoanRoutes(StubServer server) {
    }
}
