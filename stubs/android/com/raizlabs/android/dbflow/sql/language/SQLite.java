package com.raizlabs.android.dbflow.sql.language;

/** Stand-in for DBFlow's SQLite (com.raizlabs.android.dbflow): where the query builders start. */
public class SQLite {

    public static Select select() {
        return new Select("*");
    }

    public static Select selectCountOf() {
        return new Select("COUNT(*)");
    }

    public static <T> Insert<T> insert(Class<T> table) {
        return new Insert<>(table);
    }

    public static <T> Update<T> update(Class<T> table) {
        return new Update<>(table);
    }
}
