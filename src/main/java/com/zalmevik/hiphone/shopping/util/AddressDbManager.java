/*
 * The caller calls openDatabase before asking for lists, and release when done. Until the database
 * is open, or after release, every query answers an empty list. Provinces, cities and districts
 * all come from the same lookup by parent code. A spinner goes one level down by passing the
 * chosen item's getPcode() to the next call. On the very first open, the helper builds the table
 * and imports the raw text file.
 */
package com.zalmevik.hiphone.shopping.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalmevik.hiphone.shopping.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The province → city → district tree of the address picker, kept in the local SQLite database
 * address_area.db. The database is filled on first open from res/raw/address_area.txt (lines of
 * code, parent code and name, tab-separated; provinces have parent 0). Each item's getPcode() is
 * its own code, the key its children are listed under.
 */
public class AddressDbManager {

    private static final String DB_NAME = "address_area.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "area";
    private static final String PROVINCE_PARENT = "0";

    /**
     * pcode holds the item's own code, not its parent's, as query fills it from the code column.
     */
    public static class AddressBean {
        private final String pcode;
        private final String name;

        AddressBean(String pcode, String name) {
            this.pcode = pcode;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getPcode() {
            return pcode;
        }
    }

    /**
     * Wraps one AddressBean for the address spinners.
     */
    public static class MSpinnerBean {
        public AddressBean addressBean;

        MSpinnerBean(AddressBean addressBean) {
            this.addressBean = addressBean;
        }
    }

    private final Context mContext;
    private AreaDbHelper mHelper;
    private SQLiteDatabase mDatabase;

    public AddressDbManager(Context context) {
        // The application context is kept where there is one, so the manager does not hold an
        // activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Repeated calls do nothing while the database is open. The first open on a device runs
     * AreaDbHelper.onCreate, which reads the whole raw file.
     */
    public void openDatabase() {
        if (mDatabase == null) {
            mHelper = new AreaDbHelper(mContext);
            mDatabase = mHelper.getReadableDatabase();
        }
    }

    /**
     * Closing the helper closes its database. After this, openDatabase opens it again.
     */
    public void release() {
        if (mHelper != null) {
            mHelper.close();
        }
        mHelper = null;
        mDatabase = null;
    }

    public List<MSpinnerBean> getProvinces() {
        return query(PROVINCE_PARENT);
    }

    public List<MSpinnerBean> getCities(String provinceCode) {
        return query(provinceCode);
    }

    public List<MSpinnerBean> getDistrict(String cityCode) {
        return query(cityCode);
    }

    /**
     * Returns the children of parent, sorted by code as text. For example, parent "0" gives the
     * provinces. An unknown code, a null parent or a closed database gives an empty list.
     */
    private List<MSpinnerBean> query(String parent) {
        List<MSpinnerBean> list = new ArrayList<MSpinnerBean>();
        if (mDatabase == null || parent == null) {
            return list;
        }
        // The parent is passed as a bound argument, not joined into the SQL text.
        Cursor cursor = mDatabase.rawQuery("SELECT code, name FROM " + TABLE + " WHERE parent = ? ORDER BY code",
                new String[] {parent});
        try {
            while (cursor.moveToNext()) {
                list.add(new MSpinnerBean(new AddressBean(cursor.getString(0), cursor.getString(1))));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static class AreaDbHelper extends SQLiteOpenHelper {
        private final Context context;

        AreaDbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // code is the primary key. A second line with the same code fails to insert, db.insert
            // returns -1, and the first row is kept.
            db.execSQL("CREATE TABLE " + TABLE + " (code TEXT PRIMARY KEY, parent TEXT NOT NULL, name TEXT NOT NULL)");
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(
                        context.getResources().openRawResource(R.raw.address_area), "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] parts = line.split("\t");
                    // Skips comment lines and lines without exactly three tab-separated fields. A
                    // trailing tab leaves an empty last field, which split drops, so such a line
                    // is skipped too.
                    if (line.startsWith("#") || parts.length != 3) {
                        continue;
                    }
                    ContentValues values = new ContentValues();
                    values.put("code", parts[0].trim());
                    values.put("parent", parts[1].trim());
                    values.put("name", parts[2].trim());
                    db.insert(TABLE, null, values);
                }
            } catch (IOException e) {
                // The exception makes the database open fail. SQLiteOpenHelper then rolls back the
                // creation, and the next open tries again.
                throw new IllegalStateException("cannot read the area data", e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Raising DB_VERSION rebuilds the table from the raw file.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
