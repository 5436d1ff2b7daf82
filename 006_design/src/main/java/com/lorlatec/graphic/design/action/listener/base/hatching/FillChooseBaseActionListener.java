/*
 * Replaces the fill of the selected filled areas with a fill chosen in a combo box.
 * actionPerformed stores the event, start calls init, and init logs and then calls treat. treat
 * resolves the index to a Fill by name and makes it the current fill. Each selected Fill2DDesign
 * is rebuilt with the same surface and inside point, then swapped in both the document and a new
 * selection list; other selected elements are carried over unchanged. Afterwards the area of the
 * new selection is repainted, and treatEnd runs in the finally block whatever happens.
 */
package com.lorlatec.graphic.design.action.listener.base.hatching;

import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.data.ListFill;
import com.lorlatec.graphic.design.data.NewFill;
import com.lorlatec.graphic.design.definition.hatchings.Fill;
import com.lorlatec.graphic.design.definition.hatchings.Fill2DDesign;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.exception.NotPossibleException;
import fr.zalrolor.obj.Surface2D;
import fr.zalrolor.point.Point2D;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * <p>
 * Choose a fill.
 * </p>
 */
public abstract class FillChooseBaseActionListener extends ActionListenerBase {

	/**
	 * The event fired.
	 */
	private ActionEvent actionEvent = null;

	/**
	 * Creates the listener for the given panel and document data.
	 */
	public FillChooseBaseActionListener(final JPanel panellocal, final DocumentData documentDatalocal) {
		super(panellocal, documentDatalocal);

		actionEvent = null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void actionPerformed(final ActionEvent actionEventlocal) {
		actionEvent = actionEventlocal;
		start();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void init() {
		if (getDocumentData() != null) {
			log(TranslationGeneric.getInstance().translation("Choix d'un remplissage."),
					"Normal");
		}
		
		// Because init calls treat, every combo event leads straight into the fill replacement.
		treat();
	}
	
	@Override
	public void configuration(final DocumentData documentDatalocal) {

	}

	@Override
	public void reboot(final DocumentData documentDatalocal) {
		
	}

	@Override
	public void start() {
		init();
	}
	
	@Override
	public void treat() {
		try {
			// super.treat opens the try block, so the treatEnd in finally is paired with it even
			// when an exception escapes.
			super.treat();
			
			final JComboBox<?> comboBox = (JComboBox<?>) actionEvent.getSource();
			final DocumentData documentData = getDocumentData();
			
			if (documentData != null) {
				final NewFill newFill = documentData.getNewFill();

				final int selectedIndex = comboBox.getSelectedIndex();
				final ListFill listFill = newFill.getListFill();
				
				// When nothing is selected in the combo box, the current fill and the document are
				// left untouched.
				if (selectedIndex != -1) {
					// For example, index 1 reads the second name of getFillNameList, and getFill
					// returns the Fill stored under that name.
					final Fill fill = listFill.getFill(listFill.getFillNameList().get(selectedIndex));
	
					documentData.setCurrentFill(fill);
					
					final Document document = documentData.getDocument();
					final VisualizationParameters visuParam = documentData.getVisuParam();
					
					final IsSelectedLineDesignList selectedList = document.getSelectedList();
					// This copy of the selection becomes the document's selection. The second loop
					// walks the old list while remove and add change only the copy.
					final IsSelectedLineDesignList newSelectedList = new IsSelectedLineDesignList<IsInterfaceSelectedDesign>();
					
					// With an empty selection, only the current fill changes and nothing is
					// repainted.
					if (selectedList.size() > 0) {
						for (final Iterator iterator = selectedList.iterator(); iterator.hasNext();) {
							final IsInterfaceSelectedDesign localDesign = (IsInterfaceSelectedDesign) iterator.next();
							newSelectedList.add(localDesign);
						}
						
						document.setSelectedList(newSelectedList);
						
						Fill2DDesign old2DDesign;
						Fill2DDesign new2DDesign;
						Surface2D surface2D;
						Point2D pointInside;
		
						for (final Iterator iterator = selectedList.iterator(); iterator.hasNext();) {
							final IsInterfaceSelectedDesign localDesign = (IsInterfaceSelectedDesign) iterator.next();
							if (localDesign instanceof Fill2DDesign) {
								old2DDesign = (Fill2DDesign) localDesign;							
								surface2D = old2DDesign.getSurface();
								pointInside = old2DDesign.getPointInside();
								// The replacement keeps the old design's surface and inside point,
								// so only its fill differs.
								new2DDesign = fill.getNewObject2D(data, pointInside, surface2D);
								newSelectedList.remove(old2DDesign);
								newSelectedList.add(new2DDesign);
													
								// The old element is deleted from the document before its
								// replacement is added.
								document.deleteElement(old2DDesign, documentData);
								document.addElement(new2DDesign, documentData);
							}
						}
						
						// Every element in the new list is marked selected, including those that
						// are not fills. The repaint covers only that list's clipping, converted
						// to points.
						newSelectedList.setSelected(IsInterfaceSelectedDesign.SELECTED);
						final Rectangle rectangle = visuParam.getRectangleInPoints(newSelectedList.getClipping());
						getClientDoc().repaint(rectangle);
					}
				}
			}
		} catch (final NotPossibleException localException) {
			/* It can't happen. */
			throw new RuntimeException("Must never happens", localException);
		} finally {
			super.treatEnd();
		}
	}
}
