/*
 * Runs the text-box action: init announces and logs it, binds a text-selection drag handler to
 * this listener, then installs that handler in the document data. treat adds the document's
 * selected text as an element and always ends by re-running init, so the tool stays ready for the
 * next text box.
 */
package com.lorlatec.graphic.design.action.listener.base.action;

import com.lorlatec.graphic.design.action.dragged.ActionDraggedTextSelectObjects;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.library.graphic.towdim.exception.NotPossibleException;

import javax.swing.JPanel;

/**
 * Zone de texte.
 * 
 */
public abstract class TextBaseActionListener extends ActionListenerBase
{
	/**
	 * {@link ActionDraggedTextSelectObjects}
	 */
	private final ActionDraggedTextSelectObjects selected = new ActionDraggedTextSelectObjects();
	
	/**
	 * Constructeur.
	 * @param clientDoc clientDoc.
	 * @param documentData données de l'application.
	 */
	public TextBaseActionListener(JPanel clientDoc, DocumentData documentData)
	{
		super(clientDoc, documentData);
	}
	
	@Override
	public void configuration(DocumentData documentData)
	{
		this.selected.setActionListener(this);
	}
	
	@Override
	public void init()
	{
		super.init();
		
		final DocumentData documentData =  this.getDocumentData();
		
		// Without document data, nothing is announced, logged or installed.
		if (documentData != null)
		{
			this.printAction(TranslationGeneric.getInstance().translation("Zone de texte."));
			this.log(TranslationGeneric.getInstance().translation("Zone de texte."), "Normal");
			this.configuration(documentData);
			this.reboot(documentData);
		}
	}

	@Override
	public void reboot(DocumentData documentData)
	{
		documentData.initializeAction(this.selected);
	}
	
	@Override
	public void treat()
	{
		try
		{
			super.treat();
			this.addElement(this.getDocumentData().getTextSelected());
		}
		catch (NotPossibleException e)
		{
			// Wraps the checked exception as unchecked; the finally block still runs before it
			// propagates.
			throw new RuntimeException("Must never happens", e);
		}
		finally
		{
			// Runs whether adding succeeds or throws, then init reinstalls the handler when
			// document data exists.
			super.treatEnd();
			this.init();
		}
	}
}
