/*
 * Field-less value type: instances equal each other when FoundationCalls.dpEquals accepts 104
 * against itself, and every hash comes from 104.
 */
package unnamed;

public final class FixedSize104 {
   public boolean equals(Object other) {
      boolean result;
      if (other instanceof FixedSize104 && FoundationCalls.dpEquals(104.0F, 104.0F)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public int hashCode() {
      return Float.hashCode(104.0F);
   }
}
