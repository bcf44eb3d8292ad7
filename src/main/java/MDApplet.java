/*
 * Runs a two-dimensional molecular dynamics simulation with its AWT controls. init() builds the
 * canvas, status line, buttons and three extra windows, then reset() places the atoms. start()
 * launches a thread whose run() loop calls frame() every 30 ms while running is set, and frame()
 * advances the system by calling step(). step(), reset() and makeNeighborBonds() are synchronized
 * on the applet because the animation thread and the event thread both change positions and the
 * bond list. State is shared as package fields that the canvas, listeners and tests read and write
 * directly.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;

/**
 * Two-dimensional molecular dynamics of Lennard-Jones atoms in a box with spring walls, gravity
 * and optional bonds. Units: atom diameter, mass and well depth are 1; y is measured up from the
 * floor.
 */
public class MDApplet extends Applet implements Runnable, ActionListener, ItemListener {

    /**
     * reset() lays out the N atoms ten to a row.
     */
    static final int N = 100;
    /**
     * SIZE is the box side in atom diameters. SPACING is near 2^(1/6) ≈ 1.122, where the
     * Lennard-Jones potential has its minimum, and it is also the bond rest length, so a fresh
     * grid starts near zero force. WALL_K and BOND_K are spring constants.
     */
    static final double SIZE = 20, SPACING = 1.12, WALL_K = 50, BOND_K = 100;
    /**
     * COLOR_NAMES and COLORS are parallel: the Choice index picked by name is used to index
     * COLORS.
     */
    static final String[] COLOR_NAMES = {"Blue", "Red", "Green", "Black"};
    static final Color[] COLORS = {Color.blue, Color.red, Color.green, Color.black};

    Frame alertFrame, dataFrame, detailFrame;
    boolean running, mouseInCanvas, selectedDifferent, testing;
    DecimalFormat threePlaces = new DecimalFormat("0.000");
    DecimalFormat fourPlaces = new DecimalFormat("0.0000");
    /**
     * totalT and totalP are running sums that each sample() adds to, counted by sampleCount. kE,
     * pE and gE are the latest kinetic, potential and gravitational energies, and totalE is their
     * sum.
     */
    double t, totalT, totalP, totalE, kE, pE, gE, mouseX, mouseY;
    /**
     * moleculeUnderMouse is -1 when no atom is under the pointer. mColorIndex colours ordinary
     * atoms, and sColorIndex colours selected ones while selectedDifferent is set.
     */
    int sampleCount, moleculeUnderMouse = -1, bondCount, mColorIndex = 0, sColorIndex = 1;
    double[] x = new double[N], y = new double[N], vx = new double[N], vy = new double[N];
    /**
     * ax and ay hold the accelerations from the last computeForces(), which step() uses for its
     * first half kick.
     */
    double[] ax = new double[N], ay = new double[N];
    boolean[] selected = new boolean[N];
    // Room for every pair, so no bond is ever refused.
    int[] bond1 = new int[N * (N - 1) / 2], bond2 = new int[N * (N - 1) / 2];
    /**
     * speed is steps per frame and may be fractional, and stepCredit carries the leftover fraction
     * between frames. wallForce is the summed wall push from the last computeForces().
     */
    double speed = 10, stepCredit, wallForce;
    /**
     * Volatile so that run() on the animation thread sees stop() set it to null and leaves its
     * loop.
     */
    volatile Thread thread;

    MDCanvas theCanvas;
    InfoCanvas infoCanvas;
    Label mColorChoiceLabel;
    Choice mColorChoice;
    Button startButton, slowerButton, fasterButton, bondButton, detailsButton, dataButton;
    MDScroller gravityScroller, timeStepScroller;
    TextArea dataArea;

    public void init() {
        setLayout(new BorderLayout());
        add(theCanvas = new MDCanvas(this), BorderLayout.CENTER);
        CanvasMouseListener canvasListener = new CanvasMouseListener(this);
        theCanvas.addMouseListener(canvasListener);
        theCanvas.addMouseMotionListener(canvasListener);

        Panel south = new Panel(new BorderLayout());
        south.add(infoCanvas = new InfoCanvas(this), BorderLayout.NORTH);
        infoCanvas.addMouseListener(new TestingToggleListener(this));
        Panel controls = new Panel();
        controls.add(startButton = new Button("Start"));
        startButton.addActionListener(this);
        controls.add(slowerButton = new Button("Slower"));
        slowerButton.addMouseListener(new SpeedDownMouseListener(this));
        slowerButton.addKeyListener(new SpeedDownKeyListener(this));
        controls.add(fasterButton = new Button("Faster"));
        fasterButton.addMouseListener(new SpeedUpMouseListener(this));
        fasterButton.addKeyListener(new SpeedUpKeyListener(this));
        controls.add(bondButton = new Button("Bond"));
        bondButton.addMouseListener(new ResetOrBondMouseListener(this));
        bondButton.addKeyListener(new SpaceBondKeyListener(this));
        controls.add(new DotComponent(this));
        controls.add(mColorChoiceLabel = new Label("Molecules:"));
        mColorChoiceLabel.addMouseListener(new SelectedColorToggleListener(this));
        controls.add(mColorChoice = new Choice());
        for (String name : COLOR_NAMES)
            mColorChoice.add(name);
        mColorChoice.addItemListener(this);
        controls.add(detailsButton = new Button("Details"));
        detailsButton.addActionListener(this);
        controls.add(dataButton = new Button("Data"));
        dataButton.addActionListener(this);
        south.add(controls, BorderLayout.SOUTH);
        add(south, BorderLayout.SOUTH);

        detailFrame = new Frame("Details");
        detailFrame.setLayout(new GridLayout(2, 1));
        detailFrame.add(gravityScroller = new MDScroller("Gravity = ", 0, 0.1, 0.01, 0));
        detailFrame.add(timeStepScroller = new MDScroller("Time step = ", 0.005, 0.05, 0.005, 0.02));
        detailFrame.addWindowListener(new DetailFrameCloseListener(this));
        detailFrame.pack();

        dataFrame = new Frame("Data");
        dataFrame.add(dataArea = new TextArea(25, 60));
        dataFrame.addWindowListener(new DataFrameCloseListener(this));
        dataFrame.pack();

        alertFrame = new Frame("Alert");
        alertFrame.add(new Label("The simulation became unstable and was reset; use a smaller time step."));
        alertFrame.addWindowListener(new AlertFrameCloseListener(this));
        alertFrame.pack();

        // reset() reaches gravityScroller through computeForces() and repaints infoCanvas, so it
        // must come after both are built.
        reset();
    }

    public void start() {
        thread = new Thread(this);
        thread.start();
    }

    public void stop() {
        // Dropping the reference ends run() at its next loop check; the thread is not interrupted.
        thread = null;
    }

    public void run() {
        // A thread left over from an earlier start() also exits here once a newer thread has
        // replaced it.
        while (thread == Thread.currentThread()) {
            if (running)
                frame();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** One frame: speed steps, the fraction kept as credit, then a check that the run is stable. */
    void frame() {
        // Example: at speed 10, stepCredit grows to 10 and ten steps run; at speed 0.5, the credit
        // reaches 1 every second frame, so one step runs on alternate frames.
        for (stepCredit += speed; stepCredit >= 1; stepCredit--)
            step();
        // Written as a negated less-than so that a NaN energy, for which every comparison is
        // false, also counts as unstable.
        if (!(kE / N < 100)) {
            running = false;
            startButton.setLabel("Start");
            bondCount = 0;
            reset();
            alertFrame.setVisible(true);
        }
        theCanvas.repaint();
        infoCanvas.repaint();
    }

    synchronized void reset() {
        for (int i = 0; i < N; i++) {
            // Ten atoms per row starting at (1, 1); atom 99 lands at (11.08, 11.08), well inside
            // the box of side 20.
            x[i] = 1 + SPACING * (i % 10);
            y[i] = 1 + SPACING * (i / 10);
            // Each velocity component is uniform in [-1, 1).
            vx[i] = 2 * Math.random() - 1;
            vy[i] = 2 * Math.random() - 1;
        }
        // bondCount is left alone, so bonds survive a reset unless the caller clears them, as
        // frame() does.
        t = totalT = totalP = 0;
        sampleCount = 0;
        // Accelerations must be current here because the first step() uses them for its half kick
        // before it computes new ones.
        computeForces();
        sample();
        infoCanvas.repaint();
    }

    /** Velocity Verlet with the time step from the Details window. */
    synchronized void step() {
        // Read once per step, so a change in the Details window takes effect at the next step.
        double dt = timeStepScroller.getValue();
        for (int i = 0; i < N; i++) {
            // A half kick with the old accelerations, then a drift; the second half kick below
            // uses the accelerations at the new positions.
            vx[i] += ax[i] * dt / 2;
            vy[i] += ay[i] * dt / 2;
            x[i] += vx[i] * dt;
            y[i] += vy[i] * dt;
        }
        computeForces();
        for (int i = 0; i < N; i++) {
            vx[i] += ax[i] * dt / 2;
            vy[i] += ay[i] * dt / 2;
        }
        t += dt;
        sample();
    }

    /** Accelerations, pE (Lennard-Jones, wall and bond), gE and the summed wall force. */
    void computeForces() {
        // Gravity is a constant downward acceleration g on every atom, with energy g times y
        // measured from the floor.
        double g = gravityScroller.getValue();
        // Zeroed first because wall() and both pair loops only add to these.
        pE = gE = wallForce = 0;
        for (int i = 0; i < N; i++) {
            // Each wall acts as a one-sided spring once an atom's edge passes it; the subtraction
            // makes the right wall and the ceiling push back toward the inside.
            ax[i] = wall(x[i] - 0.5) - wall(SIZE - 0.5 - x[i]);
            ay[i] = wall(y[i] - 0.5) - wall(SIZE - 0.5 - y[i]) - g;
            gE += g * y[i];
        }
        for (int i = 0; i < N; i++) {
            for (int j = i + 1; j < N; j++) {
                double dx = x[i] - x[j], dy = y[i] - y[j];
                // All N(N-1)/2 = 4950 pairs are summed on every call. The energy is 4(r^-12 -
                // r^-6), and the force divided by r is 24 r^-2 (2 r^-12 - r^-6), which is
                // positive, so repulsive, below r ≈ 1.122.
                double r2inv = 1 / (dx * dx + dy * dy), r6inv = r2inv * r2inv * r2inv;
                pE += 4 * (r6inv * r6inv - r6inv);
                pairForce(i, j, dx, dy, 24 * r2inv * (2 * r6inv * r6inv - r6inv));
            }
        }
        for (int b = 0; b < bondCount; b++) {
            int i = bond1[b], j = bond2[b];
            double dx = x[i] - x[j], dy = y[i] - y[j], r = Math.sqrt(dx * dx + dy * dy);
            // A harmonic bond with rest length SPACING. The force factor is negative when the bond
            // is stretched, which pulls i toward j.
            pE += BOND_K / 2 * (r - SPACING) * (r - SPACING);
            pairForce(i, j, dx, dy, -BOND_K * (r - SPACING) / r);
        }
    }

    /** Push of a wall on an atom whose centre is at distance d + 0.5 from it; adds its energy. */
    private double wall(double d) {
        // d is the gap between the atom's edge and the wall, and only a negative d, an overlap,
        // gives a force. Example: a centre at x = 0.4 gives d = -0.1, a push of 5 and an energy of
        // 0.25.
        if (d >= 0)
            return 0;
        pE += WALL_K / 2 * d * d;
        // wallForce sums the push magnitudes over all four walls; sample() divides it by the
        // perimeter 4 * SIZE = 80 to give a pressure.
        wallForce -= WALL_K * d;
        return -WALL_K * d;
    }

    /** Adds a force along (dx, dy), the separation of i from j, of size fOverR times it. */
    private void pairForce(int i, int j, double dx, double dy, double fOverR) {
        // The two forces are equal and opposite, so the pair adds no net momentum; with unit mass,
        // force equals acceleration.
        ax[i] += fOverR * dx;
        ay[i] += fOverR * dy;
        ax[j] -= fOverR * dx;
        ay[j] -= fOverR * dy;
    }

    private void sample() {
        kE = 0;
        for (int i = 0; i < N; i++)
            kE += (vx[i] * vx[i] + vy[i] * vy[i]) / 2;
        totalE = kE + pE + gE;
        // kE / N is the mean kinetic energy per atom, which in two dimensions with a unit
        // Boltzmann constant is the temperature.
        totalT += kE / N;
        totalP += wallForce / (4 * SIZE);
        sampleCount++;
    }

    /** Bonds every pair closer than 1.5 that is not bonded yet. */
    synchronized void makeNeighborBonds() {
        // Example: on the fresh 10 by 10 grid, 90 horizontal and 90 vertical neighbours lie 1.12
        // apart, while diagonal neighbours are 1.12·√2 ≈ 1.58 apart, so 180 bonds form.
        for (int i = 0; i < N; i++) {
            for (int j = i + 1; j < N; j++) {
                // bonded() checks only the (i, j) order with i < j, which is the only order this
                // loop stores. Repeated calls therefore add no duplicates, and the arrays, sized
                // for every pair, cannot fill past their end.
                if (Math.hypot(x[i] - x[j], y[i] - y[j]) < 1.5 && !bonded(i, j)) {
                    bond1[bondCount] = i;
                    bond2[bondCount++] = j;
                }
            }
        }
        theCanvas.repaint();
    }

    private boolean bonded(int i, int j) {
        for (int b = 0; b < bondCount; b++)
            if (bond1[b] == i && bond2[b] == j)
                return true;
        return false;
    }

    void speedMultiply(double factor) {
        // The caller chooses the factor, and speed is not bounded here.
        speed *= factor;
    }

    public void actionPerformed(ActionEvent evt) {
        // Any action source other than the start and details buttons is handled as the data
        // button.
        if (evt.getSource() == startButton) {
            running = !running;
            startButton.setLabel(running ? "Stop" : "Start");
        } else if (evt.getSource() == detailsButton) {
            detailFrame.setVisible(true);
        } else {
            // One header line plus one line per atom, so the text has N + 1 lines.
            StringBuilder sb = new StringBuilder("Atom\tx\ty\tvx\tvy\n");
            for (int i = 0; i < N; i++)
                sb.append(i + "\t" + fourPlaces.format(x[i]) + "\t" + fourPlaces.format(y[i]) + "\t" +
                        fourPlaces.format(vx[i]) + "\t" + fourPlaces.format(vy[i]) + "\n");
            dataArea.setText(sb.toString());
            dataFrame.setVisible(true);
        }
    }

    public void itemStateChanged(ItemEvent evt) {
        // selectedDifferent decides whether the Choice sets the colour of selected atoms or the
        // colour of all the others.
        if (selectedDifferent)
            sColorIndex = mColorChoice.getSelectedIndex();
        else
            mColorIndex = mColorChoice.getSelectedIndex();
        theCanvas.repaint();
    }

    /** Stands in for the applet host (a browser or applet viewer, not to be had here). */
    public static void main(String[] args) {
        Frame frame = new Frame("Molecular Dynamics");
        MDApplet applet = new MDApplet();
        frame.add(applet);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                System.exit(0);
            }
        });
        applet.init();
        frame.pack();
        // A host gives the applet its size: wide enough for the whole status line.
        frame.setSize(Math.max(frame.getWidth(), 760), frame.getHeight());
        frame.setVisible(true);
        applet.start();
    }
}
