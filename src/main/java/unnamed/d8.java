package unnamed;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;
import androidx.navigation.compose.NavHostKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Composable content lambdas, by kind. 11: the activity's root content, the app theme over the navigation host. */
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
            default:
                // The theme's colour scheme, shapes and typography are its defaults (mask 7).
                MaterialThemeKt.MaterialTheme(null, null, null, (Function2<Composer, Integer, Unit>) (c, ch) -> {
                    navHost(c);
                    return Unit.INSTANCE;
                }, composer, 0, 7);
                return Unit.INSTANCE;
        }
    }

    /** The navigation host; each route joins when its screen is in the build. */
    static void navHost(Composer composer) {
        NavHostController controller = NavHostControllerKt.rememberNavController(new Navigator[0], composer, 0);
        // Modifier, alignment, route and the four transitions and size transform are the defaults.
        NavHostKt.NavHost(controller, "home", null, null, null, null, null, null, null, null,
                (Function1<NavGraphBuilder, Unit>) graph -> Unit.INSTANCE, composer, 0, 0, 1020);
    }
}
