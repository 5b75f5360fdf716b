package com.raizlabs.android.dbflow.sql.language.property;

/** Stand-in for DBFlow's IProperty (com.raizlabs.android.dbflow): a column of a table. */
public interface IProperty {
}
