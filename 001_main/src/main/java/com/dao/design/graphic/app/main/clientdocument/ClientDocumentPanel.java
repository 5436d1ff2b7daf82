/*
 * Owns one DocumentData for a drawing document, paints it on screen, prints it as a single page,
 * and wires the shared menus, toolbars and element popups to listeners bound to this panel and
 * that DocumentData. The constructor builds the DocumentData from the screen resolution, attaches
 * undo/redo, input listeners and the cartridge, and then initialises the document inside the frame
 * margin. initMenuBar, initToolBar and initPopupMenu each create new listener objects that receive
 * this panel and the docData held at the moment of the call, so a later setDocData does not
 * redirect listeners built earlier. paint hands all drawing to the document's
 * VisualizationParameters. print builds a temporary VisualizationParameters fitted to the paper,
 * swaps it into the DocumentData while drawing, and puts the screen one back afterwards.
 */
package com.dao.design.graphic.app.main.clientdocument;

import com.dao.design.graphic.app.main.ZalroLorSingleton;
import com.dao.design.graphic.app.main.about.AboutActionListener;
import com.dao.design.graphic.app.main.actionlistener.ExitActionListener;
import com.dao.design.graphic.app.main.actionlistener.action.AroundActionListener;
import com.dao.design.graphic.app.main.actionlistener.action.ColorFillActionListener;
import com.dao.design.graphic.app.main.actionlistener.action.CornerActionListener;
import com.dao.design.graphic.app.main.actionlistener.action.HatchingActionListener;
import com.dao.design.graphic.app.main.actionlistener.action.InformationActionListener;
import com.dao.design.graphic.app.main.actionlistener.action.MathActionListener;
import com.dao.design.graphic.app.main.actionlistener.action.ReseauCartesienActionListener;
import com.dao.design.graphic.app.main.actionlistener.action.ReseauPolaireActionListener;
import com.dao.design.graphic.app.main.actionlistener.action.SegmentCrossActionListener;
import com.dao.design.graphic.app.main.actionlistener.action.SplitActionListener;
import com.dao.design.graphic.app.main.actionlistener.action.SurfaceActionListener;
import com.dao.design.graphic.app.main.actionlistener.action.TextActionListener;
import com.dao.design.graphic.app.main.actionlistener.array.ArrayBorderAllActionListener;
import com.dao.design.graphic.app.main.actionlistener.array.ArrayBorderAroundActionListener;
import com.dao.design.graphic.app.main.actionlistener.array.ArrayBorderBottomActionListener;
import com.dao.design.graphic.app.main.actionlistener.array.ArrayBorderLeftActionListener;
import com.dao.design.graphic.app.main.actionlistener.array.ArrayBorderNoneActionListener;
import com.dao.design.graphic.app.main.actionlistener.array.ArrayBorderRightActionListener;
import com.dao.design.graphic.app.main.actionlistener.array.ArrayBorderTopActionListener;
import com.dao.design.graphic.app.main.actionlistener.array.ArrayCellFusionActionListener;
import com.dao.design.graphic.app.main.actionlistener.array.ArrayColumnAddActionListener;
import com.dao.design.graphic.app.main.actionlistener.array.ArrayColumnDeleteActionListener;
import com.dao.design.graphic.app.main.actionlistener.array.ArrayCreateActionListener;
import com.dao.design.graphic.app.main.actionlistener.array.ArrayLineAddActionListener;
import com.dao.design.graphic.app.main.actionlistener.array.ArrayLineDeleteActionListener;
import com.dao.design.graphic.app.main.actionlistener.circle.CircleCenterRadiusActionListener;
import com.dao.design.graphic.app.main.actionlistener.circle.CircleDiameterActionListener;
import com.dao.design.graphic.app.main.actionlistener.circle.CircleOneTangentActionListener;
import com.dao.design.graphic.app.main.actionlistener.circle.CircleThreePointsActionListener;
import com.dao.design.graphic.app.main.actionlistener.circle.CircleTwoPointsActionListener;
import com.dao.design.graphic.app.main.actionlistener.circle.CircleTwoTangentActionListener;
import com.dao.design.graphic.app.main.actionlistener.color.ColorApplyActionListener;
import com.dao.design.graphic.app.main.actionlistener.color.ColorApplyInsideActionListener;
import com.dao.design.graphic.app.main.actionlistener.color.ColorChooseActionListener;
import com.dao.design.graphic.app.main.actionlistener.color.ColorDownActionListener;
import com.dao.design.graphic.app.main.actionlistener.color.ColorTopActionListener;
import com.dao.design.graphic.app.main.actionlistener.dimension.DimensionActionListener;
import com.dao.design.graphic.app.main.actionlistener.dimension.DimensionAngleActionListener;
import com.dao.design.graphic.app.main.actionlistener.document.ExportActionListener;
import com.dao.design.graphic.app.main.actionlistener.document.ImportActionListener;
import com.dao.design.graphic.app.main.actionlistener.document.NewActionListener;
import com.dao.design.graphic.app.main.actionlistener.document.OpenActionListener;
import com.dao.design.graphic.app.main.actionlistener.document.PrintActionListener;
import com.dao.design.graphic.app.main.actionlistener.document.SaveActionListener;
import com.dao.design.graphic.app.main.actionlistener.document.SaveAsActionListener;
import com.dao.design.graphic.app.main.actionlistener.edition.CancelActionListener;
import com.dao.design.graphic.app.main.actionlistener.edition.CopyActionListener;
import com.dao.design.graphic.app.main.actionlistener.edition.CutActionListener;
import com.dao.design.graphic.app.main.actionlistener.edition.DeleteActionListener;
import com.dao.design.graphic.app.main.actionlistener.edition.PasteActionListener;
import com.dao.design.graphic.app.main.actionlistener.edition.RestoreActionListener;
import com.dao.design.graphic.app.main.actionlistener.font.FontChooseActionListener;
import com.dao.design.graphic.app.main.actionlistener.font.FontSizeChooseActionListener;
import com.dao.design.graphic.app.main.actionlistener.format.FormatChooseActionListener;
import com.dao.design.graphic.app.main.actionlistener.hatching.FillChooseActionListener;
import com.dao.design.graphic.app.main.actionlistener.lines.LinesChooseActionListener;
import com.dao.design.graphic.app.main.actionlistener.point.PointCenterComplexActionListener;
import com.dao.design.graphic.app.main.actionlistener.point.PointCenterSimpleActionListener;
import com.dao.design.graphic.app.main.actionlistener.point.PointIntersectionActionListener;
import com.dao.design.graphic.app.main.actionlistener.point.PointMiddleTwoPointsActionListener;
import com.dao.design.graphic.app.main.actionlistener.point.PointOneActionListener;
import com.dao.design.graphic.app.main.actionlistener.point.PointOneKeyboardActionListener;
import com.dao.design.graphic.app.main.actionlistener.point.PointOnePolaireActionListener;
import com.dao.design.graphic.app.main.actionlistener.point.PointOneRelativeActionListener;
import com.dao.design.graphic.app.main.actionlistener.point.PointSplitTwoPointsActionListener;
import com.dao.design.graphic.app.main.actionlistener.print.CartoucheActionListener;
import com.dao.design.graphic.app.main.actionlistener.print.CenterActionListener;
import com.dao.design.graphic.app.main.actionlistener.print.FullScreenActionListener;
import com.dao.design.graphic.app.main.actionlistener.print.PaysageActionListener;
import com.dao.design.graphic.app.main.actionlistener.print.PortraitActionListener;
import com.dao.design.graphic.app.main.actionlistener.print.PrintPointActionListener;
import com.dao.design.graphic.app.main.actionlistener.print.ScaleOneActionListener;
import com.dao.design.graphic.app.main.actionlistener.print.ZoomActionListener;
import com.dao.design.graphic.app.main.actionlistener.print.ZoomWindowsActionListener;
import com.dao.design.graphic.app.main.actionlistener.repere.RepereCenterActionListener;
import com.dao.design.graphic.app.main.actionlistener.repere.RepereDecalerActionListener;
import com.dao.design.graphic.app.main.actionlistener.repere.RepereMasquerActionListener;
import com.dao.design.graphic.app.main.actionlistener.repere.RepereSelectionActionListener;
import com.dao.design.graphic.app.main.actionlistener.speed.CircleActionListener;
import com.dao.design.graphic.app.main.actionlistener.speed.DecalerActionListener;
import com.dao.design.graphic.app.main.actionlistener.speed.DeleteMagicActionListener;
import com.dao.design.graphic.app.main.actionlistener.speed.EllipseActionListener;
import com.dao.design.graphic.app.main.actionlistener.speed.JoindreActionListener;
import com.dao.design.graphic.app.main.actionlistener.speed.ProlongerActionListener;
import com.dao.design.graphic.app.main.actionlistener.speed.RaccorderActionListener;
import com.dao.design.graphic.app.main.actionlistener.speed.RectangleActionListener;
import com.dao.design.graphic.app.main.actionlistener.speed.SegmentActionListener;
import com.dao.design.graphic.app.main.actionlistener.speed.SegmentTangentCircleActionListener;
import com.dao.design.graphic.app.main.actionlistener.speed.StraightLineActionListener;
import com.dao.design.graphic.app.main.actionlistener.speed.StraightLineHorizontalActionListener;
import com.dao.design.graphic.app.main.actionlistener.speed.StraightLineVerticalActionListener;
import com.dao.design.graphic.app.main.actionlistener.straightline.StraightLineAngleActionListener;
import com.dao.design.graphic.app.main.actionlistener.straightline.StraightLineBisectorActionListener;
import com.dao.design.graphic.app.main.actionlistener.straightline.StraightLineDistanceActionListener;
import com.dao.design.graphic.app.main.actionlistener.straightline.StraightLineMediatorTwoPointsActionListener;
import com.dao.design.graphic.app.main.actionlistener.straightline.StraightLineOrthogonalActionListener;
import com.dao.design.graphic.app.main.actionlistener.straightline.StraightLineParallelActionListener;
import com.dao.design.graphic.app.main.actionlistener.straightline.StraightLineTangentActionListener;
import com.dao.design.graphic.app.main.actionlistener.straightline.StraightLineTangentCircleActionListener;
import com.dao.design.graphic.app.main.actionlistener.straightline.StraightLineTwoPointsActionListener;
import com.dao.design.graphic.app.main.actionlistener.text.TextAlignCenterActionListener;
import com.dao.design.graphic.app.main.actionlistener.text.TextAlignJustifyActionListener;
import com.dao.design.graphic.app.main.actionlistener.text.TextAlignLeftActionListener;
import com.dao.design.graphic.app.main.actionlistener.text.TextAlignRightActionListener;
import com.dao.design.graphic.app.main.actionlistener.text.TextBoldActionListener;
import com.dao.design.graphic.app.main.actionlistener.text.TextItalicActionListener;
import com.dao.design.graphic.app.main.actionlistener.text.TextUnderlineActionListener;
import com.dao.design.graphic.app.main.actionlistener.tools.DegrouperActionListener;
import com.dao.design.graphic.app.main.actionlistener.tools.EtirerActionListener;
import com.dao.design.graphic.app.main.actionlistener.tools.GridActionListener;
import com.dao.design.graphic.app.main.actionlistener.tools.GrouperActionListener;
import com.dao.design.graphic.app.main.actionlistener.tools.HatchingDefinitionActionListener;
import com.dao.design.graphic.app.main.actionlistener.tools.LinesActionListener;
import com.dao.design.graphic.app.main.actionlistener.tools.LinesDoubleActionListener;
import com.dao.design.graphic.app.main.actionlistener.tools.ParametersActionListener;
import com.dao.design.graphic.app.main.actionlistener.tools.SelectionActionListener;
import com.dao.design.graphic.app.main.actionlistener.tools.SelectionMagicActionListener;
import com.dao.design.graphic.app.main.actionlistener.transform.HomothetyActionListener;
import com.dao.design.graphic.app.main.actionlistener.transform.RotationActionListener;
import com.dao.design.graphic.app.main.actionlistener.transform.SymetryPointActionListener;
import com.dao.design.graphic.app.main.actionlistener.transform.SymetryStraightLineActionListener;
import com.dao.design.graphic.app.main.actionlistener.transform.TranslationActionListener;
import com.dao.design.graphic.app.main.actionlistener.zoom.ZoomLessActionListener;
import com.dao.design.graphic.app.main.actionlistener.zoom.ZoomMoreActionListener;
import com.dao.design.graphic.app.main.changelistener.ColorSliderChangeListener;
import com.dao.design.graphic.app.main.popup.array.ArrayColumnAddPopupActionListener;
import com.dao.design.graphic.app.main.popup.array.ArrayColumnDeletePopupActionListener;
import com.dao.design.graphic.app.main.popup.array.ArrayColumnSizePopupActionListener;
import com.dao.design.graphic.app.main.popup.array.ArrayLineAddPopupActionListener;
import com.dao.design.graphic.app.main.popup.array.ArrayLineDeletePopupActionListener;
import com.dao.design.graphic.app.main.popup.array.ArrayLineSizePopupActionListener;
import com.dao.design.graphic.app.main.popup.arraycell.ArrayBorderAllPopupActionListener;
import com.dao.design.graphic.app.main.popup.arraycell.ArrayBorderAroundPopupActionListener;
import com.dao.design.graphic.app.main.popup.arraycell.ArrayBorderBottomPopupActionListener;
import com.dao.design.graphic.app.main.popup.arraycell.ArrayBorderLeftPopupActionListener;
import com.dao.design.graphic.app.main.popup.arraycell.ArrayBorderNonePopupActionListener;
import com.dao.design.graphic.app.main.popup.arraycell.ArrayBorderRightPopupActionListener;
import com.dao.design.graphic.app.main.popup.arraycell.ArrayBorderTopPopupActionListener;
import com.dao.design.graphic.app.main.popup.arraycell.ArrayCellAlignCenterPopupActionListener;
import com.dao.design.graphic.app.main.popup.arraycell.ArrayCellAlignJustifyPopupActionListener;
import com.dao.design.graphic.app.main.popup.arraycell.ArrayCellAlignLeftPopupActionListener;
import com.dao.design.graphic.app.main.popup.arraycell.ArrayCellAlignRightPopupActionListener;
import com.dao.design.graphic.app.main.popup.arraycell.ArrayCellBoldPopupActionListener;
import com.dao.design.graphic.app.main.popup.arraycell.ArrayCellDeletePopupActionListener;
import com.dao.design.graphic.app.main.popup.arraycell.ArrayCellFusionPopupActionListener;
import com.dao.design.graphic.app.main.popup.arraycell.ArrayCellItalicPopupActionListener;
import com.dao.design.graphic.app.main.popup.arraycell.ArrayCellUnderlignPopupActionListener;
import com.dao.design.graphic.app.main.popup.common.ColorChoicePopupActionListener;
import com.dao.design.graphic.app.main.popup.common.ColorDefaultPopupActionListener;
import com.dao.design.graphic.app.main.popup.common.CopyPopupActionListener;
import com.dao.design.graphic.app.main.popup.common.CutPopupActionListener;
import com.dao.design.graphic.app.main.popup.common.DecalerPopupActionListener;
import com.dao.design.graphic.app.main.popup.common.DeletePopupActionListener;
import com.dao.design.graphic.app.main.popup.common.HatchingPopupActionListener;
import com.dao.design.graphic.app.main.popup.common.RotationLeftPopupActionListener;
import com.dao.design.graphic.app.main.popup.common.RotationPopupActionListener;
import com.dao.design.graphic.app.main.popup.common.RotationRightPopupActionListener;
import com.dao.design.graphic.app.main.popup.common.SymHorPopupActionListener;
import com.dao.design.graphic.app.main.popup.common.SymVerPopupActionListener;
import com.dao.design.graphic.app.main.popup.common.TranslationPopupActionListener;
import com.dao.design.graphic.app.main.popup.common.TypeLinePopupActionListener;
import com.dao.design.graphic.app.main.popup.dimension.AlignCenterPopupActionListener;
import com.dao.design.graphic.app.main.popup.dimension.AlignLeftCenterPopupActionListener;
import com.dao.design.graphic.app.main.popup.dimension.AlignLeftPopupActionListener;
import com.dao.design.graphic.app.main.popup.dimension.AlignRightCenterPopupActionListener;
import com.dao.design.graphic.app.main.popup.dimension.AlignRightPopupActionListener;
import com.dao.design.graphic.app.main.popup.dimension.DecoLeftFlowPopupActionListener;
import com.dao.design.graphic.app.main.popup.dimension.DecoLeftPointPopupActionListener;
import com.dao.design.graphic.app.main.popup.dimension.DecoRightFlowPopupActionListener;
import com.dao.design.graphic.app.main.popup.dimension.DecoRightPointPopupActionListener;
import com.dao.design.graphic.app.main.popup.dimension.FieldLeftPopupActionListener;
import com.dao.design.graphic.app.main.popup.dimension.FieldRightPopupActionListener;
import com.dao.design.graphic.app.main.popup.dimension.ProcessPopupActionListener;
import com.dao.design.graphic.app.main.popup.dimension.ValueAdjustPopupActionListener;
import com.dao.design.graphic.app.main.popup.dimension.ValueNominalPopupActionListener;
import com.dao.design.graphic.app.main.popup.dimension.ValueTolerencePopupActionListener;
import com.dao.design.graphic.app.main.popup.dimension.value.UnitPopupActionListener;
import com.dao.design.graphic.app.main.popup.dimension.value.ValueSpecialDiameterPopupActionListener;
import com.dao.design.graphic.app.main.popup.group.DegrouperPopupActionListener;
import com.dao.design.graphic.app.main.popup.group.GrouperPopupActionListener;
import com.dao.design.graphic.app.main.popup.hatching.TypeNormalPopupActionListener;
import com.dao.design.graphic.app.main.popup.hatching.TypeSuppPopupActionListener;
import com.dao.design.graphic.app.main.popup.segment.MediatorPopupActionListener;
import com.dao.design.graphic.app.main.popup.segment.OrthogonalLeftPopupActionListener;
import com.dao.design.graphic.app.main.popup.segment.OrthogonalRightPopupActionListener;
import com.dao.design.graphic.app.main.popup.segment.StraightLineDistancePopupActionListener;
import com.dao.design.graphic.app.main.popup.selection.SelectionDeletePopupActionListener;
import com.dao.design.graphic.app.main.popup.selection.SelectionRotationLeftPopupActionListener;
import com.dao.design.graphic.app.main.popup.selection.SelectionRotationRightPopupActionListener;
import com.dao.design.graphic.app.main.popup.selection.SelectionSymHorPopupActionListener;
import com.dao.design.graphic.app.main.popup.selection.SelectionSymVerPopupActionListener;
import com.dao.design.graphic.app.main.popup.text.MathFormulaEditPopupActionListener;
import com.dao.design.graphic.app.main.popup.text.TextAlignCenterPopupActionListener;
import com.dao.design.graphic.app.main.popup.text.TextAlignJustifyPopupActionListener;
import com.dao.design.graphic.app.main.popup.text.TextAlignLeftPopupActionListener;
import com.dao.design.graphic.app.main.popup.text.TextAlignRightPopupActionListener;
import com.dao.design.graphic.app.main.popup.text.TextBoldPopupActionListener;
import com.dao.design.graphic.app.main.popup.text.TextItalicPopupActionListener;
import com.dao.design.graphic.app.main.popup.text.TextSpecialCarrePopupActionListener;
import com.dao.design.graphic.app.main.popup.text.TextSpecialDiameterPopupActionListener;
import com.dao.design.graphic.app.main.popup.text.TextSpecialProfileLPopupActionListener;
import com.dao.design.graphic.app.main.popup.text.TextSpecialProfileTPopupActionListener;
import com.dao.design.graphic.app.main.popup.text.TextUnderlignPopupActionListener;
import com.gui.library.standard.resources.GraphicResources;
import com.gui.library.standard.textpane.JStyleTextScrollPane;
import com.gui.library.standard.toolbar.JActionToolBar;
import com.gui.library.standard.toolbar.JArrayToolBar;
import com.gui.library.standard.toolbar.JCircle2DToolBar;
import com.gui.library.standard.toolbar.JColorToolBar;
import com.gui.library.standard.toolbar.JControlZoomToolBar;
import com.gui.library.standard.toolbar.JDimensionToolBar;
import com.gui.library.standard.toolbar.JDisplayToolBar;
import com.gui.library.standard.toolbar.JDocumentToolBar;
import com.gui.library.standard.toolbar.JEditToolBar;
import com.gui.library.standard.toolbar.JFillToolBar;
import com.gui.library.standard.toolbar.JFormatToolBar;
import com.gui.library.standard.toolbar.JLeftToolBarOne;
import com.gui.library.standard.toolbar.JLeftToolBarTwo;
import com.gui.library.standard.toolbar.JLineToolBar;
import com.gui.library.standard.toolbar.JPoint2DToolBar;
import com.gui.library.standard.toolbar.JRepereToolBar;
import com.gui.library.standard.toolbar.JScreenToolBar;
import com.gui.library.standard.toolbar.JSpeedToolBar;
import com.gui.library.standard.toolbar.JStraightLine2DToolBar;
import com.gui.library.standard.toolbar.JTextToolBar;
import com.gui.library.standard.toolbar.JToolsToolBar;
import com.gui.library.standard.toolbar.JTransform2DToolBar;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.Grid;
import com.lorlatec.graphic.design.data.NewFormatDocument;
import com.lorlatec.graphic.design.definition.hatchings.Fill2DDesign;
import com.lorlatec.graphic.design.definition.hatchings.FillHatching2DDesign;
import com.lorlatec.graphic.design.dimension.DimensionStraight;
import com.lorlatec.graphic.design.dimension.data.DimensionValue;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.ArcCircle2DDesign;
import com.lorlatec.graphic.design.element.ArcEllipse2DDesign;
import com.lorlatec.graphic.design.element.Around2DDesign;
import com.lorlatec.graphic.design.element.Array2DDesign;
import com.lorlatec.graphic.design.element.ArrayCell2DDesign;
import com.lorlatec.graphic.design.element.Cartrigde2DDesign;
import com.lorlatec.graphic.design.element.Circle2DDesign;
import com.lorlatec.graphic.design.element.Ellipse2DDesign;
import com.lorlatec.graphic.design.element.GroupElement2DDesign;
import com.lorlatec.graphic.design.element.MathLatex2DDesign;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.element.Text2DDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.popup.PopupObject;
import com.lorlatec.graphic.design.restore.Restore;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.DocumentDefinition;
import com.lorlatec.graphic.design.visualization.ScreenDefinition;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;
import com.lorlatec.graphic.design.visualization.WindowDefinition;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.makers.Point2DMaker;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

/**
 * Panel qui gère un DocumentData.
 * 
 */
public class ClientDocumentPanel extends JPanel implements Printable {
    /** The Constant FRAME_MARGIN. */
    public final static double FRAME_MARGIN = 8;

    /** The Constant JAVA_DPI. */
    public final static double JAVA_DPI = 72;

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The doc data. */
    private DocumentData docData = null;

    /** The combined document panel. */
    private DocumentPanel docPanel = null;

    /**
     * Instantiates a new client document panel.
     * 
     * @param documentPanel
     *            the document panel
     * @param format
     *            the format
     */
    public ClientDocumentPanel(DocumentPanel documentPanel,
            NewFormatDocument format) {
        // The DocumentData is built from the screen resolution held by ZalroLorSingleton. This
        // panel keeps the one object until setDocData replaces it.
        double resolution = ZalroLorSingleton.getInstance()
                .getScreenResolution();
        // The field starts as null and is filled here before any other step, because every later
        // statement in the constructor reads or configures this object; it stays the panel's
        // document until setDocData replaces it.
        docData = new DocumentData(resolution);
        Document document = docData.getDocument();
        // The Restore receives the document, this panel and docData, so undo and redo work against
        // this exact pair; it is attached straight after the DocumentData exists, before the
        // format, the listeners and the cartridge are set.
        document.setRestore(new Restore(document, this, docData));
        this.docPanel = documentPanel;
        // The format is stored on docData here, and the same format object is passed again to
        // initDocument at the end, so both places see one NewFormatDocument.
        docData.setFormat(format);
        // Gives docData a back reference to this panel, so code that only holds the DocumentData
        // can still reach the panel that shows it.
        docData.setClientDoc(this);
        // A JPanel is not focusable by default; without this call the panel could not take
        // keyboard focus and the key listener attached below would receive no key events.
        this.setFocusable(true);
        // The size listener is registered before the mouse and key listener, so resizes are
        // handled from the moment the panel is shown.
        this.addComponentListener(new ClientDocumentSizeListener());
        // Mouse, motion, wheel and key events share one listener instance, so the press and drag
        // state it keeps is seen by all four.
        ClientDocumentMouseAndKeysListener listener = new ClientDocumentMouseAndKeysListener(this);
        this.addMouseListener(listener);
        this.addMouseMotionListener(listener);
        this.addMouseWheelListener(listener);
        this.addKeyListener(listener);
        // Turning off focus traversal keys stops Tab and Shift+Tab from moving focus away, so
        // those keys reach the key listener as ordinary key events instead of being consumed by
        // Swing.
        this.setFocusTraversalKeysEnabled(false);
        // Medium grey (125, 125, 125) is the colour super.paint fills before the document is
        // drawn, so it shows around the document wherever nothing else is painted.
        this.setBackground(new Color(125, 125, 125));
        // The cartridge is created at position (0.0, 0.0) with a reference to docData, and is
        // stored on docData before initDocument runs, so initialisation can find it.
        Cartrigde2DDesign cartrigde = new Cartrigde2DDesign(docData, 0.0, 0.0);
        docData.setCartridge(cartrigde);
        // initDocument comes last because it needs the format and the cartridge already set; it
        // receives the FRAME_MARGIN of 8 and the same format that setFormat stored.
        docData.initDocument(FRAME_MARGIN, format);
    }

    /**
     * Gets the document data.
     * 
     * @return the document data
     */
    public DocumentData getDocumentData() {
        // Returns whatever object the field holds now, which is the one built by the constructor
        // unless setDocData has replaced it since.
        return docData;
    }

    /**
     * Inits the document horizontal scroll bar.
     */
    public void initDocumentHorScrollBar() {
        // Copies the horizontal scroll state computed by the document's VisualizationParameters
        // into the scroll bar owned by docPanel; the values are read fresh on each call, so it has
        // to be called again whenever zoom or position changes them.
        VisualizationParameters visu = docData.getVisuParam();
        boolean scrollBarHorVisible = visu.isScrollHorVisible();
        int max = visu.getScrollHorMax();
        int value = visu.getScrollHorPos();
        int extent = visu.getScrollHorVisibleAmount();
        JScrollBar scrollBar = docPanel.getScrollBarHor();
        // Visibility is set on every call, while range, value and increments are only written when
        // the bar is shown, so a hidden bar keeps whatever settings it last had.
        scrollBar.setVisible(scrollBarHorVisible);
        if (scrollBarHorVisible) {
            scrollBar.setMinimum(0);
            // A JScrollBar value can only go up to maximum minus visible amount, so adding extent
            // to max lets the value reach max; for example extent 200 and max 800 give maximum
            // 1000 and values from 0 to 800.
            scrollBar.setMaximum(extent + max);
            // The position comes directly from VisualizationParameters, so the bar starts where
            // the view already is rather than at the left edge.
            scrollBar.setValue(value);
            scrollBar.setVisibleAmount(extent);
            // One arrow click moves the bar by a single unit of the range that
            // VisualizationParameters reports.
            scrollBar.setUnitIncrement(1);
            // A block increment equal to the extent makes a click in the track move by one visible
            // width; with extent 200 a page step moves the value by 200.
            scrollBar.setBlockIncrement(extent);
            // Autoscrolls is switched off so dragging does not make the bar scroll on its own; the
            // position only changes through user input or this method.
            scrollBar.setAutoscrolls(false);
        }
    }

    /**
     * Inits the document vertical scroll bar.
     */
    public void initDocumentVerScrollBar() {
        // Same steps as the horizontal method, applied to the vertical values of
        // VisualizationParameters and the vertical bar of docPanel.
        VisualizationParameters visu = docData.getVisuParam();
        boolean scrollVerVerVisible = visu.isScrollVerVisible();
        int max = visu.getScrollVerMax();
        int value = visu.getScrollVerPos();
        int extent = visu.getScrollVerVisibleAmount();
        JScrollBar scrollBarVer = docPanel.getScrollBarVer();
        // As with the horizontal bar, only the visibility is written when the vertical bar is
        // hidden; the other settings are left unchanged.
        scrollBarVer.setVisible(scrollVerVerVisible);
        if (scrollVerVerVisible) {
            scrollBarVer.setMinimum(0);
            // Maximum is extent plus max so the value can reach max; with extent 150 and max 350
            // the maximum is 500 and the value runs from 0 to 350.
            scrollBarVer.setMaximum(extent + max);
            scrollBarVer.setValue(value);
            scrollBarVer.setVisibleAmount(extent);
            scrollBarVer.setUnitIncrement(1);
            // A track click scrolls one visible height, the same rule as the horizontal block
            // increment.
            scrollBarVer.setBlockIncrement(extent);
            scrollBarVer.setAutoscrolls(false);
        }
    }

    /**
     * Inits the menu bar.
     * 
     * @return the JMenu bar
     */
    public JMenuBar initMenuBar() {
        // The frame, the status label and the watch text pane come from ZalroLorSingleton and are
        // shared by every menu built below, so all menu listeners report into the same status bar
        // and text pane.
        JFrame frame = ZalroLorSingleton.getInstance().getFrame();
        JLabel status = ZalroLorSingleton.getInstance().getStateBar();
        JStyleTextScrollPane textPane = ZalroLorSingleton.getInstance()
                .getWatchPaneText();
        // Each init method creates new listeners that receive this panel and the current docData,
        // so calling initMenuBar again builds a complete new set of menus bound to whatever
        // document is current at that moment.
        JMenu fileMenu = this.initFileMenu(frame, status, textPane);
        JMenu edit = this.initEditMenu(frame, status, textPane);
        JMenu display = this.initDisplayMenu(frame, status, textPane);
        JMenu repere = this.initRepereMenu(frame, status, textPane);
        JMenu color = this.initColorMenu(frame, status, textPane);
        JMenu tools = initToolsMenu(frame, status, textPane);
        JMenu text = initTextMenu(frame, status, textPane);
        JMenu point = initPointMenu(frame, status, textPane);
        JMenu line = initStraightLineMenu(frame, status, textPane);
        JMenu circle = initCircleMenu(frame, status, textPane);
        JMenu speed = initSpeedMenu(frame, status, textPane);
        JMenu transform = initTransformMenu(frame, status, textPane);
        JMenu action = initActionMenu(frame, status, textPane);
        JMenu help = initHelpMenu(frame, status, textPane);
        // Fourteen menus are added in the same order in which they were built, and that order is
        // the left-to-right order shown in the menu bar.
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(fileMenu);
        menuBar.add(edit);
        menuBar.add(display);
        menuBar.add(repere);
        menuBar.add(color);
        menuBar.add(tools);
        menuBar.add(text);
        menuBar.add(point);
        menuBar.add(line);
        menuBar.add(circle);
        menuBar.add(speed);
        menuBar.add(transform);
        menuBar.add(action);
        menuBar.add(help);
        // Installing the bar on the shared frame replaces any menu bar the frame had before, which
        // is how a newly current document gets menus bound to it; the same bar is also returned to
        // the caller.
        frame.setJMenuBar(menuBar);
        return menuBar;
    }

    /**
     * Inits the popup menus.
     */
    public void initPopupMenu() {
        // Each element family reads its static popup when an element is built, so the popups are
        // made again for this panel and docData whenever a document becomes current. Every popup
        // has its own menu and listeners, since a listener acts on the object of its own popup.
        JFrame frame = ZalroLorSingleton.getInstance().getFrame();
        JLabel status = ZalroLorSingleton.getInstance().getStateBar();
        JStyleTextScrollPane textPane = ZalroLorSingleton.getInstance()
                .getWatchPaneText();
        // Circles, ellipses and arounds share the common items; the line type menu is added on
        // each right-click.
        PopupObject line = initPopupObject(frame, status, textPane);
        // The same PopupObject instance is given to five element classes, so any item added to
        // this menu later shows up for all five of them.
        Circle2DDesign.setPopupObject(line);
        ArcCircle2DDesign.setPopupObject(line);
        Ellipse2DDesign.setPopupObject(line);
        ArcEllipse2DDesign.setPopupObject(line);
        Around2DDesign.setPopupObject(line);
        // Fills get their own popup built from the common items only, with no separator and no
        // extra entries.
        Fill2DDesign.setPopupObject(initPopupObject(frame, status, textPane));
        // The segment popup starts from the common items; a separator and four segment-only items
        // are then appended to its menu.
        PopupObject segment = initPopupObject(frame, status, textPane);
        JPopupMenu menu = segment.getPopupMenu();
        menu.add(new JPopupMenu.Separator());
        menu.add(getPopupItem("Médiatrice", new MediatorPopupActionListener(
                status, textPane, this, docData, segment)));
        menu.add(getPopupItem("Droite orthogonale au point gauche",
                new OrthogonalLeftPopupActionListener(status, textPane, this,
                        docData, segment)));
        menu.add(getPopupItem("Droite orthogonale au point droit",
                new OrthogonalRightPopupActionListener(status, textPane, this,
                        docData, segment)));
        // Among the four segment items, only this one is also given the frame, unlike the mediator
        // and the two orthogonal line items.
        menu.add(getPopupItem("Droite parallèle à une distance ...",
                new StraightLineDistancePopupActionListener(frame, status,
                        textPane, this, docData, segment)));
        Segment2DDesign.setPopupObject(segment);
        // The group popup appends its single extra item directly after the common items, without a
        // separator.
        PopupObject group = initPopupObject(frame, status, textPane);
        group.getPopupMenu().add(getPopupItem("Dégrouper",
                new DegrouperPopupActionListener(status, textPane, this,
                        docData, group)));
        GroupElement2DDesign.setPopupObject(group);
        // The hatching type menu is added after these items on each right-click.
        PopupObject hatching = initPopupObject(frame, status, textPane);
        // The local variable menu is reassigned to each new popup's menu before items are
        // appended, so a missing reassignment would put items into the previous popup instead.
        menu = hatching.getPopupMenu();
        menu.add(new JPopupMenu.Separator());
        menu.add(getPopupItem("Hachure normale", new TypeNormalPopupActionListener(
                status, textPane, this, docData, hatching)));
        menu.add(getPopupItem("Hachure adaptative", new TypeSuppPopupActionListener(
                status, textPane, this, docData, hatching)));
        FillHatching2DDesign.setPopupObject(hatching);
        // The text popup adds styling, alignment and special character items after the common
        // ones; every listener gets the text PopupObject, so it acts on that popup's element.
        PopupObject text = initPopupObject(frame, status, textPane);
        menu = text.getPopupMenu();
        menu.add(new JPopupMenu.Separator());
        menu.add(getPopupItem("Gras", new TextBoldPopupActionListener(status,
                textPane, this, docData, text)));
        menu.add(getPopupItem("Italique", new TextItalicPopupActionListener(
                status, textPane, this, docData, text)));
        menu.add(getPopupItem("Souligné", new TextUnderlignPopupActionListener(
                status, textPane, this, docData, text)));
        menu.add(getPopupItem("Alignement à gauche",
                new TextAlignLeftPopupActionListener(status, textPane, this,
                        docData, text)));
        menu.add(getPopupItem("Alignement au centre",
                new TextAlignCenterPopupActionListener(status, textPane, this,
                        docData, text)));
        menu.add(getPopupItem("Alignement à droite",
                new TextAlignRightPopupActionListener(status, textPane, this,
                        docData, text)));
        menu.add(getPopupItem("Alignement justifié",
                new TextAlignJustifyPopupActionListener(status, textPane, this,
                        docData, text)));
        menu.add(getPopupItem("Caractère carré",
                new TextSpecialCarrePopupActionListener(status, textPane, this,
                        docData, text)));
        menu.add(getPopupItem("Caractère diamètre",
                new TextSpecialDiameterPopupActionListener(status, textPane,
                        this, docData, text)));
        menu.add(getPopupItem("Caractère profil L",
                new TextSpecialProfileLPopupActionListener(status, textPane,
                        this, docData, text)));
        menu.add(getPopupItem("Caractère profil T",
                new TextSpecialProfileTPopupActionListener(status, textPane,
                        this, docData, text)));
        Text2DDesign.setPopupObject(text);
        // The math popup is the common menu plus a single item to edit the formula.
        PopupObject math = initPopupObject(frame, status, textPane);
        math.getPopupMenu().add(getPopupItem("Editer la formule ...",
                new MathFormulaEditPopupActionListener(status, textPane, this,
                        docData, math)));
        MathLatex2DDesign.setPopupObject(math);
        // The table popup adds row and column items after the common ones; the two size items are
        // the only ones here that are given the frame.
        PopupObject array = initPopupObject(frame, status, textPane);
        menu = array.getPopupMenu();
        menu.add(new JPopupMenu.Separator());
        menu.add(getPopupItem("Ajouter une ligne",
                new ArrayLineAddPopupActionListener(status, textPane, this,
                        docData, array)));
        menu.add(getPopupItem("Supprimer la ligne",
                new ArrayLineDeletePopupActionListener(status, textPane, this,
                        docData, array)));
        menu.add(getPopupItem("Dimension de la ligne ...",
                new ArrayLineSizePopupActionListener(frame, status, textPane,
                        this, docData, array)));
        menu.add(getPopupItem("Ajouter une colonne",
                new ArrayColumnAddPopupActionListener(status, textPane, this,
                        docData, array)));
        menu.add(getPopupItem("Supprimer la colonne",
                new ArrayColumnDeletePopupActionListener(status, textPane, this,
                        docData, array)));
        menu.add(getPopupItem("Dimension de la colonne ...",
                new ArrayColumnSizePopupActionListener(frame, status, textPane,
                        this, docData, array)));
        Array2DDesign.setPopupObject(array);
        // A table draws its move handle with this image and sizes its clipping from it.
        Array2DDesign.setImage(new ImageIcon(GraphicResources
                .getURLResource("/com/gui/library/standard/resources/large/array.png")).getImage());
        // A cell is no element of the document: its menu holds the cell items only.
        PopupObject cell = new PopupObject();
        // Because the cell popup is not built with initPopupObject, it has none of the common
        // items and no line type or hatching prototype listeners set on it.
        menu = new JPopupMenu();
        menu.add(getPopupItem("Gras", new ArrayCellBoldPopupActionListener(
                status, textPane, this, docData, cell)));
        menu.add(getPopupItem("Italique", new ArrayCellItalicPopupActionListener(
                status, textPane, this, docData, cell)));
        menu.add(getPopupItem("Souligné", new ArrayCellUnderlignPopupActionListener(
                status, textPane, this, docData, cell)));
        menu.add(getPopupItem("Alignement à gauche",
                new ArrayCellAlignLeftPopupActionListener(status, textPane,
                        this, docData, cell)));
        menu.add(getPopupItem("Alignement au centre",
                new ArrayCellAlignCenterPopupActionListener(status, textPane,
                        this, docData, cell)));
        menu.add(getPopupItem("Alignement à droite",
                new ArrayCellAlignRightPopupActionListener(status, textPane,
                        this, docData, cell)));
        menu.add(getPopupItem("Alignement justifié",
                new ArrayCellAlignJustifyPopupActionListener(status, textPane,
                        this, docData, cell)));
        menu.add(new JPopupMenu.Separator());
        menu.add(getPopupItem("Bordure : tout",
                new ArrayBorderAllPopupActionListener(status, textPane, this,
                        docData, cell)));
        menu.add(getPopupItem("Bordure : contour",
                new ArrayBorderAroundPopupActionListener(status, textPane, this,
                        docData, cell)));
        menu.add(getPopupItem("Bordure : haut",
                new ArrayBorderTopPopupActionListener(status, textPane, this,
                        docData, cell)));
        menu.add(getPopupItem("Bordure : bas",
                new ArrayBorderBottomPopupActionListener(status, textPane, this,
                        docData, cell)));
        menu.add(getPopupItem("Bordure : gauche",
                new ArrayBorderLeftPopupActionListener(status, textPane, this,
                        docData, cell)));
        menu.add(getPopupItem("Bordure : droite",
                new ArrayBorderRightPopupActionListener(status, textPane, this,
                        docData, cell)));
        menu.add(getPopupItem("Bordure : aucune",
                new ArrayBorderNonePopupActionListener(status, textPane, this,
                        docData, cell)));
        menu.add(new JPopupMenu.Separator());
        menu.add(getPopupItem("Fusionner les cellules",
                new ArrayCellFusionPopupActionListener(status, textPane, this,
                        docData, cell)));
        menu.add(getPopupItem("Supprimer le contenu",
                new ArrayCellDeletePopupActionListener(status, textPane, this,
                        docData, cell)));
        // The menu is attached to the cell popup only after all its items have been added, and the
        // popup object is then registered on ArrayCell2DDesign.
        cell.setPopupMenu(menu);
        ArrayCell2DDesign.setPopupObject(cell);
        // DimensionStraight enables its last item, "Calcul de la cote", on each right-click.
        PopupObject dimension = initPopupObject(frame, status, textPane);
        // The dimension popup starts from the common items and adds alignment, end decoration,
        // field and value items after a separator.
        menu = dimension.getPopupMenu();
        menu.add(new JPopupMenu.Separator());
        menu.add(getPopupItem("Alignement à gauche",
                new AlignLeftPopupActionListener(status, textPane, this,
                        docData, dimension)));
        menu.add(getPopupItem("Alignement au centre gauche",
                new AlignLeftCenterPopupActionListener(status, textPane, this,
                        docData, dimension)));
        menu.add(getPopupItem("Alignement au centre",
                new AlignCenterPopupActionListener(status, textPane, this,
                        docData, dimension)));
        menu.add(getPopupItem("Alignement au centre droit",
                new AlignRightCenterPopupActionListener(status, textPane, this,
                        docData, dimension)));
        menu.add(getPopupItem("Alignement à droite",
                new AlignRightPopupActionListener(status, textPane, this,
                        docData, dimension)));
        menu.add(getPopupItem("Flèche à gauche",
                new DecoLeftFlowPopupActionListener(status, textPane, this,
                        docData, dimension)));
        menu.add(getPopupItem("Point à gauche",
                new DecoLeftPointPopupActionListener(status, textPane, this,
                        docData, dimension)));
        menu.add(getPopupItem("Flèche à droite",
                new DecoRightFlowPopupActionListener(status, textPane, this,
                        docData, dimension)));
        menu.add(getPopupItem("Point à droite",
                new DecoRightPointPopupActionListener(status, textPane, this,
                        docData, dimension)));
        menu.add(getPopupItem("Champ avant la valeur",
                new FieldLeftPopupActionListener(status, textPane, this,
                        docData, dimension)));
        menu.add(getPopupItem("Champ après la valeur",
                new FieldRightPopupActionListener(status, textPane, this,
                        docData, dimension)));
        menu.add(getPopupItem("Valeur nominale",
                new ValueNominalPopupActionListener(status, textPane, this,
                        docData, dimension)));
        menu.add(getPopupItem("Valeur avec tolérance",
                new ValueTolerencePopupActionListener(status, textPane, this,
                        docData, dimension)));
        menu.add(getPopupItem("Valeur ajustée",
                new ValueAdjustPopupActionListener(status, textPane, this,
                        docData, dimension)));
        // This item has to stay in last position, since the item that DimensionStraight enables on
        // each right-click is the last one.
        menu.add(getPopupItem("Calcul de la cote",
                new ProcessPopupActionListener(status, textPane, this,
                        docData, dimension)));
        DimensionStraight.setPopupObject(dimension);
        // Like the cell popup, the dimension value popup has its own bare menu holding just the
        // unit and diameter items.
        PopupObject value = new PopupObject();
        menu = new JPopupMenu();
        menu.add(getPopupItem("Unité", new UnitPopupActionListener(status,
                textPane, this, docData, value)));
        menu.add(getPopupItem("Diamètre",
                new ValueSpecialDiameterPopupActionListener(status, textPane,
                        this, docData, value)));
        value.setPopupMenu(menu);
        DimensionValue.setPopupObject(value);
        // A selection of several elements has its own items, which act on the whole list.
        PopupObject selection = new PopupObject();
        menu = new JPopupMenu();
        menu.add(getPopupItem("Supprimer", new SelectionDeletePopupActionListener(
                status, textPane, this, docData, selection)));
        menu.add(getPopupItem("Grouper", new GrouperPopupActionListener(status,
                textPane, this, docData, selection)));
        menu.add(new JPopupMenu.Separator());
        menu.add(getPopupItem("Rotation de 90° à gauche",
                new SelectionRotationLeftPopupActionListener(status, textPane,
                        this, docData, selection)));
        menu.add(getPopupItem("Rotation de 90° à droite",
                new SelectionRotationRightPopupActionListener(status, textPane,
                        this, docData, selection)));
        menu.add(getPopupItem("Symétrie horizontale",
                new SelectionSymHorPopupActionListener(status, textPane, this,
                        docData, selection)));
        menu.add(getPopupItem("Symétrie verticale",
                new SelectionSymVerPopupActionListener(status, textPane, this,
                        docData, selection)));
        // The selection popup is built without initPopupObject, so it holds only the listed items
        // and none of the common single-element ones.
        selection.setPopupMenu(menu);
        IsSelectedLineDesignList.setPopupObject(selection);
        // The document's selection list was built with the popup of that time: it is made again.
        IsSelectedLineDesignList<IsInterfaceSelectedDesign> selected = new IsSelectedLineDesignList<IsInterfaceSelectedDesign>();
        // addAll keeps the same elements in the same order; only the list object is new, so it is
        // created after setPopupObject and picks up the popup installed just above.
        selected.addAll(docData.getDocument().getSelectedList());
        docData.getDocument().setSelectedList(selected);
    }

    /**
     * Inits the tool bar.
     */
    public void initToolBar() {
        // The toolbars are shared through ZalroLorSingleton. Each call attaches new listeners
        // bound to this panel and to the docData held at that moment.
        JFrame frame = ZalroLorSingleton.getInstance().getFrame();
        JLabel status = ZalroLorSingleton.getInstance().getStateBar();
        JStyleTextScrollPane scrollPane = ZalroLorSingleton.getInstance()
                .getWatchPaneText();
        // The order matters only where two methods touch the same toolbar: actionToolBar adds to
        // the fill toolbar, colorToolBar and generalToolBar add to the tools toolbar,
        // displayToolBar adds to the format toolbar, generalToolBar and editToolBar both add to
        // the edit toolbar, and screenToolBar, zoomToolBar and leftToolBar all use the zoom
        // toolbar.
        lineToolBar(status, scrollPane);
        hatchingToolBar(status, scrollPane);
        colorToolBar(frame, status, scrollPane);
        documentToolBar(frame, status, scrollPane);
        repereToolBar(frame, status, scrollPane);
        zoomToolBar(status, scrollPane);
        editToolBar(frame, status, scrollPane);
        screenToolBar(status, scrollPane);
        displayToolBar(frame, status, scrollPane);
        textToolBar(status, scrollPane);
        generalToolBar(frame, status, scrollPane);
        pointToolBar(frame, status, scrollPane);
        straightLineToolBar(frame, status, scrollPane);
        circleToolBar(frame, status, scrollPane);
        speedToolBar(frame, status, scrollPane);
        transformToolBar(frame, status, scrollPane);
        actionToolBar(frame, status, scrollPane);
        arrayToolBar(frame, status, scrollPane);
        dimensionToolBar(frame, status, scrollPane);
        leftToolBar(frame, status, scrollPane);
    }

    /**
     * Paints the document.
     * 
     * @param g
     *            the Graphics component
     * 
     */
    @Override
    public void paint(Graphics g) {
        // super.paint fills the grey background and paints any child components first, so
        // everything drawn below lands on top of that background.
        super.paint(g);
        Graphics2D g2 = (Graphics2D) g;
        VisualizationParameters visuParam = docData.getVisuParam();
        Grid grid = docData.getGrid();
        Document document = docData.getDocument();
        // The clip bounds of the current paint request are stored on visuParam and turned into a
        // RectangleClipping2D that the frame, cartridge and selection drawing calls all receive.
        Rectangle clipBounds = g.getClipBounds();
        visuParam.setClipRect(clipBounds);
        RectangleClipping2D clipRect2D = visuParam.getRectangleClipping2D(clipBounds);
        // Drawing follows painter's order: the document sheet, then frame, cartridge, grid and
        // elements, and the selection last, so selection marks appear above everything else.
        visuParam.drawDocument(g2);
        visuParam.drawFrame(g2, clipRect2D, FRAME_MARGIN, docData);
        visuParam.drawCartridge(g2, clipRect2D, docData);
        visuParam.drawGrid(g2, docData, grid, FRAME_MARGIN);
        // print calls the same draw method with the same two flags, so the screen and the printed
        // page draw their elements through one code path.
        visuParam.draw(g2, document, docData, true, false);
        visuParam.drawSelection(g2, clipRect2D, document, docData);
    }

    /**
     * Prints the document.
     * 
     * @param g
     *            the Graphics component
     * 
     * @param pf
     *            the page format
     * @param pageIndex
     *            the page index to print
     * 
     * @return the int
     */
    @Override
    public int print(Graphics g, PageFormat pf, int pageIndex)
            throws PrinterException {
        try {
            // Only page index 0 is printed; any higher index returns NO_SUCH_PAGE, which tells the
            // print job that the document is exactly one page long.
            int success = PAGE_EXISTS;
            if (pageIndex > 0) {
                success = NO_SUCH_PAGE;
            } else {
                Graphics2D g2 = (Graphics2D) g;
                final Document document = docData.getDocument();
                final NewFormatDocument format = docData.getFormat();
                Paper paper = pf.getPaper();
                // paper size in millimeters, rounded
                double pHeightMm = Math.floor(paper.getHeight() * 25.4
                        / JAVA_DPI + 0.5);
                double pWidthMm = Math.floor(paper.getWidth() * 25.4
                        / JAVA_DPI + 0.5);
                double height = 0;
                double width = 0;
                // The selected format's width and height are swapped for landscape, so width and
                // height always describe the document as laid out; an A4-sized format of 210 by
                // 297 in landscape gives width 297 and height 210.
                if (format.getOrientation() == NewFormatDocument.FORMAT_PORTRAIT) {
                    width = format.getSelectedFormat().getWidth();
                    height = format.getSelectedFormat().getHeight();
                } else {
                    width = format.getSelectedFormat().getHeight();
                    height = format.getSelectedFormat().getWidth();
                }
                // treatFactor may switch pf to LANDSCAPE, and this must happen before
                // restoreRealDpi, which reads pf's orientation to decide whether to rotate the
                // graphics.
                double factor = treatFactor(pf, pWidthMm, pHeightMm, width,
                        height);
                // restoreRealDpi also sets the transform on g2 and returns the smaller of the two
                // measured resolutions, which then sizes the screen definition below.
                int dpiY = restoreRealDpi(g2, pf);
                // The two corners are placed symmetrically about the origin, so their middle is
                // (0, 0); width 297 and height 210 give corners (-148.5, 105) and (148.5, -105).
                Point2D point1 = new Point2D(-width / 2, height / 2);
                Point2D point2 = new Point2D(width / 2, -height / 2);
                Point2D center = Point2DMaker.makeMiddlePoint(point1, point2);
                // The document rectangle matches the format exactly, while the window rectangle is
                // the same rectangle scaled by factor about the centre; with factor 1.2 its
                // corners become (-178.2, 126) and (178.2, -126).
                RectangleClipping2D doct2d = new RectangleClipping2D(point1, point2, false);
                RectangleClipping2D wind2d = new RectangleClipping2D(point1.homothety(center, factor, factor),
                        point2.homothety(center, factor, factor), true);
                DocumentDefinition documentDefinition = new DocumentDefinition(
                        doct2d);
                WindowDefinition windowDefinition = new WindowDefinition(wind2d);
                // The second value is the number of dots that dpiY gives over 10000 millimetres,
                // matching the 10000.0 of the first value; dpiY 600 gives 600 × 10000 / 25.4 =
                // 236220.47, cast down to 236220.
                ScreenDefinition screenDefinition = new ScreenDefinition(10000.0,
                        (int) (dpiY * 10000.0 / 25.4));
                VisualizationParameters visu = new VisualizationParameters(
                        screenDefinition, documentDefinition, windowDefinition);
                // The zoom is the inverse of the fitting factor, so a factor of 1.2 gives a zoom
                // of about 0.833 and the whole document fits the page.
                visu.setZoom(document, 1.0 / factor);
                // -------------------
                // ------- INIT ------
                // -------------------
                VisualizationParameters visuParam = docData.getVisuParam();
                docData.setVisuParam(visu);
                // -------------------
                // --- DRAW FRAME ----
                // -------------------
                DocumentDefinition def = visu.getDocumentDefinition();
                RectangleClipping2D frameRect = def.getRectangleDefinition();
                double posX = def.getPosition_X();
                double posY = def.getPosition_Y();
                double rectW = def.getRectangleWidth();
                double rectH = def.getRectangleHeight();
                int rposX = visu.getInPoints_Coordinate_X(posX);
                int rposY = visu.getInPoints_Coordinate_Y(posY);
                int rrectW = visu.getMillimeterInPoints(rectW);
                int rrectH = visu.getMillimeterInPoints(rectH);
                // This Rectangle plays the role that the paint clip bounds play on screen, but it
                // covers the whole document frame.
                Rectangle clip = new Rectangle(rposX, rposY, rrectW, rrectH);
                visu.setClipRect(clip);
                visu.drawFrame(g2, frameRect, FRAME_MARGIN, docData);
                visu.drawCartridge(g2, frameRect, docData);
                // Point markers are switched off for the printed page and the earlier flag is
                // restored right after the draw call, so the screen setting stays as the user left
                // it.
                boolean printAllPoints = docData.isDrawPoint();
                docData.setDrawPoint(false);
                visu.draw(g2, document, docData, true, false);
                docData.setDrawPoint(printAllPoints);
                // The screen VisualizationParameters saved earlier is put back, so the next paint
                // call uses screen settings again.
                docData.setVisuParam(visuParam);
            }
            // Returns PAGE_EXISTS after page 0 has been drawn and NO_SUCH_PAGE for any other
            // index.
            return success;
        } catch (NullRectangle2DException e) {
            throw new RuntimeException("Must never happens", e);
        }
    }

    /**
     * Sets the document data.
     * 
     * @param docData
     *            the document data
     */
    public void setDocData(DocumentData docData) {
        // Only the field changes: listeners built earlier were given the previous object and this
        // setter does not touch them, so the menus, toolbars and popups act on the new document
        // only once the init methods have been run again after this call.
        this.docData = docData;
    }

    /**
     * Sets the scroll bar visible.
     * 
     * @param visible
     *            true or false
     */
    public void setScrollBarVisible(boolean visible) {
        // Visibility is handled entirely by the DocumentPanel that owns both scroll bars; this
        // panel only passes the flag along.
        docPanel.setScrollBarVisible(visible);
    }

    /**
     * Inits the action tool bar.
     * 
     * @param frame
     *            the frame
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     */
    private void actionToolBar(JFrame frame, JLabel status,
            JStyleTextScrollPane textPane) {
        // Most action listeners go on the action toolbar, but the hatching listener goes on the
        // fill toolbar; the two grid network listeners are attached here only and have no entry in
        // the Action menu.
        JActionToolBar actionToolBar = ZalroLorSingleton.getInstance()
                .getActionToolBar();
        SplitActionListener split = new SplitActionListener(status, textPane,
                this, docData);
        actionToolBar.addActionSplitActionListener(split);
        HatchingActionListener hatching = new HatchingActionListener(frame,
                status, textPane, this, docData);
        // The hatching action is reached from the fill toolbar, so anyone reorganising toolbars
        // has to look for it there and not on the action toolbar.
        ZalroLorSingleton.getInstance().getFillToolBar().addActionHatchingActionListener(hatching);
        CornerActionListener corner = new CornerActionListener(frame, status,
                textPane, this, docData);
        actionToolBar.addActionCornerActionListener(corner);
        AroundActionListener around = new AroundActionListener(frame, status,
                textPane, this, docData);
        actionToolBar.addActionAroundActionListener(around);
        SegmentCrossActionListener cross = new SegmentCrossActionListener(
                frame, status, textPane, this, docData);
        actionToolBar.addActionCrossActionListener(cross);
        ReseauCartesienActionListener reseauCartesien = new ReseauCartesienActionListener(
                frame, status, textPane, this, docData);
        actionToolBar.addActionReseauCartesienActionListener(reseauCartesien);
        ReseauPolaireActionListener reseauPolaire = new ReseauPolaireActionListener(
                frame, status, textPane, this, docData);
        actionToolBar.addActionReseauPolaireActionListener(reseauPolaire);
        InformationActionListener info = new InformationActionListener(frame,
                status, textPane, this, docData);
        actionToolBar.addActionInformationActionListener(info);
        SurfaceActionListener surface = new SurfaceActionListener(frame,
                status, textPane, this, docData);
        actionToolBar.addActionSurfaceActionListener(surface);
    }

    /**
     * Inits the array tool bar.
     * 
     * @param frame
     *            the frame
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     */
    private void arrayToolBar(JFrame frame, JLabel status,
            JStyleTextScrollPane textPane) {
        // Tables have no menu-bar entry; they are reached through this toolbar and the table
        // popup. The create, add and delete listeners receive the frame, while the fusion and
        // border listeners do not.
        JArrayToolBar arrayToolBar = ZalroLorSingleton.getInstance()
                .getArrayToolBar();
        ArrayCreateActionListener create = new ArrayCreateActionListener(frame,
                status, textPane, this, docData);
        arrayToolBar.addArrayActionListener(create);
        ArrayLineAddActionListener lineAdd = new ArrayLineAddActionListener(
                frame, status, textPane, this, docData);
        arrayToolBar.addArrayLineAddActionListener(lineAdd);
        ArrayColumnAddActionListener columnAdd = new ArrayColumnAddActionListener(
                frame, status, textPane, this, docData);
        arrayToolBar.addArrayColumnAddActionListener(columnAdd);
        ArrayLineDeleteActionListener lineDelete = new ArrayLineDeleteActionListener(
                frame, status, textPane, this, docData);
        arrayToolBar.addArrayLineDeleteActionListener(lineDelete);
        ArrayColumnDeleteActionListener columnDelete = new ArrayColumnDeleteActionListener(
                frame, status, textPane, this, docData);
        arrayToolBar.addArrayColumnDeleteActionListener(columnDelete);
        ArrayCellFusionActionListener cellFusion = new ArrayCellFusionActionListener(
                status, textPane, this, docData);
        arrayToolBar.addArrayCellFusionActionListener(cellFusion);
        ArrayBorderAllActionListener borderAll = new ArrayBorderAllActionListener(
                status, textPane, this, docData);
        arrayToolBar.addArrayBorderAllActionListener(borderAll);
        ArrayBorderAroundActionListener borderAround = new ArrayBorderAroundActionListener(
                status, textPane, this, docData);
        arrayToolBar.addArrayBorderAroundActionListener(borderAround);
        ArrayBorderTopActionListener borderTop = new ArrayBorderTopActionListener(
                status, textPane, this, docData);
        arrayToolBar.addArrayBorderTopActionListener(borderTop);
        ArrayBorderLeftActionListener borderLeft = new ArrayBorderLeftActionListener(
                status, textPane, this, docData);
        arrayToolBar.addArrayBorderLeftActionListener(borderLeft);
        ArrayBorderBottomActionListener borderBottom = new ArrayBorderBottomActionListener(
                status, textPane, this, docData);
        arrayToolBar.addArrayBorderBottomActionListener(borderBottom);
        ArrayBorderRightActionListener borderRight = new ArrayBorderRightActionListener(
                status, textPane, this, docData);
        arrayToolBar.addArrayBorderRightActionListener(borderRight);
        ArrayBorderNoneActionListener borderNone = new ArrayBorderNoneActionListener(
                status, textPane, this, docData);
        arrayToolBar.addArrayBorderNoneActionListener(borderNone);
    }

    /**
     * Inits the circle tool bar.
     * 
     * @param frame
     *            the frame
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     */
    private void circleToolBar(JFrame frame, JLabel status,
            JStyleTextScrollPane textPane) {
        // The circle toolbar uses the same six listener classes as the circle menu, each as a
        // separate instance; three of them (centre and radius, two tangents, and neither of the
        // others) differ in that only those marked with "..." in the menu receive the frame.
        JCircle2DToolBar toolBar = ZalroLorSingleton.getInstance()
                .getCircleToolBar();
        CircleCenterRadiusActionListener centerRadius = new CircleCenterRadiusActionListener(
                frame, status, textPane, this, docData);
        toolBar.addCircleCenterRadiusActionListener(centerRadius);
        CircleTwoPointsActionListener twoPoints = new CircleTwoPointsActionListener(
                status, textPane, this, docData);
        toolBar.addCircleTwoPointsActionListener(twoPoints);
        CircleDiameterActionListener diameter = new CircleDiameterActionListener(
                status, textPane, this, docData);
        toolBar.addCircleDiameterActionListener(diameter);
        CircleThreePointsActionListener threePoints = new CircleThreePointsActionListener(
                status, textPane, this, docData);
        toolBar.addCircleThreePointsActionListener(threePoints);
        CircleOneTangentActionListener oneTangent = new CircleOneTangentActionListener(
                status, textPane, this, docData);
        toolBar.addCircleOneTangentActionListener(oneTangent);
        CircleTwoTangentActionListener twoTangent = new CircleTwoTangentActionListener(
                frame, status, textPane, this, docData);
        toolBar.addCircleTwoTangentActionListener(twoTangent);
    }

    /**
     * Inits the color tool bar.
     * 
     * @param frame
     *            the frame
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     */
    private void colorToolBar(JFrame frame, JLabel status,
            JStyleTextScrollPane textPane) {
        // Colour choice, apply, apply inside and fill go on the colour toolbar, while the top and
        // down ordering listeners are placed on the tools toolbar.
        JColorToolBar colorToolBar = ZalroLorSingleton.getInstance()
                .getColorToolBar();
        ColorChooseActionListener color = new ColorChooseActionListener(status,
                textPane, this, docData);
        colorToolBar.addChoiceColorActionListener(color);
        ColorApplyActionListener apply = new ColorApplyActionListener(status,
                textPane, this, docData);
        colorToolBar.addApplyColorActionListener(apply);
        ColorApplyInsideActionListener applyInside = new ColorApplyInsideActionListener(
                status, textPane, this, docData);
        colorToolBar.addApplyInsideColorActionListener(applyInside);
        ColorFillActionListener fill = new ColorFillActionListener(frame,
                status, textPane, this, docData);
        colorToolBar.addFillActionListener(fill);
        ColorTopActionListener top = new ColorTopActionListener(status,
                textPane, this, docData);
        ZalroLorSingleton.getInstance().getToolsToolBar().addTopActionListener(top);
        ColorDownActionListener down = new ColorDownActionListener(status,
                textPane, this, docData);
        ZalroLorSingleton.getInstance().getToolsToolBar().addDownActionListener(down);
        // The slider listener receives docData before the panel, the reverse of the argument order
        // used by the action listeners in this class.
        ColorSliderChangeListener slider = new ColorSliderChangeListener(
                docData, this);
        colorToolBar.addSliderChangeListener(slider);
    }

    /**
     * Inits the dimension tool bar.
     * 
     * @param frame
     *            the frame
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     */
    private void dimensionToolBar(JFrame frame, JLabel status,
            JStyleTextScrollPane textPane) {
        // Dimensions are created only from this toolbar; no menu built here offers them, and both
        // listeners receive the frame.
        JDimensionToolBar dimensionToolBar = ZalroLorSingleton.getInstance()
                .getDimensionToolBar();
        DimensionActionListener dimension = new DimensionActionListener(frame,
                status, textPane, this, docData);
        dimensionToolBar.addActionDimensionActionListener(dimension);
        DimensionAngleActionListener angle = new DimensionAngleActionListener(
                frame, status, textPane, this, docData);
        dimensionToolBar.addActionDimensionAngleActionListener(angle);
    }

    /**
     * Inits the display tool bar.
     * 
     * @param frame
     *            the frame
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     */
    private void displayToolBar(JFrame frame, JLabel status,
            JStyleTextScrollPane textPane) {
        JDisplayToolBar displayToolBar = ZalroLorSingleton.getInstance()
                .getDisplayToolBar();
        // The grid listener receives only the frame, not this panel or docData.
        GridActionListener grid = new GridActionListener(frame);
        displayToolBar.addGridActionListener(grid);
        CartoucheActionListener cart = new CartoucheActionListener(status,
                textPane, this, docData);
        displayToolBar.addCartoucheActionListener(cart);
        PortraitActionListener portrait = new PortraitActionListener(status,
                textPane, this, docData);
        displayToolBar.addPortraitActionListener(portrait);
        PaysageActionListener paysage = new PaysageActionListener(status,
                textPane, this, docData);
        displayToolBar.addPaysageActionListener(paysage);
        FormatChooseActionListener format = new FormatChooseActionListener(
                status, textPane, this, docData);
        // The format chooser is attached to the format toolbar, not to the display toolbar this
        // method otherwise fills.
        ZalroLorSingleton.getInstance().getFormatToolBar().addFormatActionListener(format);
    }

    /**
     * Inits the document tool bar.
     * 
     * @param frame
     *            the frame
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     */
    private void documentToolBar(JFrame frame, JLabel status,
            JStyleTextScrollPane textPane) {
        // The document toolbar receives save as, save and print listeners; creating and opening
        // documents are wired in the File menu, where those listeners receive toolbars instead of
        // this panel.
        JDocumentToolBar docToolBar = ZalroLorSingleton.getInstance()
                .getDocumentToolBar();
        SaveAsActionListener saveAs = new SaveAsActionListener(frame, status,
                textPane, this, docData);
        docToolBar.addSaveAsActionListener(saveAs);
        SaveActionListener save = new SaveActionListener(frame, status,
                textPane, this, docData);
        docToolBar.addSaveActionListener(save);
        PrintActionListener print = new PrintActionListener(frame, status,
                textPane, this, docData);
        docToolBar.addPrintActionListener(print);
    }

    /**
     * Inits the edit tool bar.
     * 
     * @param frame
     *            the frame
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     */
    private void editToolBar(JFrame frame, JLabel status,
            JStyleTextScrollPane textPane) {
        JEditToolBar editToolBar = ZalroLorSingleton.getInstance()
                .getEditToolBar();
        // Cut and copy receive the frame, while paste, undo, redo and delete do not, the same
        // split as in the Edit menu.
        CutActionListener cut = new CutActionListener(frame, status, textPane,
                this, docData);
        editToolBar.cutActionListener(cut);
        CopyActionListener copy = new CopyActionListener(frame, status,
                textPane, this, docData);
        editToolBar.copyActionListener(copy);
        PasteActionListener paste = new PasteActionListener(status, textPane,
                this, docData);
        editToolBar.pasteActionListener(paste);
        CancelActionListener cancel = new CancelActionListener(status,
                textPane, this, docData);
        // Undo is handled by CancelActionListener and redo by RestoreActionListener, matching the
        // Annuler and Restaurer items of the Edit menu.
        editToolBar.undoActionListener(cancel);
        RestoreActionListener restore = new RestoreActionListener(status,
                textPane, this, docData);
        editToolBar.redoActionListener(restore);
        DeleteActionListener delete = new DeleteActionListener(status,
                textPane, this, docData);
        editToolBar.deleteActionListener(delete);
    }

    /**
     * Inits the general tool bar.
     * 
     * @param frame
     *            the frame
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     */
    private void generalToolBar(JFrame frame, JLabel status,
            JStyleTextScrollPane textPane) {
        // The line and hatching definition listeners receive the line and fill toolbars and the
        // frame rather than this panel or docData, so they configure those toolbars and do not
        // change the document directly.
        JToolsToolBar generalToolBar = ZalroLorSingleton.getInstance()
                .getToolsToolBar();
        JLineToolBar lineToolBar = ZalroLorSingleton.getInstance()
                .getLineToolBar();
        JFillToolBar hatchToolBar = ZalroLorSingleton.getInstance()
                .getFillToolBar();
        SelectionActionListener selection = new SelectionActionListener(status,
                textPane, this, docData);
        generalToolBar.addSelectionActionListener(selection);
        GrouperActionListener grouper = new GrouperActionListener(status,
                textPane, this, docData);
        generalToolBar.addGrouperActionListener(grouper);
        DegrouperActionListener degrouper = new DegrouperActionListener(status,
                textPane, this, docData);
        generalToolBar.addDegrouperActionListener(degrouper);
        LinesActionListener line = new LinesActionListener(frame, lineToolBar);
        generalToolBar.addLinesActionListener(line);
        LinesDoubleActionListener lines = new LinesDoubleActionListener(frame,
                lineToolBar);
        generalToolBar.addLinesDoubleActionListener(lines);
        HatchingDefinitionActionListener hatching = new HatchingDefinitionActionListener(
                frame, hatchToolBar);
        generalToolBar.addHatchingActionListener(hatching);
        ParametersActionListener param = new ParametersActionListener(frame);
        // The parameters listener, which receives only the frame, is placed on the edit toolbar.
        ZalroLorSingleton.getInstance().getEditToolBar().addParametersActionListener(param);
    }

    /**
     * Gets the menu.
     * 
     * @param title
     *            the title
     * 
     * @return the menu
     */
    private JMenu getMenu(String title) {
        // The title is used exactly as given; every caller translates it first, unlike
        // getPopupItem, which translates for its callers.
        JMenu menu = new JMenu();
        menu.setText(title);
        return menu;
    }

    /**
     * Gets a popup menu item.
     * 
     * @param title
     *            the title, translated here
     * @param listener
     *            the listener
     * 
     * @return the menu item
     */
    private JMenuItem getPopupItem(String title, ActionListener listener) {
        JMenuItem item = new JMenuItem();
        // Popup labels are passed in their source form and translated here, so every popup item
        // goes through TranslationGeneric exactly once.
        item.setText(TranslationGeneric.getInstance().translation(title));
        item.addActionListener(listener);
        return item;
    }

    /**
     * Inits the hatching tool bar.
     * 
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     */
    private void hatchingToolBar(JLabel status, JStyleTextScrollPane textPane) {
        // The local variable is named lineToolBar but holds the fill toolbar from
        // ZalroLorSingleton; the fill chooser is installed with setLineActionListener.
        JFillToolBar lineToolBar = ZalroLorSingleton.getInstance()
                .getFillToolBar();
        FillChooseActionListener line = new FillChooseActionListener(
                status, textPane, this, docData);
        // The fill toolbar receives its chooser through a set call, while most other toolbars
        // receive theirs through add calls.
        lineToolBar.setLineActionListener(line);
    }

    /**
     * Inits the action menu.
     * 
     * @param frame
     *            the frame
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     * 
     * @return the j menu
     */
    private JMenu initActionMenu(JFrame frame, JLabel status,
            JStyleTextScrollPane textPane) {
        // The Action menu holds seven items; each item gets its own new listener instance,
        // separate from the ones on the action and fill toolbars.
        JMenu menu = getMenu(TranslationGeneric.getInstance().translation(
                "Action"));
        JMenuItem split = new JMenuItem();
        split.setText(TranslationGeneric.getInstance()
                .translation("Découper"));
        split.addActionListener(new SplitActionListener(status, textPane, this,
                docData));
        JMenuItem hatching = new JMenuItem();
        hatching.setText(TranslationGeneric.getInstance().translation(
                "Hachurer"));
        hatching.addActionListener(new HatchingActionListener(frame, status,
                textPane, this, docData));
        JMenuItem corner = new JMenuItem();
        corner.setText(TranslationGeneric.getInstance().translation(
                "Chanfrein ..."));
        corner.addActionListener(new CornerActionListener(frame, status,
                textPane, this, docData));
        JMenuItem around = new JMenuItem();
        around.setText(TranslationGeneric.getInstance()
                .translation("Congés ..."));
        around.addActionListener(new AroundActionListener(frame, status,
                textPane, this, docData));
        JMenuItem cross = new JMenuItem();
        cross.setText(TranslationGeneric.getInstance().translation("Croix ..."));
        cross.addActionListener(new SegmentCrossActionListener(frame, status,
                textPane, this, docData));
        JMenuItem info = new JMenuItem();
        info.setText(TranslationGeneric.getInstance().translation(
                "Information éléments"));
        info.addActionListener(new InformationActionListener(frame, status,
                textPane, this, docData));
        JMenuItem surface = new JMenuItem();
        surface.setText(TranslationGeneric.getInstance().translation(
                "Information surface"));
        surface.addActionListener(new SurfaceActionListener(frame, status,
                textPane, this, docData));
        menu.add(split);
        menu.add(hatching);
        menu.add(corner);
        menu.add(around);
        menu.add(cross);
        menu.add(info);
        menu.add(surface);
        return menu;
    }

    /**
     * Inits the circle menu.
     * 
     * @param frame
     *            the frame
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     * 
     * @return the j menu
     */
    private JMenu initCircleMenu(JFrame frame, JLabel status,
            JStyleTextScrollPane textPane) {
        // The label about a circle through two points is served by CircleDiameterActionListener,
        // while the label about a centre and a point uses CircleTwoPointsActionListener.
        JMenu menu = getMenu(TranslationGeneric.getInstance().translation(
                "Cercle"));
        JMenuItem centerRadius = new JMenuItem();
        centerRadius
                .setText(TranslationGeneric.getInstance().translation(
                        "Cercle avec un centre et un rayon ..."));
        centerRadius.addActionListener(new CircleCenterRadiusActionListener(
                frame, status, textPane, this, docData));
        JMenuItem twoPoints = new JMenuItem();
        twoPoints
                .setText(TranslationGeneric.getInstance().translation(
                        "Cercle avec un centre et un point"));
        twoPoints
                .addActionListener(new CircleTwoPointsActionListener(status,
                        textPane, this, docData));
        JMenuItem two = new JMenuItem();
        two.setText(TranslationGeneric.getInstance().translation(
                "Cercle passant par deux points"));
        two.addActionListener(new CircleDiameterActionListener(status,
                textPane, this, docData));
        JMenuItem three = new JMenuItem();
        three.setText(TranslationGeneric.getInstance().translation(
                "Cercle passant par trois points"));
        three.addActionListener(new CircleThreePointsActionListener(status,
                textPane, this, docData));
        JMenuItem centertan = new JMenuItem();
        centertan.setText(TranslationGeneric.getInstance().translation(
                "Cercle avec un centre et une tangente"));
        centertan.addActionListener(new CircleOneTangentActionListener(status,
                textPane, this, docData));
        JMenuItem twotan = new JMenuItem();
        twotan.setText(TranslationGeneric.getInstance().translation(
                "Cercle avec deux tangentes et un rayon ..."));
        twotan.addActionListener(new CircleTwoTangentActionListener(frame,
                status, textPane, this, docData));
        menu.add(centerRadius);
        menu.add(twoPoints);
        menu.add(two);
        menu.add(three);
        menu.add(centertan);
        menu.add(twotan);
        return menu;
    }

    /**
     * Inits the color menu.
     * 
     * @param frame
     *            the frame
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     * 
     * @return the j menu
     */
    private JMenu initColorMenu(JFrame frame, JLabel status,
            JStyleTextScrollPane textPane) {
        // The Colour menu holds the same six actions that colorToolBar spreads over the colour and
        // tools toolbars, each with a new listener instance.
        JMenu menu = getMenu(TranslationGeneric.getInstance().translation(
                "Couleur"));
        JMenuItem choose = new JMenuItem();
        choose.setText(TranslationGeneric.getInstance().translation(
                "Choix de la couleur"));
        choose.addActionListener(new ColorChooseActionListener(status,
                textPane, this, docData));
        JMenuItem apply = new JMenuItem();
        apply.setText(TranslationGeneric.getInstance().translation(
                "Appliquer au contour"));
        apply.addActionListener(new ColorApplyActionListener(status, textPane,
                this, docData));
        JMenuItem applyInside = new JMenuItem();
        applyInside
                .setText(TranslationGeneric.getInstance().translation(
                        "Appliquer à l'intérieur"));
        applyInside.addActionListener(new ColorApplyInsideActionListener(
                status, textPane, this, docData));
        JMenuItem fill = new JMenuItem();
        fill.setText(TranslationGeneric.getInstance().translation("Remplir"));
        fill.addActionListener(new ColorFillActionListener(frame, status,
                textPane, this, docData));
        JMenuItem top = new JMenuItem();
        top.setText(TranslationGeneric.getInstance().translation(
                "Mettre au premier plan"));
        top.addActionListener(new ColorTopActionListener(status, textPane,
                this, docData));
        JMenuItem down = new JMenuItem();
        down.setText(TranslationGeneric.getInstance().translation(
                "Mettre en arrière plan"));
        down.addActionListener(new ColorDownActionListener(status, textPane,
                this, docData));
        menu.add(choose);
        menu.add(apply);
        menu.add(applyInside);
        menu.add(fill);
        menu.add(top);
        menu.add(down);
        return menu;
    }

    /**
     * Inits the display menu.
     * 
     * @param frame
     *            the frame
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     * 
     * @return the j menu
     */
    private JMenu initDisplayMenu(JFrame frame, JLabel status,
            JStyleTextScrollPane textPane) {
        // All zoom related listeners in this menu share the zoom toolbar from ZalroLorSingleton,
        // the same one used by the screen, zoom and left toolbars.
        JControlZoomToolBar zoomToolBar = ZalroLorSingleton.getInstance()
                .getZoomToolBar();
        JMenu menu = getMenu(TranslationGeneric.getInstance().translation(
                "Affichage"));
        JMenuItem zoom = new JMenuItem();
        zoom.setText(TranslationGeneric.getInstance().translation("Zoom"));
        zoom.addActionListener(new ZoomActionListener(status, textPane,
                zoomToolBar, this, docData));
        JMenuItem zoomMore = new JMenuItem();
        zoomMore.setText(TranslationGeneric.getInstance().translation("Zoom +"));
        // Accelerators use Ctrl across this menu; the Alt modifier elsewhere keeps letters apart,
        // so Ctrl+D deletes while Alt+D makes a line at a distance.
        zoomMore.setAccelerator(KeyStroke
                .getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_DOWN_MASK, false));
        zoomMore.addActionListener(new ZoomMoreActionListener(status,
                textPane, zoomToolBar, this, docData));
        JMenuItem zoomLess = new JMenuItem();
        zoomLess.setText(TranslationGeneric.getInstance().translation("Zoom -"));
        zoomLess.setAccelerator(KeyStroke
                .getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_DOWN_MASK, false));
        zoomLess.addActionListener(new ZoomLessActionListener(status,
                textPane, zoomToolBar, this, docData));
        JMenuItem center = new JMenuItem();
        center.setText(TranslationGeneric.getInstance().translation("Centrer"));
        center.setAccelerator(KeyStroke
                .getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_DOWN_MASK, false));
        center.addActionListener(new CenterActionListener(status, textPane,
                this, docData));
        JMenuItem produit = new JMenuItem();
        produit.setText(TranslationGeneric.getInstance()
                .translation("Echelle 1"));
        produit.setAccelerator(KeyStroke
                .getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK, false));
        produit.addActionListener(new ScaleOneActionListener(status, textPane,
                zoomToolBar, this, docData));
        JMenuItem fullscreen = new JMenuItem();
        fullscreen.setText(TranslationGeneric.getInstance().translation(
                "Plein écran"));
        fullscreen.setAccelerator(KeyStroke
                .getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_DOWN_MASK, false));
        fullscreen.addActionListener(new FullScreenActionListener(status,
                textPane, zoomToolBar, this, docData));
        JMenuItem print = new JMenuItem();
        print.setText(TranslationGeneric.getInstance().translation(
                "Affichage des points"));
        // Ctrl+P is bound to showing points, not to printing; printing has no accelerator in the
        // File menu.
        print.setAccelerator(KeyStroke
                .getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK, false));
        print.addActionListener(new PrintPointActionListener(status, textPane,
                this, docData));
        JMenuItem zoomWindows = new JMenuItem();
        zoomWindows.setText(TranslationGeneric.getInstance().translation(
                "Volet de zoom"));
        zoomWindows.addActionListener(new ZoomWindowsActionListener(status,
                textPane, this, docData));
        JMenuItem grid = new JMenuItem();
        grid.setText(TranslationGeneric.getInstance().translation("Grille ..."));
        // As on the display toolbar, the grid listener receives only the frame.
        grid.addActionListener(new GridActionListener(frame));
        JMenuItem cartouche = new JMenuItem();
        cartouche.setText(TranslationGeneric.getInstance().translation(
                "Cartouche"));
        cartouche.addActionListener(new CartoucheActionListener(status,
                textPane, this, docData));
        JMenuItem portrait = new JMenuItem();
        portrait
                .setText(TranslationGeneric.getInstance().translation("Portrait"));
        portrait.addActionListener(new PortraitActionListener(status, textPane,
                this, docData));
        JMenuItem paysage = new JMenuItem();
        paysage
                .setText(TranslationGeneric.getInstance().translation("Paysage"));
        paysage.addActionListener(new PaysageActionListener(status, textPane,
                this, docData));
        menu.add(zoom);
        menu.add(zoomMore);
        menu.add(zoomLess);
        menu.add(center);
        menu.add(produit);
        menu.add(fullscreen);
        menu.add(print);
        menu.add(zoomWindows);
        // The separator splits the view commands above it from grid, cartridge and page
        // orientation below it.
        menu.add(new JPopupMenu.Separator());
        menu.add(grid);
        menu.add(cartouche);
        menu.add(portrait);
        menu.add(paysage);
        return menu;
    }

    /**
     * Inits the edits the menu.
     * 
     * @param frame
     *            the frame
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     * 
     * @return the j menu
     */
    private JMenu initEditMenu(JFrame frame, JLabel status,
            JStyleTextScrollPane textPane) {
        // Undo and redo use Ctrl+Z and Ctrl+Y, delete uses Ctrl+D, and cut, copy and paste use
        // Ctrl+X, Ctrl+C and Ctrl+V.
        JMenu menu = getMenu(TranslationGeneric.getInstance().translation(
                "Edition"));
        JMenuItem undo = new JMenuItem();
        undo.setText(TranslationGeneric.getInstance().translation("Annuler"));
        undo.setAccelerator(KeyStroke
                .getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_DOWN_MASK, false));
        undo.addActionListener(new CancelActionListener(status, textPane, this,
                docData));
        JMenuItem redo = new JMenuItem();
        redo.setText(TranslationGeneric.getInstance().translation("Restaurer"));
        redo.setAccelerator(KeyStroke
                .getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_DOWN_MASK, false));
        redo.addActionListener(new RestoreActionListener(status, textPane,
                this, docData));
        JMenuItem delete = new JMenuItem();
        delete
                .setText(TranslationGeneric.getInstance().translation(
                        "Supprimer"));
        delete.setAccelerator(KeyStroke
                .getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_DOWN_MASK, false));
        delete.addActionListener(new DeleteActionListener(status, textPane,
                this, docData));
        JMenuItem cut = new JMenuItem();
        cut.setText(TranslationGeneric.getInstance().translation("Couper"));
        cut.setAccelerator(KeyStroke
                .getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_DOWN_MASK, false));
        cut.addActionListener(new CutActionListener(frame, status, textPane,
                this, docData));
        JMenuItem copy = new JMenuItem();
        copy.setText(TranslationGeneric.getInstance().translation("Copier"));
        copy.setAccelerator(KeyStroke
                .getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK, false));
        copy.addActionListener(new CopyActionListener(frame, status, textPane,
                this, docData));
        JMenuItem paste = new JMenuItem();
        paste.setText(TranslationGeneric.getInstance().translation("Coller"));
        paste.setAccelerator(KeyStroke
                .getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK, false));
        paste.addActionListener(new PasteActionListener(status, textPane, this,
                docData));
        menu.add(undo);
        menu.add(redo);
        // Separators here are JSeparator instances, while the other menus in this class use
        // JPopupMenu.Separator.
        menu.add(new JSeparator());
        menu.add(delete);
        menu.add(new JSeparator());
        menu.add(cut);
        menu.add(copy);
        menu.add(paste);
        return menu;
    }

    /**
     * Inits the file menu.
     * 
     * @param frame
     *            the frame
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     * 
     * @return the j menu
     */
    private JMenu initFileMenu(JFrame frame, JLabel status,
            JStyleTextScrollPane textPane) {
        // The New and Open listeners receive the line, fill and (for New) format toolbars but not
        // this panel or docData, so they can act without reference to the current document; save,
        // save as, import, export and print receive both.
        JLineToolBar lineToolBar = ZalroLorSingleton.getInstance()
                .getLineToolBar();
        JFillToolBar hatchingToolBar = ZalroLorSingleton.getInstance()
                .getFillToolBar();
        JFormatToolBar formatToolBar = ZalroLorSingleton.getInstance()
                .getFormatToolBar();
        JMenu menu = getMenu(TranslationGeneric.getInstance().translation(
                "Fichier"));
        JMenuItem create = new JMenuItem();
        create
                .setText(TranslationGeneric.getInstance()
                        .translation("Nouveau ..."));
        // Icons are loaded from classpath resources through GraphicResources; only the first four
        // File items have one.
        create.setIcon(new ImageIcon(GraphicResources
                .getURLResource("/com/gui/library/standard/resources/small/document-new.png")));
        create.addActionListener(new NewActionListener(frame, status, textPane,
                lineToolBar, hatchingToolBar, formatToolBar));
        JMenuItem open = new JMenuItem();
        open.setText(TranslationGeneric.getInstance().translation("Ouvrir ..."));
        open.setIcon(new ImageIcon(GraphicResources
                .getURLResource("/com/gui/library/standard/resources/small/document-open.png")));
        open.addActionListener(new OpenActionListener(frame, status, textPane,
                lineToolBar, hatchingToolBar));
        JMenuItem save = new JMenuItem();
        save.setText(TranslationGeneric.getInstance().translation("Enregistrer"));
        save.setIcon(new ImageIcon(GraphicResources
                .getURLResource("/com/gui/library/standard/resources/small/document-save.png")));
        save.setAccelerator(KeyStroke
                .getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK, false));
        save.addActionListener(new SaveActionListener(frame, status, textPane,
                this, docData));
        JMenuItem saveAs = new JMenuItem();
        saveAs.setIcon(new ImageIcon(GraphicResources
                .getURLResource("/com/gui/library/standard/resources/small/document-save-as.png")));
        saveAs.setText(TranslationGeneric.getInstance().translation(
                "Enregistrer sous ..."));
        saveAs.addActionListener(new SaveAsActionListener(frame, status,
                textPane, this, docData));
        JMenuItem importFile = new JMenuItem();
        importFile.setText(TranslationGeneric.getInstance().translation(
                "Importer ..."));
        importFile.addActionListener(new ImportActionListener(frame, status,
                textPane, this, docData));
        JMenuItem exportFile = new JMenuItem();
        exportFile.setText(TranslationGeneric.getInstance().translation(
                "Exporter ..."));
        exportFile.addActionListener(new ExportActionListener(frame, status,
                textPane, this, docData));
        JMenuItem print = new JMenuItem();
        print
                .setText(TranslationGeneric.getInstance().translation(
                        "Imprimer ..."));
        print.addActionListener(new PrintActionListener(frame, status,
                textPane, this, docData));
        JMenuItem exit = new JMenuItem();
        exit.setText(TranslationGeneric.getInstance().translation("Quitter"));
        // The exit listener is built without arguments, so it depends on neither this panel nor
        // the current document.
        exit.addActionListener(new ExitActionListener());
        menu.add(create);
        menu.add(open);
        menu.add(save);
        menu.add(saveAs);
        menu.add(importFile);
        menu.add(exportFile);
        menu.add(print);
        menu.add(exit);
        return menu;
    }

    /**
     * Inits the help menu.
     * 
     * @param frame
     *            the frame
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     * 
     * @return the j menu
     */
    private JMenu initHelpMenu(JFrame frame, JLabel status,
            JStyleTextScrollPane textPane) {
        JMenu menu = getMenu(TranslationGeneric.getInstance().translation(
                "Aide"));
        JMenuItem about = new JMenuItem();
        about.setText(TranslationGeneric.getInstance().translation(
                "A propos de ..."));
        // The About listener receives only the frame.
        about.addActionListener(new AboutActionListener(frame));
        menu.add(about);
        return menu;
    }

    /**
     * Inits the point menu.
     * 
     * @param frame
     *            the frame
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     * 
     * @return the j menu
     */
    private JMenu initPointMenu(JFrame frame, JLabel status,
            JStyleTextScrollPane textPane) {
        JMenu menu = getMenu(TranslationGeneric.getInstance().translation(
                "Point"));
        JMenuItem one = new JMenuItem();
        one.setText(TranslationGeneric.getInstance().translation("Point à la souris"));
        one.addActionListener(new PointOneActionListener(status, textPane,
                this, docData));
        JMenuItem keyboard = new JMenuItem();
        keyboard.setText(TranslationGeneric.getInstance().translation("Point au clavier ..."));
        keyboard.setAccelerator(KeyStroke
                .getKeyStroke(KeyEvent.VK_K, InputEvent.CTRL_DOWN_MASK, false));
        keyboard.addActionListener(new PointOneKeyboardActionListener(frame,
                status, textPane, this, docData));
        JMenuItem relative = new JMenuItem();
        relative.setText(TranslationGeneric.getInstance().translation("Point en coordonnées relatives ..."));
        relative.setAccelerator(KeyStroke
                .getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_DOWN_MASK, false));
        relative.addActionListener(new PointOneRelativeActionListener(frame,
                status, textPane, this, docData));
        JMenuItem polar = new JMenuItem();
        polar.setText(TranslationGeneric.getInstance().translation("Point en coordonnés polaires ..."));
        polar.setAccelerator(KeyStroke
                .getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_DOWN_MASK, false));
        polar.addActionListener(new PointOnePolaireActionListener(frame,
                status, textPane, this, docData));
        JMenuItem middle = new JMenuItem();
        middle.setText(TranslationGeneric.getInstance().translation("Milieu de deux points"));
        middle.addActionListener(new PointMiddleTwoPointsActionListener(status,
                textPane, this, docData));
        JMenuItem split = new JMenuItem();
        split.setText(TranslationGeneric.getInstance().translation("Découper en plusieurs parties égales ..."));
        split.addActionListener(new PointSplitTwoPointsActionListener(frame,
                status, textPane, this, docData));
        JMenuItem intersection = new JMenuItem();
        intersection.setText(TranslationGeneric.getInstance().translation("Point intersection"));
        intersection.setAccelerator(KeyStroke
                .getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_DOWN_MASK, false));
        intersection.addActionListener(new PointIntersectionActionListener(
                status, textPane, this, docData));
        JMenuItem center = new JMenuItem();
        center.setText(TranslationGeneric.getInstance().translation("Barycentre surface complète"));
        center.addActionListener(new PointCenterSimpleActionListener(frame,
                status, textPane, this, docData));
        JMenuItem complexCenter = new JMenuItem();
        complexCenter.setText(TranslationGeneric.getInstance().translation("Barycentre surface complexe"));
        complexCenter.addActionListener(new PointCenterComplexActionListener(
                frame, status, textPane, this, docData));
        menu.add(one);
        menu.add(keyboard);
        menu.add(relative);
        menu.add(polar);
        menu.add(middle);
        menu.add(split);
        menu.add(intersection);
        menu.add(center);
        menu.add(complexCenter);
        return menu;
    }

    /**
     * Inits a popup object with the items common to every element.
     * 
     * @param frame
     *            the frame
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     * 
     * @return the popup object
     */
    private PopupObject initPopupObject(JFrame frame, JLabel status,
            JStyleTextScrollPane textPane) {
        // The PopupObject is created before its items so each listener can be handed the popup it
        // belongs to; the menu is attached to it only after all items exist.
        PopupObject popup = new PopupObject();
        JPopupMenu menu = new JPopupMenu();
        menu.add(getPopupItem("Supprimer", new DeletePopupActionListener(
                status, textPane, this, docData, popup)));
        // Cut and copy receive the frame, delete does not; colour choice, translation, rotation
        // and offset are the other common items that receive it.
        menu.add(getPopupItem("Couper", new CutPopupActionListener(frame,
                status, textPane, this, docData, popup)));
        menu.add(getPopupItem("Copier", new CopyPopupActionListener(frame,
                status, textPane, this, docData, popup)));
        menu.add(new JPopupMenu.Separator());
        menu.add(getPopupItem("Couleur ...", new ColorChoicePopupActionListener(
                frame, status, textPane, this, docData, popup)));
        menu.add(getPopupItem("Couleur par défaut",
                new ColorDefaultPopupActionListener(status, textPane, this,
                        docData, popup)));
        menu.add(new JPopupMenu.Separator());
        menu.add(getPopupItem("Translation ...",
                new TranslationPopupActionListener(frame, status, textPane,
                        this, docData, popup)));
        menu.add(getPopupItem("Rotation ...", new RotationPopupActionListener(
                frame, status, textPane, this, docData, popup)));
        menu.add(getPopupItem("Rotation de 90° à gauche",
                new RotationLeftPopupActionListener(status, textPane, this,
                        docData, popup)));
        menu.add(getPopupItem("Rotation de 90° à droite",
                new RotationRightPopupActionListener(status, textPane, this,
                        docData, popup)));
        menu.add(getPopupItem("Symétrie horizontale",
                new SymHorPopupActionListener(status, textPane, this, docData,
                        popup)));
        menu.add(getPopupItem("Symétrie verticale",
                new SymVerPopupActionListener(status, textPane, this, docData,
                        popup)));
        menu.add(getPopupItem("Décaler ...", new DecalerPopupActionListener(
                frame, status, textPane, this, docData, popup)));
        // From here on, callers may append items to this menu through getPopupMenu, which is how
        // the segment, text, table, group, hatching and dimension popups add their own entries.
        popup.setPopupMenu(menu);
        // Prototypes, cloned for each item of the line type and hatching type menus.
        popup.setTypeLineActionListener(new TypeLinePopupActionListener(status,
                textPane, this, docData, popup));
        popup.setHatchingActionListener(new HatchingPopupActionListener(status,
                textPane, this, docData, popup));
        return popup;
    }

    /**
     * Inits the repere menu.
     * 
     * @param frame
     *            the frame
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     * 
     * @return the j menu
     */
    private JMenu initRepereMenu(JFrame frame, JLabel status,
            JStyleTextScrollPane textPane) {
        // The item labelled "Repère" runs RepereMasquerActionListener, the menu's show or hide
        // entry.
        JMenu menu = getMenu(TranslationGeneric.getInstance().translation(
                "Repère"));
        JMenuItem one = new JMenuItem();
        one.setText(TranslationGeneric.getInstance().translation("Selection"));
        one.addActionListener(new RepereSelectionActionListener(status,
                textPane, this, docData));
        JMenuItem recal = new JMenuItem();
        recal.setText(TranslationGeneric.getInstance().translation("Décaler ..."));
        recal.addActionListener(new RepereDecalerActionListener(frame, status,
                textPane, this, docData));
        JMenuItem center = new JMenuItem();
        center.setText(TranslationGeneric.getInstance().translation("Centrer"));
        center.addActionListener(new RepereCenterActionListener(status,
                textPane, this, docData));
        JMenuItem hiddenM = new JMenuItem();
        hiddenM.setText(TranslationGeneric.getInstance().translation("Repère"));
        hiddenM.addActionListener(new RepereMasquerActionListener(status,
                textPane, this, docData));
        menu.add(one);
        menu.add(recal);
        menu.add(center);
        menu.add(hiddenM);
        return menu;
    }

    /**
     * Inits the speed menu.
     * 
     * @param frame
     *            the frame
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     * 
     * @return the j menu
     */
    private JMenu initSpeedMenu(JFrame frame, JLabel status,
            JStyleTextScrollPane textPane) {
        // The delete item is created before the offset item but added last, so it appears at the
        // bottom of the Rapide menu.
        JMenu menu = getMenu(TranslationGeneric.getInstance().translation(
                "Rapide"));
        JMenuItem horizontal = new JMenuItem();
        horizontal.setText(TranslationGeneric.getInstance().translation("Droite horizontale"));
        horizontal.addActionListener(new StraightLineHorizontalActionListener(
                status, textPane, this, docData));
        JMenuItem vertical = new JMenuItem();
        vertical.setText(TranslationGeneric.getInstance().translation("Droite verticale"));
        vertical.addActionListener(new StraightLineVerticalActionListener(
                status, textPane, this, docData));
        JMenuItem line = new JMenuItem();
        line.setText(TranslationGeneric.getInstance().translation("Droite avec un angle"));
        line.addActionListener(new StraightLineActionListener(status, textPane,
                this, docData));
        JMenuItem segment = new JMenuItem();
        segment.setText(TranslationGeneric.getInstance().translation("Segment"));
        segment.addActionListener(new SegmentActionListener(status, textPane,
                this, docData));
        JMenuItem circle = new JMenuItem();
        circle.setText(TranslationGeneric.getInstance().translation("Cercle"));
        circle.addActionListener(new CircleActionListener(status, textPane,
                this, docData));
        JMenuItem rectangle = new JMenuItem();
        rectangle.setText(TranslationGeneric.getInstance().translation("Rectangle"));
        rectangle.addActionListener(new RectangleActionListener(status,
                textPane, this, docData));
        JMenuItem ellipse = new JMenuItem();
        ellipse.setText(TranslationGeneric.getInstance().translation("Ellipse"));
        ellipse.addActionListener(new EllipseActionListener(status, textPane,
                this, docData));
        JMenuItem tangent = new JMenuItem();
        tangent.setText(TranslationGeneric.getInstance().translation("Tangente"));
        tangent.addActionListener(new SegmentTangentCircleActionListener(
                status, textPane, this, docData));
        JMenuItem delete = new JMenuItem();
        delete.setText(TranslationGeneric.getInstance().translation("Suppression"));
        delete.addActionListener(new DeleteMagicActionListener(status,
                textPane, this, docData));
        JMenuItem decal = new JMenuItem();
        decal.setText(TranslationGeneric.getInstance().translation("Décaler"));
        decal.addActionListener(new DecalerActionListener(frame, status,
                textPane, this, docData));
        JMenuItem prolong = new JMenuItem();
        prolong.setText(TranslationGeneric.getInstance().translation("Prolonger"));
        prolong.addActionListener(new ProlongerActionListener(status, textPane,
                this, docData));
        JMenuItem join = new JMenuItem();
        join.setText(TranslationGeneric.getInstance().translation("Joindre"));
        join.addActionListener(new JoindreActionListener(status, textPane,
                this, docData));
        JMenuItem cord = new JMenuItem();
        cord.setText(TranslationGeneric.getInstance().translation("Raccorder"));
        cord.addActionListener(new RaccorderActionListener(frame, status,
                textPane, this, docData));
        menu.add(horizontal);
        menu.add(vertical);
        menu.add(line);
        menu.add(segment);
        menu.add(circle);
        menu.add(rectangle);
        menu.add(ellipse);
        menu.add(tangent);
        menu.add(decal);
        menu.add(prolong);
        menu.add(join);
        menu.add(cord);
        menu.add(delete);
        return menu;
    }

    /**
     * Inits the straight line menu.
     * 
     * @param frame
     *            the frame
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     * 
     * @return the j menu
     */
    private JMenu initStraightLineMenu(JFrame frame, JLabel status,
            JStyleTextScrollPane textPane) {
        // The Straight line menu uses the same nine listener classes as straightLineToolBar, as
        // new instances; only the angle and distance entries receive the frame.
        JMenu menu = getMenu(TranslationGeneric.getInstance().translation(
                "Droite"));
        JMenuItem twoPoints = new JMenuItem();
        twoPoints.setText(TranslationGeneric.getInstance().translation("Droite passant par deux points"));
        twoPoints.addActionListener(new StraightLineTwoPointsActionListener(status,
                textPane, this, docData));
        JMenuItem angle = new JMenuItem();
        angle.setText(TranslationGeneric.getInstance().translation("Droite passant par un point avec un angle ..."));
        angle.addActionListener(new StraightLineAngleActionListener(frame,
                status, textPane, this, docData));
        JMenuItem distance = new JMenuItem();
        distance.setText(TranslationGeneric.getInstance().translation("Droite à une distance donnée ..."));
        // Alt+D is used here because Ctrl+D already deletes in the Edit menu.
        distance.setAccelerator(KeyStroke
                .getKeyStroke(KeyEvent.VK_D, InputEvent.ALT_DOWN_MASK, false));
        distance.addActionListener(new StraightLineDistanceActionListener(
                frame, status, textPane, this, docData));
        JMenuItem parallel = new JMenuItem();
        parallel.setText(TranslationGeneric.getInstance().translation("Droite parallèle passant par un point"));
        parallel.addActionListener(new StraightLineParallelActionListener(
                status, textPane, this, docData));
        JMenuItem ortho = new JMenuItem();
        ortho.setText(TranslationGeneric.getInstance().translation("Droite orthogonale passant par un point"));
        ortho.addActionListener(new StraightLineOrthogonalActionListener(
                status, textPane, this, docData));
        JMenuItem mediator = new JMenuItem();
        mediator.setText(TranslationGeneric.getInstance().translation("Médiatrice de deux points"));
        mediator
                .addActionListener(new StraightLineMediatorTwoPointsActionListener(
                        status, textPane, this, docData));
        JMenuItem bis = new JMenuItem();
        bis.setText(TranslationGeneric.getInstance().translation("Droite bissectrice"));
        bis.addActionListener(new StraightLineBisectorActionListener(status,
                textPane, this, docData));
        JMenuItem tangent = new JMenuItem();
        tangent.setText(TranslationGeneric.getInstance().translation("Droite tangente à un cercle passant par un point"));
        tangent.addActionListener(new StraightLineTangentActionListener(status,
                textPane, this, docData));
        JMenuItem tangent2 = new JMenuItem();
        tangent2.setText(TranslationGeneric.getInstance().translation("Droite tangente à deux cercles"));
        tangent2.addActionListener(new StraightLineTangentCircleActionListener(
                status, textPane, this, docData));
        menu.add(twoPoints);
        menu.add(angle);
        menu.add(distance);
        menu.add(parallel);
        menu.add(ortho);
        menu.add(mediator);
        menu.add(bis);
        menu.add(tangent);
        menu.add(tangent2);
        return menu;
    }

    /**
     * Inits the text menu.
     * 
     * @param frame
     *            the frame
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     * 
     * @return the j menu
     */
    private JMenu initTextMenu(JFrame frame, JLabel status,
            JStyleTextScrollPane textPane) {
        // Text styling and alignment use Alt accelerators; Alt+C centres text while Ctrl+C copies,
        // and the right-align item comes before the centre item in this menu.
        JMenu menu = getMenu(TranslationGeneric.getInstance().translation(
                "Texte"));
        JMenuItem bold = new JMenuItem();
        bold.setText(TranslationGeneric.getInstance().translation("Gras"));
        bold.setAccelerator(KeyStroke
                .getKeyStroke(KeyEvent.VK_B, InputEvent.ALT_DOWN_MASK, false));
        bold.addActionListener(new TextBoldActionListener(status, textPane,
                this, docData));
        JMenuItem italic = new JMenuItem();
        italic.setText(TranslationGeneric.getInstance().translation("Italique"));
        italic.setAccelerator(KeyStroke
                .getKeyStroke(KeyEvent.VK_I, InputEvent.ALT_DOWN_MASK, false));
        italic.addActionListener(new TextItalicActionListener(status, textPane,
                this, docData));
        JMenuItem underline = new JMenuItem();
        underline.setText(TranslationGeneric.getInstance().translation("Souligné"));
        underline.setAccelerator(KeyStroke
                .getKeyStroke(KeyEvent.VK_U, InputEvent.ALT_DOWN_MASK, false));
        underline.addActionListener(new TextUnderlineActionListener(status,
                textPane, this, docData));
        JMenuItem left = new JMenuItem();
        left.setText(TranslationGeneric.getInstance().translation("Alignement à gauche"));
        left.setAccelerator(KeyStroke
                .getKeyStroke(KeyEvent.VK_L, InputEvent.ALT_DOWN_MASK, false));
        left.addActionListener(new TextAlignLeftActionListener(status,
                textPane, this, docData));
        JMenuItem right = new JMenuItem();
        right.setText(TranslationGeneric.getInstance().translation("Alignement à droite"));
        right.setAccelerator(KeyStroke
                .getKeyStroke(KeyEvent.VK_R, InputEvent.ALT_DOWN_MASK, false));
        right.addActionListener(new TextAlignRightActionListener(status,
                textPane, this, docData));
        JMenuItem center = new JMenuItem();
        center.setText(TranslationGeneric.getInstance().translation("Centrer"));
        center.setAccelerator(KeyStroke
                .getKeyStroke(KeyEvent.VK_C, InputEvent.ALT_DOWN_MASK, false));
        center.addActionListener(new TextAlignCenterActionListener(status,
                textPane, this, docData));
        JMenuItem justify = new JMenuItem();
        justify.setText(TranslationGeneric.getInstance().translation("Justifier"));
        justify.setAccelerator(KeyStroke
                .getKeyStroke(KeyEvent.VK_J, InputEvent.ALT_DOWN_MASK, false));
        justify.addActionListener(new TextAlignJustifyActionListener(status,
                textPane, this, docData));
        JMenuItem text = new JMenuItem();
        text.setText(TranslationGeneric.getInstance().translation("Texte"));
        text.addActionListener(new TextActionListener(status, textPane, this,
                docData));
        menu.add(bold);
        menu.add(italic);
        menu.add(underline);
        menu.add(left);
        menu.add(right);
        menu.add(center);

        menu.add(justify);
        menu.add(new JPopupMenu.Separator());
        // The Text item comes after a separator; the math, font and font size listeners exist only
        // on the text toolbar.
        menu.add(text);
        return menu;
    }

    /**
     * Inits the tools menu.
     * 
     * @param frame
     *            the frame
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     * 
     * @return the j menu
     */
    private JMenu initToolsMenu(JFrame frame, JLabel status,
            JStyleTextScrollPane textPane) {
        // The line and fill toolbars are passed to the lines, double lines and hatching listeners,
        // just as in generalToolBar.
        JMenu menu = getMenu(TranslationGeneric.getInstance().translation(
                "Outils"));
        JLineToolBar lineToolBar = ZalroLorSingleton.getInstance()
                .getLineToolBar();
        JFillToolBar hatchToolBar = ZalroLorSingleton.getInstance()
                .getFillToolBar();
        JMenuItem one = new JMenuItem();
        one.setText(TranslationGeneric.getInstance().translation("Selection"));
        one.addActionListener(new SelectionActionListener(status, textPane,
                this, docData));
        JMenuItem grouper = new JMenuItem();
        grouper.setText(TranslationGeneric.getInstance().translation("Grouper"));
        grouper.addActionListener(new GrouperActionListener(status, textPane,
                this, docData));
        JMenuItem degrouper = new JMenuItem();
        degrouper.setText(TranslationGeneric.getInstance().translation("Dégrouper"));
        degrouper.addActionListener(new DegrouperActionListener(status,
                textPane, this, docData));
        JMenuItem lines = new JMenuItem();
        lines.setText(TranslationGeneric.getInstance().translation("Traits ..."));
        lines.addActionListener(new LinesActionListener(frame, lineToolBar));
        JMenuItem linesDouble = new JMenuItem();
        linesDouble
                .setText(TranslationGeneric.getInstance().translation(
                        "Traits double ..."));
        linesDouble
                .addActionListener(new LinesDoubleActionListener(frame, lineToolBar));
        JMenuItem hatching = new JMenuItem();
        hatching
                .setText(TranslationGeneric.getInstance().translation(
                        "Hachures ..."));
        hatching.addActionListener(new HatchingDefinitionActionListener(frame,
                hatchToolBar));
        menu.add(one);
        menu.add(grouper);
        menu.add(degrouper);
        menu.add(lines);
        menu.add(linesDouble);
        menu.add(hatching);
        return menu;
    }

    /**
     * Inits the transform menu.
     * 
     * @param frame
     *            the frame
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     * 
     * @return the j menu
     */
    private JMenu initTransformMenu(JFrame frame, JLabel status,
            JStyleTextScrollPane textPane) {
        // Every transformation listener receives the frame, as does each one on the transform
        // toolbar.
        JMenu menu = getMenu(TranslationGeneric.getInstance().translation(
                "Transformation"));
        JMenuItem translation = new JMenuItem();
        translation.setText(TranslationGeneric.getInstance().translation("Translation ..."));
        translation.addActionListener(new TranslationActionListener(frame,
                status, textPane, this, docData));
        JMenuItem rotation = new JMenuItem();
        rotation.setText(TranslationGeneric.getInstance().translation("Rotation ..."));
        rotation.addActionListener(new RotationActionListener(frame, status,
                textPane, this, docData));
        JMenuItem homothety = new JMenuItem();
        homothety.setText(TranslationGeneric.getInstance().translation("Homothetie ..."));
        homothety.addActionListener(new HomothetyActionListener(frame, status,
                textPane, this, docData));
        JMenuItem symetryPoint = new JMenuItem();
        symetryPoint.setText(TranslationGeneric.getInstance().translation("Symétrie par rapport à un point"));
        symetryPoint.addActionListener(new SymetryPointActionListener(frame,
                status, textPane, this, docData));
        JMenuItem symetryStraightLine = new JMenuItem();
        symetryStraightLine.setText(TranslationGeneric.getInstance().translation("Symétrie par rapport à une droite"));
        symetryStraightLine
                .addActionListener(new SymetryStraightLineActionListener(frame,
                        status, textPane, this, docData));
        menu.add(translation);
        menu.add(rotation);
        menu.add(homothety);
        menu.add(symetryPoint);
        menu.add(symetryStraightLine);
        return menu;
    }

    /**
     * Left tool bar.
     * 
     * @param frame
     *            the frame
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     */
    private void leftToolBar(JFrame frame, JLabel status,
            JStyleTextScrollPane textPane) {
        // Each listener here is a new instance bound to this panel and docData, separate from the
        // same classes attached to the document, edit, screen and speed toolbars.
        SaveActionListener save = new SaveActionListener(frame, status,
                textPane, this, docData);
        // The first left toolbar carries Open (attached by ZalroLorSingleton), Save, Undo, Redo,
        // Zoom and Scale one.
        JLeftToolBarOne left1 = ZalroLorSingleton.getInstance()
                .getLeftToolBarOne();
        left1.addSaveActionListener(save);
        CancelActionListener cancel = new CancelActionListener(status,
                textPane, this, docData);
        left1.undoActionListener(cancel);
        RestoreActionListener restore = new RestoreActionListener(status,
                textPane, this, docData);
        left1.redoActionListener(restore);
        JControlZoomToolBar zoomToolBar = ZalroLorSingleton.getInstance()
                .getZoomToolBar();
        ZoomActionListener zoom = new ZoomActionListener(status, textPane,
                zoomToolBar, this, docData);
        left1.addZoomActionListener(zoom);
        ScaleOneActionListener scaleOne = new ScaleOneActionListener(status,
                textPane, zoomToolBar, this, docData);
        left1.addScaleOneActionListener(scaleOne);
        // The second left toolbar collects selection, magic selection, quick segment, quick
        // circle, magic delete and delete.
        JLeftToolBarTwo left2 = ZalroLorSingleton.getInstance()
                .getLeftToolBarTwo();
        SelectionActionListener selection = new SelectionActionListener(status,
                textPane, this, docData);
        left2.addSelectionActionListener(selection);
        SelectionMagicActionListener selectionMagic = new SelectionMagicActionListener(
                status, textPane, this, docData);
        left2.addSelectionMagicActionListener(selectionMagic);
        SegmentActionListener speedSegment = new SegmentActionListener(status,
                textPane, this, docData);
        left2.addSpeedSegmentActionListener(speedSegment);
        CircleActionListener speedCircle = new CircleActionListener(status,
                textPane, this, docData);
        left2.addSpeedCircleActionListener(speedCircle);
        DeleteMagicActionListener deleteMagic = new DeleteMagicActionListener(
                status, textPane, this, docData);
        left2.addDeleteMagicActionListener(deleteMagic);
        DeleteActionListener delete = new DeleteActionListener(status,
                textPane, this, docData);
        left2.deleteActionListener(delete);
    }

    /**
     * Inits the line tool bar.
     * 
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     */
    private void lineToolBar(JLabel status, JStyleTextScrollPane textPane) {
        JLineToolBar lineToolBar = ZalroLorSingleton.getInstance()
                .getLineToolBar();
        LinesChooseActionListener line = new LinesChooseActionListener(status,
                textPane, this, docData);
        lineToolBar.setLineActionListener(line);
    }

    /**
     * Inits the point tool bar.
     * 
     * @param frame
     *            the frame
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     */
    private void pointToolBar(JFrame frame, JLabel status,
            JStyleTextScrollPane textPane) {
        JPoint2DToolBar pointToolBar = ZalroLorSingleton.getInstance()
                .getPointToolBar();
        PointOneActionListener one = new PointOneActionListener(status,
                textPane, this, docData);
        pointToolBar.addPointOneActionListener(one);
        PointOneKeyboardActionListener keyboard = new PointOneKeyboardActionListener(
                frame, status, textPane, this, docData);
        pointToolBar.addPointOneClavierActionListener(keyboard);
        PointOneRelativeActionListener relative = new PointOneRelativeActionListener(
                frame, status, textPane, this, docData);
        pointToolBar.addPointOneRelatifActionListener(relative);
        PointOnePolaireActionListener polaire = new PointOnePolaireActionListener(
                frame, status, textPane, this, docData);
        pointToolBar.addPointOnePolaireActionListener(polaire);
        PointMiddleTwoPointsActionListener middle = new PointMiddleTwoPointsActionListener(
                status, textPane, this, docData);
        pointToolBar.addPointMiddleActionListener(middle);
        PointSplitTwoPointsActionListener split = new PointSplitTwoPointsActionListener(
                frame, status, textPane, this, docData);
        pointToolBar.addPointSplitActionListener(split);
        PointIntersectionActionListener intersection = new PointIntersectionActionListener(
                status, textPane, this, docData);
        pointToolBar.addPointIntersectionActionListener(intersection);
        PointCenterSimpleActionListener center = new PointCenterSimpleActionListener(
                frame, status, textPane, this, docData);
        pointToolBar.addPointCenterActionListener(center);
        PointCenterComplexActionListener complexCenter = new PointCenterComplexActionListener(
                frame, status, textPane, this, docData);
        pointToolBar.addPointCenterComplexActionListener(complexCenter);
    }

    /**
     * Inits the repere tool bar.
     * 
     * @param frame
     *            the frame
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     */
    private void repereToolBar(JFrame frame, JLabel status,
            JStyleTextScrollPane textPane) {
        JRepereToolBar repereToolBar = ZalroLorSingleton.getInstance()
                .getRepereToolBar();
        RepereSelectionActionListener selectionListener = new RepereSelectionActionListener(
                status, textPane, this, docData);
        repereToolBar.addRepereSelectionActionListener(selectionListener);
        RepereDecalerActionListener recalListener = new RepereDecalerActionListener(
                frame, status, textPane, this, docData);
        repereToolBar.addRepereDecalerActionListener(recalListener);
        RepereCenterActionListener centerListener = new RepereCenterActionListener(
                status, textPane, this, docData);
        repereToolBar.addRepereCenterActionListener(centerListener);
        RepereMasquerActionListener masquerListener = new RepereMasquerActionListener(
                status, textPane, this, docData);
        repereToolBar.addRepereMasquerActionListener(masquerListener);
    }

    /**
     * Restore real dpi.
     * 
     * @param g2d
     *            the graphics to transform
     * @param pageFormat
     *            the page format
     * 
     * @return the int
     */
    private int restoreRealDpi(Graphics2D g2d, PageFormat pageFormat) {
        // The device bounds are in device dots and the page size is in points of 1/72 inch, so 72
        // × dots / points gives dots per inch; a 4800 by 7200 device area on a 576 by 864 point
        // page gives 600 dpi on each axis.
        GraphicsConfiguration graphicsConfiguration = g2d
                .getDeviceConfiguration();
        Rectangle bounds = graphicsConfiguration.getBounds();
        double pfWidth = pageFormat.getWidth();
        double pfHeight = pageFormat.getHeight();
        int dpiX = 0;
        int dpiY = 0;
        double scaleX = 0.0;
        double scaleY = 0.0;
        // For landscape, the bounds' height is divided by the page width and the bounds' width by
        // the page height, the reverse pairing of the portrait branch.
        if (pageFormat.getOrientation() == PageFormat.PORTRAIT) {
            dpiX = (int) (ClientDocumentPanel.JAVA_DPI
                    * bounds.getWidth() / pfWidth);
            dpiY = (int) (ClientDocumentPanel.JAVA_DPI
                    * bounds.getHeight() / pfHeight);
        } else {
            dpiX = (int) (ClientDocumentPanel.JAVA_DPI
                    * bounds.getHeight() / pfWidth);
            dpiY = (int) (ClientDocumentPanel.JAVA_DPI
                    * bounds.getWidth() / pfHeight);
        }
        AffineTransform transform = null;
        // The axis with more dots per inch is stretched by the ratio of the two, and the smaller
        // resolution is returned; dpiX 600 and dpiY 300 give scaleX 2.0 and return 300, while
        // equal values take the else branch with scale 1.0.
        if (dpiX > dpiY) {
            scaleY = 1.0;
            scaleX = (double) dpiX / dpiY;
            transform = new AffineTransform(scaleX, 0, 0, 1.0, 0, 0);
            // setTransform replaces the whole transform g2d held before, not composing with it, so
            // rotation and translation below are applied on top of this scale only.
            g2d.setTransform(transform);
        } else {
            scaleX = 1.0D;
            scaleY = (double) dpiY / dpiX;
            // the smaller resolution is the one kept
            dpiY = dpiX;
            transform = new AffineTransform(1.0, 0, 0, scaleY, 0, 0);
            g2d.setTransform(transform);
        }
        // Portrait needs nothing further; landscape rotates the drawing by a quarter turn and
        // shifts it so the page lands back inside the imageable area.
        switch (pageFormat.getOrientation()) {
        case PageFormat.PORTRAIT:
            break;
        case PageFormat.LANDSCAPE:
            double pfX = pageFormat.getImageableX();
            double pfW = pageFormat.getImageableWidth();
            // Imageable x and width are in points and become device units through dpiY / 72 and
            // scaleX; pfX 36, pfW 720, dpiY 600 and scaleX 1 give x = 300 and w = 6000, so the
            // shift is -6600.
            double x = scaleX * (pfX * dpiY) / ClientDocumentPanel.JAVA_DPI;
            double w = scaleX * (pfW * dpiY) / ClientDocumentPanel.JAVA_DPI;
            g2d.rotate(-Math.PI / 2);
            g2d.translate(-w - 2.0 * x, 0);
            break;
        }
        // The returned value is the smaller of the two resolutions, which print turns into the dot
        // count of its screen definition.
        return dpiY;
    }

    /**
     * Inits the screen tool bar.
     * 
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     */
    private void screenToolBar(JLabel status, JStyleTextScrollPane textPane) {
        // The screen toolbar uses the same listener classes as the display menu for zoom, centre,
        // scale one, point display and full screen; zoom, scale one and full screen also receive
        // the shared zoom toolbar.
        JScreenToolBar screenToolBar = ZalroLorSingleton.getInstance()
                .getScreenToolBar();
        JControlZoomToolBar zoomToolBar = ZalroLorSingleton.getInstance()
                .getZoomToolBar();
        ZoomActionListener zoom = new ZoomActionListener(status, textPane,
                zoomToolBar, this, docData);
        screenToolBar.addZoomActionListener(zoom);
        CenterActionListener center = new CenterActionListener(status,
                textPane, this, docData);
        screenToolBar.addCenterActionListener(center);
        ScaleOneActionListener produit = new ScaleOneActionListener(status,
                textPane, zoomToolBar, this, docData);
        screenToolBar.addScaleOneActionListener(produit);
        PrintPointActionListener print = new PrintPointActionListener(status,
                textPane, this, docData);
        screenToolBar.addPrintPointActionListener(print);
        FullScreenActionListener fullscreen = new FullScreenActionListener(
                status, textPane, zoomToolBar, this, docData);
        screenToolBar.addFullScreenActionListener(fullscreen);
    }

    /**
     * Inits the speed tool bar.
     * 
     * @param frame
     *            the frame
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     */
    private void speedToolBar(JFrame frame, JLabel status,
            JStyleTextScrollPane textPane) {
        // The speed toolbar carries fifteen listeners: those of the Rapide menu plus magic
        // selection and stretch, which have no menu entry; only offset and join-by-arc receive the
        // frame.
        JSpeedToolBar speedObjectToolBar = ZalroLorSingleton.getInstance()
                .getSpeedObjectToolBar();
        StraightLineHorizontalActionListener horizontal = new StraightLineHorizontalActionListener(
                status, textPane, this, docData);
        speedObjectToolBar.addSpeedStraightLineHorizontalActionListener(horizontal);
        StraightLineVerticalActionListener vertical = new StraightLineVerticalActionListener(
                status, textPane, this, docData);
        speedObjectToolBar.addSpeedStraightLineVerticalActionListener(vertical);
        StraightLineActionListener line = new StraightLineActionListener(
                status, textPane, this, docData);
        speedObjectToolBar.addSpeedStraightLineActionListener(line);
        SegmentActionListener segment = new SegmentActionListener(status,
                textPane, this, docData);
        speedObjectToolBar.addSpeedSegmentActionListener(segment);
        CircleActionListener circle = new CircleActionListener(status,
                textPane, this, docData);
        speedObjectToolBar.addSpeedCircleActionListener(circle);
        RectangleActionListener rectangle = new RectangleActionListener(status,
                textPane, this, docData);
        speedObjectToolBar.addSpeedRectangleActionListener(rectangle);
        EllipseActionListener ellipse = new EllipseActionListener(status,
                textPane, this, docData);
        speedObjectToolBar.addSpeedEllipseActionListener(ellipse);
        SegmentTangentCircleActionListener tangent = new SegmentTangentCircleActionListener(
                status, textPane, this, docData);
        speedObjectToolBar.addSpeedSegmentTangentActionListener(tangent);
        DeleteMagicActionListener delete = new DeleteMagicActionListener(
                status, textPane, this, docData);
        speedObjectToolBar.addDeleteMagicActionListener(delete);
        DecalerActionListener decal = new DecalerActionListener(frame, status,
                textPane, this, docData);
        speedObjectToolBar.addDecalerActionListener(decal);
        ProlongerActionListener prolong = new ProlongerActionListener(status,
                textPane, this, docData);
        speedObjectToolBar.addProlongerActionListener(prolong);
        JoindreActionListener join = new JoindreActionListener(status,
                textPane, this, docData);
        speedObjectToolBar.addJoindreActionListener(join);
        RaccorderActionListener cord = new RaccorderActionListener(frame,
                status, textPane, this, docData);
        speedObjectToolBar.addRaccorderActionListener(cord);
        SelectionMagicActionListener selectMagic = new SelectionMagicActionListener(
                status, textPane, this, docData);
        speedObjectToolBar.addSelectMagicActionListener(selectMagic);
        EtirerActionListener etirer = new EtirerActionListener(status,
                textPane, this, docData);
        speedObjectToolBar.addEtirerActionListener(etirer);
    }

    /**
     * Inits the straight line tool bar.
     * 
     * @param frame
     *            the frame
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     */
    private void straightLineToolBar(JFrame frame, JLabel status,
            JStyleTextScrollPane textPane) {
        // The straight line toolbar mirrors the Straight line menu with new instances of the same
        // nine classes.
        JStraightLine2DToolBar straightLineToolBar = ZalroLorSingleton
                .getInstance().getStraightLineToolBar();
        StraightLineTwoPointsActionListener twopoints = new StraightLineTwoPointsActionListener(
                status, textPane, this, docData);
        straightLineToolBar.addStraightLineTwoPointsActionListener(twopoints);
        StraightLineAngleActionListener angle = new StraightLineAngleActionListener(
                frame, status, textPane, this, docData);
        straightLineToolBar.addStraightLineAngleActionListener(angle);
        StraightLineDistanceActionListener distance = new StraightLineDistanceActionListener(
                frame, status, textPane, this, docData);
        straightLineToolBar.addStraightLineDistanceActionListener(distance);
        StraightLineParallelActionListener parallel = new StraightLineParallelActionListener(
                status, textPane, this, docData);
        straightLineToolBar.addStraightLineParallelActionListener(parallel);
        StraightLineOrthogonalActionListener ortho = new StraightLineOrthogonalActionListener(
                status, textPane, this, docData);
        straightLineToolBar.addStraightLineOrthogonalActionListener(ortho);
        StraightLineMediatorTwoPointsActionListener mediator = new StraightLineMediatorTwoPointsActionListener(
                status, textPane, this, docData);
        straightLineToolBar
                .addStraightLineMediatorTwoPointsActionListener(mediator);
        StraightLineBisectorActionListener bis = new StraightLineBisectorActionListener(
                status, textPane, this, docData);
        straightLineToolBar.addStraightLineBisectorActionListener(bis);
        StraightLineTangentActionListener tangent = new StraightLineTangentActionListener(
                status, textPane, this, docData);
        straightLineToolBar.addStraightLineTangentActionListener(tangent);
        StraightLineTangentCircleActionListener tangentCircle = new StraightLineTangentCircleActionListener(
                status, textPane, this, docData);
        straightLineToolBar
                .addStraightLineTangentCircleActionListener(tangentCircle);
    }

    /**
     * Inits the text tool bar.
     * 
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     */
    private void textToolBar(JLabel status, JStyleTextScrollPane textPane) {
        // Besides the seven styling and alignment listeners of the Text menu, the text toolbar
        // receives the text, math, font and font size listeners, the last three existing only
        // here.
        JTextToolBar textToolBar = ZalroLorSingleton.getInstance()
                .getTextToolBar();
        TextBoldActionListener boldTextListener = new TextBoldActionListener(
                status, textPane, this, docData);
        textToolBar.boldActionListener(boldTextListener);
        TextItalicActionListener textItalicListener = new TextItalicActionListener(
                status, textPane, this, docData);
        textToolBar.italicActionListener(textItalicListener);
        TextUnderlineActionListener underlineTextListener = new TextUnderlineActionListener(
                status, textPane, this, docData);
        textToolBar.underlineActionListener(underlineTextListener);
        TextAlignLeftActionListener alignLeftActionListener = new TextAlignLeftActionListener(
                status, textPane, this, docData);
        textToolBar.alignLeftActionListener(alignLeftActionListener);
        TextAlignRightActionListener alignRightActionListener = new TextAlignRightActionListener(
                status, textPane, this, docData);
        textToolBar.alignRightActionListener(alignRightActionListener);
        TextAlignCenterActionListener alignCenterActionListener = new TextAlignCenterActionListener(
                status, textPane, this, docData);
        textToolBar.alignCenterActionListener(alignCenterActionListener);
        TextAlignJustifyActionListener alignJustifyActionListener = new TextAlignJustifyActionListener(
                status, textPane, this, docData);
        textToolBar.alignJustifyActionListener(alignJustifyActionListener);
        TextActionListener textActionListener = new TextActionListener(status,
                textPane, this, docData);
        textToolBar.addActionTextActionListener(textActionListener);
        MathActionListener mathActionListener = new MathActionListener(status,
                textPane, this, docData);
        textToolBar.addActionMathActionListener(mathActionListener);
        FontChooseActionListener fontActionListener = new FontChooseActionListener(
                status, textPane, this, docData);
        textToolBar.addFontActionListener(fontActionListener);
        FontSizeChooseActionListener fontSizeActionListener = new FontSizeChooseActionListener(
                status, textPane, this, docData);
        textToolBar.addFontSizeActionListener(fontSizeActionListener);
    }

    /**
     * Inits the transform tool bar.
     * 
     * @param frame
     *            the frame
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     */
    private void transformToolBar(JFrame frame, JLabel status,
            JStyleTextScrollPane textPane) {
        // The transform toolbar mirrors the Transformation menu with new instances of the same
        // five classes.
        JTransform2DToolBar transformToolBar = ZalroLorSingleton
                .getInstance().getTransformToolBar();
        TranslationActionListener translation = new TranslationActionListener(
                frame, status, textPane, this, docData);
        transformToolBar.addTransformTranslationActionListener(translation);
        RotationActionListener rotation = new RotationActionListener(frame,
                status, textPane, this, docData);
        transformToolBar.addTransformRotationActionListener(rotation);
        HomothetyActionListener homothety = new HomothetyActionListener(frame,
                status, textPane, this, docData);
        transformToolBar.addTransformHomothetyActionListener(homothety);
        SymetryPointActionListener symetryPoint = new SymetryPointActionListener(
                frame, status, textPane, this, docData);
        transformToolBar.addTransformSymetryPointActionListener(symetryPoint);
        SymetryStraightLineActionListener symetryStraightLine = new SymetryStraightLineActionListener(
                frame, status, textPane, this, docData);
        transformToolBar
                .addTransformSymetryStraightLineActionListener(symetryStraightLine);
    }

    /**
     * Treat factor.
     * 
     * @param pageFormat
     *            the page format
     * @param pWidthMm
     *            the page width mm
     * @param pHeightMm
     *            the page height mm
     * @param width
     *            the width
     * @param height
     *            the height
     * 
     * @return the factor
     */
    private double treatFactor(PageFormat pageFormat, double pWidthMm,
            double pHeightMm, double width, double height) {
        // Factor is the largest ratio of document size to paper size, so the whole document fits
        // on the sheet; when the document and the paper differ in orientation, pageFormat is
        // switched to LANDSCAPE and the sides are paired crosswise.
        double factor = 0;
        // A document that is taller than wide on a paper that is wider than tall is paired
        // crosswise; Paper has no orientation, so these millimetre sizes come straight from the
        // sheet.
        if (width < height) {
            if (pWidthMm > pHeightMm) {
                pageFormat.setOrientation(PageFormat.LANDSCAPE);
                factor = Math.max(width / pHeightMm, height / pWidthMm);
            } else {
                // Portrait on portrait pairs the sides directly; a 210 by 297 document on 210 by
                // 297 paper gives max(1.0, 1.0) = 1.0.
                factor = Math.max(width / pWidthMm, height / pHeightMm);
            }
        } else if (pWidthMm < pHeightMm) {
            // A document at least as wide as tall, equal sides included, on a taller paper is
            // turned; 420 by 297 on 210 by 297 gives max(297 / 210, 420 / 297), about 1.414.
            pageFormat.setOrientation(PageFormat.LANDSCAPE);
            factor = Math.max(height / pWidthMm, width / pHeightMm);
        } else {
            // Both wide (or square document on square or wide paper) pair the sides directly with
            // no change of orientation.
            factor = Math.max(width / pWidthMm, height / pHeightMm);
        }
        return factor;
    }

    /**
     * Inits the zoom tool bar.
     * 
     * @param status
     *            the status
     * @param textPane
     *            the text pane
     */
    private void zoomToolBar(JLabel status, JStyleTextScrollPane textPane) {
        // Zoom in and zoom out each receive the zoom toolbar they are attached to, the same one
        // the display menu and the screen and left toolbars pass to their zoom listeners.
        JControlZoomToolBar zoomToolBar = ZalroLorSingleton.getInstance()
                .getZoomToolBar();
        ZoomLessActionListener zoomLess = new ZoomLessActionListener(status,
                textPane, zoomToolBar, this, docData);
        zoomToolBar.addZoomLessActionListener(zoomLess);
        ZoomMoreActionListener zoomMore = new ZoomMoreActionListener(status,
                textPane, zoomToolBar, this, docData);
        zoomToolBar.addZoomMoreActionListener(zoomMore);
    }
}
