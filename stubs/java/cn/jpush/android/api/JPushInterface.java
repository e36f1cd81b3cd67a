// Stand-in for JPush's JPushInterface (push service): written from this project's callers. No push service
// exists here; setAlias records the alias (per sequence) in the app's SharedPreferences file "jpush", key "alias".
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit()
                .putString("alias", alias).putInt("sequence", sequence).apply();
    }
}
