/*
 * Handles a selection step that lets the user pick a single point in the design document. On a
 * left-button press it takes the point found by the parent's search. If the parent reports it
 * valid, it marks the point selected, repaints it and calls treat; otherwise it logs an error. The
 * chosen point is held in one field, which init clears and reset unmarks.
 */
package com.lorlatec.graphic.design.action.clicked;

import com.lorlatec.graphic.design.action.ActionClicked;
import com.lorlatec.graphic.design.action.listener.ActionListenerBase;
import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.element.Point2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractGraphicDesign;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;
import fr.zalrolor.obj.RectangleClipping2D;

import java.awt.event.MouseEvent;

public class ActionClickedSelectIsPoint extends ActionClicked
{
	/**
	 * Point from the latest left click; null after init or before any click.
	 */
	private Point2DDesign point2D = null;
	
	
	/**
	 * Returns the same field as getPointFound, so the selected object and the found point always
	 * agree.
	 */
	@Override
    public IsAbstractGraphicDesign getObjectSelected()
	{
		return this.point2D;
	}

	@Override
	public Point2DDesign getPointFound()
	{
		return this.point2D;
	}
	
	@Override
    public void init()
	{
		super.init();
		
		this.point2D = null;
	}
	

	@Override
    public void initialize( DocumentData data )
	{
		super.initialize( data );
		
		ActionListenerBase action = this.getActionListener();

		action.log( TranslationGeneric.getInstance().translation( "Sélectionnez un point." ), "Normal" ); //$NON-NLS-1$ //$NON-NLS-2$
	}


	@Override
    public void mousePressed( MouseEvent event, DocumentData data )
	{
		super.mousePressed( event, data );
		
		VisualizationParameters visuParam = data.getVisuParam();
		
		int buttonPourcussed			= event.getButton();
		ActionListenerBase action 		= this.getActionListener();

		switch( buttonPourcussed )
		{
			case MouseEvent.BUTTON1 :
			{
				// Stored before the validity check, so the field takes the parent's result even
				// when isValid is false.
				this.point2D = super.getPointFound();
				
				if( super.isValid() )
				{
					action.log( TranslationGeneric.getInstance().translation( "Le point a été trouvé." ), "Successful" ); //$NON-NLS-1$ //$NON-NLS-2$
					this.point2D.setSelectedInAction( true );

					// Only the point's clipping rectangle is repainted, not the whole view.
					RectangleClipping2D rect 			= this.point2D.getClipping( data );
					this.repaint( rect, data.getClientDoc(), visuParam );	
					
					// Runs after the repaint, so the highlight is drawn before the selection is
					// processed.
					this.treat( data );
				}
				else
				{
					action.log( TranslationGeneric.getInstance().translation( "Le point n'a pas été trouvé." ), "Error" ); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}				
			// Other buttons get no handling beyond the parent's mousePressed.
			break;
		}
	}
	
	@Override
    public void reset( DocumentData data )
	{
		VisualizationParameters visuParam = data.getVisuParam();
		
		// Guards against reset being called before any point was chosen.
		if( this.point2D != null )
		{
			this.point2D.setSelectedInAction( false );

			this.repaint( this.point2D, data.getClientDoc(), visuParam );	
		}
		
		// The parent reset runs last, after the point is unmarked and redrawn.
		super.reset( data );
	}
}
