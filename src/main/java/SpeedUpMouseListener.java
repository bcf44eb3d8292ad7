import java.awt.event.MouseAdapter;

class SpeedUpMouseListener extends MouseAdapter {

    private final MDApplet applet;

    SpeedUpMouseListener(MDApplet applet) {
        this.applet = applet;
    }

    /**
     * Factors compound, so two plain clicks give 1.21 times the speed; shift-clicks step finer.
     */
    public void mouseClicked(java.awt.event.MouseEvent evt) {
        // The up button speeds up program by a factor of 1.1 normally and
        // a factor of 1.01 with the SHIFT key pressed
        if (evt.isShiftDown())
            applet.speedMultiply(1.01);
        else
            applet.speedMultiply(1.1);
    }

}
