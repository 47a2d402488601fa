/*
 * Wraps an action as a Function0 whose behavior depends on mode. Modes 0 and 1 run the action and
 * then set the shared flag state to false. Any other mode checks the flag first and never writes
 * it.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
   public final int mode;
   public final Function0 action;
   public final MutableState flag;

   public ConditionalAction(Function0 action, MutableState flag, int mode) {
      this.mode = mode;
      this.action = action;
      this.flag = flag;
   }

   @Override
   public final Object invoke() {
      int mode = this.mode;
      Unit unit = Unit.INSTANCE;
      MutableState flag = this.flag;
      Function0 action = this.action;
      switch (mode) {
         case 0: {
            action.invoke();
            // The flag is set after the action returns, so the action still sees the flag's old
            // value.
            flag.setValue(Boolean.FALSE);
            return unit;
         }
         case 1: {
            action.invoke();
            flag.setValue(Boolean.FALSE);
            return unit;
         }
         default:
            // runs the action only while the flag is not set
            if (!(Boolean)flag.getValue()) {
               action.invoke();
            }

            return unit;
      }
   }
}
