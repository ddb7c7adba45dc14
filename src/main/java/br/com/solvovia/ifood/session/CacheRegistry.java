/*
 * Keeps one CacheManager per CacheType, keyed by the enum constant's name and created lazily on
 * first request. The map itself is also created on first use. getCache therefore always returns
 * the same manager for a given type.
 */
package br.com.solvovia.ifood.session;

import br.com.solvovia.ifood.CacheManager;

import java.util.HashMap;

public class CacheRegistry {

  private static final String TAG = CacheRegistry.class.getSimpleName();

  private static HashMap<String, CacheManager> instances;

  private static void ensureInitialized() {
    if (instances == null) {
      instances = new HashMap<>();
    }
  }

  private static void createIfAbsent(CacheType cacheType) {
    ensureInitialized();

    // A manager is built only when the key is absent, so repeated calls reuse the existing one.
    if (instances.get(cacheType.name()) == null) {
      CacheManager cacheManager = new CacheManager(cacheType);
      instances.put(cacheType.name(), cacheManager);
    }
  }

  /**
   * Never returns null: the entry is created just before it is read.
   */
  public static CacheManager getCache(CacheType cacheType) {
    createIfAbsent(cacheType);

    return instances.get(cacheType.name());
  }


}
