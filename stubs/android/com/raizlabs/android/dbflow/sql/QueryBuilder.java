package com.raizlabs.android.dbflow.sql;

/** Stand-in for DBFlow's QueryBuilder (com.raizlabs.android.dbflow): quoting of names. */
public class QueryBuilder {

    /** The name in backticks, unless it already is. */
    public static String quoteIfNeeded(String name) {
        return name.startsWith("`") && name.endsWith("`") ? name : "`" + name + "`";
    }
}
