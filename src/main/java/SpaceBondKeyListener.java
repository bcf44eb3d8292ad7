/*
 * Reacts to typed characters only, not raw key presses; any character other than a space changes
 * nothing.
 */
import java.awt.event.KeyAdapter;

class SpaceBondKeyListener extends KeyAdapter {

    private final MDApplet applet;

    SpaceBondKeyListener(MDApplet applet) {
        this.applet = applet;
    }

    public void keyTyped(java.awt.event.KeyEvent evt) {
        // Bonds nearest neighbours when space is pressed
        if (evt.getKeyChar() == ' ')
            applet.makeNeighborBonds();
    }
}
