import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CanvasMouseListener extends MouseAdapter {

    private final MDApplet applet;

    CanvasMouseListener(MDApplet applet) {
        this.applet = applet;
    }

    public void mouseMoved(MouseEvent evt) {
        locate(evt);
        applet.infoCanvas.repaint();
    }

    public void mouseEntered(MouseEvent evt) {
        applet.mouseInCanvas = true;
        applet.infoCanvas.repaint();
    }

    public void mouseExited(MouseEvent evt) {
        applet.mouseInCanvas = false;
        applet.infoCanvas.repaint();
    }

    public void mouseClicked(MouseEvent evt) {
        // A click on an atom selects it, a second click deselects it.
        locate(evt);
        if (applet.moleculeUnderMouse > -1) {
            applet.selected[applet.moleculeUnderMouse] = !applet.selected[applet.moleculeUnderMouse];
            applet.theCanvas.repaint();
        }
    }

    /**
     * Sets mouseX and mouseY in box units, y up, and moleculeUnderMouse to an atom whose centre
     * is within 0.5, else -1.
     */
    private void locate(MouseEvent evt) {
        applet.mouseX = evt.getX() / (double) MDCanvas.SCALE;
        applet.mouseY = MDApplet.SIZE - evt.getY() / (double) MDCanvas.SCALE;
        applet.moleculeUnderMouse = -1;
        for (int i = 0; i < MDApplet.N; i++)
            if (Math.hypot(applet.x[i] - applet.mouseX, applet.y[i] - applet.mouseY) < 0.5)
                applet.moleculeUnderMouse = i;
    }
}
