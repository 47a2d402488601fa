package unnamed;

import com.misatro.podroid.R;

import java.util.List;

/**
 * Settings screen content drawn by one e() call. Each callback passed to a section is cached in
 * the composer and reused. A new one is built only when its change check reports a change or the
 * slot is still empty.
 */
public final class SettingsScreenContent implements if0 {
   public final SettingsViewModel viewModel;
   public final r41 sshEnabled;
   public final boolean vmRunning;
   public final q42 settingsState;
   public final r41 hostPortState;
   public final te0 onBackupClick;
   public final boolean dynamicColor;
   public final r41 resetDialog;
   public final r41 showAdvanced;
   public final te0 onVerboseToggle;
   public final q42 autostartState;
   public final q42 storageDevices;
   public final q42 backupEnabled;
   public final r41 sshHost;
   public final q42 backendFallback;
   public final q42 umlState;
   public final q42 showAvfNote;
   public final r41 verboseLogging;

   public SettingsScreenContent(
      SettingsViewModel viewModel,
      r41 sshEnabled,
      boolean vmRunning,
      q42 settingsState,
      r41 hostPortState,
      te0 onBackupClick,
      boolean dynamicColor,
      r41 resetDialog,
      r41 showAdvanced,
      te0 onVerboseToggle,
      q42 autostartState,
      q42 storageDevices,
      q42 backupEnabled,
      r41 sshHost,
      q42 backendFallback,
      q42 umlState,
      q42 showAvfNote,
      r41 verboseLogging
   ) {
      this.viewModel = viewModel;
      this.sshEnabled = sshEnabled;
      this.vmRunning = vmRunning;
      this.settingsState = settingsState;
      this.hostPortState = hostPortState;
      this.onBackupClick = onBackupClick;
      this.dynamicColor = dynamicColor;
      this.resetDialog = resetDialog;
      this.showAdvanced = showAdvanced;
      this.onVerboseToggle = onVerboseToggle;
      this.autostartState = autostartState;
      this.storageDevices = storageDevices;
      this.backupEnabled = backupEnabled;
      this.sshHost = sshHost;
      this.backendFallback = backendFallback;
      this.umlState = umlState;
      this.showAvfNote = showAvfNote;
      this.verboseLogging = verboseLogging;
   }

   @Override
   public final Object e(Object composerArg, Object changedArg) {
      ms composer = (ms)composerArg;
      int changed = (Integer)changedArg;
      // Only when the low two bits of changed equal 2 is the second argument false. For example,
      // changed 6 gives 6 & 3 = 2. When O returns false, the body is not run and only R() is
      // called.
      if (!composer.O(changed & 1, (changed & 3) != 2)) {
         com.misatro.podroid.R();
      } else {
         n21 scrolled = gz.r(v02.c, gz.q(composer), true);
         n21 columnModifier = p01.Y(scrolled, 20.0F, 0.0F, 2);
         dp measurePolicy = bp.a(
            p01.c,
            j3.q,
            composer,
            0
         );
         int compositeKeyHash = Long.hashCode(composer.T);
         rf1 localMap = composer.l();
         n21 materialized = RangeUtil.H(composer, columnModifier);
         ct nodeFactory = bs.b;
         // Z() opens the column node that the closing p(true) ends. S chooses between creating the
         // node through bs.b and calling j0().
         composer.Z();
         if (composer.S) {
            composer.k(nodeFactory);
         } else {
            composer.j0();
         }

         // These five calls run on every pass, not only when the node is created. They pass the
         // measure policy, local map, key hash and materialized modifier.
         VmSettingsUiKt.O(composer, bs.f, measurePolicy);
         VmSettingsUiKt.O(composer, bs.e, localMap);
         VmSettingsUiKt.E(composer, compositeKeyHash, bs.g);
         VmSettingsUiKt.M(composer, bs.h);
         VmSettingsUiKt.O(composer, bs.d, materialized);
         q42 settingsState = this.settingsState;
         boolean darkTheme = ((SettingsUiState)settingsState.getValue()).darkTheme;
         SettingsViewModel viewModel = this.viewModel;
         // L() takes no key, so a cached object comes back only by call order. Keep each check,
         // L() and g0() block in this order. Inserting, removing or moving one would make every
         // later read get another block's object.
         boolean darkThemeChanged = composer.h(viewModel);
         Object darkThemeSetter = composer.L();
         // gs.a marks a slot where nothing was stored yet. Comparing against it by identity builds
         // the setter on the first pass even when viewModel is unchanged.
         ml empty = gs.a;
         if (darkThemeChanged || darkThemeSetter == empty) {
            // Bound to viewModel.setDarkTheme by name and JVM signature. Each StatusReporter in
            // this method gets a different last argument.
            darkThemeSetter = new StatusReporter(
               1, viewModel, SettingsViewModel.class, "setDarkTheme", "setDarkTheme(Z)V", 0, 0, 5
            );
            composer.g0(darkThemeSetter);
         }

         ef0 onDarkThemeChange = (ef0)darkThemeSetter;
         boolean dynamicColorEnabled = ((SettingsUiState)settingsState.getValue()).dynamicColorEnabled;
         boolean dynamicColorChanged = composer.h(viewModel);
         Object dynamicColorSetter = composer.L();
         if (dynamicColorChanged || dynamicColorSetter == empty) {
            dynamicColorSetter = new StatusReporter(
               1, viewModel, SettingsViewModel.class, "setDynamicColorEnabled", "setDynamicColorEnabled(Z)V", 0, 0, 6
            );
            composer.g0(dynamicColorSetter);
         }

         VmSettingsUiKt.appearanceSettings(
            darkTheme, onDarkThemeChange, dynamicColorEnabled, (ef0)dynamicColorSetter, composer, 0
         );
         String infoTitle = ((SettingsUiState)settingsState.getValue()).infoTitle;
         String infoText = ((SettingsUiState)settingsState.getValue()).infoText;
         r41 sshEnabled = this.sshEnabled;
         // Callbacks built from a state holder are checked with f() on that holder, not on
         // viewModel. They are rebuilt only when f reports the holder changed.
         boolean sshEnabledChanged = composer.f(sshEnabled);
         Object infoClick = composer.L();
         if (sshEnabledChanged || infoClick == empty) {
            infoClick = new ValueAccessor(sshEnabled, 9);
            composer.g0(infoClick);
         }

         VmSettingsUiKt.infoRow(
            infoTitle, infoText, (te0)infoClick, composer, 0
         );
         boolean loadBalanceEnabled = ((SettingsUiState)settingsState.getValue()).loadBalanceEnabled;
         boolean loadBalanceChanged = composer.h(viewModel);
         Object loadBalanceSetter = composer.L();
         if (loadBalanceChanged || loadBalanceSetter == empty) {
            loadBalanceSetter = new StatusReporter(
               1, viewModel, SettingsViewModel.class, "setLoadBalanceEnabled", "setLoadBalanceEnabled(Z)V", 0, 0, 10
            );
            composer.g0(loadBalanceSetter);
         }

         ef0 onLoadBalanceChange = (ef0)loadBalanceSetter;
         int vmRamMb = ((SettingsUiState)settingsState.getValue()).vmRamMb;
         boolean ramChanged = composer.h(viewModel);
         Object ramSetter = composer.L();
         if (ramChanged || ramSetter == empty) {
            ramSetter = new StatusReporter(
               1, viewModel, SettingsViewModel.class, "setVmRamMb", "setVmRamMb(I)V", 0, 0, 11
            );
            composer.g0(ramSetter);
         }

         ef0 onRamChange = (ef0)ramSetter;
         int vmCpus = ((SettingsUiState)settingsState.getValue()).vmCpus;
         boolean cpusChanged = composer.h(viewModel);
         Object cpusSetter = composer.L();
         if (cpusChanged || cpusSetter == empty) {
            cpusSetter = new StatusReporter(
               1, viewModel, SettingsViewModel.class, "setVmCpus", "setVmCpus(I)V", 0, 0, 12
            );
            composer.g0(cpusSetter);
         }

         ef0 onCpusChange = (ef0)cpusSetter;
         int bandwidthMbps = ((SettingsUiState)settingsState.getValue()).bandwidthMbps;
         boolean bandwidthChanged = composer.h(viewModel);
         Object bandwidthSetter = composer.L();
         if (bandwidthChanged || bandwidthSetter == empty) {
            bandwidthSetter = new StatusReporter(
               1, viewModel, SettingsViewModel.class, "setBandwidthMbps", "setBandwidthMbps(I)V", 0, 0, 13
            );
            composer.g0(bandwidthSetter);
         }

         ef0 onBandwidthChange = (ef0)bandwidthSetter;
         int storageSizeGb = ((SettingsUiState)settingsState.getValue()).storageSizeGb;
         boolean storageSizeChanged = composer.h(viewModel);
         Object storageSizeSetter = composer.L();
         if (storageSizeChanged || storageSizeSetter == empty) {
            storageSizeSetter = new StatusReporter(
               1, viewModel, SettingsViewModel.class, "setStorageSizeGb", "setStorageSizeGb(I)V", 0, 0, 14
            );
            composer.g0(storageSizeSetter);
         }

         ef0 onStorageSizeChange = (ef0)storageSizeSetter;
         boolean autostartOnBoot = (Boolean)this.autostartState.getValue();
         boolean autostartChanged = composer.h(viewModel);
         Object autostartSetter = composer.L();
         if (autostartChanged || autostartSetter == empty) {
            autostartSetter = new StatusReporter(
               1, viewModel, SettingsViewModel.class, "setAutostartOnBoot", "setAutostartOnBoot(Z)V", 0, 0, 15
            );
            composer.g0(autostartSetter);
         }

         ef0 onAutostartChange = (ef0)autostartSetter;
         boolean vmRunning = this.vmRunning;
         VmSettingsUiKt.vmResourceSettings(
            vmRunning,
            loadBalanceEnabled,
            onLoadBalanceChange,
            vmRamMb,
            onRamChange,
            vmCpus,
            onCpusChange,
            bandwidthMbps,
            onBandwidthChange,
            storageSizeGb,
            onStorageSizeChange,
            autostartOnBoot,
            onAutostartChange,
            composer,
            0
         );
         RangeUtil.sectionHeader(ks1.w(R.string.network, composer), null, composer, 0);
         // phoneIp is read straight from viewModel on each pass, not through settingsState.
         PointerMatcher.settingsItem(
            ks1.w(R.string.phone_ip, composer),
            null,
            (String)viewModel.phoneIp.getValue(),
            null,
            true,
            null,
            false,
            null,
            composer,
            24576,
            234
         );
         String sshTitle = ks1.w(R.string.ssh, composer);
         // Bitwise | instead of || makes all three checks always run. With short-circuiting, a
         // change in vmRunning would skip the h and f calls.
         boolean sshChanged = composer.g(vmRunning) | composer.h(viewModel) | composer.f(settingsState);
         Object sshClick = composer.L();
         if (sshChanged || sshClick == empty) {
            // The click and the trailing content both capture viewModel, settingsState and
            // vmRunning. That is why a change in any of the three rebuilds the click. The trailing
            // content is built fresh on every pass.
            sshClick = new yx1(viewModel, settingsState, vmRunning);
            composer.g0(sshClick);
         }

         PointerMatcher.settingsItem(
            sshTitle,
            null,
            null,
            null,
            false,
            (te0)sshClick,
            false,
            p01.c0(-1702725490, new cy1(viewModel, settingsState, vmRunning), composer),
            composer,
            12582912,
            94
         );
         // The value is cast to a raw List and handed to itemListSettings without any check of its
         // elements.
         List items = (List)this.storageDevices.getValue();
         boolean itemListEnabled = ((SettingsUiState)settingsState.getValue()).itemListEnabled;
         r41 hostPortState = this.hostPortState;
         boolean hostPortChanged = composer.f(hostPortState);
         Object listClick = composer.L();
         if (hostPortChanged || listClick == empty) {
            listClick = new ValueAccessor(hostPortState, 15);
            composer.g0(listClick);
         }

         te0 onListClick = (te0)listClick;
         boolean listToggleChanged = composer.h(viewModel);
         Object listToggle = composer.L();
         if (listToggleChanged || listToggle == empty) {
            listToggle = new ey1(viewModel, 1);
            composer.g0(listToggle);
         }

         ef0 onListToggle = (ef0)listToggle;
         boolean listActionChanged = composer.h(viewModel);
         Object listAction = composer.L();
         if (listActionChanged || listAction == empty) {
            listAction = new px1(viewModel, 1);
            composer.g0(listAction);
         }

         VmSettingsUiKt.itemListSettings(
            items,
            itemListEnabled,
            onListClick,
            onListToggle,
            (te0)listAction,
            composer,
            0
         );
         RangeUtil.sectionHeader(ks1.w(R.string.storage, composer), null, composer, 0);
         boolean storageOptionEnabled = ((SettingsUiState)settingsState.getValue()).storageOptionEnabled;
         boolean storageToggleChanged = composer.h(viewModel);
         Object storageToggle = composer.L();
         if (storageToggleChanged || storageToggle == empty) {
            storageToggle = new ey1(viewModel, 2);
            composer.g0(storageToggle);
         }

         // storageSettings takes its arguments in a different order from the other sections: the
         // int comes first, the callback before the flags, and vmRunning last.
         VmSettingsUiKt.storageSettings(
            0, composer, (ef0)storageToggle, storageOptionEnabled, vmRunning
         );
         PointerMatcher.settingsItem(
            ks1.w(R.string.container_backup_title, composer),
            null,
            ks1.w(R.string.container_backup_settings_subtitle, composer),
            "\u203a",
            false,
            this.onBackupClick,
            false,
            null,
            composer,
            3072,
            210
         );
         boolean backupEnabled = (Boolean)this.backupEnabled.getValue();
         q42 sshHost = this.sshHost;
         String sshHostValue = (String)sshHost.getValue();
         boolean storageOptionsChanged = composer.h(viewModel);
         Object storageOptionsSetter = composer.L();
         if (storageOptionsChanged || storageOptionsSetter == empty) {
            storageOptionsSetter = new ey1(viewModel, 3);
            composer.g0(storageOptionsSetter);
         }

         ef0 onStorageOptionChange = (ef0)storageOptionsSetter;
         VmSettingsUiKt.storageOptions(backupEnabled, vmRunning, this.dynamicColor, sshHostValue, onStorageOptionChange, composer, 0);
         k21 modifier = k21.a;
         fk2.c(composer, v02.c(modifier, 12.0F));
         String resetTitle = ks1.w(R.string.reset_vm, composer);
         r41 resetDialog = this.resetDialog;
         boolean resetDialogChanged = composer.f(resetDialog);
         Object resetClick = composer.L();
         if (resetDialogChanged || resetClick == empty) {
            resetClick = new ValueAccessor(resetDialog, 10);
            composer.g0(resetClick);
         }

         FloatUtils.destructiveButton(resetTitle, (te0)resetClick, null, false, composer, 0, 12);
         RangeUtil.sectionHeader(ks1.w(R.string.advanced, composer), null, composer, 0);
         fk2.c(composer, v02.c(modifier, 8.0F));
         r41 showAdvanced = this.showAdvanced;
         int groupKey;
         int labelRes;
         // The key given to bm2.a changes together with the label resource. Each of the two labels
         // therefore has its own fixed key.
         if ((Boolean)showAdvanced.getValue()) {
            groupKey = 1823038090;
            labelRes = R.string.hide_advanced;
         } else {
            groupKey = 1823039498;
            labelRes = R.string.show_advanced;
         }

         String advancedLabel = bm2.a(composer, groupKey, labelRes, composer, false);
         boolean showAdvancedChanged = composer.f(showAdvanced);
         Object advancedClick = composer.L();
         if (showAdvancedChanged || advancedClick == empty) {
            advancedClick = new ValueAccessor(showAdvanced, 11);
            composer.g0(advancedClick);
         }

         FloatUtils.actionButton(advancedLabel, (te0)advancedClick, null, false, composer, 0, 12);
         // showAdvanced is read again here, not reused from the label read above.
         boolean advancedVisible = (Boolean)showAdvanced.getValue();
         AuthMode umlMode = AuthMode.UML;
         q42 umlState = this.umlState;
         // Every W(key) opens a group that a later p(false) closes. Each branch of each if below
         // opens exactly one group at its level, so the count matches whichever branch runs. For
         // example, the collapsed case opens 664276382, and the shared p(false) after this if
         // closes it.
         if (advancedVisible) {
            composer.W(680019577);
            RangeUtil.sectionHeader(ks1.w(R.string.backend, composer), null, composer, 0);
            fk2.c(composer, v02.c(modifier, 8.0F));
            wd spacing = new wd(8.0F, true, new sd(0));
            PointerMatcher.c(
               p01.Y(modifier, 12.0F, 0.0F, 2),
               spacing,
               null,
               null,
               0,
               0,
               p01.c0(
                  2017271044,
                  new ix1(0, viewModel, settingsState, vmRunning),
                  composer
               ),
               composer,
               1572912,
               60
            );
            // backend picks one message block: AVF, UML or AUTO. Any other value opens only the
            // empty group 664276382 in the AUTO check.
            AuthMode backend = ((SettingsUiState)settingsState.getValue()).backend;
            AuthMode avfMode = AuthMode.AVF;
            q42 backendFallback = this.backendFallback;
            if (backend == avfMode) {
               composer.W(1823109338);
               // backendFallback holds a string resource id or null. Null shows nothing. For AVF,
               // the resolved reason text is formatted into backend_avf_unavailable.
               Number fallbackReason = (Integer)backendFallback.getValue();
               if (fallbackReason == null) {
                  composer.W(681814631);
                  composer.p(false);
               } else {
                  composer.W(681814632);
                  Object[] formatArgs = new Object[1];
                  int reasonRes = fallbackReason.intValue();
                  // The 4-unit gap is added only when a message follows, so an absent reason
                  // leaves no gap.
                  fk2.c(composer, v02.c(modifier, 4.0F));
                  formatArgs[0] = ks1.w(reasonRes, composer);
                  String message = ks1.x(R.string.backend_avf_unavailable, formatArgs, composer);
                  ke2 textStyle = ((ph2)composer.j(rh2.a)).l;
                  long color = ((so)composer.j(uo.a)).w;
                  od2.b(
                     message,
                     p01.Y(modifier, 12.0F, 0.0F, 2),
                     color,
                     0L,
                     null,
                     null,
                     0L,
                     null,
                     0L,
                     0,
                     false,
                     0,
                     0,
                     textStyle,
                     composer,
                     0,
                     0,
                     131064
                  );
                  composer.p(false);
               }

               composer.p(false);
            } else if (((SettingsUiState)settingsState.getValue()).backend == umlMode) {
               composer.W(682593817);
               // For UML, the resolved reason is shown on its own without the AVF wrapper text.
               Number fallbackReason = (Integer)backendFallback.getValue();
               if (fallbackReason == null) {
                  composer.W(682747204);
                  composer.p(false);
               } else {
                  composer.W(682747205);
                  int reasonRes = fallbackReason.intValue();
                  fk2.c(composer, v02.c(modifier, 4.0F));
                  String message = ks1.w(reasonRes, composer);
                  ke2 textStyle = ((ph2)composer.j(rh2.a)).l;
                  long color = ((so)composer.j(uo.a)).w;
                  od2.b(
                     message,
                     p01.Y(modifier, 12.0F, 0.0F, 2),
                     color,
                     0L,
                     null,
                     null,
                     0L,
                     null,
                     0L,
                     0,
                     false,
                     0,
                     0,
                     textStyle,
                     composer,
                     0,
                     0,
                     131064
                  );
                  composer.p(false);
               }

               UmlStatus status = ((UmlState)umlState.getValue()).status;
               // The reason text and retry button appear only for FAILED or DEMOTED. A null reason
               // hides only the text; the retry button is still shown.
               if (status != UmlStatus.FAILED && status != UmlStatus.DEMOTED) {
                  composer.W(664276382);
                  composer.p(false);
               } else {
                  composer.W(683320488);
                  String reason = ((UmlState)umlState.getValue()).reason;
                  // Neither reason branch closes its own group. The p(false) right after this if
                  // closes whichever one ran.
                  if (reason == null) {
                     composer.W(683354649);
                  } else {
                     composer.W(683354650);
                     String detail = ks1.x(R.string.uml_reason_detail, new Object[]{reason}, composer);
                     ke2 textStyle = ((ph2)composer.j(rh2.a)).l;
                     long color = ((so)composer.j(uo.a)).s;
                     od2.b(
                        detail,
                        p01.Y(modifier, 12.0F, 0.0F, 2),
                        color,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        textStyle,
                        composer,
                        0,
                        0,
                        131064
                     );
                  }

                  composer.p(false);
                  fk2.c(composer, v02.c(modifier, 4.0F));
                  String retryLabel = ks1.w(R.string.uml_try_again, composer);
                  boolean retryChanged = composer.h(viewModel);
                  Object retryClick = composer.L();
                  if (retryChanged || retryClick == empty) {
                     // Zero-argument binding to viewModel.retryUml, rebuilt only when viewModel
                     // changes.
                     retryClick = new a5(0, viewModel, SettingsViewModel.class, "retryUml", "retryUml()V", 0, 0, 7);
                     composer.g0(retryClick);
                  }

                  FloatUtils.actionButton(retryLabel, (te0)retryClick, null, false, composer, 0, 12);
                  composer.p(false);
               }

               if ((Boolean)this.showAvfNote.getValue()) {
                  composer.W(684197044);
                  fk2.c(composer, v02.c(modifier, 4.0F));
                  String note = ks1.w(R.string.backend_uml_avf_better_note, composer);
                  ke2 textStyle = ((ph2)composer.j(rh2.a)).l;
                  long color = ((so)composer.j(uo.a)).s;
                  od2.b(
                     note,
                     p01.Y(modifier, 12.0F, 0.0F, 2),
                     color,
                     0L,
                     null,
                     null,
                     0L,
                     null,
                     0L,
                     0,
                     false,
                     0,
                     0,
                     textStyle,
                     composer,
                     0,
                     0,
                     131064
                  );
               } else {
                  composer.W(664276382);
               }

               // The first p(false) closes the note group, and the second closes the UML group
               // opened with 682593817.
               composer.p(false);
               composer.p(false);
            } else {
               if (((SettingsUiState)settingsState.getValue()).backend == AuthMode.AUTO) {
                  composer.W(1823217640);
                  Number fallbackReason = (Integer)backendFallback.getValue();
                  // only the network fallback reason is shown in automatic mode
                  if (fallbackReason == null || fallbackReason.intValue() != R.string.backend_fallback_reason_network) {
                     fallbackReason = null;
                  }

                  if (fallbackReason == null) {
                     composer.W(685171993);
                  } else {
                     composer.W(685171994);
                     int reasonRes = fallbackReason.intValue();
                     fk2.c(composer, v02.c(modifier, 4.0F));
                     String message = ks1.w(reasonRes, composer);
                     ke2 textStyle = ((ph2)composer.j(rh2.a)).l;
                     long color = ((so)composer.j(uo.a)).s;
                     od2.b(
                        message,
                        p01.Y(modifier, 12.0F, 0.0F, 2),
                        color,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        textStyle,
                        composer,
                        0,
                        0,
                        131064
                     );
                  }

                  composer.p(false);
               } else {
                  composer.W(664276382);
               }

               composer.p(false);
            }

            fk2.c(composer, v02.c(modifier, 12.0F));
            // Both extra-argument strings are read from the same settingsState value as the
            // backend above.
            String qemuExtraArgs = ((SettingsUiState)settingsState.getValue()).qemuExtraArgs;
            String kernelExtraCmdline = ((SettingsUiState)settingsState.getValue()).kernelExtraCmdline;
            boolean qemuArgsChanged = composer.h(viewModel);
            Object qemuArgsSetter = composer.L();
            if (qemuArgsChanged || qemuArgsSetter == empty) {
               qemuArgsSetter = new StatusReporter(
                  1, viewModel, SettingsViewModel.class, "setQemuExtraArgs", "setQemuExtraArgs(Ljava/lang/String;)V", 0, 0, 7
               );
               composer.g0(qemuArgsSetter);
            }

            ef0 onQemuArgsChange = (ef0)qemuArgsSetter;
            boolean kernelCmdlineChanged = composer.h(viewModel);
            Object kernelCmdlineSetter = composer.L();
            if (kernelCmdlineChanged || kernelCmdlineSetter == empty) {
               kernelCmdlineSetter = new StatusReporter(
                  1, viewModel, SettingsViewModel.class, "setKernelExtraCmdline", "setKernelExtraCmdline(Ljava/lang/String;)V", 0, 0, 8
               );
               composer.g0(kernelCmdlineSetter);
            }

            ef0 onKernelCmdlineChange = (ef0)kernelCmdlineSetter;
            boolean qemuResetChanged = composer.h(viewModel);
            Object qemuReset = composer.L();
            if (qemuResetChanged || qemuReset == empty) {
               qemuReset = new a5(0, viewModel, SettingsViewModel.class, "resetQemuExtraArgs", "resetQemuExtraArgs()V", 0, 0, 8);
               composer.g0(qemuReset);
            }

            te0 onQemuArgsReset = (te0)qemuReset;
            boolean kernelResetChanged = composer.h(viewModel);
            Object kernelReset = composer.L();
            if (kernelResetChanged || kernelReset == empty) {
               kernelReset = new a5(0, viewModel, SettingsViewModel.class, "resetKernelExtraCmdline", "resetKernelExtraCmdline()V", 0, 0, 9);
               composer.g0(kernelReset);
            }

            VmSettingsUiKt.extraArgsSettings(
               qemuExtraArgs,
               kernelExtraCmdline,
               onQemuArgsChange,
               onKernelCmdlineChange,
               onQemuArgsReset,
               (te0)kernelReset,
               vmRunning,
               ep0.f((String)sshHost.getValue(), "uml"),
               composer,
               0
            );
         } else {
            composer.W(664276382);
         }

         composer.p(false);
         boolean avfVerboseLogging = (Boolean)ys.s(viewModel.avfVerboseLogging, composer).getValue();
         boolean avfVerboseChanged = composer.h(viewModel);
         Object avfVerboseSetter = composer.L();
         if (avfVerboseChanged || avfVerboseSetter == empty) {
            avfVerboseSetter = new StatusReporter(
               1, viewModel, SettingsViewModel.class, "setAvfVerboseLogging", "setAvfVerboseLogging(Z)V", 0, 0, 9
            );
            composer.g0(avfVerboseSetter);
         }

         ef0 onAvfVerboseChange = (ef0)avfVerboseSetter;
         boolean verboseLogging = (Boolean)this.verboseLogging.getValue();
         boolean logActionChanged = composer.h(viewModel);
         Object logAction = composer.L();
         if (logActionChanged || logAction == empty) {
            logAction = new px1(viewModel, 0);
            composer.g0(logAction);
         }

         te0 onLogAction = (te0)logAction;
         UmlState umlStateValue = (UmlState)umlState.getValue();
         // umlState is read on every pass, but avfLoggingSettings gets it only when the backend is
         // UML. For any other backend it gets null.
         UmlState umlInfo = ((SettingsUiState)settingsState.getValue()).backend != umlMode ? null : umlStateValue;
         VmSettingsUiKt.avfLoggingSettings(
            avfVerboseLogging,
            onAvfVerboseChange,
            verboseLogging,
            this.onVerboseToggle,
            onLogAction,
            umlInfo,
            composer,
            0
         );
         fk2.c(composer, v02.c(modifier, 24.0F));
         // p(true) closes the column node opened by Z(), after every child has been emitted.
         composer.p(true);
      }

      return cj2.a;
   }
}
