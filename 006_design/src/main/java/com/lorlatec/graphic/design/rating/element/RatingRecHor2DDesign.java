/*
 * Horizontal flavour of the rectangular rating. P1 and P2 are ordered by abscissa, the measured
 * distance is taken along x, and the offset between the points is taken along y. The text angle
 * and the sign of that offset both depend on the element's sens. When this rating is compared with
 * another horizontal rating, body crossings and aligned bodies are sorted into types 1, 2 or 3 on
 * the shared RatingInterRating. A static factory picks which horizontal variants fit two points.
 */
package com.lorlatec.graphic.design.rating.element;

import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.rating.data.RatingInterRating;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Rectangle2D;
import com.library.graphic.towdim.Vector2D;
import com.library.graphic.towdim.exception.NotPossibleException;
import com.library.graphic.towdim.exception.NullVector2DException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class RatingRecHor2DDesign extends RatingRec2DDesign
{
//******************************************************************************
//                     ATTRIBUTS CONCERNANT L'ENTITE MODIFIE
//******************************************************************************
	
	
	/**
	 *  Numero de Version pour la class
	 */
	private static final long serialVersionUID = 1551433758642951166L;
	

	
//******************************************************************************
//                          	CONSTRUCTEURS
//******************************************************************************
	
	
	RatingRecHor2DDesign(Point2D p1 
	 				   , Point2D p2    
	 			       , double dy
	 				   , int sens
	 				   , Rectangle2D clipping)
	throws NotPossibleException
	{
		// The constructor is package-private, so only classes in this package can subclass it. Any
		// NotPossibleException raised by the superclass propagates unchanged.
		super(p1
			, p2
			, dy
			, sens
			, clipping);
	}


	
//******************************************************************************
//                			METHODES DE LA CLASSE MERE
//******************************************************************************
	
	

	/**
	 * {@inheritDoc}
	 */
	@Override
	public double calculAngle()
	{
		double angle = 0.0;
		
		// Only a sens of -1 turns the text half a turn (angle PI). Every other sens value keeps
		// angle 0.
		if(this.getElement().getSens()==-1)
		{
			angle += Math.PI;
		}
		
		return angle;
	}



	/**
	 * {@inheritDoc}
	 */
	@Override
	public double calculDeltaPoint()
	{
		double distance = 0.0;
		
		// This is the vertical gap from P1 to P2, negated when sens is -1. For example, P1.y=2,
		// P2.y=5 and sens -1 gives -3.
		distance = this.getP2().ordonnee-this.getP1().ordonnee;
		if(this.getElement().getSens()==-1)
		{
			distance = -distance;
		}
		
		return distance;
	}	
	
	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public double calculDistance()
	{
		double distance = 0.0;
		
		// This is the signed horizontal span. It is positive when P2 lies to the right of P1.
		distance = this.getP2().abscisse-this.getP1().abscisse;

		return distance;
	}



	/**
	 * {@inheritDoc}
	 */
	@Override
	public Point2D calculP1(Point2D p1, Point2D p2)
	{
		Point2D p = null;
		
		// On equal abscissae, calculP1 returns p2 and calculP2 returns p1, so the two methods
		// still pick different points.
		if(p1.abscisse<p2.abscisse)
		{
			p = p1;
		}
		else
		{
			p = p2;
		}
		
		return p;
	}

	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Point2D calculP2(Point2D p1, Point2D p2)
	{
		Point2D p = null;
		
		if(p1.abscisse<p2.abscisse)
		{
			p = p2;
		}
		else
		{
			p = p1;
		}
		
		return p;
	}



	/**
	 * {@inheritDoc}
	 */
	@Override
	public Vector2D calculSensInverstrans()
	throws NullVector2DException
	{
		// The vector runs from P1 to P2. NullVector2DException is declared because it can come
		// from the Vector2D constructor.
		return new Vector2D(this.getP1()
						  , this.getP2());
	}	
	
	
	
	/**
	 * {@inheritDoc}
	 *  
	 *  
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object object)
	{
		boolean isEquals = this==object;
		if(!isEquals)
		{
			isEquals = false;
			// Any horizontal subclass with the same P1 and P2 matches here. Subclasses that need a
			// stricter class check override this method.
			if(object instanceof RatingRecHor2DDesign)
			{
				RatingRec2DDesign rating = (RatingRec2DDesign)object;
				Point2D p1 = rating.getP1();
				Point2D p2 = rating.getP2();
				
				Point2D p3 = this.getP1();
				Point2D p4 = this.getP2();
				
				isEquals = p1.equals(p3) && p2.equals(p4);
			}
		}

		return isEquals;
	}

	
	
	@Override
	public List<Rating2DDesign> getRatingPossible()
	{
		// Runs the same variant selection as the static factory, using this rating's own
		// endpoints.
		return RatingRecHor2DDesign.getRatingPossible(this.getP1()
												    , this.getP2());
	}
	
	
	
	/**
	 * {@inheritDoc}
	 *  
	 *  
	 * @see com.lorlatec.graphic.design.rating.element.Rating2DDesign#intersectionBodyRatingBody(com.lorlatec.graphic.design.rating.element.Rating2DDesign, 
	 *                                                                                          com.lorlatec.graphic.design.rating.data.RatingInterRating)
	 */
	@Override
	public void intersectionBodyRatingBody(Rating2DDesign rating
										 , RatingInterRating data)
	{
		try
		{
			// intersection possible ??
			//-------------------------
			if(this.isSameClass(rating))
			{
				// l'objet resultats
				//------------------
				IsAbstractLineDesign res = null;
					
				// Liste de stockage des intersections a ne pas prendre en compte
				//---------------------------------------------------------------
				List<Point2D> drakon = new ArrayList<Point2D>();
				// Points from both ratings go into one exclusion list, so contacts at those points
				// are not counted as crossings.
				this.fillListPointsToRemove(drakon);
				rating.fillListPointsToRemove(drakon);
					
				// Le corps de cotation intersecte le corps de l'autre cotation ?
				//---------------------------------------------------------------
				Iterator<IsAbstractLineDesign> i = this.getBody()
													   .iterator();
				// The loop stops at the first body segment of this rating that crosses the other
				// rating's body. A crossing means type 1.
				while(i.hasNext()
				  &&  res==null)
				{
					res = this.intersection(drakon
							 	  		  , i.next()
							 	  		  , rating.getBody());
				}
				
				if(res!=null)	
				{
					data.setTypeBody(1);	
				}
				else
				{
					// les corps ne s'intersectent pas
					//--------------------------------
			        // Les corps sont'ils deja superposes ?
					//-------------------------------------
					i = this.getBody()
							.iterator();
					// Reached only when the bodies do not cross. It looks for a segment of this
					// body that is parallel to a segment of the other body and shares at least two
					// points with it.
					while(i.hasNext()
				  	  &&  res==null)
					{
						res = this.common(i.next()
						 	  	 		, rating.getBody());
					}
					
					if(res!=null)
					{
						// les corps sont alignes
						//-----------------------
						// Une fleche est commune aux deux cotations ??
						//---------------------------------------------
						Point2D p11 = ((RatingRec2DDesign)rating).getArrowP1();
						Point2D p12 = ((RatingRec2DDesign)rating).getArrowP2();
						
						Point2D p21 = this.getArrowP1();
						Point2D p22 = this.getArrowP2();
						
						// Abscissae are rounded to three decimals so that tiny floating errors
						// still match. For example, 12.34567 becomes 12.346.
						double abs11 = Math.floor(p11.abscisse*1000+0.5)/1000;
						double abs12 = Math.floor(p12.abscisse*1000+0.5)/1000;
						
						double abs21 = Math.floor(p21.abscisse*1000+0.5)/1000;
						double abs22 = Math.floor(p22.abscisse*1000+0.5)/1000;
						
						// Les cotations se touchent ??
						//-----------------------------
						double dist = this.distance((RatingRec2DDesign)rating);
						// The arrow tests run only when the distance to the other rating is
						// strictly positive.
						if(dist>0)
						{
							// The four branches are tried in order, and only the first matching
							// pair of arrow ends is used. In each branch both vectors start at the
							// shared abscissa. Opposite directions give type 2; otherwise the
							// result is type 3.
							if(Double.compare(abs11,abs21)==0)
							{
								Vector2D arrow1 = new Vector2D(p11
										 					 , p12);
	
								Vector2D arrow2 = new Vector2D(p21
							 			 					 , p22);
								
								if(arrow1.isOppositeDirection(arrow2))
								{
									data.setTypeBody(2);
								}
								else
								{
									data.setTypeBody(3);
								}		
							}
							else if(Double.compare(abs11,abs22)==0)
							{
								Vector2D arrow1 = new Vector2D(p11
							 			 					 , p12);
	
								Vector2D arrow2 = new Vector2D(p22
						 					 				 , p21);
								
								if(arrow1.isOppositeDirection(arrow2))
								{
									data.setTypeBody(2);
								}
								else
								{
									data.setTypeBody(3);
								}
							}
							else if(Double.compare(abs12,abs21)==0)
							{
								Vector2D arrow1 = new Vector2D(p12
							 			 					 , p11);
	
								Vector2D arrow2 = new Vector2D(p21
					 					 					 , p22);
								
								if(arrow1.isOppositeDirection(arrow2))
								{
									data.setTypeBody(2);
								}
								else
								{
									data.setTypeBody(3);
								}	
							}
							else if(Double.compare(abs12,abs22)==0)
							{
								Vector2D arrow1 = new Vector2D(p12
							 			 					 , p11);
	
								Vector2D arrow2 = new Vector2D(p22
					 					 					 , p21);
								
								if(arrow1.isOppositeDirection(arrow2))
								{
									data.setTypeBody(2);
								}
								else
								{
									data.setTypeBody(3);
								}
							}
						}
					}
				}
			}
		}
		catch(NullVector2DException exception)
		{
			// A zero-length arrow vector is treated as impossible, so the checked exception is
			// rethrown unchecked.
			throw new RuntimeException("Must never happens",exception);
		}
	}
	
	
	
	/**
	 * {@inheritDoc}
	 *  
	 *  
	 * @see com.lorlatec.graphic.design.rating.element.Rating2DDesign#isSameClass(com.lorlatec.graphic.design.rating.element.Rating2DDesign)
	 */
	@Override
	public boolean isSameClass(Rating2DDesign rating)
	{
		// Every horizontal variant counts as the same class, whatever its header style.
		return rating instanceof RatingRecHor2DDesign;		
	}


	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public double refreshLengthOnGrid(double length)
	{
		// la longueur du segment
		//-----------------------
		double l = this.calculDeltaPoint();
		 
		// longueur minimale : 7
		//----------------------
		if(l>0)
		{
			// When the offset l is positive, length must exceed l by at least 7. For example, l=3
			// and length=8 gives 8-3=5, which is less than 7, so length becomes 10. Otherwise
			// length is raised to at least 7.
			if(Double.compare(length-l, 7.0)<0)
			{
				length = l + 7.0;
			}
		}
		else 
		{
			if(Double.compare(length, 7.0)<0)
			{
				length = 7.0;
			}
		}
		
		// la longueur de la coord
		//------------------------
		double y = Math.abs(this.getP1().ordonnee + length);
		
		// l'ordonnee la plus proche sur une grille de pas 7
		//--------------------------------------------------
		double mod = y - 7.0*Math.floor(y/7.0);
		// Snaps P1.y+length to the nearest multiple of 7 by subtracting the remainder, or by
		// adding 7 minus the remainder when it exceeds 3.5. For example, P1.y=6 and length=10 give
		// y=16, mod=2 and length=8, so the end lands on 14.
		mod = mod>3.5 ? mod-7.0 : mod;
		
		// la bonne longueur
		//------------------
		length = length - mod;
		 
		return length;
	}
	
//******************************************************************************
//  			           METHODES SPECIFIQUES DE LA CLASSE
//******************************************************************************

	
	/**
	 *  Les cotations horizontales possibles entre deux points.
	 */
	public static List<Rating2DDesign> getRatingPossible(Point2D p1
														, Point2D p2)
	{
		List<Rating2DDesign> liste = new ArrayList<Rating2DDesign>();
		
		try
		{
			// Probe ratings are built with dy 0, sens 1 and no clipping. A centered rating is
			// preferred, then a center-point one. Only when neither fits are both the right and
			// the left variants returned.
			RatingRecHorCenter2DDesign      rating1 = new RatingRecHorCenter2DDesign     (p1,p2,0,1,null);
			if(rating1.isCenter(p1, p2))
			{
				liste.add(rating1);
			}
			else
			{
				RatingRecHorCenterPoint2DDesign rating2 = new RatingRecHorCenterPoint2DDesign(p1,p2,0,1,null);
				if(rating2.isCenterPoint(p1, p2))
				{
					liste.add(rating2);
				}
				else
				{
					RatingRecHorRight2DDesign rating3 = new RatingRecHorRight2DDesign(p1,p2,0,1,null);
					RatingRecHorLeft2DDesign  rating4 = new RatingRecHorLeft2DDesign (p1,p2,0,1,null);
					liste.add(rating3);
					liste.add(rating4);
				}
			}
		}
		catch(NotPossibleException exception)
		{
			// On NotPossibleException the trace is printed and the list is returned as far as it
			// was filled, possibly empty.
			exception.printStackTrace();
		}
		
		return liste;
	}
}
