package com.gui.library.standard.combobox;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.ListHatching;
import com.lorlatec.graphic.design.definition.hatchings.Hatching;
import com.lorlatec.graphic.design.definition.hatchings.Hatching2DDesign;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;
import com.library.graphic.towdim.CloseLineElements2D;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Rectangle2D;
import com.library.graphic.towdim.Segment2D;
import com.library.graphic.towdim.Surface2D;
import com.library.graphic.towdim.exception.NullRectangle2DException;
import com.library.graphic.towdim.exception.NullVector2DException;
import com.library.graphic.towdim.makers.Point2DMaker;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Classe représentant une combobox de hachures disponibles avec un fenêtre
 * d'apperçu.
 *
 */
public class ComboBoxHatching extends JComboBox {

    /** UID */
    private static final long serialVersionUID = 1L;
    /** Données de plan */
    private DocumentData data = null;
    /** Liste de hachure disponibles */
    private ListHatching listHatching = null;
    /** Action Listener */
    private ActionListener myActionListener = null;

    /**
     * Constructeur par défaut. Construit la liste des hachures
     * @param listHatching liste de hachure
     * @param hatching hachure de départ
     * @param data données du plan
     * @param preferredSize taille de la combobox
     */
    public ComboBoxHatching(ListHatching listHatching, Hatching hatching, DocumentData data, Dimension preferredSize) {
        super();
        // Liste de hachures et données du plan
        this.listHatching = listHatching;
        // paint uses data for coordinate conversion and drawing, so it must be set before any cell
        // is painted.
        this.data = data;

        setRenderer(new ComboBoxRenderer(preferredSize));
        this.setPreferredSize(preferredSize);


        //combobox
        this.initComboBox(hatching);
    }

    /**
     * Obtient la hachure sélectionnée
     * @return hachure sélectionnée
     */
    public Hatching getHatchingSelected() {
        Hatching hatching = Hatching.HATCHING_CLASSIC_45;
        int selectedIndex = super.getSelectedIndex();
        // Items are positions in getHatchingNameList; with no selection the index is -1 and the
        // default hatching is returned.
        if (selectedIndex >= 0) {
            String hatchingName = (String) listHatching.getHatchingNameList().get(selectedIndex);
            hatching = listHatching.getHatching(hatchingName);
        }
        return hatching;
    }

    /**
     * Initialisation de la combobox.
     * @param hatching hachure par défaut
     */
    public void initComboBox(Hatching hatching) {
        //désenregistre les listeners pendant l'initialisation
        clearListener(this);
        removeAllItems();
        // initialisation de la liste
        for (int i = 0; i < listHatching.size(); i++) {
            // Items run from 0 to listHatching.size() - 1 and are read as positions in
            // getHatchingNameList, so both must have the same length.
            super.addItem(i);
        }

        //sélectionne la hachure par défaut
        int selectedIndex = listHatching.getHatchingNameList().indexOf(hatching.getName());
        this.setToolTipText(TranslationGeneric.getInstance().translation("Choix du type de hachure"));
        // hatching must not be null. An unknown name gives -1 and no selection; listeners are
        // detached, so this notifies no one.
        setSelectedIndex(selectedIndex);
        //définit l'action listener
        super.addActionListener(myActionListener);
    }

    /**
     * Modifie le listener de cette combobox
     * @param actionListener nouvel action listener
     */
    public void setActionListener(ActionListener actionListener) {
        // Only stores the listener; it is attached at the next initComboBox, not here.
        this.myActionListener = actionListener;
    }

    /**
     * Modifie la liste des hachure de cette Combobox
     * @param listHatching nouvelles liste de hachures
     */
    public void setListHatching(ListHatching listHatching) {
        // Items are not rebuilt here; call initComboBox after changing the list so positions match
        // the new names.
        this.listHatching = listHatching;
    }

    /**
     * Method permettant d'enlever tous les action listener
     * @param comboBox
     */
    private void clearListener(final JComboBox comboBox) {
        ActionListener[] actionListeners = comboBox.getActionListeners();
        for (int i = 0; i < actionListeners.length; i++) {
            comboBox.removeActionListener(actionListeners[i]);
        }
    }

    /**
     * Classe représentant le renderer de cette combobox. Cette classe
     * affiche un aperçu de chaque hachure, avec sa description dans le tooltip.
     */
    private class ComboBoxRenderer extends JLabel implements ListCellRenderer {

        private static final int BORDER = 1;
        /** id for serialization */
        private static final long serialVersionUID = 1L;
        /** sauvegarde de la hachure en cours dans la liste */
        private Hatching hatching = null;
        /** dimension */
        private Dimension preferredSize = null;

        /**
         * Constructeur de classe
         * @param preferredSize dimension de chaque case de la liste
         */
        public ComboBoxRenderer(Dimension preferredSize) {
            this.preferredSize = preferredSize;
            this.setOpaque(true);
            this.setHorizontalAlignment(LEFT);
            this.setVerticalAlignment(TOP);
        }

        /**
         * Modifie le component de retour.
         * @see ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
         */
        @Override
        public Component getListCellRendererComponent(final JList list, final Object value, final int index,
                final boolean isSelected, final boolean cellHasFocus) {
            int selectedIndex = value == null ? -1 : ((Integer) value).intValue();

            // Initialise la couleur lorsqu'on choisi une valeur
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            setPreferredSize(preferredSize);

            // sauvegarde de la hachure en cours
            if (selectedIndex < 0) {
                hatching = null;
                this.setToolTipText(null);
                return this;
            }
            String nameHatching = (String) listHatching.getHatchingNameList().get(selectedIndex);
            // Kept in a field because paint draws this hatching; it must be set before the label
            // is painted.
            hatching = listHatching.getHatching(nameHatching);

            // toolTip
            String infFormat = hatching.getToolTipText();
            // Wrapping in html makes Swing render the hatching's tooltip text as HTML.
            String msg = "<html>" + infFormat;
            this.setToolTipText(msg + "</html>");

            return this;
        }

        /**
         * Dessine la hachureselectionnée.
         * @param g graphics
         */
        @Override
        public void paint(Graphics g) {
            // Paints the opaque background first; the frame and hatching are drawn over it.
            super.paint(g);
            if (hatching == null) {
                return;
            }

            // Données dans le bon système de coordonnées
            VisualizationParameters visuParam = data.getVisuParam();
            // Clip from the current Graphics and zoom 1.0, so the conversions below map this
            // cell's pixels at unit scale. The zoom in force is put back in finally.
            visuParam.setClipRect(g.getClipBounds());
            double zoom = visuParam.getZoomValue();
            visuParam.setZoom(1.0);

            // Taille de la case
            Dimension preferredSize = getSize();
            Color oldColor = g.getColor();

            int minWidth = preferredSize.width;
            int minHeight = preferredSize.height;

            // Cell corners (0, 0) and (width, height) in pixels, converted to the millimetre
            // coordinates the drawing classes use.
            double pointDonnees1_X = visuParam.getInMillimeters_Coordinate_X(0);
            double pointDonnees1_Y = visuParam.getInMillimeters_Coordinate_Y(0);
            double pointDonnees2_X = visuParam.getInMillimeters_Coordinate_X(minWidth);
            double pointDonnees2_Y = visuParam.getInMillimeters_Coordinate_Y(minHeight);

            try {
                // conversion en graphics 2d
                Graphics2D g2d = (Graphics2D) g;

                // Coins du cadre d'aperçu
                Point2D pointD_1, pointD_2, pointD_3, pointD_4;

                // Corners run 1 top-left, 2 top-right, 3 bottom-right, 4 bottom-left. Each moves
                // 1.0 millimetre unit: inward along X, and inward along Y when the millimetre Y
                // axis grows upward.
                pointD_1 = new Point2D(pointDonnees1_X + 1.0, pointDonnees1_Y - 1.0);
                pointD_2 = new Point2D(pointDonnees2_X - 1.0, pointDonnees1_Y - 1.0);
                pointD_3 = new Point2D(pointDonnees2_X - 1.0, pointDonnees2_Y + 1.0);
                pointD_4 = new Point2D(pointDonnees1_X + 1.0, pointDonnees2_Y + 1.0);

                // Enveloppe globale
                Rectangle2D myFormatExt = new Rectangle2D(pointD_1, pointD_3, false);
                Segment2D s1 = new Segment2D(pointD_1, pointD_2);
                Segment2D s2 = new Segment2D(pointD_2, pointD_3);
                Segment2D s3 = new Segment2D(pointD_3, pointD_4);
                Segment2D s4 = new Segment2D(pointD_4, pointD_1);

                // Contour du cadre
                Segment2DDesign sd1 = new Segment2DDesign(s1, DefinitionLine_Continuous.LINE_CONTINUOUS_035_BLACK);
                Segment2DDesign sd2 = new Segment2DDesign(s2, DefinitionLine_Continuous.LINE_CONTINUOUS_035_BLACK);
                Segment2DDesign sd3 = new Segment2DDesign(s3, DefinitionLine_Continuous.LINE_CONTINUOUS_035_BLACK);
                Segment2DDesign sd4 = new Segment2DDesign(s4, DefinitionLine_Continuous.LINE_CONTINUOUS_035_BLACK);

                sd1.setColor(Color.BLACK);
                sd2.setColor(Color.BLACK);
                sd3.setColor(Color.BLACK);
                sd4.setColor(Color.BLACK);

                sd1.draw(g2d, myFormatExt, null, data, false);
                sd2.draw(g2d, myFormatExt, null, data, false);
                sd3.draw(g2d, myFormatExt, null, data, false);
                sd4.draw(g2d, myFormatExt, null, data, false);

                // Création d'une surface hachurable
                CloseLineElements2D clonduit = new CloseLineElements2D();
                // Segments go head to tail, s1 ending where s2 starts and s4 closing back on
                // corner 1, forming the closed outline the surface is built from.
                clonduit.add(s1);
                clonduit.add(s2);
                clonduit.add(s3);
                clonduit.add(s4);
                Surface2D surfaceDead2D = new Surface2D(clonduit);

                // Création de la hachure
                Hatching2DDesign aHachure = new Hatching2DDesign(hatching, surfaceDead2D);
                // The middle of the 1-3 diagonal lies inside the frame and marks the side to
                // hatch; calculateHatching must run after it and before draw.
                aHachure.setPointInside(Point2DMaker.makeMiddlePoint(pointD_1, pointD_3));
                aHachure.calculateHatching();

                // Dessine une hachure
                aHachure.draw(g2d, myFormatExt, null, data, false);

            } catch (NullVector2DException e) {
                // paint cannot throw checked exceptions, so these are rethrown unchecked and leave
                // paint.
                throw new RuntimeException("Must never happens", e);
            } catch (ElementBadDefinedtException e) {
                throw new RuntimeException("Must never happens", e);
            } catch (NullRectangle2DException e) {
                throw new RuntimeException("Must never happens", e);
            } finally {
                // Restores the zoom and the colour even when an exception leaves the block; the
                // font is not changed here.
                visuParam.setZoom(zoom);
                g.setColor(oldColor);
            }
        }
    }
}
