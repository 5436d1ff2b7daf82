package com.lorlatec.graphic.design.dimension;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.dimension.data.DimensionValue;
import com.lorlatec.graphic.design.dimension.enumeration.Value;
import com.lorlatec.graphic.design.dimension.exception.ExceptionDimensionImpossible;
import com.lorlatec.graphic.design.dimension.process.DimensionProcessResult;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.document.Layer;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.element.object.IsObjectDimensionSelected;

import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.obj.Vector2D;

import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

/**
 * Dimension.
 * 
 * 
 */
public abstract class Dimension extends IsAbstractElementDesign implements
				IsInterfaceSelectedDesign
{

	/**
	 * For serialization.
	 */
	private static final long serialVersionUID = 1646526492180913753L;

	/**
	 * Set if the dimension length must be modified by the user.
	 */
	protected boolean bManualPos = false;

	/**
	 * Selected object.
	 */
	protected IsObjectDimensionSelected objSelected = null;

	/**
	 * Order of the creation. Each new Dimension has a creationRank over the
	 * last created Dimension.
	 */
	private int creationRank = 0;

	/**
	 * Result of the process of the group.
	 */
	private DimensionProcessResult resultProcess = null;

	/**
	 * Build the object.
	 */
	public Dimension()
	{
		// The selection helper keeps a back-reference to this dimension. Drawing, selection and
		// key handling are all delegated to it.
		objSelected = new IsObjectDimensionSelected();
		objSelected.setObject(this);
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public void addElement(final Document pDocument, final DocumentData pData)
	{
		pDocument.addElement(this, pData);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object clone()
	{
		Dimension obj;

		obj = (Dimension) super.clone();
		// The helper is cloned and then pointed at the copy. Without setObject, the copy's helper
		// would still act on the original dimension.
		obj.objSelected = (IsObjectDimensionSelected) objSelected.clone();
		obj.objSelected.setObject(obj);
		// The copy keeps its place in creation order, which DimensionComparator sorts on.
		obj.creationRank = creationRank;

		return obj;
	}

	/**
	 * Method to test that each dimension is from a different familly (value,
	 * position, dimension and angle)
	 * 
	 * @param pListDimension
	 *            List of all dimension on the document.
	 * @return If each dimension is from a different familly.
	 */
	public boolean contains(final List<Dimension> pListDimension)
	{
		boolean bContain;

		bContain = false;

		// Stops at the first dimension of the same family and returns true. An empty list gives
		// false.
		for (Dimension dim : pListDimension)
		{
			if (dim.isSameFamilly(this))
			{
				bContain = true;

				break;
			}

		}

		return bContain;
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public void delete(final Document pDocument, final DocumentData pData)
	{
		pDocument.deleteElement(this, pData);
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public boolean deleteElement(final Layer pLayer)
	{
		return pLayer.remove(this);
	}

	/**
	 * Decrease the value.
	 * 
	 * @param pData
	 *            Document data.
	 * @return If the dimension was modify.
	 */
	public abstract boolean down(DocumentData pData);

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public void draw(final Graphics2D pGraph2D, final RectangleClipping2D pClip,
					final Stroke pStroke, final DocumentData pData,
					final boolean pSelected, final boolean pDimension)
	{
		// All drawing goes through the selection helper, so the selected state is rendered there.
		objSelected.draw(pGraph2D, pClip, pStroke, pData, pSelected, pDimension);
	}

	/**
	 * Get the creationRank.
	 * 
	 * @return The creationRank.
	 */
	public int getCreationRank()
	{
		return creationRank;
	}

	/**
	 * Get dimension possible.
	 * 
	 * @param pData
	 *            Document data.
	 * @param pComplete
	 *            Creation complete.
	 * @return Dimension possible.
	 * @pre pData != null
	 * @post result != null
	 */
	public abstract IsElementDesignList<Dimension> getDimensionPossible(
					DocumentData pData, boolean pComplete);

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public IsElementDesignList<IsAbstractElementDesign> getElementList()
	{
		IsElementDesignList<IsAbstractElementDesign> elements;

		elements = new IsElementDesignList<IsAbstractElementDesign>();
		// A dimension is a single element, so the list holds only itself.
		elements.add(this);

		return elements;
	}

	/**
	 * Get the index of the dimension.
	 * 
	 * @param pListDimension
	 *            List of dimension tested.
	 * @return index of the element else -1.
	 */
	public int getIndexOf(
					final IsElementDesignList<Dimension> pListDimension)
	{
		int index;
		boolean bFind;

		bFind = false;
		// The index counts the dimensions before the first one of the same family. For [A, B, C]
		// where only C matches, the result is 2; with no match it is -1.
		index = 0;

		for (Dimension dim : pListDimension)
		{
			if (isSameFamilly(dim))
			{
				bFind = true;
				break;
			}

			index += 1;
		}

		return bFind ? index : -1;
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public IsInterfaceSelectedDesign getNewObject()
	{
		return objSelected.getNewObject();
	}

	/**
	 * Get position.
	 * 
	 * @return Pos The position.
	 */
	public abstract double getPos();

	/**
	 * Get result of the process to create the dimension.
	 * 
	 * @return Result of the process of the dimension.
	 */
	public DimensionProcessResult getResultProcess()
	{
		return this.resultProcess;
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public int getSelected()
	{
		return objSelected.getSelected();
	}

	/**
	 * Initialize length.
	 * 
	 * @param pDocumentData
	 *            Document data.
	 */
	public abstract void initPos(DocumentData pDocumentData);

	/**
	 * Intersection with this section between the clipping and the Dimension.
	 * 
	 * @param pData
	 *            Document data.
	 * @param pDimension
	 *            Dimensions on the document.
	 * @param pLayer
	 *            Layer to add the intersection dimension.
	 * @param pResultProcess
	 *            The result of the process.
	 */
	public abstract void intersection(DocumentData pData,
					List<Dimension> pDimension, Document pLayer,
					DimensionProcessResult pResultProcess);

	/**
	 * Intersection with this section and the Dimension. If an intersection is
	 * create.
	 * 
	 * @param pData
	 *            Document data.
	 * @param pDimension
	 *            Dimensions on the document.
	 * @param pLayer
	 *            Layer to add the intersection dimension.
	 * @param pResultProcess
	 *            The result of the process.
	 * @return If an intersection was performed.
	 */
	public abstract boolean intersectionDocument(DocumentData pData,
					List<Dimension> pDimension, Document pLayer,
					DimensionProcessResult pResultProcess);

	/**
	 * Test if can modify the length from the user.
	 * 
	 * @return If the user can modify the length of the dimension.
	 */
	public boolean isLenManual()
	{
		return bManualPos;
	}

	/**
	 * Test if the other dimension have the same family (position, value, angle,
	 * dimension).
	 * 
	 * @param pDimension
	 *            The other dimension to compare.
	 * @return If the other dimension have the same family (position, value,
	 *         angle, dimension.
	 */
	public abstract boolean isSameFamilly(Dimension pDimension);

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public boolean isSelected()
	{
		return objSelected.isSelected();
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public boolean keyPressed(final KeyEvent pEvent, final DocumentData pData)
	{
		return objSelected.keyPressed(pEvent, pData);
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public boolean keyReleased(final KeyEvent pEvent, final DocumentData pData)
	{
		return objSelected.keyReleased(pEvent, pData);
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public void mouseReleasedEnd(final MouseEvent pEvent,
					final DocumentData pData)
	{
		objSelected.mouseReleasedEnd(pEvent, pData);
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public void replaceAdd(final Document pDoc, final DocumentData pData)
	{
		pDoc.replaceElement(this, pData);
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public void replaceAdd(final Document pDoc,
					final IsElementDesignList<IsAbstractElementDesign> pElements,
					final DocumentData pData)
	{
		pDoc.replaceElement(this, pElements, pData);
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public void replaceDelete(final Document pDoc, final DocumentData pData)
	{
		pDoc.replaceDelete(this, pData);
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public boolean replaceDelete(final Layer pLayer)
	{
		// Returns whether the layer actually held this dimension.
		return pLayer.replaceRemove(this);
	}

	/**
	 * Set the creation rank.
	 * 
	 * @param pCreationRank
	 *            the creationRank to set.
	 */
	public void setCreationRank(final int pCreationRank)
	{
		this.creationRank = pCreationRank;
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public void setNewObject(final DocumentData pData,
					final IsInterfaceSelectedDesign pObj)
	{
		// The replacement object is handed to the helper, which tracks the pending change.
		objSelected.setBaseNewObject(pData, pObj);
	}

	/**
	 * Set result of the process to create the dimension.
	 * 
	 * @param pResult
	 *            Result of the process of the dimension.
	 */
	public void setResultProcess(final DimensionProcessResult pResult)
	{
		this.resultProcess = pResult;
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public void setSelected(final int selected)
	{
		objSelected.setSelected(selected);

	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public abstract Dimension translation(DocumentData pData, double pX,
					double pY, RectangleClipping2D pClip);

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public Dimension transSelected(final DocumentData pData, final double pX,
					final double pY, final RectangleClipping2D pClip)
	{
		// Moving the selection is the same as translating the whole dimension, so subclasses only
		// implement translation.
		return translation(pData, pX, pY, pClip);
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public Dimension transSelected(final DocumentData pData,
					final Vector2D pVec, final RectangleClipping2D pClip)
	{
		// The vector overload reduces to the coordinate overload, which uses the vector's two
		// components.
		return transSelected(pData, pVec.abscisse, pVec.ordonnee, pClip);
	}

	/**
	 * Increase the value.
	 * 
	 * @param pData
	 *            Document data.
	 */
	public abstract void up(DocumentData pData);

	/**
	 * Update value.
	 * 
	 * @param pData
	 *            Document data.
	 * @param pValue
	 *            New Value.
	 * @param pType
	 *            Various type of the value.
	 * @throws ExceptionDimensionImpossible
	 *             Exception raised if the value is not possible.
	 * @pre pData != null
	 * @pre pValue != null
	 * @pre pType != null
	 */
	public abstract void updateValue(DocumentData pData, DimensionValue pValue,
					Value pType) throws ExceptionDimensionImpossible;

}
