package app.textscan;

/**
 * Shared pool; every buffer it creates holds 2048 chars.
 */
public final class CharBufferPool {
   public static final pool.Pool<char[]> getCharArrayPool() {
      return charArrayPool;
   }

   public static final pool.Pool<char[]> charArrayPool = new pool.BasePool<char[]>(4096) {
      @Override
      public char[] createInstance() {
         return new char[2048];
      }
   };
}
