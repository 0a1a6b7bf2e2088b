/*
 * Hosts the React Native app in a single Android activity. On creation it shows a splash screen,
 * registers four high-importance notification channels on API 26 and later, and clears every
 * notification the app has posted. Notifications are cleared again each time the activity restarts
 * or resumes, so pending ones disappear when the user comes back. Configuration changes are
 * re-sent as a broadcast intent so other components can react to them.
 */
package com.cyrelia;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import com.facebook.react.ReactActivity;

import org.devio.rn.splashscreen.SplashScreen;

public class MainActivity extends ReactActivity {
  /**
   * The system stores each channel under its ID, and notifications posted with one of these IDs
   * land in the matching channel, so changing an ID creates a new channel rather than renaming the
   * old one.
   */
  private static final String CHANNEL_ID = "cyrelia_notifications";
  private static final String SENDER_CHANNEL_ID = "sender_notifications";
  private static final String COURIER_CHANNEL_ID = "courier_notifications";
  private static final String ORDERS_CHANNEL_ID = "orders_notifications";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The splash screen is shown before the React host starts. Null is passed to the base
    // onCreate, so no saved instance state is restored into it.
    SplashScreen.show(this);
    super.onCreate(null);
    createNotificationChannel();
    createSenderNotificationChannel();
    createCourierNotificationChannel();
    createOrdersNotificationChannel();
    // Clear all notifications on every app launch.
    NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    nm.cancelAll();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Re-sends the new Configuration as the extra "newConfig" under the action
    // "onConfigurationChanged", reaching any receiver registered for that action.
    Intent intent = new Intent("onConfigurationChanged");
    intent.putExtra("newConfig", newConfig);
    this.sendBroadcast(intent);
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    nm.cancelAll();
  }

  @Override
  protected void onResume() {
    super.onResume();
    NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    // onResume also runs after onCreate and onRestart, so on those paths the cancel runs twice;
    // cancelAll has no effect when nothing is posted.
    nm.cancelAll();
  }

  private void createNotificationChannel() {
    // Channels exist only from API 26; below that the method does nothing. Re-creating a channel
    // on every launch is allowed, but for an existing ID the system keeps the importance and light
    // settings already stored.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      CharSequence name = getString(R.string.channel_name);
      String description = getString(R.string.channel_description);
      int importance = NotificationManager.IMPORTANCE_HIGH;
      NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
      channel.setDescription(description);
      channel.enableLights(true);
      channel.setLightColor(Color.parseColor("#ff9e71"));
      NotificationManager notificationManager = getSystemService(NotificationManager.class);
      notificationManager.createNotificationChannel(channel);
    }
  }

  private void createSenderNotificationChannel() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      CharSequence name = getString(R.string.sender_channel_name);
      String description = getString(R.string.sender_channel_description);
      int importance = NotificationManager.IMPORTANCE_HIGH;
      NotificationChannel channel = new NotificationChannel(SENDER_CHANNEL_ID, name, importance);
      channel.setDescription(description);
      channel.enableLights(true);
      channel.setLightColor(Color.parseColor("#36BBDA"));
      NotificationManager notificationManager = getSystemService(NotificationManager.class);
      notificationManager.createNotificationChannel(channel);
    }
  }

  private void createCourierNotificationChannel() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      CharSequence name = getString(R.string.courier_channel_name);
      String description = getString(R.string.courier_channel_description);
      int importance = NotificationManager.IMPORTANCE_HIGH;
      NotificationChannel channel = new NotificationChannel(COURIER_CHANNEL_ID, name, importance);
      channel.setDescription(description);
      channel.enableLights(true);
      channel.setLightColor(Color.parseColor("#ff9e71"));
      NotificationManager notificationManager = getSystemService(NotificationManager.class);
      notificationManager.createNotificationChannel(channel);
    }
  }

  private void createOrdersNotificationChannel() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      CharSequence name = getString(R.string.orders_channel_name);
      String description = getString(R.string.orders_channel_description);
      int importance = NotificationManager.IMPORTANCE_HIGH;
      NotificationChannel channel = new NotificationChannel(ORDERS_CHANNEL_ID, name, importance);
      channel.setDescription(description);
      channel.enableLights(true);
      channel.setLightColor(Color.parseColor("#ff9e71"));
      NotificationManager notificationManager = getSystemService(NotificationManager.class);
      notificationManager.createNotificationChannel(channel);
    }
  }

  @Override
  protected String getMainComponentName() {
    // Must match the component name registered on the JavaScript side, or the React host has
    // nothing to render.
    return "cyrelia";
  }
}
