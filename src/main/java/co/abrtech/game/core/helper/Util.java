/*
 * Static checks for empty strings and for classes present at run time.
 */
package co.abrtech.game.core.helper;

public class Util {

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Class.forName also initializes the class; only ClassNotFoundException is turned into false.
     */
    public static boolean isClassAvailable(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
