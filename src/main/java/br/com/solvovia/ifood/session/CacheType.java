package br.com.solvovia.ifood.session;

/**
 * Each cache type sets the capacity and time-to-live used by its manager.
 */
public enum CacheType {

  /**
   * Max size 5 and a TTL of 10 * 60 * 1000 = 600000 ms.
   */
  RESTAURANT_MENU_LIST(5, 10 * 60 * 1000 //10 minutes
  );


  public int maxSize;
  public long ttlMillis;

  CacheType(int maxSize, long ttlMillis) {
    this.maxSize = maxSize;
    this.ttlMillis = ttlMillis;
  }

}
