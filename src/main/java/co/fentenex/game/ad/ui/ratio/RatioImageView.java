/*
 * Image view that keeps a fixed aspect ratio by working out one side from the other while it is
 * measured. The style and ratio come from XML attributes or from setAspect. By default the ratio
 * is 9/16 and the width drives the size.
 */
package co.fentenex.game.ad.ui.ratio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import co.fentenex.game.ad.R;

import ir.tapsell.sdk.NoProguard;

public class RatioImageView extends AppCompatImageView implements NoProguard {

    /**
     * Height divided by width: a view 1600 pixels wide gets a height of 1600 × 9/16 = 900.
     */
    private float aspectRatio = 9/16f;
    private AspectStyle aspectStyle = AspectStyle.FIXED_WIDTH;

    public RatioImageView(Context context)
    {
        this(context, null, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        if (attrs != null) {
            // Attributes are read only when the view is inflated with an attribute set, and the
            // TypedArray is recycled in finally even if reading throws.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView, 0, 0);
            try {
                aspectStyle = AspectStyle.fromId(a.getInt(R.styleable.RatioImageView_aspect_style, 0));
                aspectRatio = a.getFloat(R.styleable.RatioImageView_aspect_ratio, 9/16f);
            } finally {
                a.recycle();
            }
        }
    }

    public void setAspect(AspectStyle style, float aspectRatio) {
        this.aspectRatio = aspectRatio;
        this.aspectStyle = style;
        // requestLayout makes the new ratio apply on the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's width is kept and the height is derived from it; for example 320 × 0.5625 =
        // 180.
        if(aspectStyle == AspectStyle.FIXED_WIDTH) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int newHeight = Math.round(width * aspectRatio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY));
        } else {
            // The height is kept and the width is derived from it; for example 180 / 0.5625 = 320.
            // Both sides are passed down as EXACTLY, so the parent's measure modes are replaced.
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int newWidth = Math.round(height / aspectRatio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }

    }
}
