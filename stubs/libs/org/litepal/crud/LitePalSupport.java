// Stand-in for LitePal (not served on Maven Central): base of a stored model; save inserts the
// object as a new row (or updates its row once it has one), delete removes its row.
package org.litepal.crud;

import android.database.sqlite.SQLiteDatabase;

public class LitePalSupport {

    long id;

    public boolean save() {
        SQLiteDatabase db = Store.database(getClass());
        if (id > 0) {
            return db.update(Store.table(getClass()), Store.values(this), "id = ?",
                    new String[]{String.valueOf(id)}) > 0;
        }
        id = db.insert(Store.table(getClass()), null, Store.values(this));
        return id > 0;
    }

    public int delete() {
        if (id <= 0) {
            return 0;
        }
        int rows = Store.database(getClass()).delete(Store.table(getClass()), "id = ?",
                new String[]{String.valueOf(id)});
        id = 0;
        return rows;
    }
}
