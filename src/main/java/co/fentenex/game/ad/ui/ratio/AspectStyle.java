/*
 * Maps the integer ids of the aspect_style attribute to which side of a RatioImageView is fixed.
 */
package co.fentenex.game.ad.ui.ratio;

/**
 * Which dimension of a RatioImageView is given; the ids are those of the aspect_style attribute.
 */
public enum AspectStyle {
    FIXED_WIDTH(0),
    FIXED_HEIGHT(1);

    private final int id;

    AspectStyle(int id) {
        this.id = id;
    }

    /**
     * An unknown id gives FIXED_WIDTH, the view's default.
     */
    public static AspectStyle fromId(int id) {
        // A linear search over the constants, e.g. id 1 gives FIXED_HEIGHT and id 5 falls through
        // to FIXED_WIDTH.
        for (AspectStyle style : values()) {
            if (style.id == id) {
                return style;
            }
        }
        return FIXED_WIDTH;
    }
}
