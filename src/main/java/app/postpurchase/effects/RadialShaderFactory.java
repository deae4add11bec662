package app.postpurchase.effects;

import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

// Radial glow centered slightly above the top edge, fading from the color to transparent.
public final class RadialShaderFactory extends ShapeDrawable.ShaderFactory {

    public final int color;

    public RadialShaderFactory(int i) {
        this.color = i;
    }

    @Override
    public final Shader resize(int i, int i2) {
        // Example: a 400x200 bounds gives centre (200, -10) and radius 340. The larger side sets
        // the radius.
        float f = i / 2.0f;
        float f2 = (-i2) * 0.05f;
        float f3 = (i < i2 ? ((float) i2) : ((float) i)) * 0.85f;
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        // The edge colour 0 is fully transparent, and CLAMP keeps it beyond the radius.
        return new RadialGradient(f, f2, f3, this.color, 0, tileMode);
    }
}
