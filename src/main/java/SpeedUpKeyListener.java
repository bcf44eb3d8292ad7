import java.awt.event.KeyAdapter;

class SpeedUpKeyListener extends KeyAdapter {

    private final MDApplet applet;

    SpeedUpKeyListener(MDApplet applet) {
        this.applet = applet;
    }

    public void keyTyped(java.awt.event.KeyEvent evt) {
        // The space key will speed up the action by a factor of 1.1
        // Only space counts; one press matches a plain up-button click.
        if (evt.getKeyChar() == ' ')
            applet.speedMultiply(1.1);
    }

}
