/*
 * Holds a cached value together with the wall-clock time it was created, which CacheManager's
 * expiry compares against the configured ttl.
 */
package br.com.solvovia.ifood;

public class CacheEntry{
    final CacheManager owner;
    private long timestamp;
    private Object value;

    public CacheEntry(CacheManager pOwner,Object pValue){
        owner=pOwner;
        value=pValue;
        timestamp=System.currentTimeMillis();
    }

    public long getTimestamp(){
        return timestamp;
    }

    public Object getValue(){
        return value;
    }
}
