/*
 * Keeps one delivery address across app launches by storing it as JSON in a private
 * SharedPreferences file under the key Address. saveAddress serialises through persistAddress, and
 * getSavedAddress reads through loadAddress on every call, with no in-memory copy. Serialisation
 * and parse errors are logged and swallowed. Parse failures come back as null, which callers must
 * handle. The static findFavoriteAddress helper picks a favourite from a list and does not use
 * stored state.
 */
package br.com.solvovia.ifood.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import br.com.solvovia.ifood.IfoodApplication;

import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.account.Address;

import java.util.ArrayList;
import java.util.List;

public class AddressStore {

  private static final String TAG = AddressStore.class.getSimpleName();

  private static AddressStore instance;

  /**
   * Returns the first address whose favorite flag is true. A null flag counts as not favourite,
   * and null is returned when none matches or the list is empty.
   */
  public static Address findFavoriteAddress(List<Address> addresses) {
    Address favorite = null;

    for (Address address : addresses) {
      if (address.getFavorite() != null && address.getFavorite()) {
        favorite = address;
        break;
      }
    }

    return favorite;
  }

  private AddressStore() {
    List<Address> addressList = new ArrayList<>();
  }

  /**
   * Creates the instance on first call and returns the same one afterwards.
   */
  public static AddressStore getInstance() {
    if (instance == null) {
      instance = new AddressStore();
    }

    return instance;
  }

  /**
   * Reads from preferences on every call, so it reflects the last commit.
   */
  public Address getSavedAddress() {
    return loadAddress();
  }

  /**
   * A null address leaves storage untouched. When saveToPreferences is false, null is persisted in
   * place of the address.
   */
  public void saveAddress(Address address, boolean saveToPreferences) {
    if (address != null) {
      if (!saveToPreferences) {
        address = null;
      }
      persistAddress(address);
    }
  }

  private void persistAddress(Address listAddress) {
    SharedPreferences preferences = IfoodApplication.getContext().getSharedPreferences("br.com.solvovia.ifood.address", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();

    try {
      String jsonList = JsonParser.toJson(listAddress);
      editor.putString(Address.class.getSimpleName(), jsonList);
      // commit writes synchronously, so a following getSavedAddress sees the new value.
      editor.commit();
    } catch (Exception e) {
      Log.e(TAG, "Error parsing Address to JSON to save on preferences");
    }
  }

  private Address loadAddress() {
    SharedPreferences preferences = IfoodApplication.getContext().getSharedPreferences("br.com.solvovia.ifood.address", Context.MODE_PRIVATE);
    // An empty default means a missing entry skips parsing and yields null.
    String json = preferences.getString(Address.class.getSimpleName(), "");

    try {
      if (!json.isEmpty()) {
        Address listAddress = JsonParser.fromJson(json, Address.class);
        return listAddress;
      }
    } catch (Exception e) {
      Log.e(TAG, "Error parsing Address from shared preferences, object maybe has changed");
    }

    return null;
  }

}
