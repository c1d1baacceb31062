/*
 * Holds a MaterialButton's styling values and finds the shape drawables inside its layered
 * background so that shape and stroke changes reach each of them. The main and paired shapes are
 * found inside backgroundLayer by fixed indexes, which differ with API level. The shape setter and
 * updateStroke read backgroundLayer each time, so they do nothing until it has been assigned with
 * enough layers.
 */
package app.ui.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

import connect.app.santafakevideocall.facetime.livevideocall.R;

public class MaterialButtonHelper {
    public final MaterialButton button;
    public ShapeAppearanceModel shapeAppearance;
    /**
     * Computed once at class load; it selects which layer layout getMaterialShapeLayer expects.
     */
    public static final boolean isLollipop = Build.VERSION.SDK_INT >= 21;
    public ColorStateList backgroundTint;
    public PorterDuff.Mode backgroundTintMode;
    public int cornerRadius;
    public int strokeWidth;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    /**
     * Expected layout: at least the shape layers. Extra layers are picked by position in
     * getShapeDrawable, so reordering layers breaks every lookup here.
     */
    public LayerDrawable backgroundLayer;
    public int insetBottom;
    public int insetTop;
    public int insetRight;
    public int insetLeft;
    public boolean useSurfaceColor = false;
    public boolean checkable;
    public Drawable rippleDrawable;
    public boolean pressed = false;
    public boolean checked = false;

    /**
     * The field is updated even when no drawable exists yet. Each of the three targets is set only
     * if found, so a missing background simply skips them.
     */
    public void setShapeAppearanceModel2(ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        if (getMaterialShape() != null) {
            getMaterialShape().setShapeAppearanceModel(shapeAppearance);
        }
        if (getPairedMaterialShape() != null) {
            getPairedMaterialShape().setShapeAppearanceModel(shapeAppearance);
        }
        if (getShapeDrawable() != null) {
            getShapeDrawable().setShapeAppearanceModel(shapeAppearance);
        }
    }

    public Shapeable getShapeDrawable() {
        LayerDrawable layerDrawable = this.backgroundLayer;
        // Returns null with fewer than two layers; with three or more it takes layer 2, otherwise
        // layer 1. For example, a three-layer background yields getDrawable(2). The cast throws
        // ClassCastException if that layer is not Shapeable.
        return (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 1) ? null : (Shapeable) (this.backgroundLayer.getNumberOfLayers() > 2 ? this.backgroundLayer.getDrawable(2) : this.backgroundLayer.getDrawable(1));
    }

    public MaterialShapeDrawable getMaterialShape() {
        return getMaterialShapeLayer(false);
    }

    /**
     * false picks inner index 1 (main shape) and true picks index 0 (paired shape). Below API 21,
     * the indexes apply to backgroundLayer directly.
     */
    public final MaterialShapeDrawable getMaterialShapeLayer(boolean z) {
        LayerDrawable layerDrawable = this.backgroundLayer;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        // On API 21+ the shape layers are wrapped in an InsetDrawable at layer 0
        return (MaterialShapeDrawable) (isLollipop ? (LayerDrawable) ((InsetDrawable) this.backgroundLayer.getDrawable(0)).getDrawable() : this.backgroundLayer).getDrawable(!z ? 1 : 0);
    }

    public final MaterialShapeDrawable getPairedMaterialShape() {
        return getMaterialShapeLayer(true);
    }

    public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = materialButton;
        this.shapeAppearance = shapeAppearanceModel;
    }

    /**
     * Nothing changes unless the main shape exists, even if the paired one does.
     */
    public final void updateStroke() {
        MaterialShapeDrawable materialShape = getMaterialShape();
        MaterialShapeDrawable pairedMaterialShape = getPairedMaterialShape();
        if (materialShape != null) {
            materialShape.setStroke(this.strokeWidth, this.strokeColor);
            if (pairedMaterialShape != null) {
                // The paired shape gets the same width but uses the theme's colorSurface only when
                // useSurfaceColor is set; otherwise its colour is 0, which is fully transparent.
                pairedMaterialShape.setStroke(this.strokeWidth, this.useSurfaceColor ? MaterialColors.getColor(this.button, R.attr.colorSurface) : 0);
            }
        }
    }
}
