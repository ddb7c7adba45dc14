/*
 * Wraps an LruCache with optional time-based expiry. put wraps each value in a timestamped
 * CacheEntry, and every get first drops entries older than the ttl. A side list of keys lets
 * expiry walk the cache. New keys are added to it on put, and keys the LRU evicts for size are
 * removed from it.
 */
package br.com.solvovia.ifood;

import android.support.v4.util.LruCache;
import android.util.Log;

import br.com.solvovia.ifood.session.CacheType;

import java.util.ArrayList;
import java.util.List;

public class CacheManager {
    private LruCache<String,CacheEntry> cache;
    /**
     * Keeps track of the keys so expiry can walk them. Keys dropped by the LRU itself are removed
     * from this list when they are evicted.
     */
    private ArrayList<String> keys;
    private long ttl;

    public CacheManager(CacheType cacheConfig){
        keys=new ArrayList<String>();
        this.ttl=cacheConfig.ttlMillis;
        // sizeOf is not overridden, so maxSize counts entries rather than bytes.
        cache=new LruCache<String, CacheEntry>(cacheConfig.maxSize){
            @Override
            protected void entryRemoved(boolean evicted, String key, CacheEntry oldValue, CacheEntry newValue){
                // Explicit removes and same-key replacements report evicted as false, so only
                // size-driven evictions reach this branch.
                if (evicted){
                    keys.remove(key);
                }
            }
        };
    }

    public Object get(String pKey){
        // Expiry is lazy: it runs only on reads, so put never discards stale entries.
        evictExpired();
        CacheEntry entry=cache.get(pKey);
        return entry!=null ? entry.getValue() : null;
    }

    public void put(String pKey,Object pValue){
        CacheEntry newEntry=new CacheEntry(this,pValue);
        CacheEntry oldEntry=cache.put(pKey, newEntry);
        // A replaced key is already listed, so adding it only when no old entry existed keeps the
        // list free of duplicates.
        if (oldEntry==null){
            keys.add(pKey);
            Log.d("CacheManager","Object added to cache : "+pKey);
        }
    }

    private void remove(String pKey){
        cache.remove(pKey);
    }

    private void evictExpired(){
        // A ttl of 0 disables expiry. For example, with ttl 60000, an entry stamped at 1000
        // expires once the clock passes 61000.
        if (ttl!=0&&!keys.isEmpty()){
            List<String> removedKeys=new ArrayList<String>();
            for (String key : keys) {
                CacheEntry entry=cache.get(key);
                if (entry!=null&&(System.currentTimeMillis()>entry.getTimestamp()+ttl)) {
                    remove(key);
                    removedKeys.add(key);
                    Log.d("CacheManager","Expired cache cleared : "+key);
                }
            }
            // remove reports evicted as false and leaves the list untouched during the loop, so
            // expired keys are collected and dropped from the list only after iteration ends.
            keys.removeAll(removedKeys);
        }
    }

}
