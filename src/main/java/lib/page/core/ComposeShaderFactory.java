/*
 * Builds a shader that combines two source shaders with the given blend mode, in the order passed.
 */
package lib.page.core;

import android.graphics.BlendMode;
import android.graphics.ComposeShader;
import android.graphics.Shader;

public abstract class ComposeShaderFactory {
    public static ComposeShader create(Shader shaderA, Shader shaderB, BlendMode blendMode) {
        return new ComposeShader(shaderA, shaderB, blendMode);
    }
}
