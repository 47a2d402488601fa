package unnamed;

public final class ConditionalAction implements te0 {
   public final int mode;
   public final te0 action;
   public final r41 flag;

   public ConditionalAction(te0 action, r41 flag, int mode) {
      this.mode = mode;
      this.action = action;
      this.flag = flag;
   }

   @Override
   public final Object a() {
      int mode = this.mode;
      cj2 unit = cj2.a;
      r41 flag = this.flag;
      te0 action = this.action;
      switch (mode) {
         // The flag is cleared only after the action returns. If the action throws, the flag stays
         // as it was.
         case 0: {
            action.a();
            flag.setValue(Boolean.FALSE);
            return unit;
         }
         case 1: {
            action.a();
            flag.setValue(Boolean.FALSE);
            return unit;
         }
         // Any mode other than 0 or 1 lands here and never changes the flag.
         default:
            // runs the action only while the flag is not set
            if (!(Boolean)flag.getValue()) {
               action.a();
            }

            return unit;
      }
   }
}
