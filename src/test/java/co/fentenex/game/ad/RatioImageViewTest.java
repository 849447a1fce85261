/*
 * Checks RatioImageView sizing. The fixed side takes its size from an exact measure spec, and the
 * other side is derived from it by the aspect ratio, which comes either from XML attributes or
 * from setAspect.
 */
package co.fentenex.game.ad;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;
import android.view.View;

import co.fentenex.game.ad.ui.ratio.AspectStyle;
import co.fentenex.game.ad.ui.ratio.RatioImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RatioImageViewTest extends AdTestBase {

    @Test
    public void measuresFromXmlAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.aspect_style, "fixed_height")
                .addAttribute(R.attr.aspect_ratio, "0.5")
                .build();
        RatioImageView view = new RatioImageView(activity, attrs);
        // A fixed height of 100 with ratio 0.5 gives a width of 100 / 0.5 = 200, and the exact
        // width of 999 is ignored.
        view.measure(exactly(999), exactly(100));
        assertEquals(200, view.getMeasuredWidth());
        assertEquals(100, view.getMeasuredHeight());
    }

    @Test
    public void measuresFromSetAspect() {
        RatioImageView view = new RatioImageView(activity);
        // With no attributes the view fixes its width, and 320 wide gives 180 high, a ratio of
        // 0.5625.
        view.measure(exactly(320), exactly(999));
        assertEquals(180, view.getMeasuredHeight());

        view.setAspect(AspectStyle.FIXED_HEIGHT, 0.25f);
        // A fixed height of 50 with ratio 0.25 gives a width of 50 / 0.25 = 200.
        view.measure(exactly(999), exactly(50));
        assertEquals(200, view.getMeasuredWidth());
        assertEquals(50, view.getMeasuredHeight());
    }

    private static int exactly(int size) {
        // EXACTLY specs force the given size on the fixed side, so the results do not depend on
        // parent limits.
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }
}
