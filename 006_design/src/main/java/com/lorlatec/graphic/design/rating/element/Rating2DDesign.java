package com.lorlatec.graphic.design.rating.element;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.document.Layer;
import com.lorlatec.graphic.design.element.Segment2DDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign;
import com.lorlatec.graphic.design.element.familly.IsAbstractLineDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.element.list.IsLineDesignList;
import com.lorlatec.graphic.design.rating.data.RatingInter;
import com.lorlatec.graphic.design.rating.data.RatingInterData;
import com.lorlatec.graphic.design.rating.data.RatingInterDataCompress;
import com.lorlatec.graphic.design.rating.data.RatingInterElement;
import com.lorlatec.graphic.design.rating.data.RatingInterRating;
import com.lorlatec.graphic.design.rating.data.RatingProcessResult;
import com.lorlatec.graphic.design.translation.TranslationGeneric;
import com.lorlatec.graphic.design.visualization.VisualizationParameters;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Rectangle2D;
import com.library.graphic.towdim.Segment2D;
import com.library.graphic.towdim.Vector2D;
import com.library.graphic.towdim.rating.Rating2D;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Dimension drawn from three lists of lines (body, header, headerDecor) plus a text placed at
 * posText and turned by angleText. The abstract methods give the geometry to each concrete kind of
 * rating.
 */
public abstract class Rating2DDesign extends IsAbstractElementDesign implements Comparable<Rating2DDesign>
{
//******************************************************************************
//                     ATTRIBUTS CONCERNANT L'ENTITE MODIFIE
//******************************************************************************

	
	/**
	 *  Numero de Version pour la class
	 */
	private static final long serialVersionUID = -5703220182376389784L;
	
	
	
	/** 
	 *  Constante concernant la taille de la police 
	 *  (en milimetre)
	 */
	private static final double SIZE_FONT = 4.0;

	
	
	/**
	 *  Angle du text
	 */
	private double angleText;
	
	
	
	/**
	 *  Element de cotation
	 */
	private IsLineDesignList<IsAbstractLineDesign> body; 
	
	
	
	/**
	 *  Element de cotation
	 */
	private IsLineDesignList<IsAbstractLineDesign> header;
		
	
	
	/**
	 *  Element de cotation
	 */
	private IsLineDesignList<IsAbstractLineDesign> headerDecor;	
	
	
	
	/**
	 *  Position du text
	 */
	private Point2D posText;
	
	
	
	/**
	 *  Resultats du processus de creation de cotation
	 */
	private RatingProcessResult resultProcess;

	
	
//******************************************************************************
//                			METHODES DE LA CLASSE MERE
//******************************************************************************


	/**
	 * {@inheritDoc}
	 *  
	 *  
	 * @see com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign#addElement(com.lorlatec.graphic.design.document.Layer)
	 */
	@Override
	public boolean addElement(Layer layer)
	{
		return layer.add(this);
	}



	/**
	 *  Renvoie le premier element de la liste qui a une partie
	 *  commune avec l'element donne, null sinon.
	 */
	public IsAbstractLineDesign common(IsAbstractLineDesign e
									 , IsLineDesignList<IsAbstractLineDesign> list)
	{
		// Stops at the first list element that shares a stretch of line with e, and returns null
		// for an empty list or no match. Both e and every element visited are cast to
		// Segment2DDesign, so anything else in the list throws a ClassCastException.
		IsAbstractLineDesign inter = null;
		
		boolean trouve = false;
		Iterator<IsAbstractLineDesign> i = list.iterator();
		while(i.hasNext()
		  &&  !trouve)
		{
			inter = i.next();
			trouve = this.common((Segment2DDesign)e
								,(Segment2DDesign)inter);
		}
		
		return trouve ? inter : null;
	}
	
	
	
	/**
	 * {@inheritDoc}
	 *  
	 *  
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(Rating2DDesign elt)
	{
		// Both ratings must be RatingRec2DDesign or the cast fails. Ratings sort by ascending
		// getDistance().
		double alpha = ((RatingRec2DDesign)this).getDistance();
		double beta  = ((RatingRec2DDesign)elt).getDistance();
		
		return Double.compare(alpha,beta);
	}

	
	
	/**
	 * {@inheritDoc}
	 *  
	 *  
	 * @see com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign#createdText()
	 */
	@Override
	public String createdText()
	{
		return TranslationGeneric.getInstance().translation("La cotation a été créée.");
	}



	/**
	 * {@inheritDoc}
	 *  
	 *  
	 * @see com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign#deletedText()
	 */
	@Override
	public String deletedText()
	{
		return TranslationGeneric.getInstance().translation("La cotation a été supprimée.");
	}



	/**
	 * {@inheritDoc}
	 *  
	 *  
	 * @see com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign#deleteElement(com.lorlatec.graphic.design.document.Layer)
	 */
	@Override
	public boolean deleteElement(Layer layer)
	{
		return layer.remove(this);
	}

	
	
	/**
	 * {@inheritDoc}
	 *  
	 *  
	 * @see com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign#distance(com.library.graphic.towdim.Point2D)
	 */
	@Override
	public double distance(Point2D p)
	{		
		return this.getElement()
				   .distance(p);
	}

	
	
	public abstract double distance(RatingRec2DDesign elt);

	

	public abstract void down();
	
	
	
	/**
	 * @see com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign#draw(java.awt.Graphics2D, 
	 *                                                                            com.library.graphic.towdim.Rectangle2D, 
	 *                                                                            java.awt.Stroke, 
	 *                                                                            com.lorlatec.graphic.design.data.DocumentData, boolean)
	 */
	@Override
	public void draw(Graphics2D g
				   , Rectangle2D clipping
				   , Stroke stroke
				   , DocumentData documentData
				   , boolean visus)
	{
		VisualizationParameters visuParam = documentData.getVisuParam();

		// Body, then header, then headerDecor are drawn in that order, and the text comes last so
		// it lies on top of the lines.
		Iterator<IsAbstractLineDesign> i = this.body.iterator();
		while(i.hasNext())
		{
			i.next()
			 .draw(g
			 	 , clipping
			 	 , stroke
			 	 , documentData
			 	 , visus);
		}
		
		i = this.header.iterator();
		while(i.hasNext())
		{
			i.next()
			 .draw(g
				 , clipping
			 	 , stroke
			 	 , documentData
			 	 , visus);			 
		}
		
		i = this.headerDecor.iterator();
		while(i.hasNext())
		{
			i.next()
			 .draw(g
				 , clipping
			 	 , stroke
			 	 , documentData
			 	 , visus);			 
		}
		
		// Text entre les deux points
		//---------------------------
		g.rotate(-this.angleText);
		
		// The graphics have just been turned by -angleText, so the point is turned by +angleText
		// first. The two rotations cancel, which keeps the text anchored at posText while its
		// baseline follows the angle.
		Point pos = visuParam.getPoint(this.posText);
		// The text size is fixed at SIZE_FONT millimetres and converted to points through the
		// visualisation parameters, so it stays the same physical size at any zoom.
		int sizeFont= visuParam.getMillimeterInPoints(Rating2DDesign.SIZE_FONT);
		Point pRot = rotRepere(pos
							 , this.angleText);
		
		g.setFont(new Font("ARIAL", Font.BOLD, sizeFont));
		g.drawString(this.getElement().getText()
				   , pRot.x
				   , pRot.y);
		
		// Undoes the earlier rotation. It must stay after drawString, or every later drawing on g
		// would be turned as well.
		g.rotate(this.angleText);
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
			isEquals = object instanceof Rating2DDesign
					&& this.getElement() != null
					&& this.getElement().equals(((Rating2DDesign)object).getElement());
		}

		return isEquals;
	}
	
	
	
	/**
	 * {@inheritDoc}
	 *  
	 *  
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		Rating2D element = this.getElement();
		return element == null ? 0 : element.hashCode();
	}
	
	
	
	/**
	 * {@inheritDoc}
	 *  
	 *  
	 * @see com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign#existedText()
	 */
	@Override
	public String existedText()
	{
		return TranslationGeneric.getInstance().translation("La cotation existe déjà.");
	}



	public abstract void fillListPointsToRemove(List<Point2D> liste);
	
	
		

	/**
	 *
	 *  @return the angleText.
	 */
	public double getAngleText()
	{
		return this.angleText;
	}



	/**
	 *
	 *  @return the body.
	 */
	public IsLineDesignList<IsAbstractLineDesign> getBody()
	{
		return this.body;
	}



	/**
	 * {@inheritDoc}
	 *  
	 *  
	 * @see com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign#getClipping()
	 */
	@Override
	public Rectangle2D getClipping()
	{
		return null;
	}
	
	
	
	/**
	 *
	 *  @return the element.
	 */
	public abstract Rating2D getElement();



	/**
	 *
	 *  @return the header.
	 */
	public IsLineDesignList<IsAbstractLineDesign> getHeader()
	{
		return this.header;
	}



	/**
	 *
	 *  @return the headerDecor.
	 */
	public IsLineDesignList<IsAbstractLineDesign> getHeaderDecor()
	{
		return this.headerDecor;
	}



	public abstract double getPos();

	
	
	/**
	 *
	 *  @return the posText.
	 */
	public Point2D getPosText()
	{
		return this.posText;
	}



	public abstract List<Rating2DDesign> getRatingPossible();
	
	
	
	/**
	 *
	 *  @return the resultProcess.
	 */
	public RatingProcessResult getResultProcess()
	{
		return this.resultProcess;
	}



	/**
	 * {@inheritDoc}
	 *  
	 *  
	 * @see com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign#homothety(com.library.graphic.towdim.Point2D, 
	 *                                                                                  double, 
	 *                                                                                  com.library.graphic.towdim.Rectangle2D)
	 */
	@Override
	public Rating2DDesign homothety(Point2D pt
							 	 , double k
								 , Rectangle2D clipping)
	{
		return null;
	}



	/**
	 * {@inheritDoc}
	 *  
	 *  
	 * @see com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign#initializeClipping()
	 */
	@Override
	public void initializeClipping()
	{
	}



	/**
	 * {@inheritDoc}
	 *  
	 *  
	 * @see com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign#initializeClippingExactly()
	 */
	@Override
	public void initializeClippingExactly()
	{
	}

	
	
	/**
	 *  Renvoie le premier element de la liste intersecte par l'element
	 *  donne, sans tenir compte des points a ignorer, null sinon.
	 */
	public IsAbstractLineDesign intersection(List<Point2D> drakon
									   , IsAbstractLineDesign e
									   , IsElementDesignList<IsAbstractLineDesign> liste)
	{
		// Returns the first element of liste that e crosses at a point not listed in drakon, or
		// null if there is none or liste is empty. Contact only at the listed points does not
		// count as a crossing.
		boolean trouve = false;
		
		IsAbstractLineDesign inter = null;
		
		Iterator<IsAbstractLineDesign> i = liste.iterator();
		while(i.hasNext()
		  &&  !trouve)
		{
			inter = i.next();
			
			List<Point2D> liste1 = e.intersection(inter
							    	            , false);
			// removeAll matches by Point2D.equals, so a point in drakon is dropped only when it is
			// exactly equal to the computed intersection.
			liste1.removeAll(drakon);
			
			trouve = liste1.size()>0;
		}
		
		return trouve ? inter : null;
	}
	
	
	
	/**
	 * Fills the result with crossings against the document's elements first, then adds one
	 * RatingInter entry for each rating in liste, in list order.
	 */
	public RatingInterData intersection(List<Rating2DDesign> liste
							      	  , Document document)
	{	
		// liste des elements existants dans le document
		//----------------------------------------------
		IsLineDesignList<IsAbstractLineDesign> listeElt = document.getElementList();

		// Creation de la structure de donnees
		//------------------------------------		
		RatingInterData data = new RatingInterData();
		
		// Remplissage avec les intersections entre le document
		// et la cotation
		//----------------------------------------------------
		this.intersectionDocument(listeElt
						  		, data);
		
		// Remplissage avec les intersections entre la cotation
		// et les autres cotations de la liste
		//-----------------------------------------------------
		this.intersectionRating(liste
				  		      , data);
								
		return data;
	}
	
	
	
	public abstract void intersectionBodyRatingBody(Rating2DDesign rating
									   		      , RatingInterRating data);



	public abstract boolean isSameClass(Rating2DDesign rating);
	


	public abstract boolean isSameFamilly(Rating2DDesign rating);



	/**
	 * {@inheritDoc}
	 *  
	 *  
	 * @see com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign#notCreatedText()
	 */
	@Override
	public String notCreatedText()
	{
		return TranslationGeneric.getInstance().translation("La cotation n'a pas été créée.");
	}



	/**
	 * {@inheritDoc}
	 *  
	 *  
	 * @see com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign#notDeletedText()
	 */
	@Override
	public String notDeletedText()
	{
		return TranslationGeneric.getInstance().translation("La cotation n'a pas été supprimée.");
	}



	/**
	 * {@inheritDoc}
	 *  
	 *  
	 * @see com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign#notExistedText()
	 */
	@Override
	public String notExistedText()
	{
		return TranslationGeneric.getInstance().translation("La cotation n'existe pas.");
	}

	

	public abstract void rot(Point2D pt
						   , double angle
						   , Rectangle2D clipping);
	
	
	
	/**
	 * {@inheritDoc}
	 *  
	 *  
	 * @see com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign#rotate(com.library.graphic.towdim.Point2D, 
	 *                                                                               double, 
	 *                                                                               com.library.graphic.towdim.Rectangle2D)
	 */
	@Override
	public Rating2DDesign rotate(Point2D pt
						  	  , double angle
							  , Rectangle2D clipping)
	{
		return null;
	}
	
	

	/**
	 * {@inheritDoc}
	 *  
	 *  
	 * @see com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign#save(org.w3c.dom.Document, 
	 *                                                                             org.w3c.dom.Element, 
	 *                                                                             java.util.List)
	 */
	@Override
	public void save(org.w3c.dom.Document doc
				   , Element elt
				   , List<Point2D> drakon)
	{
	}


	
	/**
	 * {@inheritDoc}
	 *  
	 *  
	 * @see com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign#selectedText()
	 */
	@Override
	public String selectedText()
	{
		return TranslationGeneric.getInstance().translation("La cotation a été trouvée.");
	}

	
	
	/**
	 *
	 *  @param angleText 
	 *         the angleText to set.
	 */
	public void setAngleText(double angleText)
	{
		this.angleText = angleText;
	}



	/**
	 *
	 *  @param body 
	 *         the body to set.
	 */
	public void setBody(IsLineDesignList<IsAbstractLineDesign> body)
	{
		this.body = body;
	}
	


	/**
	 *
	 *  @param header 
	 *         the header to set.
	 */
	public void setHeader(IsLineDesignList<IsAbstractLineDesign> header)
	{
		this.header = header;
	}



	/**
	 *
	 *  @param terminaison 
	 *         the headerDecor to set.
	 */
	public void setHeaderDecor(IsLineDesignList<IsAbstractLineDesign> terminaison)
	{
		this.headerDecor = terminaison;
	}



	public abstract void setPos(double dxtext);
	
	

	/**
	 *
	 *  @param posText 
	 *         the posText to set.
	 */
	public void setPosText(Point2D posText)
	{
		this.posText = posText;
	}

	
	
	/**
	 *
	 *  @param resultProcess 
	 *         the resultProcess to set.
	 */
	public void setResultProcess(RatingProcessResult resultProcess)
	{
		this.resultProcess = resultProcess;
	}



	public abstract void trans(Vector2D v
						     , Rectangle2D clipping);
	
	

	/**
	 * {@inheritDoc}
	 *  
	 *  
	 * @see com.lorlatec.graphic.design.element.familly.IsAbstractElementDesign#translation(com.library.graphic.towdim.Vector2D, 
	 *                                                                                    com.library.graphic.towdim.Rectangle2D)
	 */
	@Override
	public Rating2DDesign translation(Vector2D v
							   	   , Rectangle2D clipping)
	{
		return null;
	}
	
	
	
	public abstract RatingProcessResult treatResult(RatingInterDataCompress compress
											  	  , RatingProcessResult res);



	public abstract void up();
	
	
	
	/**
	 *  Les deux segments sont paralleles et ont au moins
	 *  deux points communs ?
	 */
	private boolean common(Segment2DDesign s1, Segment2DDesign s2)
	{
		// True only when the segments are parallel and at least two distinct endpoints of one lie
		// on the other, so they overlap along a length. Parallel segments that touch at a single
		// end give false.
		boolean common = false;
		
		Segment2D seg1 = s1.getSegment();
		Segment2D seg2 = s2.getSegment();
		
		if(seg1.isParallel(seg2))
		{
			// tracees
			//--------
			Point2D p1 = seg1.getFirstPoint();
			Point2D p2 = seg1.getSecondPoint();
			
			Point2D p3 = seg2.getFirstPoint();
			Point2D p4 = seg2.getSecondPoint();
			
			// les points communs a la droite
			//--------------------------------
			List<Point2D> liste = new ArrayList<Point2D>();
			// An endpoint is added once even if both segments report it. Otherwise a shared end
			// could be counted twice.
			if(seg2.belongs(p1))
			{
				if(!liste.contains(p1))
				{
					liste.add(p1);
				}
			}
			
			if(seg2.belongs(p2))
			{
				if(!liste.contains(p2))
				{
					liste.add(p2);
				}
			}
			
			if(seg1.belongs(p3))
			{
				if(!liste.contains(p3))
				{
					liste.add(p3);
				}
			}
			
			if(seg1.belongs(p4))
			{
				if(!liste.contains(p4))
				{
					liste.add(p4);
				}
			}
					
			// Example: (0,0)-(4,0) and (2,0)-(6,0) collect (4,0) and (2,0), giving true.
			// (0,0)-(4,0) and (4,0)-(8,0) collect only (4,0), giving false.
			common = liste.size()>1;
		}
		
		return common;
	}



	/**
	 * Body-against-body and body-against-header results are both written into the same data
	 * object.
	 */
	private boolean intersectionBodyRating(Rating2DDesign rating
			 				    		 , RatingInterRating data)
	{
		// le corps avec les autres corps possibles
		//-----------------------------------------
		this.intersectionBodyRatingBody(rating
							   	 	  , data);

		// le corps avec les autres intervalles possibles
		//-----------------------------------------------
		this.intersectionBodyRatingHeader(rating
										, data);
		
		return false;
	}



	private void intersectionBodyRatingHeader(Rating2DDesign rating
			 				    		, RatingInterRating data)
	{
		// l'objet resultats
		//------------------
		IsAbstractLineDesign res = null;
		
		// Liste de stockage des intersections a ne pas prendre en compte
		//---------------------------------------------------------------
		List<Point2D> drakon = new ArrayList<Point2D>();
		// The points of both ratings are ignored, so the two dimensions meeting at their own
		// points is not taken as a crossing.
		this.fillListPointsToRemove(drakon);
		rating.fillListPointsToRemove(drakon);
		
		// Le corps de cotation intersecte les intervalles de l'autre cotation ?
		//----------------------------------------------------------------------
		Iterator<IsAbstractLineDesign> i = this.body.iterator();
		while(i.hasNext()
		  &&  res==null)
		{
			res = this.intersection(drakon
						 	  	  , i.next()
						 	  	  , rating.header);
		}
		
		if(res!=null)
		{
			data.setTypeHeader(4);
		}
	}



	
	private void intersectionDocument(IsLineDesignList<IsAbstractLineDesign> documentList
			 		        		, RatingInterData data)
   {
	  // intersection entre le corps de la cotation et les elements existants
	  //---------------------------------------------------------------------
	  List<RatingInterElement> lst1 = data.getElementBodyList();
	  // Body crossings go to the body list. Header and headerDecor crossings share the header
	  // list, so that list can hold entries from both.
	  this.intersectionDraw(this.body
					  	  , documentList
					  	  , lst1);

	  // intersection entre l'intervalle de la cotation et les elements existants
	  //-------------------------------------------------------------------------
	  List<RatingInterElement> lst2 = data.getElementHeaderList();
	  this.intersectionDraw(this.header
					  	  , documentList
					  	  , lst2);
		
	  // intersection entre la terminaison de la cotation et les elements existants
	  //---------------------------------------------------------------------------
	  this.intersectionDraw(this.headerDecor
					  	  , documentList
					  	  , lst2);
	}



	
	private void intersectionDraw(IsLineDesignList<IsAbstractLineDesign> intervalle
			 				    , IsLineDesignList<IsAbstractLineDesign> documentList
			 				    , List<RatingInterElement> liste)
   {
	  IsAbstractLineDesign res1 = null;
	  IsAbstractLineDesign e = null;
	  
	  // Les points a supprimer au moment des intersections
	  //---------------------------------------------------
	  List<Point2D> drakon = new ArrayList<Point2D>();
	  
	  Iterator<IsAbstractLineDesign> i = intervalle.iterator();
	  while(i.hasNext())
	  {
		  e = i.next();
		  // Each line of intervalle adds at most one entry, tagged type 1, naming only the first
		  // document element it meets.
		  res1 = this.intersection(drakon
				  				 , e
				  				 , documentList);
		  
		  // Stockage du resultat
		  //---------------------
		  if(res1!=null)
		  {
			  RatingInterElement res = new RatingInterElement();
			  res.setElement(res1);
			  res.setType(1);
			  
			  liste.add(res);
		  }
	  }
	}



	private boolean intersectionHeaderRating(Rating2DDesign rating
			 				    		   , RatingInterRating data)
	{
		// l'intervalle avec les autres intervalles possibles
		//---------------------------------------------------
		this.intersectionHeaderRatingHeader(rating
										  , data);

		// l'intervalle avec les autres corps possibles
		//---------------------------------------------
		this.intersectionHeaderRatingBody(rating
										, data);
		
		return false;
	}



	private void intersectionHeaderRatingBody(Rating2DDesign rating
											, RatingInterRating data)
	{
		// l'objet resultats
		//------------------
		IsAbstractLineDesign res = null;
		
		// Liste de stockage des intersections a ne pas prendre en compte
		//---------------------------------------------------------------
		List<Point2D> drakon = new ArrayList<Point2D>();
		// Only the other rating's points are ignored here. A crossing at one of this rating's own
		// points still counts.
		rating.fillListPointsToRemove(drakon);
		
		// L'intervalle de cotation intersecte le corps de l'autre cotation ?
		//-------------------------------------------------------------------
		Iterator<IsAbstractLineDesign> i = this.header.iterator();
		while(i.hasNext()
		  &&  res==null)
		{
			res = this.intersection(drakon
						 	  	  , i.next()
						 	  	  , rating.body);
		}
		
		if(res!=null)
		{
			data.setTypeBody(1);
		}
	}
	


	private void intersectionHeaderRatingHeader(Rating2DDesign rating
			 					     		  , RatingInterRating data)
	{
		// L'objet resultat
		//-----------------		
		IsAbstractLineDesign res = null;
			
		// L'intervalle de cotation existe t-il deja ?
		//--------------------------------------------
		Iterator<IsAbstractLineDesign> i = this.header.iterator();
		// The overlap test runs first. The crossing test further down is only tried when no header
		// line overlaps the other rating's header.
		while(i.hasNext()
		  &&  res==null)
		{
			res = this.common(i.next()
						    , rating.header);
		}
		
		if(res!=null)
		{
			// Les intervalles sont superposes
			double dist = this.distance((RatingRec2DDesign)rating);
			// Overlapping headers with a negative distance leave data unchanged. In that case the
			// crossing test is not run at all.
			if(dist>=0)
			{
				data.setTypeHeader(2);
			}
		}
		else
		{
			// Liste de stockage des intersections a ne pas prendre en compte
			//---------------------------------------------------------------
			List<Point2D> drakon = new ArrayList<Point2D>();
			// Both ratings' points are ignored so that meeting at their own points is not a
			// crossing.
			this.fillListPointsToRemove(drakon);
			rating.fillListPointsToRemove(drakon);
						
			// L'intervalle de cotation intersecte les intervalles de l'autre cotation ?
			//--------------------------------------------------------------------------
			i = this.getHeader().iterator();
			while(i.hasNext()
			  &&  res==null)
			{
				res = this.intersection(drakon
						 			  , i.next()
						 			  , rating.header);
			}

			if(res!=null)
			{
				data.setTypeHeader(4);
			}
		}
	}
	


	private void intersectionRating(List<Rating2DDesign> liste
							      , RatingInterData data)
	{
		// Boucle sur toutes les cotations
		//--------------------------------
		Iterator<Rating2DDesign> i = liste.iterator();
		while(i.hasNext())
		{
			Rating2DDesign rating = i.next();

			// les objets resultats
			//---------------------
			RatingInterRating dataBody     = new RatingInterRating();
			RatingInterRating dataterminaison = new RatingInterRating();
			
			// traitement avec les corps de cotation existants
			//------------------------------------------------
			this.intersectionBodyRating(rating
									  , dataBody);
			
			// traitement avec les intervalles de cotation/terminaisons existants
			//-------------------------------------------------------------------
			this.intersectionHeaderRating(rating
									    , dataterminaison);

			// Stockage
			RatingInter inter = new RatingInter();
			inter.setRating(rating);
			inter.setBody(dataBody);
			inter.setHeader(dataterminaison);
			data.getRatingList()
				.add(inter);
		}
	}



	/**
	 *  Rotation du point autour de l'origine.
	 */
	private Point rotRepere(Point p 
						  , double angle)
	{
		// Standard rotation about the origin. Example: angle PI/2 maps (10,0) to (0,10). cos(PI/2)
		// is not exactly zero, but the rounding below absorbs the tiny error.
		double cosa = Math.cos(angle);
		double sina = Math.sin(angle);	
		// Adding 0.5 before floor rounds to the nearest pixel, with halves going up.
		int rx = (int)Math.floor(cosa*(double)p.x-sina*(double)(p.y)+0.5);
		int ry = (int)Math.floor(sina*(double)p.x+cosa*(double)(p.y)+0.5);		

		return new Point(rx,ry);
	}
}
