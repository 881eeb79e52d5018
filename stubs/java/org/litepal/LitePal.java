// Small stand-in for the LitePal ORM, written for this app: initialise, query, update and delete
// model rows in the app's SQLite database.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;

public final class LitePal {
    private LitePal() {
    }

    public static void initialize(Context context) {
        LitePalDb.open(context);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return LitePalDb.db(modelClass).update(LitePalDb.table(modelClass), values, "id = ?",
                new String[]{String.valueOf(id)});
    }

    public static int delete(Class<?> modelClass, long id) {
        return LitePalDb.db(modelClass).delete(LitePalDb.table(modelClass), "id = ?",
                new String[]{String.valueOf(id)});
    }
}
