/* Stand-in for the Tapsell SDK, which no registry here serves. */
package ir.tapsell.sdk;

public class TapsellShowOptions {
    int rotationMode;
    boolean immersiveMode;
    boolean backDisabled;
    boolean showDialog;
    String warnBackPressedDialogMessage;
    String warnBackPressedDialogPositiveButtonText;
    String warnBackPressedDialogNegativeButtonText;

    public void setRotationMode(int rotationMode) {
        this.rotationMode = rotationMode;
    }

    public void setImmersiveMode(boolean immersiveMode) {
        this.immersiveMode = immersiveMode;
    }

    public void setBackDisabled(boolean backDisabled) {
        this.backDisabled = backDisabled;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public void setWarnBackPressedDialogMessage(String message) {
        this.warnBackPressedDialogMessage = message;
    }

    public void setWarnBackPressedDialogPositiveButtonText(String text) {
        this.warnBackPressedDialogPositiveButtonText = text;
    }

    public void setWarnBackPressedDialogNegativeButtonText(String text) {
        this.warnBackPressedDialogNegativeButtonText = text;
    }
}
