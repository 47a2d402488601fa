/*
 * Immutable pair of optional span and paragraph platform styles, with value equality, a combined
 * hash and a readable string form.
 */
package unnamed;

import androidx.compose.ui.text.PlatformParagraphStyle;
import androidx.compose.ui.text.PlatformSpanStyle;

import kotlin.jvm.internal.Intrinsics;

public final class PlatformTextStyle {
   public final PlatformSpanStyle spanStyle;
   public final PlatformParagraphStyle paragraphStyle;

   /**
    * Either argument may be null; equals and hashCode both tolerate that.
    */
   public PlatformTextStyle(PlatformSpanStyle spanStyle, PlatformParagraphStyle paragraphStyle) {
      this.spanStyle = spanStyle;
      this.paragraphStyle = paragraphStyle;
   }

   public boolean equals(Object other) {
      boolean result = true;
      // The same reference short-circuits to true without any field checks.
      if (this != other) {
         if (!(other instanceof PlatformTextStyle)) {
            return false;
         }

         PlatformTextStyle style = (PlatformTextStyle)other;
         // Intrinsics.areEqual treats two nulls as equal, so styles lacking both parts still
         // match.
         if (!Intrinsics.areEqual(this.paragraphStyle, style.paragraphStyle)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.spanStyle, style.spanStyle)) {
            return false;
         }
      }

      return result;
   }

   public int hashCode() {
      int paragraphHash = 0;
      PlatformSpanStyle span = this.spanStyle;
      int hash;
      if (span != null) {
         hash = span.hashCode();
      } else {
         hash = 0;
      }

      // The hash combines as 31·span + paragraph, with a null part counting as 0; for example,
      // span hash 2 and paragraph hash 5 give 67.
      hash *= 31;
      PlatformParagraphStyle paragraph = this.paragraphStyle;
      if (paragraph != null) {
         paragraphHash = paragraph.hashCode();
      }

      return hash + paragraphHash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("PlatformTextStyle(spanStyle=");
      builder.append(this.spanStyle);
      builder.append(", paragraphSyle=");
      builder.append(this.paragraphStyle);
      builder.append(')');
      return builder.toString();
   }
}
