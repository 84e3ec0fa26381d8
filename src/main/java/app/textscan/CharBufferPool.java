/*
 * Shares one ktor pool that keeps up to 4096 reusable char arrays. A new 2048-char array is made
 * whenever the pool is empty.
 */
package app.textscan;

public final class CharBufferPool {
   public static final io.ktor.utils.io.pool.ObjectPool<char[]> getCharArrayPool() {
      return charArrayPool;
   }

   public static final io.ktor.utils.io.pool.ObjectPool<char[]> charArrayPool = new io.ktor.utils.io.pool.DefaultPool<char[]>(4096) {
      @Override
      protected char[] produceInstance() {
         return new char[2048];
      }
   };
}
