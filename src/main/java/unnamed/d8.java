package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ContentColorKt;
import androidx.compose.material3.DynamicTonalPaletteKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;
import androidx.navigation.compose.NavGraphBuilderKt;
import androidx.navigation.compose.NavHostKt;

import com.misatro.podroid.PodroidApplication;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.compose.runtime.SnapshotStateKt;
import kotlinx.coroutines.flow.Flow;

/**
 * Composable content lambdas, by kind. 6: the update dialog's dismiss button (payload the home
 * view model; it consumes the pending URL). 7: the update dialog's text (payload the UpdateInfo).
 * 11: the activity's root content (payload the activity), the app theme over the navigation host.
 */
public final class d8 implements Function2<Composer, Integer, Unit> {
    public final int kind;
    public final Object payload;

    public d8(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        switch (kind) {
            case 6:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ButtonKt.TextButton(new ServiceActionRunnable((PodroidViewModel) payload, 8), null, false, null, null, null, null,
                            null, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(1880514591, true, new HomeParts(7, "Later"), composer, 54),
                            composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Only the text is given.
                    ComposeCalls.Text("A new version is available:\n" + ((UpdateInfo) payload).url, null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, HomeParts.TEXT_ONLY);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default: {
                // The app theme follows the settings: dynamic colour (Android 12 and later) takes the
                // wallpaper's scheme, dark or light by the dark theme setting; otherwise material3's
                // dark scheme or its default light one (mask 7: scheme, shapes and typography
                // default). The settings screen's palette follows the dark theme setting too.
                Activity activity = (Activity) payload;
                PreferenceKeyNames settings = PodroidApplication.from(activity).getPreferenceKeyNames();
                // The two settings are followed while this composition is shown.
                Object followed = composer.rememberedValue();
                if (followed == Composer.Companion.getEmpty()) {
                    followed = new Flow[]{settings.getDarkTheme(), settings.getDynamicColorEnabled()};
                    composer.updateRememberedValue(followed);
                }
                boolean dark = (Boolean) SnapshotStateKt.collectAsState(((Flow[]) followed)[0], Boolean.FALSE, EmptyCoroutineContext.INSTANCE, composer, 0, 0).getValue();
                boolean dynamic = (Boolean) SnapshotStateKt.collectAsState(((Flow[]) followed)[1], Boolean.FALSE, EmptyCoroutineContext.INSTANCE, composer, 0, 0).getValue();
                ColorScheme scheme = dynamic && Build.VERSION.SDK_INT >= 31
                        ? dark ? DynamicTonalPaletteKt.dynamicDarkColorScheme(activity) : DynamicTonalPaletteKt.dynamicLightColorScheme(activity)
                        : dark ? ComposeCalls.darkColorScheme() : MaterialTheme.INSTANCE.getColorScheme(composer, 6);
                Function2 content = ComposableLambdaKt.rememberComposableLambda(-1163205562, true,
                        (Function2<Composer, Integer, Unit>) (c, ch) -> {
                            navHost(c, activity);
                            return Unit.INSTANCE;
                        }, composer, 54);
                MaterialThemeKt.MaterialTheme(scheme, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1548303217, true,
                        (Function2<Composer, Integer, Unit>) (c, ch) -> {
                            // Text on a container of the screen's own colour (the settings palette's
                            // background) takes the theme's on-background colour, not the default black.
                            long onBackground = ComposeCalls.onBackgroundColor(ComposeCalls.getColorScheme(c, 0));
                            CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{
                                    PaletteLocals.LOCAL.provides(dark ? SettingsPalette.DARK : SettingsPalette.LIGHT),
                                    ContentColorKt.getLocalContentColor().provides(ComposeCalls.colorBox(onBackground))}, content, c, 0);
                            return Unit.INSTANCE;
                        }, composer, 54), composer, 0, 6);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The navigation host; each route joins when its screen is in the build (ControlRoutes lists
     * them). activity is recreated after the settings screen changes the language, so its context
     * is wrapped in the new one. The app's route requests (the control provider's navigate) go to
     * the host while it is shown (SuspendTask kind 4).
     */
    static void navHost(Composer composer, Activity activity) {
        NavHostController controller = NavHostControllerKt.rememberNavController(new Navigator[0], composer, 0);
        EffectsKt.LaunchedEffect(controller, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) ->
                PodroidApplication.from(activity).getNavigator().requests.collect(new SuspendTask(4, controller), continuation), composer, 0);
        // Modifier, alignment, route and the four transitions and size transform are the defaults.
        NavHostKt.NavHost(controller, "home", null, null, null, null, null, null, null, null,
                (Function1<NavGraphBuilder, Unit>) graph -> {
                    // The home screen: its view model from the activity's factory; Open terminal
                    // (first) opens the terminal, the settings action (the gear, second) settings,
                    // Status and the info icon (third) the status screen, Backup (fourth) the
                    // backup screen.
                    NavGraphBuilderKt.composable(graph, "home", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null,
                            (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (scope, entry, c, ch) -> {
                                UiUtilsBase.HomeScreen(ScrollKt.rememberScrollState(0, c, 0, 1),
                                        (Function0<Unit>) (Function0<?>) new NavigationRunnable(controller, 9),
                                        (Function0<Unit>) (Function0<?>) new NavigationRunnable(controller, 10),
                                        (Function0<Unit>) (Function0<?>) new NavigationRunnable(controller, 11),
                                        (Function0<Unit>) (Function0<?>) new NavigationRunnable(controller, 12), null, c, 0);
                                return Unit.INSTANCE;
                            });
                    // The settings screen, its view model from the activity's factory: a window of
                    // Material's expanded width (840 dp and more) gets the wide layout (kind 0), any
                    // other the compact one. Back leaves settings (NavigationRunnable kind 13); a
                    // language change recreates the activity (DispatchTask case 20); the container
                    // backup row opens the backup screen (NavigationRunnable's default kind).
                    NavGraphBuilderKt.composable(graph, "settings", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null,
                            (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (scope, entry, c, ch) -> {
                                Configuration configuration = c.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
                                VmSettingsUiKt.settingsScreen(new ScreenContext(configuration.screenWidthDp >= 840 ? 0 : 1),
                                        new NavigationRunnable(controller, 13), new DispatchTask(20, activity), new NavigationRunnable(controller, 14), null, c, 0);
                                return Unit.INSTANCE;
                            });
                    // The terminal screen, its view model from the activity's factory; back leaves it
                    // (NavigationRunnable kind 6), the display action opens the display (kind 7).
                    NavGraphBuilderKt.composable(graph, "terminal", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null,
                            (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (scope, entry, c, ch) -> {
                                TerminalSetupUi.TerminalScreen(new NavigationRunnable(controller, 6), new NavigationRunnable(controller, 7), null, c, 0);
                                return Unit.INSTANCE;
                            });
                    // The X11 display, its view model from the activity's factory; back returns to the
                    // terminal.
                    NavGraphBuilderKt.composable(graph, "terminal/x11", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null,
                            null, (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (scope, entry, c, ch) -> {
                                X11Screen.X11Screen(() -> {
                                    controller.popBackStack();
                                    return Unit.INSTANCE;
                                }, null, c, 0);
                                return Unit.INSTANCE;
                            });
                    // The backup and status screens; back leaves them (NavigationRunnable kinds 2 and 5).
                    NavGraphBuilderKt.composable(graph, "container_backup", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null,
                            (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (scope, entry, c, ch) -> {
                                BackupStatusScreens.ContainerBackupScreen(new NavigationRunnable(controller, 2), c, 0);
                                return Unit.INSTANCE;
                            });
                    NavGraphBuilderKt.composable(graph, "status", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null,
                            (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (scope, entry, c, ch) -> {
                                BackupStatusScreens.StatusScreen(new NavigationRunnable(controller, 5), c, 0);
                                return Unit.INSTANCE;
                            });
                    return Unit.INSTANCE;
                }, composer, 0, 0, 1020);
    }
}
