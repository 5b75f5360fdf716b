package com.raizlabs.android.dbflow.sql.saveable;

/** Stand-in for DBFlow's ModelSaver (com.raizlabs.android.dbflow): nothing here saves models through it. */
public class ModelSaver<T> {
}
