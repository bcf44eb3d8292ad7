import java.awt.event.KeyAdapter;

class SpeedDownKeyListener extends KeyAdapter {
    private final MDApplet applet;

    SpeedDownKeyListener(MDApplet applet) {
        this.applet = applet;
    }

    public void keyTyped(java.awt.event.KeyEvent evt) {
        // The space key will slow the action by a factor of 1.1
        // Only space counts; one press multiplies speed by about 0.909.
        if (evt.getKeyChar() == ' ')
            applet.speedMultiply(1 / 1.1);
    }
}
