package com.raizlabs.android.dbflow.sql.language.property;

/** Stand-in for DBFlow's IProperty (com.raizlabs.android.dbflow): a column as it is written in a query. */
public interface IProperty {

    String getQuery();
}
