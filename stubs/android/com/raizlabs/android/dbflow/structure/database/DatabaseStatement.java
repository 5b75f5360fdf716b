package com.raizlabs.android.dbflow.structure.database;

/** Stand-in for DBFlow's DatabaseStatement (com.raizlabs.android.dbflow): a compiled statement's bindings. */
public interface DatabaseStatement {

    void bindStringOrNull(int index, String value);

    void bindLong(int index, long value);
}
