// Internal part of the small LitePal stand-in written for this app: one SQLite file, one table per
// model class, rows copied to and from the model's fields by reflection.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.litepal.crud.LitePalSupport;

public final class LitePalDb {
    private static SQLiteOpenHelper helper;
    private static final Set<String> ready = new HashSet<>();

    private LitePalDb() {
    }

    static synchronized void open(Context context) {
        if (helper != null) helper.close();
        ready.clear();
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Columns of a model class by lower-cased name; "id" is the primary key. */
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

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        return t == String.class ? "TEXT" : null;
    }

    /** Opens the database and creates (or widens) the class's table on first use. */
    static synchronized SQLiteDatabase db(Class<?> cls) {
        if (helper == null) throw new IllegalStateException("LitePal.initialize(context) was not called");
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = table(cls);
        if (ready.add(table)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            Set<String> have = new HashSet<>();
            try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
                while (c.moveToNext()) have.add(c.getString(1).toLowerCase(Locale.ROOT));
            }
            for (Map.Entry<String, Field> e : columns(cls).entrySet()) {
                if (!have.contains(e.getKey())) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + e.getValue().getName() + " "
                            + sqlType(e.getValue().getType()));
                }
            }
        }
        return db;
    }

    static String table(Class<?> cls) {
        return cls.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /** Internal, used by LitePalSupport.save(): updates the row with the model's id, else inserts and sets the id. */
    public static void save(Object model) throws ReflectiveOperationException {
        Class<?> cls = model.getClass();
        SQLiteDatabase db = db(cls);
        ContentValues values = new ContentValues();
        Field idField = null;
        for (Map.Entry<String, Field> e : columns(cls).entrySet()) {
            Field f = e.getValue();
            Object v = f.get(model);
            if (e.getKey().equals("id")) idField = f;
            else if (v == null) values.putNull(f.getName());
            else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
            else if (v instanceof Number && sqlType(f.getType()).equals("INTEGER")) values.put(f.getName(), ((Number) v).longValue());
            else if (v instanceof Number) values.put(f.getName(), ((Number) v).doubleValue());
            else values.put(f.getName(), (String) v);
        }
        long id = idField == null || idField.get(model) == null ? 0 : ((Number) idField.get(model)).longValue();
        if (id > 0 && db.update(table(cls), values, "id = ?", new String[]{String.valueOf(id)}) > 0) return;
        id = db.insertOrThrow(table(cls), "id", values);
        if (idField == null) return;
        Class<?> t = idField.getType();
        idField.set(model, t == int.class || t == Integer.class ? (Object) (int) id : (Object) id);
    }

    static <T> List<T> find(Class<T> cls, String[] conditions, String limit) {
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        String[] args = null;
        if (conditions != null && conditions.length > 1) {
            args = new String[conditions.length - 1];
            System.arraycopy(conditions, 1, args, 0, args.length);
        }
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
        if (c.isNull(i) && !t.isPrimitive()) return null;
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        return c.getString(i);
    }
}
