package unnamed;

/**
 * Launch screen content: e() passes every field except navigator into one bw and renders that
 * result through navigator.c.
 */
public final class ContainerLaunchContent implements if0 {
   public final jf0 navigator;
   public final hw0 vmConfig;
   public final ke2 textColor;
   public final int cpuCount;
   public final int ramMb;
   public final pc2 pageSpec;
   public final dd2 bannerSpec;
   public final tu1 dialogState;
   public final n21 primaryModifier;
   public final n21 secondaryModifier;
   public final n21 tertiaryModifier;
   public final n21 quaternaryModifier;
   public final ij launchHandler;
   public final wc2 launchSpec;
   public final boolean isRunning;
   public final ef0 onLaunch;
   public final k91 logoSource;
   public final j10 callbacks;

   public ContainerLaunchContent(
      jf0 navigator,
      hw0 vmConfig,
      ke2 textColor,
      int cpuCount,
      int ramMb,
      pc2 pageSpec,
      dd2 bannerSpec,
      tu1 dialogState,
      n21 primaryModifier,
      n21 secondaryModifier,
      n21 tertiaryModifier,
      n21 quaternaryModifier,
      ij launchHandler,
      wc2 launchSpec,
      boolean isRunning,
      ef0 onLaunch,
      k91 logoSource,
      j10 callbacks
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

   @Override
   public final Object e(Object composerArg, Object changedArg) {
      ms composer = (ms)composerArg;
      int changed = (Integer)changedArg;
      // Runs only when O allows it. The second argument is false only when the low two bits of
      // changed are 2. For example, changed 2 or 6 gives false, while 0, 1 or 3 gives true.
      if (composer.O(changed & 1, (changed & 3) != 2)) {
         // The key -44346382 is a constant, so the same key goes to p01.c0 on every call. Fields
         // go to bw in declaration order.
         this.navigator
            .c(
               p01.c0(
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
         com.misatro.podroid.R();
      }

      // Both branches return the shared cj2.a value.
      return cj2.a;
   }
}
