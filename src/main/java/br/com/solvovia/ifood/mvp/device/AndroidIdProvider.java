/*
 * Returns the ANDROID_ID secure setting, read through the held context's content resolver on every
 * call with nothing cached.
 */
package br.com.solvovia.ifood.mvp.device;

import android.content.Context;
import android.provider.Settings;

public class AndroidIdProvider implements DeviceIdProvider {
    private final Context context;

    public AndroidIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
