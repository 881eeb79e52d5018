// Small stand-in for LitePal's LitePalSupport, written for this app: the base of stored models;
// save() writes the model's row.
package org.litepal.crud;

import android.util.Log;

import org.litepal.LitePalDb;

public class LitePalSupport {
    public boolean save() {
        try {
            LitePalDb.save(this);
            return true;
        } catch (IllegalAccessException | RuntimeException e) {
            Log.e("LitePal", "save failed for " + getClass().getName(), e);
            return false;
        }
    }
}
