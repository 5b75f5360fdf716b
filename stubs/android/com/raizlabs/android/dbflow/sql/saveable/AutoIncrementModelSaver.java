package com.raizlabs.android.dbflow.sql.saveable;

/** Stand-in for DBFlow's AutoIncrementModelSaver (com.raizlabs.android.dbflow): nothing here saves models through it. */
public class AutoIncrementModelSaver<T> extends ModelSaver<T> {
}
