/*
 * Checks that CaptioningSettingsHandler reports the system captioning switch as the string ENABLED
 * or DISABLED.
 */
package io.rumors.reactnativesettings.handlers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.accessibility.CaptioningManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CaptioningSettingsHandlerTest {
  @Test
  public void reportsTheSystemCaptionsSetting() {
    Context context = RuntimeEnvironment.getApplication();
    CaptioningManager captioning = context.getSystemService(CaptioningManager.class);
    SettingsHandler<String> handler = new CaptioningSettingsHandler(context);
    shadowOf(captioning).setEnabled(true);
    assertEquals("ENABLED", handler.getSetting());
    // Flipping the switch on the same handler shows getSetting reads the manager on each call
    // rather than caching the value from construction.
    shadowOf(captioning).setEnabled(false);
    assertEquals("DISABLED", handler.getSetting());
  }
}
