/*
 * Holds a legacy text field's inputs until recomposition: its state, style, scroller position,
 * value, transformation, four modifiers, bring-into-view requester, selection manager, offset
 * mapping and density, plus two ints, a boolean and a callback. All fields are final and set once
 * by the constructor, so different inputs need a new instance. The only logic is invoke(composer,
 * changed), which either skips its group or hands navigator a remembered lambda wrapping those
 * values.
 */
package unnamed;

import androidx.compose.foundation.relocation.BringIntoViewRequester;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.unit.Density;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import unnamed.ContainerLaunchContentLibraryTypes.bw;

/**
 * Text field content: invoke() passes every field except navigator into one bw and renders that
 * result through navigator.invoke.
 */
public final class ContainerLaunchContent implements Function2 {
   /**
    * Invoked with three arguments: the remembered lambda, the composer, and the constant 6.
    */
   public final Function3 navigator;
   public final LegacyTextFieldState vmConfig;
   public final TextStyle textColor;
   /**
    * cpuCount and ramMb are passed through as they are, with no range check in this class.
    */
   public final int cpuCount;
   public final int ramMb;
   public final TextFieldScrollerPosition pageSpec;
   public final TextFieldValue bannerSpec;
   public final VisualTransformation dialogState;
   public final Modifier primaryModifier;
   public final Modifier secondaryModifier;
   public final Modifier tertiaryModifier;
   public final Modifier quaternaryModifier;
   public final BringIntoViewRequester launchHandler;
   public final TextFieldSelectionManager launchSpec;
   /**
    * isRunning and onLaunch go into bw untouched; this class never reads or calls them.
    */
   public final boolean isRunning;
   public final Function1 onLaunch;
   public final OffsetMapping logoSource;
   public final Density callbacks;

   /**
    * Parameters follow the field declaration order; navigator, which comes first here, is the one
    * value that bw does not receive.
    */
   public ContainerLaunchContent(
      Function3 navigator,
      LegacyTextFieldState vmConfig,
      TextStyle textColor,
      int cpuCount,
      int ramMb,
      TextFieldScrollerPosition pageSpec,
      TextFieldValue bannerSpec,
      VisualTransformation dialogState,
      Modifier primaryModifier,
      Modifier secondaryModifier,
      Modifier tertiaryModifier,
      Modifier quaternaryModifier,
      BringIntoViewRequester launchHandler,
      TextFieldSelectionManager launchSpec,
      boolean isRunning,
      Function1 onLaunch,
      OffsetMapping logoSource,
      Density callbacks
   ) {
      this.navigator = navigator;
      this.vmConfig = vmConfig;
      this.textColor = textColor;
      this.cpuCount = cpuCount;
      this.ramMb = ramMb;
      this.pageSpec = pageSpec;
      this.bannerSpec = bannerSpec;
      this.dialogState = dialogState;
      this.primaryModifier = primaryModifier;
      this.secondaryModifier = secondaryModifier;
      this.tertiaryModifier = tertiaryModifier;
      this.quaternaryModifier = quaternaryModifier;
      this.launchHandler = launchHandler;
      this.launchSpec = launchSpec;
      this.isRunning = isRunning;
      this.onLaunch = onLaunch;
      this.logoSource = logoSource;
      this.callbacks = callbacks;
   }

   /**
    * Compose calls this with the composer and a changed bitmask. Every pass that runs builds a new
    * bw from the current field values.
    */
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // The cast throws ClassCastException for a non-Composer argument, and unboxing a null
      // changedArg throws NullPointerException.
      Composer composer = (Composer)composerArg;
      // Only the low two bits of this mask are read here, with bit 0 passed on separately.
      int changed = (Integer)changedArg;
      // Runs only when shouldExecute allows it. The first argument is false only when the low two bits of
      // changed are 2. For example, changed 2 or 6 gives false, while 0, 1 or 3 gives true.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         // The key -44346382 is a constant, so the same key goes to rememberComposableLambda on every call. Fields
         // go to bw in declaration order.
         this.navigator
            .invoke(
               Material3Calls.rememberComposableLambda(
                  -44346382,
                  new bw(
                     this.vmConfig,
                     this.textColor,
                     this.cpuCount,
                     this.ramMb,
                     this.pageSpec,
                     this.bannerSpec,
                     this.dialogState,
                     this.primaryModifier,
                     this.secondaryModifier,
                     this.tertiaryModifier,
                     this.quaternaryModifier,
                     this.launchHandler,
                     this.launchSpec,
                     this.isRunning,
                     this.onLaunch,
                     this.logoSource,
                     this.callbacks
                  ),
                  composer
               ),
               composer,
               6
            );
      } else {
         // On this path navigator is not called and no bw is built; the group keeps the content
         // composed on an earlier pass.
         composer.skipToGroupEnd();
      }

      // Both branches return the shared Unit.INSTANCE value.
      return Unit.INSTANCE;
   }
}
