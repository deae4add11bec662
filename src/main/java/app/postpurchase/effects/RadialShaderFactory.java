/*
 * Builds a radial gradient for a ShapeDrawable on each resize, so the glow follows the drawable's
 * current bounds.
 */
package app.postpurchase.effects;

import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

// Radial glow centered slightly above the top edge, fading from the color to transparent.
public final class RadialShaderFactory extends ShapeDrawable.ShaderFactory {

    public final int color;

    public RadialShaderFactory(int color) {
        this.color = color;
    }

    @Override
    public final Shader resize(int width, int height) {
        float centerX = width / 2.0f;
        // The center sits 5% of the height above the top edge, and the radius is 85% of the larger
        // side. For example, 400x1000 gives center (200, -50) and radius 850.
        float centerY = (-height) * 0.05f;
        float radius = (width < height ? ((float) height) : ((float) width)) * 0.85f;
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        return new RadialGradient(centerX, centerY, radius, this.color, 0, tileMode);
    }
}
