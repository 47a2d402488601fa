/*
 * Matches a pair when each argument equals its counterpart from first() or second().
 */
package unnamed;

public interface PairMatcher {
   Object first();

   Object second();

   default boolean matches(Object left, Object right) {
      return left.equals(this.first()) && right.equals(this.second());
   }
}
