package com.lorlatec.graphic.design.action.listener.base.action;

import com.lorlatec.graphic.design.action.clicked.ActionClickedIsPoint;
import com.lorlatec.graphic.design.action.listener.ActionListenerBaseThread;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.hatchings.HatchingTreat;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.thread.TimeOutThreadLaunch;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.familly.AbstractCloseLine;
import fr.zalrolor.familly.AbstractExtremityLine;
import fr.zalrolor.list.IsCloseLineList;
import fr.zalrolor.list.IsExtremityLineList;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Surface2D;
import fr.zalrolor.point.Point2D;

import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * Abstract class which is launched in thread to show user what can be done<br>
 * <hr/>
 *
 */
public abstract class PreviewWaitBaseActionListener extends ActionListenerBaseThread {

    /**
     * Thread class which show user what can be done
     *
     *
     */
    private class ProcessPreview extends ProcessBase {
        /**
         * Constructor
         *
         * @param hatch action linked to this thread
         */
        public ProcessPreview(final PreviewWaitBaseActionListener hatch) {
            super(hatch);
            // Preview treats are built with drawAround off; the wait process turns it on for the
            // clicked treat.
            hatchingTreat.setDrawAround(false);
        }

        /** {@inheritDoc} */
        @Override
        public synchronized void run() {
            // Runs each time the time-out thread fires after mouse moves.
            action.preview(hatchingTreat);
        }
    }

    /**
     * Base of the preview and wait processes
     *
     *
     */
    private abstract class ProcessBase implements Runnable {

        /**
         * Each process owns one HatchingTreat, built once in its constructor and reused for every
         * run.
         */
        PreviewWaitBaseActionListener action = null;

        HatchingTreat hatchingTreat = null;

        /**
         * Constructor
         *
         * @param hatch classe action linked to this thread
         */
        public ProcessBase(final PreviewWaitBaseActionListener hatch) {
            super();
            this.action = hatch;
            // Processes are created by outer field initializers. These run after the superclass
            // constructor, so getDocumentData() is called once the base has been built.
            this.hatchingTreat = new HatchingTreat(getDocumentData(), hatch, false);
        }

    }

    /**
     * Process which builds the element at the point clicked by user<hr/>
     *
     *
     */
    private class ProcessWait extends ProcessBase {

        /**
         * Constructor
         *
         * @param hatch action linked to this thread
         */
        public ProcessWait(final PreviewWaitBaseActionListener hatch) {
            super(hatch);
            hatchingTreat.setDrawAround(true);
        }

        /** {@inheritDoc} */
        @Override
        public synchronized void run() {
            // Builds the element for the stored click, then waits for the time-out thread to
            // finish.
            action.wait(hatchingTreat);
            timeOutRunnable.waitFinish();
        }

    }

    /**
     * Object which represent point hovered by mouse
     */
    protected final ActionClickedIsPoint point = new ActionClickedIsPoint();

    /**
     * Point2D point clicked by user
     */
    protected Point2D pointClick = null;

    /**
     * Process to launch when it's time to show what can be done for user
     */
    protected final ProcessPreview preview = new ProcessPreview(this);

    /**
     * Thread to start when medium time out is finished
     */
    protected final TimeOutThreadLaunch timeOutRunnable = new TimeOutThreadLaunch(preview);

    /**
     * Collection of lines if something was created
     */
    protected IsLineDesignList<IsAbstractLineDesign> transformCloseLine = null;

    /**
     * Process to transform drawn specs to element
     * User clicked somewhere and we do now something with what is shown on screen
     */
    protected final ProcessWait wait = new ProcessWait(this);

    /**
     * Thread started when the user clicked<br>
     * This thread is interrupted when the action finishes
     */
    protected Thread waitThread = null;

    /**
     * Constructor
     *
     * @param clientDoc The drawing area visible by user
     * @param documentData data of document
     */
    public PreviewWaitBaseActionListener(final JPanel clientDoc, final DocumentData documentData) {
        super(clientDoc, documentData);
    }

    /** {@inheritDoc} */
    @Override
    public void configuration(final DocumentData documentData) {
        point.setActionListener(this);
    }

    /** {@inheritDoc} */
    @Override
    public void draw(final Graphics2D g2Dparam, final RectangleClipping2D clip, final DocumentData documentData) {
        // Paints the preview lines only when they intersect the clip being redrawn.
        final IsLineDesignList<IsAbstractLineDesign> lines = transformCloseLine;
        if (lines != null) {
            for (final IsAbstractLineDesign el : lines) {
                if (clip.isDraw(el.getClipping())) {
                    el.draw(g2Dparam, clip, null, documentData, true, false);
                }
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public void draw(final IsCloseLineList<? extends AbstractCloseLine<?>> closeLines,
            final IsExtremityLineList<AbstractExtremityLine<?>> extremityLines) {
        // The new list is built before the old preview is dropped. Either argument may be null; an
        // empty result clears the preview without a second repaint.
        final IsLineDesignList<IsAbstractLineDesign> lineDesigns = new IsLineDesignList<>();
        if (closeLines != null) {
            for (final AbstractCloseLine<?> abstractCloseLine : closeLines) {
                lineDesigns.addAll(transformCloseLine(abstractCloseLine));
            }
        }
        if (extremityLines != null) {
            for (final AbstractExtremityLine<?> abstractExtremityLine : extremityLines) {
                lineDesigns.add(transformExtremityLine(data, abstractExtremityLine));
            }
        }
        if (transformCloseLine != null) {
            final RectangleClipping2D clip = transformCloseLine.getClipping();
            // Cleared before the repaint so the old area is redrawn without the stale preview
            // lines.
            transformCloseLine = null;
            if (clip != null) {
                repaint(clip, getClientDoc(), getDocumentData().getVisuParam());
            }
        }
        // Assigned before its own repaint so draw() finds the new lines when that area is painted.
        transformCloseLine = lineDesigns;
        if (transformCloseLine.size() > 0) {
            repaint(transformCloseLine.getClipping(), getClientDoc(), getDocumentData().getVisuParam());
        }
    }

    /** {@inheritDoc} */
    @Override
    public void finish() {
        // Stops the timer first, so no new preview starts while the wait thread is interrupted and
        // the preview removed.
        timeOutRunnable.finish();
        if (waitThread != null && waitThread.isAlive()) {
            waitThread.interrupt();
        }
        if (transformCloseLine != null) {
            final RectangleClipping2D clip = transformCloseLine.getClipping();
            transformCloseLine = null;
            if (clip != null) {
                repaint(clip, getClientDoc(), getDocumentData().getVisuParam());
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public void moveTreat() {
        timeOutRunnable.launch();
    }

    /**
     * Methode called after the waiting time time out<br>
     * Show element to be darw
     */
    public void preview(final HatchingTreat hatchingTreat) {
        try {
            hatchingTreat.setPoint(point.getPoint());
            final boolean isTreat = hatchingTreat.treat();
            final Surface2D surface = hatchingTreat.getSurface();
            final VisualizationParameters visuParam = getDocumentData().getVisuParam();
            if (isTreat == true) {
                final AbstractCloseLine<?> closeLine = surface.getCloseLine();
                final IsCloseLineList<AbstractCloseLine<?>> lines = surface.getLinesClosesInside();
                // The outer contour is added to the inner contours, so the preview draws the
                // surface border and its holes together.
                lines.add(closeLine);
                draw(lines, null);
            } else {
                // No fillable surface at this point: any preview left from an earlier position is
                // removed.
                if (transformCloseLine != null) {
                    final RectangleClipping2D clip = transformCloseLine.getClipping();
                    transformCloseLine = null;
                    if (clip != null) {
                        repaint(clip, getClientDoc(), visuParam);
                    }
                }
            }
        } catch (final InterruptedException e) {
            // Nothing to do
        }
    }

    /** {@inheritDoc} */
    @Override
    public void reboot(final DocumentData documentData) {
        documentData.initializeAction(point);
    }

    /** {@inheritDoc} */
    @Override
    public void start() {
        // Drops any preview reference from a previous run before the base start; no repaint is
        // made here.
        transformCloseLine = null;
        super.start();
    }

    /**
     * Stores the clicked point and starts the thread building the element
     *
     * @return the started thread
     * @throws NotPossibleException if the base treatment is not possible
     */
    public Thread treatBase() throws NotPossibleException {
        super.treat();
        // The clicked point is copied before the thread starts, so the wait process works on the
        // click and not on later mouse moves.
        pointClick = point.getPoint();
        // The time-out thread is told about the wait before the wait thread starts.
        timeOutRunnable.waitLaunch();
        // A new thread is created on every click, replacing the previous reference.
        waitThread = new Thread(wait);
        waitThread.start();
        return waitThread;
    }

    /**
     * Launched when click was clicked by user<br>
     * Determine element which can be created by this action<br>
     * Launched in thread<br>
     */
    public abstract void wait(final HatchingTreat hatchingTreat);

}
