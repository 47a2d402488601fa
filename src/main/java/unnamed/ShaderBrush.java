/*
 * Brush wrapping one Shader, which createShader returns unchanged whatever size argument it gets.
 */
package unnamed;

import android.graphics.Shader;

public final class ShaderBrush extends Brush {

    public final Shader shader;

    public ShaderBrush(Shader shader) {
        this.shader = shader;
    }

    @Override
    public final Shader createShader(long j) {
        return shader;
    }
}
