/*
 * Stand-in for the support library's LRU cache under its shrunk name; a(key) reads an entry.
 * The caching is handed on to android.util.LruCache.
 */
package android.support.v4.c;

import android.util.LruCache;

public class f extends LruCache<Object, Object> {

   public f(int maxSize) {
      super(maxSize);
   }

   /** Returns the entry for the key, or null. */
   public final Object a(Object key) {
      return this.get(key);
   }
}
