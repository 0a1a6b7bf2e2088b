/*
 * Robolectric tests of MainActivity's lifecycle behaviour. On create it clears notifications that
 * were already posted, shows a dialog, sets a root view tagged with its component name and
 * registers four notification channels. A configuration change reaches the existing instance and
 * is rebroadcast. Returning to the foreground clears notifications again. JUnit builds a fresh
 * instance per test, so each test gets its own controller, and Robolectric resets application and
 * notification state between tests.
 */
package com.cyrelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.ViewGroup;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final NotificationManager nm = app.getSystemService(NotificationManager.class);
  private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

  /**
   * Posts one notification and checks it landed, so a later count of zero proves the activity
   * cleared it rather than that nothing was posted.
   */
  private void post() {
    nm.notify(1, new Notification.Builder(app, "cyrelia_notifications").setSmallIcon(1).build());
    assertEquals(1, shadowOf(nm).size());
  }

  @Test
  public void startShowsSplashCreatesChannelsAndClearsNotifications() {
    // Posted before create, so the zero count below must come from onCreate.
    post();
    MainActivity activity = controller.create().get();
    assertEquals(0, shadowOf(nm).size());
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    ViewGroup content = activity.findViewById(android.R.id.content);
    // ReactActivity.onCreate tags the root with getMainComponentName, so this checks the name
    // MainActivity returns.
    assertEquals("cyrelia", content.getChildAt(0).getTag());
    String[][] channels = {
      {"cyrelia_notifications", "General", "General notifications", "#ff9e71"},
      {"sender_notifications", "Sender", "Notifications for senders", "#36BBDA"},
      {"courier_notifications", "Courier", "Notifications for couriers", "#ff9e71"},
      {"orders_notifications", "Orders", "Notifications about orders", "#ff9e71"},
    };
    for (String[] expected : channels) {
      NotificationChannel channel = nm.getNotificationChannel(expected[0]);
      assertEquals(expected[1], channel.getName().toString());
      assertEquals(expected[2], channel.getDescription());
      assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
      assertTrue(channel.shouldShowLights());
      assertEquals(Color.parseColor(expected[3]), channel.getLightColor());
    }
  }

  @Test
  public void configurationChangeBroadcastsTheNewConfiguration() {
    MainActivity activity = controller.setup().get();
    Configuration newConfig = new Configuration(activity.getResources().getConfiguration());
    newConfig.orientation = Configuration.ORIENTATION_LANDSCAPE;
    // Robolectric recreates the activity unless it handles this change itself, and assertSame
    // fails on recreation.
    controller.configurationChange(newConfig);
    assertSame(activity, controller.get());
    List<Intent> sent = shadowOf(app).getBroadcastIntents();
    // Setup may broadcast too, so only the last intent belongs to this change.
    Intent intent = sent.get(sent.size() - 1);
    assertEquals("onConfigurationChanged", intent.getAction());
    assertEquals(newConfig, intent.getParcelableExtra("newConfig", Configuration.class));
  }

  @Test
  public void returnToForegroundClearsNotifications() {
    controller.setup().pause().stop();
    post();
    // restart runs without resume, so clearing must already happen on the way back to started. The
    // second post then checks that resume clears as well.
    controller.restart();
    assertEquals(0, shadowOf(nm).size());
    post();
    controller.resume();
    assertEquals(0, shadowOf(nm).size());
  }
}
