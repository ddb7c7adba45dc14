/*
 * Holds a single Intent in a static field so its extras can be read and changed from anywhere.
 */
package br.com.solvovia.ifood.session;

import android.content.Intent;
import android.os.Bundle;

public class IntentExtras {

  private static Intent intent;

  public static void setIntent(Intent i) {
    intent = i;
  }

  public static Intent getIntent() {
    return intent;
  }

  /**
   * Returns an empty Bundle when no intent is set or the intent has no extras, so callers can read
   * without null checks.
   */
  public static Bundle getExtras() {
    Bundle b = new Bundle();

    if (intent != null) {
      b = intent.getExtras();
      if (b == null) {
        b = new Bundle();
      }
    }

    return b;
  }

  public static boolean getBoolean(String key) {
    return getExtras().getBoolean(key, false);
  }

  /**
   * Flips an existing boolean extra. If the key is absent, or no intent is set (getExtras then
   * returns an empty Bundle), nothing happens.
   */
  public static void toggleBoolean(String key) {
    if (getExtras().containsKey(key)) {
      boolean value = getExtras().getBoolean(key);
      getIntent().putExtra(key, !value);
    }
  }

}
