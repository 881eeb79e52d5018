// Internal part of the small LitePal stand-in written for this app: one SQLite file, one table
// per model class, rows copied to and from the model's fields by reflection.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.*;

import org.litepal.crud.LitePalSupport;

public final class LitePalDb {
    private static SQLiteOpenHelper helper;
    private static final Set<String> ready = new HashSet<>();

    private LitePalDb() {
    }

    static synchronized void open(Context context) {
        if (helper != null) helper.close();
        ready.clear();
        // The database name and version are fixed here and no litepal.xml is read, unlike LitePal,
        // which takes them and the mapped classes from assets/litepal.xml; with version 1 and an
        // empty onUpgrade, a table that already exists never gains columns for fields added to a
        // model later.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override public void onCreate(SQLiteDatabase db) { }
            @Override public void onUpgrade(SQLiteDatabase db, int from, int to) { }
        };
    }

    /** Stored fields by lower-cased name; "id" is the primary key. */
    static Map<String, Field> columns(Class<?> cls) {
        Map<String, Field> map = new LinkedHashMap<>();
        for (Class<?> c = cls; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                map.putIfAbsent(f.getName().toLowerCase(Locale.ROOT), f);
            }
        }
        return map;
    }

    /**
     * Only int, long, boolean, float, double and String fields are stored in this stub; any other
     * field type, including boxed numbers and java.util.Date, is skipped without error, whereas
     * LitePal maps those types to columns as well.
     */
    private static String sqlType(Class<?> t) {
        if (t == int.class || t == long.class || t == boolean.class) return "INTEGER";
        if (t == float.class || t == double.class) return "REAL";
        return t == String.class ? "TEXT" : null;
    }

    static String table(Class<?> cls) {
        return cls.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /** The database, with the class's table created on first use. */
    static synchronized SQLiteDatabase db(Class<?> cls) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (ready.add(table(cls))) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(cls)
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Map.Entry<String, Field> e : columns(cls).entrySet()) {
                if (!e.getKey().equals("id")) sql.append(", ").append(e.getKey()).append(' ').append(sqlType(e.getValue().getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    /** Internal, used by LitePalSupport.save(): updates the row with the model's id, else inserts and sets the id. */
    public static void save(Object model) throws IllegalAccessException {
        Class<?> cls = model.getClass();
        SQLiteDatabase db = db(cls);
        ContentValues values = new ContentValues();
        Field idField = null;
        for (Map.Entry<String, Field> e : columns(cls).entrySet()) {
            Object v = e.getValue().get(model);
            if (e.getKey().equals("id")) idField = e.getValue();
            else if (v instanceof Boolean) values.put(e.getKey(), (Boolean) v ? 1 : 0);
            else if (v instanceof Integer || v instanceof Long) values.put(e.getKey(), ((Number) v).longValue());
            else if (v instanceof Number) values.put(e.getKey(), ((Number) v).doubleValue());
            else values.put(e.getKey(), (String) v);
        }
        Object old = idField == null ? null : idField.get(model);
        long id = old == null ? 0 : ((Number) old).longValue();
        String[] arg = {String.valueOf(id)};
        if (id > 0 && db.update(table(cls), values, "id = ?", arg) > 0) return;
        id = db.insertOrThrow(table(cls), "id", values);
        if (idField != null) idField.set(model, idField.getType() == long.class ? (Object) id : (Object) (int) id);
    }

    static <T> List<T> find(Class<T> cls, String[] conditions, String limit) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        Map<String, Field> fields = columns(cls);
        List<T> out = new ArrayList<>();
        try (Cursor c = db(cls).query(table(cls), null, where, args, null, null, "id", limit)) {
            Constructor<T> make = cls.getDeclaredConstructor();
            make.setAccessible(true);
            while (c.moveToNext()) {
                T row = make.newInstance();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    Field f = fields.get(c.getColumnName(i).toLowerCase(Locale.ROOT));
                    if (f != null) f.set(row, read(c, i, f.getType()));
                }
                out.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot fill " + cls.getName(), e);
        }
        return out;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == int.class) return c.getInt(i);
        if (t == long.class) return c.getLong(i);
        if (t == boolean.class) return c.getInt(i) != 0;
        if (t == float.class) return c.getFloat(i);
        return t == double.class ? (Object) c.getDouble(i) : c.getString(i);
    }
}
