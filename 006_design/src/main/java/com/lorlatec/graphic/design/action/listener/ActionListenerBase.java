package com.lorlatec.graphic.design.action.listener;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.definition.line.DefinitionLine_Continuous;
import com.lorlatec.graphic.design.dimension.Dimension;
import com.lorlatec.graphic.design.dimension.DimensionStraight;
import com.lorlatec.graphic.design.element.ArcCircle2DDesign;
import com.lorlatec.graphic.design.element.ArcEllipse2DDesign;
import com.lorlatec.graphic.design.element.Circle2DDesign;
import com.lorlatec.graphic.design.element.Ellipse2DDesign;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractExtremityLineDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.exception.ElementBadDefinedtException;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.arccircle.ArcCircle2D;
import fr.zalrolor.arcellipse.ArcEllipse2D;
import fr.zalrolor.around.CloseLine2D;
import fr.zalrolor.circle.Circle2D;
import fr.zalrolor.ellipse.Ellipse2D;
import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.familly.AbstractCloseLine;
import fr.zalrolor.familly.AbstractExtremityLine;
import fr.zalrolor.list.IsCloseLineList;
import fr.zalrolor.list.IsExtremityLineList;
import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.segment.Segment2D;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * The action listener basic class
 * 
 */
public abstract class ActionListenerBase implements ActionListener
{

   /**
    * Style using for display error message on log history panel
    */
   public static final String STYLE_ERROR = "Error";

   /**
    * Style using for display normal message on log history panel
    */
   public static final String STYLE_NORMAL = "Normal";

   /**
    * Style using for display successful on log history panel
    */
   public static final String STYLE_SUCCESSFUL = "Successful";

   /** The border used for print the current dimension */
   private final static int BORDER = 5;

   /** Document data class which contains all useful information for management line vectorial drawing */
   protected DocumentData data = null;

   /** The action listener before this one */
   private ActionListenerBase actionBefore = null;

   /** The document client panel */
   private JPanel clientDoc = null;

   /** The action listener before flag is define during the navigation close line principe */
   private boolean isActionBeforeInit = false;

   /** The list of ActionListenerBase which are not finalized */
   private final List<Class<? extends ActionListenerBase>> listNotFinalyzeActionBefore = new ArrayList<Class<? extends ActionListenerBase>>();

   /**
    * Constructor to instantiate the document data common component
    * @param clientDoc The document client panel
    */
   public ActionListenerBase(final JPanel clientDoc, final DocumentData data)
   {
      super();
      this.clientDoc = clientDoc;
      this.data = data;
   }

   /**
    * {@inheritDoc}
    */
   public void actionPerformed(final ActionEvent ae)
   {
      // Every menu or button event restarts this action through start().
      preStart();
   }

   /**
    * Add border in a clipping
    * @param clipping The clipping on which the border will be applied
    * @param border the border
    * @return The new clipping (the clipping parameter isn't modified)
    */
   public Rectangle addBorderClipping(final Rectangle clipping, final int border)
   {
      // Returns a new rectangle grown by border on every side, so x=10, y=20, w=100, h=50 with
      // border 5 gives (5, 15, 110, 60). A negative border shrinks it instead.
      return new Rectangle(clipping.x - border, clipping.y - border, clipping.width + (2 * border), clipping.height + (2 * border));
   }

   /**
    * Add element design of type  {@link IsAbstractElementDesign}
    * @param element the element to add
    * @return True if the element was added
    */
   public boolean addElement(final IsAbstractElementDesign element)
   {
      final VisualizationParameters visuParam = data.getVisuParam();
      // The document decides whether the element is accepted. Only an accepted element is
      // repainted, using its own clipping; a refused one logs both the existed and not-created
      // texts.
      final boolean isAdded = data.getDocument().addElement(element, data);
      if (isAdded)
      {
         this.log(element.createdText(), STYLE_SUCCESSFUL);
         repaint(element.getClipping(), clientDoc, visuParam);
      }
      else
      {
         this.log(element.existedText(), STYLE_ERROR);
         this.log(element.notCreatedText(), STYLE_ERROR);
      }
      return isAdded;
   }

   /**
    * Add a list of element design of type  {@link IsAbstractElementDesign}
    * @param eltList The list of element to add
    */
   public void addElementList(final IsElementDesignList<? extends IsAbstractElementDesign> eltList)
   {
      // Each element is added on its own, so a refused one is logged and the loop goes on. The
      // individual results are discarded.
      for (final IsAbstractElementDesign elt : eltList)
      {
         addElement(elt);
      }
   }

   /**
    * Add point if not already at this location
    * @param point The point to add
    */
   public void addPoint(final Point2DDesign point)
   {
      final VisualizationParameters visuParam = data.getVisuParam();
      // Points take their clipping from data, unlike other elements, but otherwise follow the same
      // log and repaint rule as addElement.
      final boolean isAdded = data.getDocument().addPoint(point);
      if (isAdded)
      {
         this.log(point.createdText(), STYLE_SUCCESSFUL);
         repaint(point.getClipping(data), clientDoc, visuParam);
      }
      else
      {
         this.log(point.existedText(), STYLE_ERROR);
         this.log(point.notCreatedText(), STYLE_ERROR);
      }
   }

   /**
    * Add point if not already at this location in a list of point
    * @param listPoints The list of points to add
    */
   public void addPointList(final List<Point2DDesign> listPoints)
   {
      for (final Point2DDesign point : listPoints)
      {
         addPoint(point);
      }
   }

   /**
    * Add the selected object in the Selected list
    * @param element the element to add
    */
   public void addSelected(final IsInterfaceSelectedDesign element)
   {
      final IsSelectedLineDesignList selectedElementList = getDocumentData().getDocument().getSelectedList();
      selectedElementList.add(element);
      // setSelected(1) is called on the list itself, not on the element, each time something is
      // added.
      selectedElementList.setSelected(IsInterfaceSelectedDesign.SELECTED);
   }

   /**
    * Cancel current action
    */
   public void cancelAction()
   {
      cancelMessage();
      init();
   }

   /**
    * Cancel current action before and register the previous action listener
    */
   public void cancelActionBefore()
   {
      // actionBefore is set only by start(), init() or setActionBefore(), so calling this earlier
      // throws NullPointerException.
      actionBefore.cancelAction();
   }

   /**
    * Log the message telling that the current operation was cancelled
    */
   public void cancelMessage()
   {
      log(TranslationGeneric.getInstance().translation("L'op\u00e9ration en cours a \u00e9t\u00e9 annul\u00e9e."), STYLE_NORMAL);
   }

   /**
    * Action life cycle operation which build the action configuration
    * @param data The document data
    */
   public abstract void configuration(DocumentData data);

   /**
    * Draws an object
    * @param g2d graphic object to draw the object
    * @param visuParam The clipping
    * @param data The document data
    */
   public void draw(final Graphics2D g2d, final RectangleClipping2D visuParam, final DocumentData data)
   {
   }

   /**
    * Draws a list of CloseLine2D and list of extremity line of a close line
    * @param currentList the list of close line
    * @param extremityCloseLineList The extrimity line of a close line
    */
   public void draw(final IsCloseLineList<? extends AbstractCloseLine<?>> currentList, final IsExtremityLineList<AbstractExtremityLine<?>> extremityCloseLineList)
   {
   }

   /**
    * End the restoration for this action
    */
   public void endRestore()
   {
      data.getDocument().getRestore().end();
   }

   /**
    * Must never be redefined. This method is used for reinitializing some value like list, counter, ...
    */
   public void finish()
   {
   }

   /**
    * @return the actionBefore
    */
   public ActionListenerBase getActionBefore()
   {
      return actionBefore;
   }

   /**
    * @return the clientDoc
    */
   public JPanel getClientDoc()
   {
      return clientDoc;
   }

   /**
    * Get the document data attribute
    * @return the data
    */
   public DocumentData getDocumentData()
   {
      return data;
   }

   /**
    * @return the listNotFinalyzeActionBefore
    */
   public List<Class<? extends ActionListenerBase>> getListNotFinalyzeActionBefore()
   {
      return listNotFinalyzeActionBefore;
   }

   /**
    * Initialize current action and register the previous action listener
    */
   public void init()
   {
      // When called through start(), registration was already done, so it is skipped. Any other
      // call, such as from cancelAction(), registers the current listener as actionBefore again.
      if (!isActionBeforeInit)
      {
         actionBefore = data.getCurrentActionListener();
         data.setCurrentActionListener(this);
      }
      // The flag covers only one init() call; later calls register again.
      isActionBeforeInit = false;
   }

   /**
    * Begin the restoration for this action
    */
   public void initRestore()
   {
      data.getDocument().getRestore().addAction();
   }

   /**
    * Log a message
    * @param message The message to log
    * @param style The style of the message
    */
   public abstract void log(final String message, final String style);

   /**
    * With this action listener move the selected element. This action is applied before mouse pressed
    */
   public void moveTreat()
   {
   }

   /**
    * Permut an object between unselected and selected list  
    * @param unselected the object to remove
    * @param selected The object to add
    */
   public void permutInSelectedList(final DimensionStraight unselected, final Dimension selected)
   {
      final IsSelectedLineDesignList selectedElementList = getDocumentData().getDocument().getSelectedList();
      // With no list or an empty list, nothing changes, including the selection flags of both
      // dimensions.
      if ((selectedElementList != null) && (selectedElementList.size() > 0))
      {
         // Flags are set before the list changes, so selected is flagged even if remove finds
         // nothing.
         unselected.setSelected(IsInterfaceSelectedDesign.SELECTED_NO);
         selected.setSelected(IsInterfaceSelectedDesign.SELECTED);
         selectedElementList.remove(unselected);
         selectedElementList.add(selected);
      }
   }

   /**
    * Test if previous action listener started
    */
   public void preStart()
   {
      start();

   }

   /**
    * Print in text window the current action, using the translation instance
    * @param actionKey The action to print (a translation key)
    */
   public abstract void printAction(final String actionKey);

   /**
    * Rebuild all the element becaus the vector width is modified
    * @param data The document data
    */
   public abstract void reboot(final DocumentData data);

   /**
    * Remove element design of type  {@link IsAbstractElementDesign}
    * @param element the element to remove
    * @return True if the element was removed
    */
   public boolean removeElement(final IsAbstractElementDesign element)
   {
      final VisualizationParameters visuParam = data.getVisuParam();
      // A failed delete logs the not-existed and not-deleted texts and does not repaint.
      final boolean isRemoved = data.getDocument().deleteElement(element, data);
      if (isRemoved)
      {
         this.log(element.deletedText(), STYLE_SUCCESSFUL);
         this.repaint(element.getClipping(), clientDoc, visuParam);
      }
      else
      {
         this.log(element.notExistedText(), STYLE_ERROR);
         this.log(element.notDeletedText(), STYLE_ERROR);
      }
      return isRemoved;
   }

   /**
    * Remove a list of element design 
    * @param eltList The list of element to remove
    */
   public void removeElementList(final IsElementDesignList<? extends IsAbstractElementDesign> eltList)
   {
      for (final IsAbstractElementDesign elt : eltList)
      {
         removeElement(elt);
      }
   }

   /**
    * Remove an object in the Selected list
    * @param element the element to remove
    */
   public void removeSelected(final IsInterfaceSelectedDesign element)
   {
      final IsSelectedLineDesignList selectedElementList = getDocumentData().getDocument().getSelectedList();
      // The flag is cleared before removal, so an element not in the list still ends up
      // unselected.
      element.setSelected(IsInterfaceSelectedDesign.SELECTED_NO);
      selectedElementList.remove(element);
   }

   /**
    * Repaint the current out buffer after add a rectangle clipping.
    * The repaint with a border take care of the rule width of line
    * @param virtualClipping The clipping on which the repaint is executed
    * @param clip The document client panel
    * @param visuParam the visualization parameter
    */
   public void repaint(final RectangleClipping2D virtualClipping, final JPanel clip, final VisualizationParameters visuParam)
   {
      // The virtual clipping is converted to panel points, then widened by BORDER pixels per side
      // so line width is repainted too.
      clip.repaint(addBorderClipping(visuParam.getRectangleInPoints(virtualClipping), BORDER));
   }

   /**
    * Repaint the selected object
    * @param virtualClipping The clipping on which the repaint is executed
    * @param clip The document client panel
    * @param visuParam the visualization parameter
    */
   public void repaintSelected(final RectangleClipping2D virtualClipping, final JPanel clip, final VisualizationParameters visuParam)
   {
      // This widens by 6 pixels per side, one more than repaint() uses.
      clip.repaint(addBorderClipping(visuParam.getRectangleInPoints(virtualClipping), 6));
   }

   /**
    * @param actionBefore the actionBefore to set
    */
   public ActionListenerBase setActionBefore(final ActionListenerBase actionBefore)
   {
      // Returns the replaced listener so the caller can restore it.
      final ActionListenerBase actionBeforeTmp = this.actionBefore;
      this.actionBefore = actionBefore;
      return actionBeforeTmp;
   }

   /**
    * @param actionBeforeInit the actionBeforeInit to set
    */
   public void setActionBeforeInit(final boolean actionBeforeInit)
   {
      this.isActionBeforeInit = actionBeforeInit;
   }

   /**
    * @param clientDoc the clientDoc to set
    */
   public void setClientDoc(final JPanel clientDoc)
   {
      this.clientDoc = clientDoc;
   }

   /**
    * Set the document data attribute
    * @param data the data to set
    */
   public void setDocumentData(final DocumentData data)
   {
      this.data = data;
   }

   /**
    * Test if previous action listener started
    */
   public void start()
   {
      // The listener that is current on entry becomes actionBefore, and this one becomes current
      // before the previous one is finalized.
      actionBefore = data.getCurrentActionListener();
      data.setCurrentActionListener(this);
      // This flag tells the init() call below to keep the actionBefore just set; without it,
      // init() would read the current listener again and get this one.
      isActionBeforeInit = true;
      // This must run after actionBefore is set, because the finalize test looks at the class of
      // actionBefore.
      treatFinalyze();
      init();
   }

   /**
    * Initialize the current action listener
    * @param currentAction The current action listener
    */
   public void startAction(final ActionListenerBase currentAction)
   {
      currentAction.start();
   }

   /**
    * Start current action and register the previous action listener
    */
   public void startActionBefore()
   {
      // This needs a non-null actionBefore, just like cancelActionBefore().
      actionBefore.start();

   }

   /**
    * Transform a {@link AbstractCloseLine} class to its corresponding {@link IsAbstractElementDesign} object
    * @param line The close line to transform
    * @return the transformed close line
    */
   public IsLineDesignList<IsAbstractLineDesign> transformCloseLine(final AbstractCloseLine<?> line)
   {
      final IsLineDesignList<IsAbstractLineDesign> tmpEltList = new IsLineDesignList<IsAbstractLineDesign>();
      try
      {
         // Each built element is drawn with the same continuous line definition and marked
         // selected in action. Close lines of any other type give an empty list.
         if (line instanceof Circle2D)
         {
            final Circle2D circle = (Circle2D) line;
            final Circle2DDesign circle2d = new Circle2DDesign(data, circle, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
            circle2d.setSelectedInAction(true);
            tmpEltList.add(circle2d);
         }
         else if (line instanceof Ellipse2D)
         {
            final Ellipse2D ellipse = (Ellipse2D) line;
            final Ellipse2DDesign ellipse2d = new Ellipse2DDesign(data, ellipse, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
            ellipse2d.setSelectedInAction(true);
            tmpEltList.add(ellipse2d);
         }
         else if (line instanceof CloseLine2D)
         {
            final CloseLine2D closeLine = (CloseLine2D) line;
            final IsExtremityLineList<AbstractExtremityLine<?>> currentExtremityList = closeLine.getList();
            for (final AbstractExtremityLine<?> extremity : currentExtremityList)
            {
               // A closed contour becomes one design element per extremity line, in the contour's
               // order.
               tmpEltList.add(transformExtremityLine(data, extremity));
            }
         }
      }
      catch (final ElementBadDefinedtException excep)
      {
         // Nothing to do
      }
      // If a circle or ellipse is badly defined, the partial list built before the failure is
      // returned without any log.
      return tmpEltList;
   }

   /**
    * @param data The document data
    * @param line The Extremity line to transform
    * @return The transformed extremity line
    */
   public IsAbstractExtremityLineDesign transformExtremityLine(final DocumentData data, final AbstractExtremityLine<?> line)
   {
      // Stays null for extremity lines that are not arcs of circle, arcs of ellipse or segments.
      IsAbstractExtremityLineDesign extremityResult = null;
      try
      {
         if (line instanceof ArcCircle2D)
         {
            final ArcCircle2D arcCircle = (ArcCircle2D) line;
            final ArcCircle2DDesign arcCircle2d = new ArcCircle2DDesign(data, arcCircle, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
            arcCircle2d.setSelectedInAction(true);
            extremityResult = arcCircle2d;
         }
         else if (line instanceof ArcEllipse2D)
         {
            final ArcEllipse2D arcEllipse = (ArcEllipse2D) line;
            final ArcEllipse2DDesign arcEllipse2d = new ArcEllipse2DDesign(data, arcEllipse, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
            arcEllipse2d.setSelectedInAction(true);
            extremityResult = arcEllipse2d;
         }
         else if (line instanceof Segment2D)
         {
            final Segment2D segment = (Segment2D) line;
            final Segment2DDesign segment2d = new Segment2DDesign(data, segment, DefinitionLine_Continuous.LINE_CONTINUOUS_070_BLACK);
            segment2d.setSelectedInAction(true);
            extremityResult = segment2d;
         }
      }
      catch (final ElementBadDefinedtException excep)
      {
         // A bad definition becomes an unchecked exception, so callers, including
         // transformCloseLine's catch, never see ElementBadDefinedtException from here.
         throw new RuntimeException("Must never happens", excep);
      }
      return extremityResult;
   }

   /**
    * The action to apply on top your mouse vector functional operation when the left button of the mouse is pressed and released.
    * @throws NotPossibleException Throws when is it not possible to treat
    */
   public void treat() throws NotPossibleException
   {
      // This opens a restore action that treatEnd() closes. An override that skips super.treat()
      // opens none.
      initRestore();
   }

   /**
    * Finalize the restoration for this action
    */
   public void treatEnd()
   {
      endRestore();
   }

   /**
    * Verify is the action before on top of the specific list. If not, he is finalized
    */
   protected void treatFinalyze()
   {
      // Nothing is finalized when there is no previous listener or its class is listed in
      // listNotFinalyzeActionBefore.
      if (isFinalyseActionBefore(listNotFinalyzeActionBefore))
      {
         finalyse();
      }
   }

   /**
    * Finalize a previous action listener
    */
   private void finalyse()
   {
      // finish() on the previous listener is the only cleanup run when a new action starts.
      if (actionBefore != null)
      {
         actionBefore.finish();
      }
   }

   /**
    * Return true if the action before must be finalyzed, i.e. its class is not in the given list
    * @param listNotFinalyzeActionBefore The list of action classes which must not be finalized
    * @return True if the action before must be finalized
    */
   private boolean isFinalyseActionBefore(final List<Class<? extends ActionListenerBase>> listNotFinalyzeActionBefore)
   {
      boolean result = true;
      if (actionBefore != null)
      {
         // A null actionBefore is never finalized. Otherwise it is finalized only when its exact
         // class is not in the list, since subclasses do not match.
         result = listNotFinalyzeActionBefore.contains(actionBefore.getClass());
      }
      return !result;

   }
}
