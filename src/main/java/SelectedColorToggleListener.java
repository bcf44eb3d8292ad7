/*
 * Each click flips selectedDifferent and relabels the colour chooser to say what it currently
 * sets.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SelectedColorToggleListener extends MouseAdapter {
    private final MDApplet applet;

    SelectedColorToggleListener(MDApplet applet) {
        this.applet = applet;
    }

    public void mouseClicked(MouseEvent evt) {
        // The toggle will be either " Molecules " or " Selected"
        applet.selectedDifferent = !applet.selectedDifferent;
        if (applet.selectedDifferent) {
            applet.mColorChoiceLabel.setText("Selected:");
        } else {
            applet.mColorChoiceLabel.setText("Molecules:");
            // Turning the mode off restores the chooser to the stored molecule colour index and
            // repaints the canvas, which the other branch skips.
            applet.mColorChoice.select(applet.mColorIndex);
            applet.theCanvas.repaint();
        }
    }
}
