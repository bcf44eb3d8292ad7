/*
 * Paints one status line from the applet's fields: time and energy figures while running is set or
 * mouseInCanvas is clear, otherwise the hovered atom's position and velocity, or the mouse
 * coordinates.
 */
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;

class InfoCanvas extends Canvas {

    private final MDApplet applet;

    InfoCanvas(MDApplet applet) {
        this.applet = applet;
    }

    public Dimension getPreferredSize() {
        // Width 0 leaves width to the layout; 18 pixels fits one text line drawn at baseline 12.
        return new Dimension(0,18);
    }

    public void paint(Graphics g) {
        if (applet.running || !applet.mouseInCanvas) {
            // T and P are averages, running totals divided by sampleCount; E, KE, PE and GE are
            // shown unaveraged.
            g.drawString("t = " + applet.threePlaces.format(applet.t) +
                    ", T = " + applet.fourPlaces.format(applet.totalT / applet.sampleCount) +
                    ", P = " + applet.fourPlaces.format(applet.totalP / applet.sampleCount) +
                    ", E = " + applet.fourPlaces.format(applet.totalE) +
                    ", KE = " + applet.fourPlaces.format(applet.kE) +
                    ", PE = " + applet.fourPlaces.format(applet.pE) +
                    ", GE = " + applet.fourPlaces.format(applet.gE), 10, 12);
        } else {
            // Minus one means no atom is hovered; any other value indexes x, y, vx and vy.
            if (applet.moleculeUnderMouse > -1) {
                g.drawString("Atom " + applet.moleculeUnderMouse + ":  x = " + applet.fourPlaces.format(applet.x[applet.moleculeUnderMouse]) +
                        ", y = " + applet.fourPlaces.format(applet.y[applet.moleculeUnderMouse]) +
                        ", vx = " + applet.fourPlaces.format(applet.vx[applet.moleculeUnderMouse]) +
                        ", vy = " + applet.fourPlaces.format(applet.vy[applet.moleculeUnderMouse]), 10, 12);
            } else {
                g.drawString("Mouse is at x = " + applet.fourPlaces.format(applet.mouseX) +
                        ", y = " + applet.fourPlaces.format(applet.mouseY), 10, 12);
            }
        }
    }
}
