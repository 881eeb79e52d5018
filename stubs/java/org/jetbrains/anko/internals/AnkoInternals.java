// Small stand-in for Anko's AnkoInternals, written for this app: starts an activity with the
// given key/value pairs as intent extras.
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {
    private AnkoInternals() {
    }

    public static void internalStartActivity(Context ctx, Class<? extends Activity> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(ctx, activity);
        for (Pair<String, ?> p : params) {
            String k = p.getFirst();
            Object v = p.getSecond();
            if (v instanceof Integer) intent.putExtra(k, (int) (Integer) v);
            else intent.putExtra(k, (Serializable) v);
        }
        // Unlike Anko, which starts the activity with no extra flags, this adds NEW_TASK when ctx
        // is not an Activity.
        if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }
}
