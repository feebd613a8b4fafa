/*
 * Typed reads of user settings from a PreferenceStore, each with a default when nothing is stored:
 * language lv, channel list index -1, and guest true.
 */
package app.preferences;

import api.gson.GsonProvider;
import com.google.gson.Gson;

public final class UserPreferences {
  public final PreferenceStore store;
  public final Gson gson;

  public UserPreferences(PreferenceStore store) {
    this.store = store;
    this.gson = GsonProvider.GSON;
  }

  public final String getPreferredLanguage() {
    String lang = store.get(
        "userPreferredLanguageLocale",
        String.class);
    if (lang == null) {
      return "lv";
    }
    return lang;
  }

  public final int getLastChannelListIndex() {
    Integer index = store.get(
        "lastChannelListIndex",
        Integer.TYPE);
    if (index == null) {
      return -1;
    } else {
      return index;
    }
  }

  public final boolean isGuest() {
    Boolean b = store.get(
        "isGuest",
        Boolean.TYPE);
    if (b == null) {
      return true;
    } else {
      return b;
    }
  }

}
