/*
 * Composes a vertically scrolling settings column whose sections, top to bottom, are appearance,
 * language, resources, network (phone IP and SSH rows), port forwards, storage (downloads sharing,
 * backup row, USB passthrough), a reset button, an advanced toggle with backend chips, backend
 * notes and extra arguments, and diagnostics. Values come from the EngineConfig in settingsState
 * and from a few separate State fields, each read again at its point of use. Edits flow back
 * through SettingsViewModel setters captured in lambdas, or by setting a MutableState field to
 * true. The remembered slots and replace groups must keep the same order and balance on every
 * pass.
 */
package unnamed;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ChipKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.SwitchKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;

import com.misatro.podroid.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Settings screen content drawn by one invoke() call. Each callback passed to a section is cached in
 * the composer and reused. A new one is built only when its change check reports a change or the
 * slot is still empty.
 */
public final class SettingsScreenContent implements Function2 {
   /**
    * Every setter lambda below calls into this object. changedInstance(viewModel) is the key check
    * for most remembered callbacks, so passing a different view model instance rebuilds all of
    * them.
    */
   public final SettingsViewModel viewModel;
   /**
    * Passed to SettingsRows.setter with true to build the language row's click; this class never
    * reads its value.
    */
   public final MutableState sshEnabled;
   /**
    * Passed as the enabled argument of the SSH switch and the backend chips, gates the SSH row's
    * click, and goes to each section call below that takes it.
    */
   public final boolean vmRunning;
   /**
    * Holds an EngineConfig. Each use calls getValue() again instead of keeping one copy, so every
    * read gets the state's current value.
    */
   public final State settingsState;
   /**
    * Passed to SettingsRows.setter with true to build the port-forward section's click.
    */
   public final MutableState hostPortState;
   public final Function0 onBackupClick;
   public final boolean dynamicColor;
   /**
    * Passed to SettingsRows.setter with true to build the reset button's click.
    */
   public final MutableState resetDialog;
   /**
    * Flipped by the advanced text button. Its value picks the button label, the label's group key,
    * and whether the advanced block is composed at all.
    */
   public final MutableState showAdvanced;
   public final Function0 onVerboseToggle;
   /**
    * Read as a Boolean for the autostart value in the resources section; its setter still goes
    * through viewModel.
    */
   public final State autostartState;
   /**
    * Read as a raw List and handed to portForwardsSection as the list of items.
    */
   public final State storageDevices;
   public final State backupEnabled;
   /**
    * Read as a String. It feeds usbPassthroughSection and is compared with "uml" for the last flag
    * of extraArgsSection.
    */
   public final State sshHost;
   /**
    * Read as a nullable Integer; a non-null value is used as a string resource id in the backend
    * notes.
    */
   public final State backendFallback;
   /**
    * Read as a UmlProbeState. Its status decides whether the reason and retry button appear, and
    * the diagnostics section may receive it.
    */
   public final State umlState;
   public final State showAvfNote;
   /**
    * Read as a Boolean and given to diagnosticsSection next to onVerboseToggle, which is passed as
    * received.
    */
   public final MutableState verboseLogging;

   /**
    * Stores the arguments as given; nothing is read or checked until invoke runs.
    */
   public SettingsScreenContent(
      SettingsViewModel viewModel,
      MutableState sshEnabled,
      boolean vmRunning,
      State settingsState,
      MutableState hostPortState,
      Function0 onBackupClick,
      boolean dynamicColor,
      MutableState resetDialog,
      MutableState showAdvanced,
      Function0 onVerboseToggle,
      State autostartState,
      State storageDevices,
      State backupEnabled,
      State sshHost,
      State backendFallback,
      State umlState,
      State showAvfNote,
      MutableState verboseLogging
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
   public final Object invoke(Object composerArg, Object changedArg) {
      // The cast throws ClassCastException if Compose passes anything else. A null changedArg
      // fails on unboxing with NullPointerException.
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      // Only when the low two bits of changed equal 2 is the first argument false. For example,
      // changed 6 gives 6 & 3 = 2. When shouldExecute returns false, the body is not run and only
      // skipToGroupEnd() is called.
      if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         composer.skipToGroupEnd();
      } else {
         // Fills the width, then scrolls vertically with a scroll state remembered from position
         // 0. ComposeCalls.padding then adds padding with the arguments 20 and 0.
         Modifier scrolled = ScrollKt.verticalScroll(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
         Modifier columnModifier = ComposeCalls.padding(scrolled, 20.0F, 0.0F);
         // Children stack from the top and align to the start edge; this policy is what the column
         // node is updated with below.
         MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(
            Arrangement.INSTANCE.getTop(),
            Alignment.Companion.getStart(),
            composer,
            0
         );
         // The key hash, local map and materialized modifier are taken before the node starts,
         // because the update calls after createNode or useNode need all three.
         int compositeKeyHash = composer.getCompoundKeyHash();
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
         Function0 nodeFactory = DefaultStyles.backgroundStyle;
         // startReusableNode() opens the column node that the closing endNode() ends. getInserting()
         // chooses between creating the node through the constructor and calling useNode().
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }

         // These four calls run on every pass, not only when the node is created. They pass the
         // measure policy, local map, key hash and materialized modifier.
         VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.pressedStyle, measurePolicy);
         VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.hoverStyle, localMap);
         VmSettingsUiKt.emitIfInserting(composer, compositeKeyHash, DefaultStyles.disabledStyle);
         // Compose UI 1.9 sets nothing more between the key hash and the modifier.
         VmSettingsUiKt.updateIfChanged(composer, DefaultStyles.textStyle, materialized);
         State settingsState = this.settingsState;
         // The dark theme value and its setter are the first two arguments of appearanceSection,
         // followed by the dynamic color pair.
         boolean darkTheme = ((EngineConfig)settingsState.getValue()).darkTheme;
         SettingsViewModel viewModel = this.viewModel;
         // rememberedValue() takes no key, so a cached object comes back only by call order. Keep
         // each check, rememberedValue() and updateRememberedValue() block in this order. Inserting,
         // removing or moving one would make every later read get another block's object.
         boolean darkThemeChanged = composer.changedInstance(viewModel);
         // This is the first remembered slot in the column. Every later rememberedValue() call
         // reads the next slot in sequence.
         Object darkThemeSetter = composer.rememberedValue();
         // Defaults.INSTANCE marks a slot where nothing was stored yet. Comparing against
         // it by identity builds the setter on the first pass even when viewModel is unchanged.
         Object empty = Defaults.INSTANCE;
         if (darkThemeChanged || darkThemeSetter == empty) {
            // Calls viewModel.setDarkTheme; every setter below is built the same way.
            darkThemeSetter = (Function1<Boolean, Unit>) value -> {
               viewModel.setDarkTheme(value);
               return Unit.INSTANCE;
            };
            composer.updateRememberedValue(darkThemeSetter);
         }

         // The cast is unchecked. If the slot order shifted, a wrongly typed object would only
         // fail later, when the section invokes it.
         Function1 onDarkThemeChange = (Function1)darkThemeSetter;
         boolean dynamicColorEnabled = ((EngineConfig)settingsState.getValue()).dynamicColorEnabled;
         boolean dynamicColorChanged = composer.changedInstance(viewModel);
         Object dynamicColorSetter = composer.rememberedValue();
         if (dynamicColorChanged || dynamicColorSetter == empty) {
            dynamicColorSetter = (Function1<Boolean, Unit>) value -> {
               viewModel.setDynamicColorEnabled(value);
               return Unit.INSTANCE;
            };
            composer.updateRememberedValue(dynamicColorSetter);
         }

         VmSettingsUiKt.appearanceSection(
            darkTheme, onDarkThemeChange, dynamicColorEnabled, (Function1)dynamicColorSetter, composer, 0
         );
         // The language section gets the stored language and system language strings, with a click
         // built from the sshEnabled state.
         String infoTitle = ((EngineConfig)settingsState.getValue()).language;
         String infoText = ((EngineConfig)settingsState.getValue()).systemLanguage;
         MutableState sshEnabled = this.sshEnabled;
         // changed() compares with equals, while changedInstance() for viewModel compares
         // identity. A different MutableState object therefore rebuilds this click.
         boolean sshEnabledChanged = composer.changed(sshEnabled);
         Object infoClick = composer.rememberedValue();
         if (sshEnabledChanged || infoClick == empty) {
            infoClick = SettingsRows.setter(sshEnabled, true);
            composer.updateRememberedValue(infoClick);
         }

         VmSettingsUiKt.languageSection(
            infoTitle, infoText, (Function0)infoClick, composer, 0
         );
         // The six resource setters below share the same key, changedInstance(viewModel). A new
         // view model rebuilds all of them on the same pass.
         boolean loadBalanceEnabled = ((EngineConfig)settingsState.getValue()).loadBalanceEnabled;
         boolean loadBalanceChanged = composer.changedInstance(viewModel);
         Object loadBalanceSetter = composer.rememberedValue();
         if (loadBalanceChanged || loadBalanceSetter == empty) {
            loadBalanceSetter = (Function1<Boolean, Unit>) value -> {
               viewModel.setLoadBalanceEnabled(value);
               return Unit.INSTANCE;
            };
            composer.updateRememberedValue(loadBalanceSetter);
         }

         Function1 onLoadBalanceChange = (Function1)loadBalanceSetter;
         int vmRamMb = ((EngineConfig)settingsState.getValue()).vmRamMb;
         boolean ramChanged = composer.changedInstance(viewModel);
         Object ramSetter = composer.rememberedValue();
         if (ramChanged || ramSetter == empty) {
            // The RAM, CPU, bandwidth and storage setters take Integer values and forward them
            // unboxed to the view model, with no range check here.
            ramSetter = (Function1<Integer, Unit>) value -> {
               viewModel.setVmRamMb(value);
               return Unit.INSTANCE;
            };
            composer.updateRememberedValue(ramSetter);
         }

         Function1 onRamChange = (Function1)ramSetter;
         int vmCpus = ((EngineConfig)settingsState.getValue()).vmCpus;
         boolean cpusChanged = composer.changedInstance(viewModel);
         Object cpusSetter = composer.rememberedValue();
         if (cpusChanged || cpusSetter == empty) {
            cpusSetter = (Function1<Integer, Unit>) value -> {
               viewModel.setVmCpus(value);
               return Unit.INSTANCE;
            };
            composer.updateRememberedValue(cpusSetter);
         }

         Function1 onCpusChange = (Function1)cpusSetter;
         int bandwidthMbps = ((EngineConfig)settingsState.getValue()).bandwidthMbps;
         boolean bandwidthChanged = composer.changedInstance(viewModel);
         Object bandwidthSetter = composer.rememberedValue();
         if (bandwidthChanged || bandwidthSetter == empty) {
            bandwidthSetter = (Function1<Integer, Unit>) value -> {
               viewModel.setBandwidthMbps(value);
               return Unit.INSTANCE;
            };
            composer.updateRememberedValue(bandwidthSetter);
         }

         Function1 onBandwidthChange = (Function1)bandwidthSetter;
         int storageSizeGb = ((EngineConfig)settingsState.getValue()).storageSizeGb;
         boolean storageSizeChanged = composer.changedInstance(viewModel);
         Object storageSizeSetter = composer.rememberedValue();
         if (storageSizeChanged || storageSizeSetter == empty) {
            storageSizeSetter = (Function1<Integer, Unit>) value -> {
               viewModel.setStorageSizeGb(value);
               return Unit.INSTANCE;
            };
            composer.updateRememberedValue(storageSizeSetter);
         }

         Function1 onStorageSizeChange = (Function1)storageSizeSetter;
         // The autostart value comes from its own State rather than from EngineConfig, unlike the
         // other resource values.
         boolean autostartOnBoot = (Boolean)this.autostartState.getValue();
         boolean autostartChanged = composer.changedInstance(viewModel);
         Object autostartSetter = composer.rememberedValue();
         if (autostartChanged || autostartSetter == empty) {
            autostartSetter = (Function1<Boolean, Unit>) value -> {
               viewModel.setAutostartOnBoot(value);
               return Unit.INSTANCE;
            };
            composer.updateRememberedValue(autostartSetter);
         }

         Function1 onAutostartChange = (Function1)autostartSetter;
         boolean vmRunning = this.vmRunning;
         // vmRunning comes first, followed by each value next to its setter in this order: load
         // balance, RAM, CPUs, bandwidth, storage size, autostart.
         VmSettingsUiKt.resourcesSection(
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
         // Opens the network part of the screen with a section header.
         HomeWidgets.SectionHeader(ComposeCalls.stringResource(R.string.network, composer), null, composer, 0);
         // The third argument is the current value of viewModel.getRetryAction(), cast to String,
         // and the click argument is null. The row reads this value on every pass but stores
         // nothing.
         SettingsRows.settingsRow(
            ComposeCalls.stringResource(R.string.phone_ip, composer),
            null,
            (String)viewModel.getRetryAction().getValue(),
            null,
            true,
            null,
            false,
            null,
            composer,
            24576,
            234
         );
         // The SSH row shows only a title and a trailing switch; its subtitle-position arguments
         // are null.
         String sshTitle = ComposeCalls.stringResource(R.string.ssh, composer);
         // Bitwise | instead of || makes all three checks always run. With short-circuiting, a
         // change in vmRunning would skip the other two calls.
         boolean sshChanged = composer.changed(vmRunning) | composer.changedInstance(viewModel) | composer.changed(settingsState);
         Object sshClick = composer.rememberedValue();
         if (sshChanged || sshClick == empty) {
            // The click and the trailing content both capture viewModel, settingsState and
            // vmRunning. That is why a change in any of the three rebuilds the click. The trailing
            // content is built fresh on every pass.
            // The row flips SSH while the settings are editable (vmRunning is true when the VM is
            // stopped).
            sshClick = (Function0<Unit>) () -> {
               if (vmRunning) {
                  viewModel.setSshEnabled(!((EngineConfig)settingsState.getValue()).sshEnabled);
               }
               return Unit.INSTANCE;
            };
            composer.updateRememberedValue(sshClick);
         }

         SettingsRows.settingsRow(
            sshTitle,
            null,
            null,
            null,
            false,
            (Function0)sshClick,
            false,
            (Function2) ComposableLambdaKt.rememberComposableLambda(-1702725490, true, (Function2<Composer, Integer, Unit>) (c, ch) -> {
               // The row content checks the same low-two-bit rule as the outer invoke; for
               // example, ch 2 skips and ch 0 runs.
               if (c.shouldExecute((ch & 3) != 2, ch & 1)) {
                  // The switch shows the stored setting and is enabled while the settings are
                  // editable; modifier, thumbContent, colors and interactionSource take their
                  // defaults.
                  SwitchKt.Switch(((EngineConfig)settingsState.getValue()).sshEnabled, (Function1<Boolean, Unit>) enabled -> {
                     // The switch's change callback is a fresh lambda on each run of the row
                     // content and is not remembered, unlike the row click.
                     viewModel.setSshEnabled(enabled);
                     return Unit.INSTANCE;
                  }, null, null, vmRunning, null, null, c, 0, 108);
               } else {
                  // Skipping keeps the switch from the previous pass.
                  c.skipToGroupEnd();
               }
               return Unit.INSTANCE;
            }, composer, 54),
            composer,
            12582912,
            94
         );
         // The value is cast to a raw List and handed to portForwardsSection without any check of
         // its elements.
         List items = (List)this.storageDevices.getValue();
         // The port-forward section is enabled by the stored sshEnabled flag in EngineConfig, not
         // by the sshEnabled MutableState field of this class.
         boolean itemListEnabled = ((EngineConfig)settingsState.getValue()).sshEnabled;
         MutableState hostPortState = this.hostPortState;
         boolean hostPortChanged = composer.changed(hostPortState);
         Object listClick = composer.rememberedValue();
         if (hostPortChanged || listClick == empty) {
            listClick = SettingsRows.setter(hostPortState, true);
            composer.updateRememberedValue(listClick);
         }

         Function0 onListClick = (Function0)listClick;
         boolean listToggleChanged = composer.changedInstance(viewModel);
         Object listToggle = composer.rememberedValue();
         if (listToggleChanged || listToggle == empty) {
            // A forward's chip removes that forward.
            listToggle = (Function1<PortForward, Unit>) forward -> {
               viewModel.removePortForward(forward);
               return Unit.INSTANCE;
            };
            composer.updateRememberedValue(listToggle);
         }

         Function1 onListToggle = (Function1)listToggle;
         // The section's extra action calls viewModel.countPorts and receives nothing from the
         // section.
         boolean listActionChanged = composer.changedInstance(viewModel);
         Object listAction = composer.rememberedValue();
         if (listActionChanged || listAction == empty) {
            listAction = (Function0<Unit>) () -> {
               viewModel.countPorts();
               return Unit.INSTANCE;
            };
            composer.updateRememberedValue(listAction);
         }

         VmSettingsUiKt.portForwardsSection(
            items,
            itemListEnabled,
            onListClick,
            onListToggle,
            (Function0)listAction,
            composer,
            0
         );
         HomeWidgets.SectionHeader(ComposeCalls.stringResource(R.string.storage, composer), null, composer, 0);
         // The downloads-sharing value and its setter come from EngineConfig and the view model,
         // following the same pattern as the other setters.
         boolean storageOptionEnabled = ((EngineConfig)settingsState.getValue()).shareDownloads;
         boolean storageToggleChanged = composer.changedInstance(viewModel);
         Object storageToggle = composer.rememberedValue();
         if (storageToggleChanged || storageToggle == empty) {
            storageToggle = (Function1<Boolean, Unit>) value -> {
               viewModel.setShareDownloads(value);
               return Unit.INSTANCE;
            };
            composer.updateRememberedValue(storageToggle);
         }

         // downloadsSharingSection takes its arguments in a different order from the other
         // sections: the int comes first, the callback before the flags, and vmRunning last.
         VmSettingsUiKt.downloadsSharingSection(
            0, composer, (Function1)storageToggle, storageOptionEnabled, vmRunning
         );
         // The backup row uses onBackupClick directly, so it is not remembered and changes
         // whenever the caller passes a new function.
         SettingsRows.settingsRow(
            ComposeCalls.stringResource(R.string.container_backup_title, composer),
            null,
            ComposeCalls.stringResource(R.string.container_backup_settings_subtitle, composer),
            "\u203a",
            false,
            this.onBackupClick,
            false,
            null,
            composer,
            3072,
            210
         );
         // Both values are read on every pass and passed to usbPassthroughSection next to
         // dynamicColor, which is fixed when this object is built.
         boolean backupEnabled = (Boolean)this.backupEnabled.getValue();
         State sshHost = this.sshHost;
         String sshHostValue = (String)sshHost.getValue();
         boolean storageOptionsChanged = composer.changedInstance(viewModel);
         Object storageOptionsSetter = composer.rememberedValue();
         if (storageOptionsChanged || storageOptionsSetter == empty) {
            storageOptionsSetter = (Function1<Boolean, Unit>) value -> {
               viewModel.setUsbPassthrough(value);
               return Unit.INSTANCE;
            };
            composer.updateRememberedValue(storageOptionsSetter);
         }

         Function1 onStorageOptionChange = (Function1)storageOptionsSetter;
         // Here the setter is the USB passthrough one, which was built in the slot just above.
         VmSettingsUiKt.usbPassthroughSection(vmRunning, backupEnabled, this.dynamicColor, sshHostValue, onStorageOptionChange, composer, 0);
         Modifier modifier = Modifier.Companion;
         // The same empty Modifier.Companion is the base for every spacer and padded text from
         // here to the end.
         SpacerKt.Spacer(ComposeCalls.height(modifier, 12.0F), composer, 0);
         String resetTitle = ComposeCalls.stringResource(R.string.reset_vm, composer);
         MutableState resetDialog = this.resetDialog;
         boolean resetDialogChanged = composer.changed(resetDialog);
         Object resetClick = composer.rememberedValue();
         if (resetDialogChanged || resetClick == empty) {
            resetClick = SettingsRows.setter(resetDialog, true);
            composer.updateRememberedValue(resetClick);
         }

         // Tapping the reset button only sets resetDialog through its setter; no view model call
         // is made here.
         SettingsLayout.destructiveButton(resetTitle, (Function0)resetClick, null, false, composer, 0, 12);
         HomeWidgets.SectionHeader(ComposeCalls.stringResource(R.string.advanced, composer), null, composer, 0);
         SpacerKt.Spacer(ComposeCalls.height(modifier, 8.0F), composer, 0);
         MutableState showAdvanced = this.showAdvanced;
         int groupKey;
         int labelRes;
         // The group key changes together with the label resource. Each of the two labels
         // therefore has its own fixed key.
         if ((Boolean)showAdvanced.getValue()) {
            groupKey = 1823038090;
            labelRes = R.string.hide_advanced;
         } else {
            groupKey = 1823039498;
            labelRes = R.string.show_advanced;
         }

         // The label resource is read inside a group keyed by groupKey, so switching labels
         // replaces the group instead of updating it in place.
         String advancedLabel = HomeWidgets.stringResourceInGroup(composer, groupKey, labelRes);
         boolean showAdvancedChanged = composer.changed(showAdvanced);
         Object advancedClick = composer.rememberedValue();
         if (showAdvancedChanged || advancedClick == empty) {
            advancedClick = (Function0<Unit>) () -> {
               // Reads the state when clicked, not when built, so each click inverts the current
               // value.
               showAdvanced.setValue(!(Boolean) showAdvanced.getValue());
               return Unit.INSTANCE;
            };
            composer.updateRememberedValue(advancedClick);
         }

         SettingsRows.textButton(advancedLabel, (Function0)advancedClick, null, false, composer, 0, 12);
         // This second read decides which group opens below; on any pass it matches the value used
         // for the label above.
         boolean advancedVisible = (Boolean)showAdvanced.getValue();
         AuthMode umlMode = AuthMode.UML;
         State umlState = this.umlState;
         // Every startReplaceGroup(key) opens a group that a later endReplaceGroup() closes. Each
         // branch of each if below opens exactly one group at its level, so the count matches
         // whichever branch runs. For example, the collapsed case opens 664276382, and the shared
         // endReplaceGroup() after this if closes it.
         if (advancedVisible) {
            // Everything in the advanced block lives inside this group. When the block is hidden,
            // the else branch opens the shared empty key instead.
            composer.startReplaceGroup(680019577);
            HomeWidgets.SectionHeader(ComposeCalls.stringResource(R.string.backend, composer), null, composer, 0);
            SpacerKt.Spacer(ComposeCalls.height(modifier, 8.0F), composer, 0);
            Arrangement.HorizontalOrVertical spacing = ComposeCalls.spacedBy(8.0F);
            // The FlowRow is padded with the arguments 12 and 0, and its chips are spaced 8 apart.
            FlowLayoutKt.FlowRow(
               ComposeCalls.padding(modifier, 12.0F, 0.0F),
               spacing,
               null,
               null,
               0,
               0,
               (Function3) ComposableLambdaKt.rememberComposableLambda(
                  2017271044,
                  true,
                  (Function3<Object, Composer, Integer, Unit>) (row, c, ch) -> {
                     // The row content uses mask 17 with skip value 16. For example, ch 16 or 48
                     // gives 16 and skips, while 0 or 17 runs.
                     if (c.shouldExecute((ch & 17) != 16, ch & 1)) {
                        // One chip per backend; the stored one is selected, and a chip picks its
                        // backend while the settings are editable.
                        AuthMode chosen = ((EngineConfig)settingsState.getValue()).backend;
                        // Iterates every AuthMode constant in declaration order, so each constant
                        // gets one chip in that order.
                        for (AuthMode mode : AuthMode.values()) {
                           String label = HomeWidgets.backendLabel(mode, "", c);
                           // Each chip's click captures its own mode and is rebuilt every time the
                           // row content runs, rather than being remembered.
                           ChipKt.FilterChip(mode == chosen, (Function0<Unit>) () -> {
                              viewModel.setBackend(mode);
                              return Unit.INSTANCE;
                           }, (Function2) ComposableLambdaKt.rememberComposableLambda(-1377165370, true, SettingsRows.text(label), c, 54),
                           null, vmRunning, null, null, null, null, null, null, null, c, 384, 0, 4072);
                        }
                     } else {
                        // Skipping keeps the chips composed on the previous pass.
                        c.skipToGroupEnd();
                     }
                     return Unit.INSTANCE;
                  },
                  composer,
                  54
               ),
               composer,
               1572912,
               60
            );
            // The backend picks the note shown. AVF wraps any fallback reason in
            // backend_avf_unavailable. UML shows the raw reason plus probe status and an optional
            // AVF note. AUTO shows only the network reason. Any other backend shows nothing.
            AuthMode backend = ((EngineConfig)settingsState.getValue()).backend;
            AuthMode avfMode = AuthMode.AVF;
            State backendFallback = this.backendFallback;
            if (backend == avfMode) {
               composer.startReplaceGroup(1823109338);
               // The cast to Integer fails if the state holds another type. A non-null value is
               // used as a string resource id.
               Number fallbackReason = (Integer)backendFallback.getValue();
               // A null reason still opens and closes its own group, so both branches leave the
               // group count even.
               if (fallbackReason == null) {
                  composer.startReplaceGroup(681814631);
                  composer.endReplaceGroup();
               } else {
                  composer.startReplaceGroup(681814632);
                  Object[] formatArgs = new Object[1];
                  int reasonRes = fallbackReason.intValue();
                  SpacerKt.Spacer(ComposeCalls.height(modifier, 4.0F), composer, 0);
                  // The reason resource is resolved first and then inserted as the single format
                  // argument of backend_avf_unavailable.
                  formatArgs[0] = ComposeCalls.stringResource(reasonRes, composer);
                  String message = ComposeCalls.stringResource(R.string.backend_avf_unavailable, formatArgs, composer);
                  TextStyle textStyle = ((Typography)composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                  // The AVF and UML fallback messages use the error color. The AUTO message and
                  // the probe reason use onSurfaceVariant.
                  long color = ComposeCalls.errorColor((ColorScheme)composer.consume(ColorSchemeKt.getLocalColorScheme()));
                  ComposeCalls.Text(
                     message,
                     ComposeCalls.padding(modifier, 12.0F, 0.0F),
                     color,
                     0L,
                     null,
                     null,
                     null,
                     0L,
                     null,
                     null,
                     0L,
                     0,
                     false,
                     0,
                     0,
                     null,
                     textStyle,
                     composer,
                     0,
                     0,
                     65528
                  );
                  composer.endReplaceGroup();
               }

               composer.endReplaceGroup();
            } else if (((EngineConfig)settingsState.getValue()).backend == umlMode) {
               composer.startReplaceGroup(682593817);
               Number fallbackReason = (Integer)backendFallback.getValue();
               if (fallbackReason == null) {
                  composer.startReplaceGroup(682747204);
                  composer.endReplaceGroup();
               } else {
                  composer.startReplaceGroup(682747205);
                  int reasonRes = fallbackReason.intValue();
                  SpacerKt.Spacer(ComposeCalls.height(modifier, 4.0F), composer, 0);
                  // Unlike the AVF branch, the UML branch shows the reason resource as its own
                  // text, without a wrapping message.
                  String message = ComposeCalls.stringResource(reasonRes, composer);
                  TextStyle textStyle = ((Typography)composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                  long color = ComposeCalls.errorColor((ColorScheme)composer.consume(ColorSchemeKt.getLocalColorScheme()));
                  ComposeCalls.Text(
                     message,
                     ComposeCalls.padding(modifier, 12.0F, 0.0F),
                     color,
                     0L,
                     null,
                     null,
                     null,
                     0L,
                     null,
                     null,
                     0L,
                     0,
                     false,
                     0,
                     0,
                     null,
                     textStyle,
                     composer,
                     0,
                     0,
                     65528
                  );
                  composer.endReplaceGroup();
               }

               // Only FAILED and DEMOTED show a reason and the retry button. Every other status
               // opens the shared empty key 664276382 and closes it immediately.
               ProbeStatus status = ((UmlProbeState)umlState.getValue()).status;
               if (status != ProbeStatus.FAILED && status != ProbeStatus.DEMOTED) {
                  composer.startReplaceGroup(664276382);
                  composer.endReplaceGroup();
               } else {
                  composer.startReplaceGroup(683320488);
                  String reason = ((UmlProbeState)umlState.getValue()).reason;
                  // Neither reason branch closes its own group. The endReplaceGroup() right after
                  // this if closes whichever one ran.
                  if (reason == null) {
                     composer.startReplaceGroup(683354649);
                  } else {
                     composer.startReplaceGroup(683354650);
                     // The raw reason string is the single format argument of uml_reason_detail.
                     String detail = ComposeCalls.stringResource(R.string.uml_reason_detail, new Object[]{reason}, composer);
                     TextStyle textStyle = ((Typography)composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                     long color = ComposeCalls.onSurfaceVariantColor((ColorScheme)composer.consume(ColorSchemeKt.getLocalColorScheme()));
                     ComposeCalls.Text(
                        detail,
                        ComposeCalls.padding(modifier, 12.0F, 0.0F),
                        color,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        composer,
                        0,
                        0,
                        65528
                     );
                  }

                  // Closes the reason group opened in either branch above. The spacer and retry
                  // button then sit directly in group 683320488.
                  composer.endReplaceGroup();
                  SpacerKt.Spacer(ComposeCalls.height(modifier, 4.0F), composer, 0);
                  String retryLabel = ComposeCalls.stringResource(R.string.uml_try_again, composer);
                  // The retry click calls viewModel.retryUml and is remembered under the same
                  // changedInstance(viewModel) rule as the setters.
                  boolean retryChanged = composer.changedInstance(viewModel);
                  Object retryClick = composer.rememberedValue();
                  if (retryChanged || retryClick == empty) {
                     retryClick = (Function0<Unit>) () -> {
                        viewModel.retryUml();
                        return Unit.INSTANCE;
                     };
                     composer.updateRememberedValue(retryClick);
                  }

                  SettingsRows.textButton(retryLabel, (Function0)retryClick, null, false, composer, 0, 12);
                  // Closes group 683320488, so the status block ends balanced whichever reason
                  // branch ran.
                  composer.endReplaceGroup();
               }

               // The AVF note depends only on showAvfNote, not on the probe status.
               if ((Boolean)this.showAvfNote.getValue()) {
                  composer.startReplaceGroup(684197044);
                  SpacerKt.Spacer(ComposeCalls.height(modifier, 4.0F), composer, 0);
                  String note = ComposeCalls.stringResource(R.string.backend_uml_avf_better_note, composer);
                  TextStyle textStyle = ((Typography)composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                  long color = ComposeCalls.onSurfaceVariantColor((ColorScheme)composer.consume(ColorSchemeKt.getLocalColorScheme()));
                  ComposeCalls.Text(
                     note,
                     ComposeCalls.padding(modifier, 12.0F, 0.0F),
                     color,
                     0L,
                     null,
                     null,
                     null,
                     0L,
                     null,
                     null,
                     0L,
                     0,
                     false,
                     0,
                     0,
                     null,
                     textStyle,
                     composer,
                     0,
                     0,
                     65528
                  );
               } else {
                  composer.startReplaceGroup(664276382);
               }

               // The first endReplaceGroup() closes the note group, and the second closes the UML
               // group opened with 682593817.
               composer.endReplaceGroup();
               composer.endReplaceGroup();
            } else {
               // The final comparison is with AuthMode.AUTO. A backend that matches none of AVF,
               // UML or AUTO opens the shared empty key.
               if (((EngineConfig)settingsState.getValue()).backend == AuthMode.AUTO) {
                  composer.startReplaceGroup(1823217640);
                  Number fallbackReason = (Integer)backendFallback.getValue();
                  // only the network fallback reason is shown in automatic mode
                  if (fallbackReason == null || fallbackReason.intValue() != R.string.backend_fallback_reason_network) {
                     fallbackReason = null;
                  }

                  if (fallbackReason == null) {
                     composer.startReplaceGroup(685171993);
                  } else {
                     composer.startReplaceGroup(685171994);
                     int reasonRes = fallbackReason.intValue();
                     SpacerKt.Spacer(ComposeCalls.height(modifier, 4.0F), composer, 0);
                     String message = ComposeCalls.stringResource(reasonRes, composer);
                     TextStyle textStyle = ((Typography)composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                     long color = ComposeCalls.onSurfaceVariantColor((ColorScheme)composer.consume(ColorSchemeKt.getLocalColorScheme()));
                     ComposeCalls.Text(
                        message,
                        ComposeCalls.padding(modifier, 12.0F, 0.0F),
                        color,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        composer,
                        0,
                        0,
                        65528
                     );
                  }

                  // Closes whichever of the two inner groups opened just above; the
                  // endReplaceGroup() after the outer if then closes 1823217640.
                  composer.endReplaceGroup();
               } else {
                  composer.startReplaceGroup(664276382);
               }

               composer.endReplaceGroup();
            }

            SpacerKt.Spacer(ComposeCalls.height(modifier, 12.0F), composer, 0);
            // The QEMU and kernel strings are read as stored, and each gets its own setter and
            // reset callback below.
            String qemuExtraArgs = ((EngineConfig)settingsState.getValue()).qemuExtraArgs;
            String kernelExtraCmdline = ((EngineConfig)settingsState.getValue()).kernelExtraCmdline;
            boolean qemuArgsChanged = composer.changedInstance(viewModel);
            Object qemuArgsSetter = composer.rememberedValue();
            if (qemuArgsChanged || qemuArgsSetter == empty) {
               qemuArgsSetter = (Function1<String, Unit>) value -> {
                  viewModel.setQemuExtraArgs(value);
                  return Unit.INSTANCE;
               };
               composer.updateRememberedValue(qemuArgsSetter);
            }

            Function1 onQemuArgsChange = (Function1)qemuArgsSetter;
            boolean kernelCmdlineChanged = composer.changedInstance(viewModel);
            Object kernelCmdlineSetter = composer.rememberedValue();
            if (kernelCmdlineChanged || kernelCmdlineSetter == empty) {
               kernelCmdlineSetter = (Function1<String, Unit>) value -> {
                  viewModel.setKernelExtraCmdline(value);
                  return Unit.INSTANCE;
               };
               composer.updateRememberedValue(kernelCmdlineSetter);
            }

            Function1 onKernelCmdlineChange = (Function1)kernelCmdlineSetter;
            // The two reset callbacks call resetQemuExtraArgs and resetKernelExtraCmdline with no
            // argument.
            boolean qemuResetChanged = composer.changedInstance(viewModel);
            Object qemuReset = composer.rememberedValue();
            if (qemuResetChanged || qemuReset == empty) {
               qemuReset = (Function0<Unit>) () -> {
                  viewModel.resetQemuExtraArgs();
                  return Unit.INSTANCE;
               };
               composer.updateRememberedValue(qemuReset);
            }

            Function0 onQemuArgsReset = (Function0)qemuReset;
            boolean kernelResetChanged = composer.changedInstance(viewModel);
            Object kernelReset = composer.rememberedValue();
            if (kernelResetChanged || kernelReset == empty) {
               kernelReset = (Function0<Unit>) () -> {
                  viewModel.resetKernelExtraCmdline();
                  return Unit.INSTANCE;
               };
               composer.updateRememberedValue(kernelReset);
            }

            // The last flag is true only when the sshHost string equals "uml". Intrinsics.areEqual
            // returns false for null instead of throwing.
            VmSettingsUiKt.extraArgsSection(
               qemuExtraArgs,
               kernelExtraCmdline,
               onQemuArgsChange,
               onKernelCmdlineChange,
               onQemuArgsReset,
               (Function0)kernelReset,
               vmRunning,
               Intrinsics.areEqual((String)sshHost.getValue(), "uml"),
               composer,
               0
            );
         } else {
            composer.startReplaceGroup(664276382);
         }

         // Closes the advanced group 680019577 or the empty group 664276382, whichever was opened
         // above.
         composer.endReplaceGroup();
         // Collected outside the advanced group, so it runs and keeps its slot whether or not the
         // advanced block is shown.
         boolean avfVerboseLogging = (Boolean)ComposeCalls.collectAsState(viewModel.getHeadlessState(), composer).getValue();
         boolean avfVerboseChanged = composer.changedInstance(viewModel);
         Object avfVerboseSetter = composer.rememberedValue();
         if (avfVerboseChanged || avfVerboseSetter == empty) {
            avfVerboseSetter = (Function1<Boolean, Unit>) value -> {
               viewModel.setAvfVerboseLogging(value);
               return Unit.INSTANCE;
            };
            composer.updateRememberedValue(avfVerboseSetter);
         }

         Function1 onAvfVerboseChange = (Function1)avfVerboseSetter;
         // The verbose flag is read from this class's MutableState. The AVF verbose flag comes
         // from the view model's collected state.
         boolean verboseLogging = (Boolean)this.verboseLogging.getValue();
         boolean logActionChanged = composer.changedInstance(viewModel);
         Object logAction = composer.rememberedValue();
         if (logActionChanged || logAction == empty) {
            logAction = (Function0<Unit>) () -> {
               // The diagnostics action calls viewModel.exportDiagnostic with no argument and
               // nothing is returned to the section.
               viewModel.exportDiagnostic();
               return Unit.INSTANCE;
            };
            composer.updateRememberedValue(logAction);
         }

         Function0 onLogAction = (Function0)logAction;
         UmlProbeState umlStateValue = (UmlProbeState)umlState.getValue();
         // umlState is read on every pass, but diagnosticsSection gets it only when the backend is
         // UML. For any other backend it gets null.
         UmlProbeState umlInfo = ((EngineConfig)settingsState.getValue()).backend != umlMode ? null : umlStateValue;
         // Arguments pair each flag with its callback: AVF verbose, then verbose logging with
         // onVerboseToggle, then the log action and the UML state.
         VmSettingsUiKt.diagnosticsSection(
            avfVerboseLogging,
            onAvfVerboseChange,
            verboseLogging,
            this.onVerboseToggle,
            onLogAction,
            umlInfo,
            composer,
            0
         );
         // A 24 spacer ends the column content before the node closes.
         SpacerKt.Spacer(ComposeCalls.height(modifier, 24.0F), composer, 0);
         // endNode() closes the column node opened by startReusableNode(), after every child has
         // been emitted.
         composer.endNode();
      }

      // Both the skip path and the full pass return Unit.INSTANCE.
      return Unit.INSTANCE;
   }
}
