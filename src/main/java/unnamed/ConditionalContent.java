/*
 * Composable lambda that receives a Composer and a changed-flags int. When the composer says this
 * group must run, it emits Material3Calls.Container with the captured enabled flag, interaction
 * source, colors and shape, and passes 0 for both float sizes. When the composer says the group
 * can be skipped, it skips to the group end and leaves the earlier output in place.
 */
package unnamed;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConditionalContent implements Function2 {
    public final boolean enabled;
    public final InteractionSource interactionSource;
    public final TextFieldColors colors;
    public final Shape shape;

    public ConditionalContent(boolean enabled, InteractionSource interactionSource, TextFieldColors colors, Shape shape) {
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        int i = ((Number) object2).intValue();
        // The first argument is true unless the low two flag bits equal 2. Only in that case may
        // shouldExecute return false, and then the group is skipped.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            Material3Calls.Container(this.enabled, this.interactionSource, null, this.colors, this.shape, 0.0f, 0.0f, composer, 100663296,
                    200
            );
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
