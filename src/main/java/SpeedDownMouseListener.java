import java.awt.event.MouseAdapter;

class SpeedDownMouseListener extends MouseAdapter {
    private final MDApplet applet;

    SpeedDownMouseListener(MDApplet applet) {
        this.applet = applet;
    }

    /**
     * Dividing by 1.1 undoes one plain up-button click; ten plain clicks multiply speed by about
     * 0.386.
     */
    public void mouseClicked(java.awt.event.MouseEvent evt) {
        // The down button slows the action by a factor of 1.1 normally and
        // a factor of 1.01 with the SHIFT key pressed
        if (evt.isShiftDown())
            applet.speedMultiply(1 / 1.01);
        else
            applet.speedMultiply(1 / 1.1);
    }
}
