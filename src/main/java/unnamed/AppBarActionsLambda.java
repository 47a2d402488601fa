package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.InfoKt;
import androidx.compose.material.icons.filled.SettingsKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import com.misatro.podroid.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The actions of the home screen's top bar (AppContentLambda kind 0), one icon button each: the
 * first action (the home screen's status action) under an info icon, the second (settings) under
 * a gear.
 */
public final class AppBarActionsLambda implements Function3<RowScope, Composer, Integer, Unit> {
    public final Function0<Unit> firstAction;
    public final Function0<Unit> secondAction;

    public AppBarActionsLambda(Function0<Unit> firstAction, Function0<Unit> secondAction, int kind) {
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public Unit invoke(RowScope row, Composer composer, Integer changed) {
        int flags = changed;
        if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
            iconButton(firstAction, InfoKt.getInfo(Icons.Filled.INSTANCE),
                    StringResources_androidKt.stringResource(R.string.home_action_status, composer, 0), 1425349573, composer);
            iconButton(secondAction, SettingsKt.getSettings(Icons.Filled.INSTANCE), null, -1869542290, composer);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static void iconButton(Function0<Unit> onClick, ImageVector icon, String description, int key, Composer composer) {
        Object content = ComposableLambdaKt.rememberComposableLambda(key, true, (Function2<Composer, Integer, Unit>) (c, ch) -> {
            if (c.shouldExecute((ch & 3) != 2, ch & 1)) {
                ComposeCalls.Icon(icon, description, null, 0L, c, 0, 12);
            } else {
                c.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }, composer, 54);
        // modifier, enabled, colours and interaction source take their defaults; the icon content
        // is static.
        IconButtonKt.IconButton(onClick, null, false, null, null, null, (Function2) content, composer, 1572864, 62);
    }
}
