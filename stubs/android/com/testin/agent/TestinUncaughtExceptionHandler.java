package com.testin.agent;

/** Stand-in for the Testin crash agent's own handler, which CrashHandler hands a crash to when one is set. */
public interface TestinUncaughtExceptionHandler {

    void testinUncaughtException();
}
