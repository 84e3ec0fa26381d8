package smartcard;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Cached smart-card (VC) data of the signed-in account, in its own SharedPreferences file; emptied
 * on logout.
 */
public class SmartCardStore {

    private static final String FILE_NAME = "SmartCardStore";
    private static final String KEY_DATA = "data";

    private final SharedPreferences preferences;

    public SmartCardStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void setData(String data) {
        preferences.edit().putString(KEY_DATA, data).apply();
    }

    public String getData() {
        return preferences.getString(KEY_DATA, null);
    }

    public void clear(Context context) {
        preferences.edit().clear().apply();
    }
}
