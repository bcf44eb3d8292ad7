/*
 * Acts only on Shift-clicks with x below 10; every other click changes nothing.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TestingToggleListener extends MouseAdapter {
    private final MDApplet applet;

    TestingToggleListener(MDApplet applet) {
        this.applet = applet;
    }

    public void mouseClicked(MouseEvent evt) {
        // Shift-click near the left edge toggles testing
        if (evt.isShiftDown() && evt.getX() < 10) {
            // Flipped rather than set, so a repeat click undoes it.
            applet.testing = !applet.testing;
            applet.theCanvas.repaint();
        }
    }
    
}
