// Stand-in for React Native's ReactActivity: React Native's runtime (a JS engine and native
// libraries) cannot run on the JVM, so this only sets an empty root view, tagged with the main
// component's name, where React Native would start that component.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public abstract class ReactActivity extends Activity {
  protected String getMainComponentName() {
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View root = new View(this);
    root.setTag(getMainComponentName());
    setContentView(root);
  }
}
