package com.lorlatec.graphic.design.action.dragged;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsSelectedLineDesignList;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;

import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JPanel;

/**
 * Selects objects by a mouse treatment.
 * 
 */
public class ActionDraggedSelectObjects extends ActionDraggedSelection {
	/**
	 * Under this surface, select is not treated.
	 */
	private static final int REC_AREA_MIN = 10;

	/**
	 * Control key?
	 */
	private boolean ctrl = false;

	/**
	 * Selected object list.
	 */
	private IsSelectedLineDesignList<IsInterfaceSelectedDesign> objectSelectedList = null;

	/**
	 * Constructor with default color by parent.
	 */
	public ActionDraggedSelectObjects() {
		// Default colours for the normal and the inverse selection rectangle.
		super(new Color(200, 255, 255), new Color(200, 200, 255));
	}

	/**
	 * Constructor with parameters of color.
	 * 
	 * @param colorSel
	 *            color of selection
	 * @param colorInvSel
	 *            color of inversed selection
	 */
	public ActionDraggedSelectObjects(final Color colorSel, final Color colorInvSel) {
		super(colorSel, colorInvSel);
	}

	/**
	 * Retrieve the rectangle clipping with a border.
	 * 
	 * @param rectPts
	 *            the rectangle in point
	 * @param border
	 *            the border width (ignored, a fixed border is used)
	 * @return the clipping rectangle with border
	 */
	@Override
	public Rectangle addBorderClipping(final Rectangle rectPts, final int border) {
		// The requested border is ignored; 6 points are always used.
		return super.addBorderClipping(rectPts, 6);
	}

	/**
	 * Getter of object selected list.
	 * 
	 * @return objectSelectedList.
	 */
	public IsSelectedLineDesignList<IsInterfaceSelectedDesign> getObjectSelectedList() {
		return this.objectSelectedList;
	}

	/**
	 * Initialization.
	 */
	@Override
	public void init() {
		super.init();
		this.drawNotGrid();
	}

	/**
	 * Initialization with a document data.
	 * 
	 * @param dData
	 *            the document data
	 */
	@Override
	public void initialize(final DocumentData dData) {
		super.initialize(dData);
		TranslationGeneric tGen = TranslationGeneric.getInstance();
		String msgFrc = tGen.translation("Cliquez et tenez appuyé pour sélectionner des objets.");
		this.getActionListener().log(msgFrc, "Normal");
	}

	/**
	 * The key is pressed.
	 * 
	 * @param kevent
	 *            the event for the key
	 * @param dData
	 *            the document data
	 */
	@Override
	public boolean keyPressed(final KeyEvent kevent, final DocumentData dData) {
		boolean bRet = false;
		Document doc = dData.getDocument();
		// The list is refetched from the document on each press, so it is never null here.
		objectSelectedList = doc.getSelectedList();
		// The Control flag stays on while Control is held, also when another key is pressed.
		ctrl = kevent.getKeyCode() == KeyEvent.VK_CONTROL || kevent.isControlDown();
		boolean fDelete = kevent.getKeyCode() == KeyEvent.VK_DELETE;
		// A delete key is pressed
		if (fDelete) {
			JPanel panel = (JPanel) kevent.getSource();
			VisualizationParameters visuParam = dData.getVisuParam();
			// The extent is taken before deleting, because the list is cleared afterwards and
			// could no longer give the area to repaint. A null extent means nothing is deleted,
			// and no undo step is opened.
			RectangleClipping2D rClipBase = this.objectSelectedList.getClipping();
			if (rClipBase != null) {
				// Restore planimetries
				initRestore();
				this.objectSelectedList.delete(doc, dData);
				getActionListener().endRestore();
				// Clear selected list
				objectSelectedList.clear();
				this.repaint(rClipBase, panel, visuParam);
			}
		}

		// Retrieve the selected objects
		if (objectSelectedList.size() == 1) {
			// A single object gets the key directly and several share it as a group. The parent
			// sees the key only if none consumed it.
			bRet = objectSelectedList.get(0).keyPressed(kevent, dData);
		} else if (objectSelectedList.size() > 1) {
			bRet = objectSelectedList.keyPressed(kevent, dData);
		}

		// Treatment of parents
		if (!bRet) {
			bRet = super.keyPressed(kevent, dData);
		}

		return bRet;
	}

	@Override
	public boolean keyReleased(final KeyEvent kevent, final DocumentData dData) {
		boolean bRet = false;
		// Ctrl released
		ctrl = (kevent.getKeyCode() == KeyEvent.VK_CONTROL) ? false : ctrl;
		// Neither this nor keyTyped calls the parent. The list may still be null before any press
		// or mouse move has fetched it.
		if ((objectSelectedList != null) && (objectSelectedList.size() == 1)) {
			bRet = objectSelectedList.get(0).keyReleased(kevent, dData);
		} else if ((objectSelectedList != null) && (objectSelectedList.size() > 1)) {
			bRet = objectSelectedList.keyReleased(kevent, dData);
		}
		return bRet;
	}

	@Override
	public boolean keyTyped(final KeyEvent kevent, final DocumentData dData) {
		boolean bRet = false;
		if ((objectSelectedList != null) && (objectSelectedList.size() == 1)) {
			bRet = objectSelectedList.get(0).keyTyped(kevent, dData);
		} else if ((objectSelectedList != null) && (objectSelectedList.size() > 1)) {
			bRet = objectSelectedList.keyTyped(kevent, dData);
		}
		return bRet;
	}

	/**
	 * Mouse clicked.
	 */
	@Override
	public void mouseClicked(final MouseEvent mevent, final DocumentData dData) {
		JPanel panel = (JPanel) mevent.getSource();
		VisualizationParameters visuParam = dData.getVisuParam();
		Point ptsReal = mevent.getPoint();
		Point2D point = visuParam.getPoint2D(ptsReal);
		Point2DDesign p2D = new Point2DDesign(point);
		Document doc = dData.getDocument();

		// Retrieve the selected objects
		boolean bInside = false;
		// A click inside the extent of the current selection, or on a selected object within
		// REC_AREA_MIN points (converted to millimetres), is passed to the selected objects.
		// Otherwise it picks the object within REC_AREA_MIN points.
		// With Control the pick toggles membership. Without Control it replaces the selection. A
		// click on nothing outside the selection clears it.
		this.objectSelectedList = doc.getSelectedList();
		if (this.objectSelectedList.size() > 0) {
			bInside = this.objectSelectedList.getClipping().inside(point) || this.objectSelectedList
					.contains(doc.selectIsSelected(p2D, visuParam.getPointsInMillimeters(REC_AREA_MIN)));
		}

		// The point is inside a selected object and selects it
		if (bInside) {
			if (objectSelectedList.size() == 1) {
				objectSelectedList.get(0).mouseClicked(mevent, dData);
			} else if (objectSelectedList.size() > 1) {
				objectSelectedList.mouseClicked(mevent, dData);
			}
			// The point is outside a selected object and selects it or no object is selected
		} else {
			// Select objects
			IsInterfaceSelectedDesign isSelected = doc.selectIsSelected(p2D,
					visuParam.getPointsInMillimeters(REC_AREA_MIN));
			boolean elemOk = elementSelectedIsValid(isSelected, p2D);

			// Ctrl and element valid
			if ((elemOk) && (ctrl)) {
				// New element
				if (!this.objectSelectedList.contains(isSelected)) {
					this.objectSelectedList.add(isSelected);
					this.objectSelectedList.setSelected(IsInterfaceSelectedDesign.SELECTED);
					this.repaint(this.objectSelectedList.getClipping(), panel, visuParam);
				} else {
					// Delete the element
					RectangleClipping2D rClipBase = this.objectSelectedList.getClipping();
					// The object is unselected before removal. If one object remains, it is marked
					// selected on its own.
					isSelected.setSelected(IsInterfaceSelectedDesign.SELECTED_NO);
					this.objectSelectedList.remove(isSelected);
					// Delete the group
					if (this.objectSelectedList.size() == 1) {
						this.objectSelectedList.get(0).setSelected(IsInterfaceSelectedDesign.SELECTED);
					}
					this.repaint(rClipBase, panel, visuParam);
				}
				// Not CTRL and element valid
			} else if ((elemOk) && (!ctrl)) {
				// New element
				if (!this.objectSelectedList.contains(isSelected)) {
					// Unselect the others elements
					if (this.objectSelectedList.size() > 0) {
						this.objectSelectedList.setSelected(IsInterfaceSelectedDesign.SELECTED_NO);
						for (IsInterfaceSelectedDesign element : objectSelectedList) {
							element.setSelected(IsInterfaceSelectedDesign.SELECTED_NO);
						}
						// The repaint uses the old extent, so it must come before clear().
						this.repaint(this.objectSelectedList.getClipping(), panel, visuParam);
						this.objectSelectedList.clear();
					}
					isSelected.setSelected(IsInterfaceSelectedDesign.SELECTED);
					RectangleClipping2D rCDDrawElementInverse = isSelected.getClipping();
					this.repaint(rCDDrawElementInverse, panel, visuParam);
					this.objectSelectedList.add(isSelected);
				}
				// Element is not valid
			} else if ((!elemOk) && (this.objectSelectedList.size() > 0)) {
				RectangleClipping2D rClipBase = this.objectSelectedList.getClipping();
				bInside = rClipBase.inside(point);
				if (!bInside) {
					for (IsInterfaceSelectedDesign element : objectSelectedList) {
						element.setSelected(IsInterfaceSelectedDesign.SELECTED_NO);
					}
					this.objectSelectedList.clear();
					repaint(rClipBase, panel, visuParam);
				}
			}
		}
		// Update the document
		doc.setSelectedList(this.objectSelectedList);
	}

	@Override
	public void mouseDragged(final MouseEvent mevent, final DocumentData dData) {
		// Uses the list fetched by the last mousePressed or mouseMoved.
		boolean bRet = false;
		// Retrieve the selected objects
		if (objectSelectedList.size() == 1) {
			bRet = objectSelectedList.get(0).mouseDragged(mevent, dData);
		} else if (objectSelectedList.size() > 1) {
			bRet = objectSelectedList.mouseDragged(mevent, dData);
		}

		// Treatment of parent
		if (!bRet) {
			super.mouseDragged(mevent, dData);
		}
	}

	@Override
	public void mouseMoved(final MouseEvent mevent, final DocumentData dData) {
		boolean bRet = false;
		objectSelectedList = dData.getDocument().getSelectedList();
		// Retrieve the selected objects
		if (objectSelectedList.size() == 1) {
			bRet = objectSelectedList.get(0).mouseMoved(mevent, dData);
		} else if (objectSelectedList.size() > 1) {
			bRet = objectSelectedList.mouseMoved(mevent, dData);
		}

		// Treatment of parent
		if (!bRet) {
			super.mouseMoved(mevent, dData);
		}
	}

	@Override
	public void mousePressed(final MouseEvent mevent, final DocumentData dData) {
		boolean bRet = false;
		objectSelectedList = dData.getDocument().getSelectedList();

		// Retrieve the selected objects
		if (objectSelectedList.size() == 1) {
			bRet = objectSelectedList.get(0).mousePressed(mevent, dData);
		} else if (objectSelectedList.size() > 1) {
			bRet = objectSelectedList.mousePressed(mevent, dData);
		}

		// Treatment of parent
		if (!bRet) {
			super.mousePressed(mevent, dData);
		} else {
			// Save the planimetry
			initRestore();
		}
	}

	@Override
	public void mouseReleased(final MouseEvent mevent, final DocumentData dData) {
		Document doc = dData.getDocument();
		boolean bRet = false;
		IsInterfaceSelectedDesign isSelected = null;

		// Retrieve the selected objects
		if (objectSelectedList == null) {
			// Nothing has been fetched yet, so the release is ignored.
			return;
		} else if (objectSelectedList.size() == 1) {
			isSelected = objectSelectedList.get(0);
			bRet = isSelected.mouseReleased(mevent, dData);
			// Treatment of new objects
			if (bRet) {
				IsInterfaceSelectedDesign newIsSelected = isSelected.getNewObject();
				if (newIsSelected != null) {
					// An object that produced a new object on release is replaced by it in the
					// selection.
					objectSelectedList.clear();
					objectSelectedList.add(newIsSelected);
				}
			}
		} else if (objectSelectedList.size() > 1) {
			bRet = objectSelectedList.mouseReleased(mevent, dData);
			// Treatment of new objects
			if (bRet) {
				IsSelectedLineDesignList newIsSelected = objectSelectedList.getNewObject();
				if (newIsSelected != null) {
					objectSelectedList = newIsSelected;
				}
			}
		}
		// The selected objects took the press and the release: the step opened in mousePressed is
		// closed, and dropped when nothing changed.
		if (bRet) {
			getActionListener().endRestore();
		}

		// Selection rectangle
		RectangleClipping2D rClipBase = this.getMyRec2D();
		// No selection zone
		if (rClipBase == null) {
			// Update the document
			doc.setSelectedList(objectSelectedList);

			// Treatment of parent
			if (!bRet) {
				super.mouseReleased(mevent, dData);
				this.endTreat();
			}
			return;
		}

		Rectangle r = dData.getVisuParam().getRectangleInPoints(rClipBase);
		// the selection is valid?
		if ((r.getHeight() > REC_AREA_MIN) && (r.getWidth() > REC_AREA_MIN)) {
			// The selection is valid
			JPanel panel = (JPanel) mevent.getSource();
			VisualizationParameters visuParam = dData.getVisuParam();
			Point2D p1 = this.getPointDocStart().getPoint();
			Point2D p2 = this.getPointDocEnd().getPoint();
			// The selection is opposite
			boolean isOpposite = (p1.abscisse > p2.abscisse) || (p1.ordonnee < p2.ordonnee);

			// Select objects
			List<IsInterfaceSelectedDesign> listSelect = doc.selectIsSelected(rClipBase, isOpposite);

			// Unselect the others elements
			if (this.objectSelectedList.size() > 0) {
				// Unselected the others objects
				for (IsInterfaceSelectedDesign isSel : objectSelectedList) {
					// Not present
					if (!listSelect.contains(isSel)) {
						// Objects kept by the new selection stay selected; only the others are
						// unselected before the list is rebuilt.
						isSel.setSelected(IsInterfaceSelectedDesign.SELECTED_NO);
					}
				}
				// Visual repaint
				repaint(this.objectSelectedList.getClipping(), panel, visuParam);
			}

			// Selected the new objects
			this.objectSelectedList.clear();
			for (IsInterfaceSelectedDesign isSel : listSelect) {
				this.objectSelectedList.add(isSel);
			}
			if (this.objectSelectedList.size() > 0) {
				this.objectSelectedList.setSelected(IsInterfaceSelectedDesign.SELECTED);
				// Visual repaint
				repaint(this.objectSelectedList.getClipping(), panel, visuParam);
			}

			// Update the document
			doc.setSelectedList(objectSelectedList);

			// Treatment of parent
			if (!bRet) {
				super.mouseReleased(mevent, dData);
				this.endTreat();
			}
		} else {
			// Update the document
			doc.setSelectedList(objectSelectedList);
			// Treatment of parent
			if (!bRet) {
				super.mouseReleased(mevent, dData);
				this.endTreat();
			}
			// Select one object
			if (!ctrl) {
				// With Control held the tiny drag selects nothing, so an accidental toggle is
				// avoided.
				this.mouseClicked(mevent, dData);
			}
		}
	}

}
