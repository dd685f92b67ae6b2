/*
 * Iterator that yields the lines of a character sequence, splitting on \n, \r and \r\n and
 * dropping the break. hasNext scans ahead once and caches the line end and break length; next
 * returns the line and moves past the break. An empty text yields one empty line, and a trailing
 * break yields a final empty line.
 */
package unnamed;

import java.util.Iterator;

public final class LineIterator implements Iterator, ReadOnlyMarker {
   public final CharSequence text;
   public int position;
   // length of the line break after the current line, -1 once the text is used up
   public int nextIndex;
   public int lineEnd;
   // 0 = not computed, 1 = line ready, 2 = finished
   public int state;

   public LineIterator(CharSequence charSequence) {
      this.text = charSequence;
   }

   @Override
   public final boolean hasNext() {
      int state = this.state;
      if (state != 0) {
         return state == 1;
      }
      // Starts at 2 for \r\n; a lone \n or \r sets it to 1, and reaching the end sets -1 so the
      // following call stops.
      int breakLength = 2;
      if (this.nextIndex < 0) {
         this.state = 2;
         return false;
      }
      CharSequence text = this.text;
      int end = text.length();
      int index = this.position;
      int length = text.length();
      while (true) {
         if (index >= length) {
            breakLength = -1;
            break;
         }
         char ch = text.charAt(index);
         if (ch != '\n' && ch != '\r') {
            index++;
            continue;
         }
         int following;
         if (ch != '\r' || (following = index + 1) >= text.length() || text.charAt(following) != '\n') {
            breakLength = 1;
         }
         end = index;
         break;
      }
      this.state = 1;
      this.nextIndex = breakLength;
      this.lineEnd = end;
      return true;
   }

   @Override
   public final Object next() {
      if (this.hasNext()) {
         this.state = 0;
         int end = this.lineEnd;
         int start = this.position;
         // For "ab\r\ncd" the first call returns "ab" and moves position from 0 to 2+2=4.
         this.position = this.nextIndex + end;
         return this.text.subSequence(start, end).toString();
      } else {
         Assertions.noSuchElement();
         return null;
      }
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
