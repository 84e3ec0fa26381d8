/*
 * Walks a CharSequence inside a MutableRange whose start moves forward as text is consumed.
 * findTokenEnd locates the end of the current non-whitespace run. nextToken cuts that run out and
 * moves start to its end. skipWhitespace moves start past spaces. Callers alternate skipWhitespace
 * and nextToken, because a token read from a whitespace position comes back empty. skipBlanks does
 * the same skip for a CharArrayBuilder, using plain indices instead of a range.
 */
package app.textscan;

import io.ktor.http.cio.internals.CharArrayBuilder;

public final class RangeScanner {
   /**
    * Returns the first index from start where isWhitespace holds, or end; the range is unchanged.
    */
   public static final int findTokenEnd(CharSequence text, MutableRange range) {
      int tmpStart = range.getStart();
      int tmpEnd = range.getEnd();
      if(tmpStart < tmpEnd && !kotlin.text.CharsKt.isWhitespace(text.charAt(tmpStart))) {
         while(true) {
            ++tmpStart;
            if(tmpStart >= tmpEnd || kotlin.text.CharsKt.isWhitespace(text.charAt(tmpStart))) {
               break;
            }
         }
      }

      return tmpStart;
   }

   public static final CharSequence nextToken(CharSequence text, MutableRange range) {
      int end = findTokenEnd(text, range);
      // For "ab cd" with range 0..5, end is 2, the token is "ab", and start becomes 2. Calling
      // again without skipWhitespace returns an empty token, since index 2 is a space.
      CharSequence token = text.subSequence(range.getStart(), end);
      range.setStart(end);
      return token;
   }

   /**
    * Moves start past chars where isWhitespace holds; otherwise leaves it unchanged.
    */
   public static final void skipWhitespace(CharSequence text, MutableRange range) {
      int tmpStart = range.getStart();
      int tmpEnd = range.getEnd();
      if(tmpStart < tmpEnd && kotlin.text.CharsKt.isWhitespace(text.charAt(tmpStart))) {
         int start = tmpStart;

         while(true) {
            ++start;
            if(start >= tmpEnd || !kotlin.text.CharsKt.isWhitespace(text.charAt(start))) {
               break;
            }
         }

         range.setStart(start);
      }

   }

   public static final int skipBlanks(CharArrayBuilder text, int startIndex, int endIndex) {
      int start = startIndex;

      // Returns the first non-blank index, or endIndex if everything up to it is blank. If
      // startIndex is already at or past endIndex, it is returned unchanged.
      for(; start < endIndex; ++start) {
         char c = text.charAt(start);
         if(!kotlin.text.CharsKt.isWhitespace(c) && c != '\t') {
            break;
         }
      }

      return start;
   }
}
