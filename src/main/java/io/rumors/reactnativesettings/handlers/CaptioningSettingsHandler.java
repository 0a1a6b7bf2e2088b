/*
 * Reports whether system captions are turned on, as the string ENABLED or DISABLED, using the
 * context given at construction.
 */
package io.rumors.reactnativesettings.handlers;

import android.content.Context;
import android.view.accessibility.CaptioningManager;

public class CaptioningSettingsHandler implements SettingsHandler<String> {
    private Context mContext;
    public CaptioningSettingsHandler(Context context) {
        mContext = context;
    }

    @Override
    public String getSetting() {
        final CaptioningManager captionManager = (CaptioningManager) mContext.getSystemService(Context.CAPTIONING_SERVICE);
        // Reads the current state on each call; nothing is cached.
        return captionManager.isEnabled() ? "ENABLED" : "DISABLED";
    }
}
