/*
 * Finds where a parameterised element meets another curve, where it comes closest to a curve or a
 * point, and its extreme points in four directions, by sampling and narrowing intervals. A
 * NumericElement2D maps a parameter between getValueStart and getValueEnd to a point through
 * makePoint, and every search first samples that range evenly. It then picks the samples, or the
 * chords between consecutive samples, that bracket an answer, and refines only inside those
 * brackets. Crossings are refined by circles through three points of a bracket. Touching points
 * and distances follow local minima of the sampled distance, shrinking a bracket around the
 * nearest sample until its width reaches zero. All methods are static and share no mutable state
 * beyond the constants.
 */
package com.library.graphic.towdim.resolve;

import com.library.graphic.towdim.Circle2D;
import com.library.graphic.towdim.Point2D;
import com.library.graphic.towdim.Rectangle2D;
import com.library.graphic.towdim.Segment2D;
import com.library.graphic.towdim.exception.NotPossibleException;
import fr.zalrolor.exception.NullRectangle2DException;
import fr.zalrolor.exception.NullVector2DException;
import com.library.graphic.towdim.familly.IsCurve;
import com.library.graphic.towdim.makers.Circle2DMaker;

import java.util.ArrayList;
import java.util.List;

public class Resolution {
	 
	   /**
	    * Direction selectors passed by the public getPoint methods to getPointOptimum and matched
	    * in the switch of getOptimum; a value matching no case would leave the first sample as the
	    * answer.
	    */
	   private static final int LEFT   = 3;
	   private static final int BOTTOM = 2;
	   private static final int TOP    = 1;
	   private static final int RIGHT  = 4;
	   
	   /**
	    * Distance tolerance: an end point counts as touching when closer than this, and a refined
	    * tangent point when closer than twice this, that is 0.002.
	    */
	   public static final double RESOLUTION = 1E-3;

	   /**
	    * Smallest distance from poi to the element over its whole parameter range, scanned with
	    * 300 samples before each local minimum is refined.
	    */
	   public static double getDistance(NumericElement2D delement, Point2D poi)
	   {
	      double dpasmin = 0.0;
	      // The start value goes into the slot named dmax and the end value into the slot named
	      // dmini; every private overload below keeps that convention.
	      double dmin    = delement.getValueStart();
	      double dmax    = delement.getValueEnd();
	      final int nbpasminimum = 300;
	      
	      return Resolution.getDistance(delement, poi, dmin, dmax, nbpasminimum);
	   }
	 
	   /**
	    * Returns the sample point with the smallest ordonnee found by getPointOptimum, which is a
	    * sample and not an exact extremum; the Left, Right and Top variants differ only in the
	    * selector passed.
	    */
	   public static Point2D getPointBottom(NumericElement2D delement)
	   {
		   return Resolution.getPointOptimum(delement, Resolution.BOTTOM);
	   }
	   
       public static Point2D getPointLeft(NumericElement2D delement)
	   {
		   return Resolution.getPointOptimum(delement, Resolution.LEFT);
	   }
       
       public static Point2D getPointRight(NumericElement2D delement)
	   {
		   return Resolution.getPointOptimum(delement, Resolution.RIGHT);
	   }
	   
       public static Point2D getPointTop(NumericElement2D delement)
	   {
		   return Resolution.getPointOptimum(delement, Resolution.TOP);
	   }
       
       /**
        * Returns an empty list when one equals two or when isDraw on the two clipping rectangles
        * is false. Otherwise ptg chooses touching points from distance minima, and crossings go
        * through chord pairs when two is itself numeric, or through two's own segment intersection
        * otherwise.
        */
       @SuppressWarnings("unchecked")
	   public static List<Point2D> intersection(NumericElement2D one, IsCurve two, boolean ptg)
	   {
           List<Point2D> list = new ArrayList<Point2D>();

   	      Rectangle2D drecgtb = one.getClipping();
   	      Rectangle2D drecdtb = two.getClipping();
           
           boolean verification = !one.equals(two) && (drecgtb.isDraw(drecdtb));

           if ( verification )
           {
           if ( ptg == true )
           {
              list = Resolution.getPointsTangent(one, two);
           }
           else
           {
        	   if ( two instanceof NumericElement2D )
        	   {
        		  list = Resolution.resolutionFullNum(one, (NumericElement2D)two);
        	   }
        	   else
        	   {
        		  list = Resolution.resolution(one, two);
        	   }
           }
           }

           return list;
	   }

       /**
        * Returns the smaller of dmini and the distance from poi to the element's point at
        * parameter dmax; getDistance passes the end value in that slot.
        */
       private static double distanceEnd(NumericElement2D gd, Point2D poi, double dmax, double dmini)
	   {
	      double dfin = dmini;
	      double dtmp = Resolution.initializeDistance(gd, poi, dmax);
	      
	      if ( (dtmp < dfin) )
	      {
	         dfin = dtmp;
	      }
	      
	      return dfin;
	   }

       /**
        * Adds the element's point at parameter dfin when it lies within RESOLUTION of gf, skipping
        * a point the list already contains by equals.
        */
       private static void extremityPoint(NumericElement2D gd, IsCurve gf, List<Point2D> list, double dfin)
	   {
	      Point2D pttmp = gd.makePoint(dfin);
	      double ddist = gf.distance(pttmp);
	      
	      if ( (ddist < Resolution.RESOLUTION) && (!list.contains(pttmp)) )
	      {
	         list.add(pttmp);
	      }
	 }

       /**
        * A minimum at either end of the range never shows the fall-then-rise pattern the scan in
        * getPointsTangent looks for, so the last two steps [dmax - 2*dstep, dmax] are refined
        * here, and extremityRankStart does the same for the first two.
        */
       private static void extremityRankEnd(NumericElement2D gd, IsCurve gf, List<Point2D> list, double dmax, double dstep)
	   {
           double dlow  = dmax - (2.0 * dstep);
           double dhigh = dmax;
           Point2D ptt2 = Resolution.getPointTangent(gd, gf, dlow, dhigh);

	      if ( (ptt2 != null) && (!list.contains(ptt2)) )
	      {
	         list.add(ptt2);
	      }
	   }

       /**
        * Refines over [dmax, dmax + 2*dstep] and adds the tangent point when one is found and not
        * already listed.
        */
       private static void extremityRankStart(NumericElement2D gd, IsCurve gf, List<Point2D> list, double dmax, double dstep)
	   {
           double dlow  = dmax;
           double dhigh = dmax + (2.0 * dstep);
           Point2D ptt2 = Resolution.getPointTangent(gd, gf, dlow, dhigh);

	      if ( (ptt2 != null) && (!list.contains(ptt2)) )
	      {
	         list.add(ptt2);
	      }
	   }

       /**
        * Samples nbpas parameters dmax + i*(dmini - dmax)/nbpas for i from 0 to nbpas - 1, so
        * dmini itself is not sampled; for example nbpas 4 over [0, 1] gives 0, 0.25, 0.5 and 0.75.
        * Each entry keeps the point, its parameter and its distance to gf, and the list is empty
        * when nbpas is 2 or less.
        */
       private static List<DiscretMin> getDiscDistance(NumericElement2D gd, IsCurve gf, double dmax, double dmini, int nbpas)
	   {
           List<DiscretMin> lmin = new ArrayList<DiscretMin>();
	      double dpas = (dmini - dmax) / (double)nbpas;
	      double dtmp = dmax;

	      for ( int i = 0; (i < nbpas && nbpas > 2); i++ )
	      {
	         dtmp = dmax + ((double)i * dpas);

	         Point2D poi = gd.makePoint(dtmp);

	         double dist = gf.distance(poi);
           
           DiscretMin dsm = new DiscretMin();
           dsm.setPoint(poi);
           dsm.setValue(dtmp);
           dsm.setDist(dist);
                     
           lmin.add(dsm);
	      }

	      return lmin;
	   }
	   
       /**
        * Same sampling as the overload above, measured against the fixed point ptf; used by
        * getDistance and getDistancePrecision.
        */
       private static List<DiscretMin> getDiscDistance(NumericElement2D gd, Point2D ptf, double dmax, double dmini, int nbpas)
	   {
           List<DiscretMin> lmin = new ArrayList<DiscretMin>();
	      double dpas = (dmini - dmax) / (double)nbpas;
	      double dtmp = dmax;

	      for ( int i = 0; (i < nbpas && nbpas > 2); i++ )
	      {
	         dtmp = dmax + ((double)i * dpas);

	         Point2D poi = gd.makePoint(dtmp);

	         double dist = ptf.distance(poi);
           
           DiscretMin dsm = new DiscretMin();
           dsm.setPoint(poi);
           dsm.setValue(dtmp);
           dsm.setDist(dist);
                     
           lmin.add(dsm);
	      }

	      return lmin;
	   }
	   
       /**
        * Uses i <= nbpas, so dmini is included and nbpas + 1 samples come back, for example 41 for
        * the 40 steps the searches use; empty when nbpas is 2 or less, and no distances are
        * computed.
        */
       private static List<Discret> getDiscretisation(NumericElement2D gd, double dmax, double dmini, int nbpas)
	   {
           List<Discret> lmin = new ArrayList<Discret>();
	      double dpas = (dmini - dmax) / (double)nbpas;
	      double dtmp = dmax;

	      for ( int i = 0; (i <= nbpas && nbpas > 2); i++ )
	      {
	         dtmp = dmax + ((double)i * dpas);

	         Point2D poi = gd.makePoint(dtmp);
        
           Discret dsc = new Discret();
           dsc.setPoint(poi);
           dsc.setValue(dtmp);

	         lmin.add(dsc);
	      }

	      return lmin;
	   }

       /**
        * Takes the smallest of the two end distances, the refined distances over the first and
        * last two steps, and a refined distance at every interior local minimum of the 300-sample
        * scan.
        */
       private static double getDistance(NumericElement2D gd, Point2D poi, double dmax, double dmini, int nbpasminimum)
	   {
	      double dmini2  = Resolution.initializeDistance(gd, poi, dmax);
	      double dfin  = Resolution.distanceEnd(gd, poi, dmini, dmini2);
	      // With 300 steps over [0, 3], dstep is 0.01, so each refinement bracket spans 0.02.
	      double dstep = (dmini - dmax) / nbpasminimum;
	      double rankb = Resolution.rankBegin(gd, poi, dmax, dstep, dfin);

	      double ranke = Resolution.rankEnd(gd, poi, dmini, dstep, rankb);
	      // iprec1 is 1 only before the first sample, which therefore just seeds dinit; iactu2
	      // becomes 1 while the distance is not rising.
	      int iprec1 = 1;
	      double dinit = 0.0;
	      int iprec2 = 0;
	      int iactu2 = 0;

	      List<DiscretMin> lmin = Resolution.getDiscDistance(gd, poi, dmax, dmini, nbpasminimum);

	      // a local minimum lies where the distance stops decreasing
	      for ( int i = 0; i < lmin.size(); i++ )
	      {
           DiscretMin pde = lmin.get(i);
           
           double dtmp = pde.getDist();
	         if ( iprec1 == 0 )
	         {
	            iactu2 = dinit >= dtmp ? 1 : 0;

	            // The distance rose at this sample after not rising at the one before, so the
	            // minimum lies between samples i - 2 and i. That bracket, clamped to [dmax,
	            // dmini], is refined with 10 samples in its first pass. Example: distances 5, 3, 4
	            // at parameters 0.00, 0.01, 0.02 trigger here at 0.02 with the bracket [0.00,
	            // 0.02].
	            if ( (iactu2 == 0) && (iprec2 == 1) )
	            {
	               double ddebut = pde.getValue();
                 double borne1 = ddebut - (2.0 * dstep);
                 double borne2 = ddebut;
	               
                 if ( borne1 < dmax )
	               {
	                  borne1 = dmax;
	               }
	               
                 if ( borne2 > dmini )
	               {
	                  borne2 = dmini;
	               }
	               
                 double rangtmp = Resolution.getDistancePrecision(gd, poi, borne1, borne2, 10);
	      
	               if ( rangtmp < ranke )
	               {
	                  ranke = rangtmp;
	               }
	            }
	         }
	         else
	         {
	            iprec1 = 0;
	         }

	         dinit = dtmp;
	         iprec2 = iactu2;
	      }

	      return ranke;
	   }

       /**
        * Each pass samples the interval, takes the closest sample and shrinks the interval to that
        * parameter plus or minus width/nbpas, clamped to the original [dmax, dmini]. A 10-sample
        * pass keeps at most a fifth of the width and each 5-sample pass at most two fifths. The
        * loop stops after a pass whose interval had zero width, which needs both bounds to meet as
        * equal doubles, and returns that pass's distance.
        */
       private static double getDistancePrecision(NumericElement2D gd, Point2D poi, double dmax, double dmini, int nbpasminimum)
	   {
	      double dmin = 0.0;
	      double dpm1 = dmax;
	      double dpm2 = dmini;
	      double dtmp = dmax;
	      double dell;
           
	      // narrow the interval around the closest sample until it collapses
	      do {
             List<DiscretMin> lmin = Resolution.getDiscDistance(gd, poi, dpm1, dpm2, nbpasminimum);
	            DiscretMin pde = Resolution.getMinDistance(lmin);   
              
             dmin = pde.getDist();
             dtmp = pde.getValue();
	         dell  = dpm2 - dpm1;
           double dpm1t = dtmp - (dell / (double)(nbpasminimum));
           double dpm2t = dtmp + (dell / (double)(nbpasminimum));

	         dpm1 = dpm1t < dmax ? dmax : dpm1t;
           dpm2 = dpm2t > dmini ? dmini : dpm2t;
	         
	         // Later passes use 5 samples whatever the caller asked for; every caller shown asks
	         // for 10.
	         nbpasminimum = 5;
	      }
	      while (dell > 0.0);

	      return dmin;
	   }

	   /**
	    * Returns the first entry with the smallest distance, since strict < keeps the earlier of
	    * two ties, and returns null for an empty list, which callers then dereference, so they
	    * need non-empty lists.
	    */
	   private static DiscretMin getMinDistance(List<DiscretMin> lde)
	   {
	      DiscretMin pde    = null;
	      boolean  bfirst = true;
	      
        for ( DiscretMin dsm : lde )
	      {
	         if ( bfirst == true )
	         {
	            pde    = dsm;
	            bfirst = false;
	         }
	         else if ( dsm.getDist() < pde.getDist() )
	         {
	            pde = dsm;
	         }
	      }
	      
	      return pde;
	   }

	   /**
	    * Keeps the best sample so far in the chosen direction by strict comparison, so ties keep
	    * the earliest. The interval holds that sample as its solution and its two neighbours as
	    * bounds, with the sample itself standing in at the last index. A best at index 0 gives
	    * bounds at samples 0 and 1, and a list of two or fewer entries leaves the interval unset.
	    */
	   private static Interval getOptimum(List<Discret> lde, int itypedepointoptimum)
	   {
	      Discret       pde       = null;
        Interval  pfdf      = new Interval();
	      int         ilenliste = lde.size();

	      for ( int i = 0; ( i < ilenliste && ilenliste > 2); i++ )
	      {
	         int i0 = i - 1;
	         int i2 = i + 1;
	         boolean ichocpe = false;
	         
	         if ( i == 0 )
	         {
	            pde  = lde.get(i);
              
              pfdf.setSolution(pde.getPoint());
              pfdf.setDiscretOne(lde.get(i));
              pfdf.setDiscretTwo(lde.get(i2));
	         }
	         else
	         {
	            Discret pde2 = lde.get(i);
              
              Point2D poi = pde2.getPoint();
	            
              switch (itypedepointoptimum)
	            {
	            case Resolution.TOP    : ichocpe = poi.ordonnee > pde.getPoint().ordonnee;
	                                    break;
	            case Resolution.BOTTOM : ichocpe = poi.ordonnee < pde.getPoint().ordonnee;
	                                    break;
	            case Resolution.LEFT   : ichocpe = poi.abscisse < pde.getPoint().abscisse;
	                                    break;
	            case Resolution.RIGHT  : ichocpe = poi.abscisse > pde.getPoint().abscisse;
	                                    break;
	            }
              
	            // keep the best sample and its neighbours as the bracketing interval
	            if ( ichocpe == true )
	            {
	               pde = lde.get(i);  
                                              
                 pfdf.setSolution(pde.getPoint());
                 pfdf.setDiscretOne(lde.get(i0));
                 pfdf.setDiscretTwo(i2 < ilenliste ? lde.get(i2) : lde.get(i));
	            }
	         }
	      } 

	      return pfdf;
	   }

	   /**
	    * The first pass uses 40 steps over the whole range and later passes 4 steps between the
	    * bracket's neighbour parameters. It stops once the two bracket points lie within 0.1 of
	    * each other and returns that pass's best sample. Example: range [0, 40] gives step 1; a
	    * best at 10 gives the bracket [9, 11], and the next pass samples 9, 9.5, 10, 10.5 and 11.
	    */
	   private static Point2D getPointOptimum(NumericElement2D gd, int itypedepointoptimum)
	   {
	      Point2D pdq      = null;
	      double dinitmax  = gd.getValueStart();
	      double dinitmini = gd.getValueEnd();

	      double dloop   = 0.0;
	      Interval dbor   = null;
	      int    i0dep = 40;

	      do
	      {
	         List<Discret> lde = Resolution.getDiscretisation(gd, dinitmax, dinitmini, i0dep);
	         dbor   = Resolution.getOptimum(lde, itypedepointoptimum);
	         i0dep = 4;
	         
	         dinitmax  = dbor.getDiscretOne().getValue();
	         dinitmini = dbor.getDiscretTwo().getValue();
	         
           Point2D poidqe = dbor.getDiscretOne().getPoint();
           Point2D poidqi = dbor.getDiscretTwo().getPoint();
           
           // The stop test measures the distance between points, not the parameter width, so how
           // many passes run depends on how far apart makePoint places nearby parameters.
           dloop = poidqe.distance(poidqi);
	      }
	      while (dloop > 0.1);

        pdq   = dbor.getSolution();
	      
	      return pdq;
	   }

	   /**
	    * Collects the points where the element comes within tolerance of gf, in this order: end
	    * points, then end-bracket tangents, then interior minima, each added once by equals.
	    */
	   private static List<Point2D> getPointsTangent(NumericElement2D gd, IsCurve gf)
	   {
           List<Point2D> list = new ArrayList<Point2D>();
	      double dmax    = gd.getValueStart();
	      double dmini   = gd.getValueEnd();
	      final int nbpasminimum = 300;
        
	      Resolution.extremityPoint(gd, gf, list, dmax);
        
        Resolution.extremityPoint(gd, gf, list, dmini);
              
        // Uses the same 300 as the scan, so each bracket below covers two scan steps.
        double dstep  = (dmini - dmax) / 300.0;

	      Resolution.extremityRankStart(gd, gf, list, dmax, dstep);
        Resolution.extremityRankEnd(gd, gf, list, dmini, dstep);

	      double dpasmin = 0.0;
	      double dfin  = 0.0;

	      boolean bfirst    = true;
	      int  iactu2    = 0;
	      int  iprec2    = 0;

	      List<DiscretMin> lmin = Resolution.getDiscDistance(gd, gf, dmax, dmini, nbpasminimum);

	      // a local minimum lies where the distance stops decreasing
	      for ( int i = 0; i < lmin.size(); i++ )
	      {
           DiscretMin pde = lmin.get(i);
           
           double dtmp = pde.getDist();
           
           // The first sample only seeds dfin, as iprec1 does in getDistance.
           if ( bfirst == true )
           {
             bfirst = false;
           }
           else
           {
             iactu2 = dfin >= dtmp ? 1 : 0;

             // Same fall-then-rise test as in getDistance; getPointTangent returns null when the
             // minimum stays farther than 2*RESOLUTION, so local minima that do not touch gf add
             // nothing.
             if ( (iactu2 == 0) && (iprec2 == 1) )
             {
                 double ddebut   = pde.getValue();
                 double borne1 = ddebut - (2.0 * dstep);
                 double borne2 = ddebut;

                 if ( borne1 < dmax )
                 {
                     borne1 = dmax;
                 }
                 if ( borne2 > dmini )
                 {
                     borne2 = dmini;
                 }
                 Point2D ptt2 = Resolution.getPointTangent(gd, gf, borne1, borne2);

                 if ( (ptt2 != null) && (!list.contains(ptt2)) )
                 {
                     list.add(ptt2);
                 }
             }
           }

	         dfin  = dtmp;
	         iprec2 = iactu2;
	      }

	      return list;
	   }

	   /**
	    * Each pass samples 6 parameters and narrows to the closest one plus or minus width/6,
	    * clamped to [dmax, dmini], so at most a third of the width remains. After the width
	    * reaches zero the last point is returned only if its distance is below 2*RESOLUTION:
	    * 0.0015 is kept, 0.003 gives null.
	    */
	   private static Point2D getPointTangent(NumericElement2D gd, IsCurve gf, double dmax, double dmini)
	   {
	      
	      Point2D pdq      = null;
	      double  dloop    = 0.0;
	      double dinitmax  = dmax;
	      double dinitmini = dmini;
	      double dlon;

	      // narrow the interval around the closest sample until it collapses
	      do 
	      {
	         List<DiscretMin> lde = Resolution.getDiscDistance(gd, gf, dinitmax, dinitmini, 6);
           
           DiscretMin pde = Resolution.getMinDistance(lde);
           
           dloop = pde.getDist();
           
	         dlon    = dinitmini - dinitmax;
           double dinit1t = pde.getValue() - (dlon / 6.0);
           double dinit2t = pde.getValue() + (dlon / 6.0);
                
           dinitmax  = dinit1t < dmax ? dmax : dinit1t;
	         dinitmini = dinit2t > dmini ? dmini : dinit2t;
	         
	         pdq   = pde.getPoint();
	      }
	      while (dlon > 0.0);

	      Point2D pmin = null;

	      if ( dloop < (2.0 * Resolution.RESOLUTION) )
	      {
	         pmin = pdq;
	      }
	      
	      return pmin;
	   }

	   /**
	    * Distance from poi to the element's point at parameter dmax.
	    */
	   private static double initializeDistance(NumericElement2D gd, Point2D poi, double dmax)
	   {
		   Point2D poi1 = gd.makePoint(dmax);
		   
           double dtmp = poi1.distance(poi);
	      
	      return dtmp;
	   }

	   /**
	    * Returns the smaller of ddeb and the refined distance over the first two steps [dmax, dmax
	    * + 2*dstep].
	    */
	   private static double rankBegin(NumericElement2D gd, Point2D poi, double dmax, double dstep, double ddeb)
	   {
	      double dfin = ddeb;
        
        double borne1 = dmax;
        double borne2 = (dmax + (2.0 * dstep));
	      double rangtmp = Resolution.getDistancePrecision(gd, poi, borne1, borne2, 10);

	      if ( rangtmp < dfin )
	      {
	         dfin = rangtmp;
	      }
	      
	      return dfin;
	   }

	   /**
	    * Returns the smaller of rankb and the refined distance over the last two steps [dmini -
	    * 2*dstep, dmini].
	    */
	   private static double rankEnd(NumericElement2D gd, Point2D poi, double dmini, double dstep, double rankb)
	   {
	      double dfin = rankb;
        
        double borne1 = (dmini - (2.0 * dstep));
        double borne2 = dmini;
	      double rangtmp = Resolution.getDistancePrecision(gd, poi, borne1, borne2, 10);

	      if ( rangtmp < dfin )
	      {
	         dfin = rangtmp;
	      }
	      
	      return dfin;
	   }

	   /**
	    * Intersects each of the 40 chords between consecutive samples with gf. Only chords with
	    * exactly one crossing are kept, so a chord that gf crosses twice or not at all yields
	    * nothing. Each kept crossing is refined by resolve, and null or repeated results are
	    * dropped.
	    */
	   @SuppressWarnings("unchecked")
	private static List<Point2D> resolution(NumericElement2D gd, IsCurve gf)
	   {
           List<Point2D> list       = new ArrayList<Point2D>();
           List<Interval>     bornesinter = new ArrayList<Interval>();

	      try
	      {
	         double dinitmax  = gd.getValueStart();
	         double dinitmini = gd.getValueEnd();
	         int  nbpas    = 40;
           
           List<Discret> lde = Resolution.getDiscretisation(gd, dinitmax, dinitmini, nbpas);
           
           for ( int i = 0; i < (lde.size() - 1); i++ )
           {
              int     i2   = i + 1;
              Discret pde  = lde.get(i);
              Discret pde2 = lde.get(i2);
              
              Point2D poidqe = pde.getPoint();
              Point2D poidqi = pde2.getPoint();
              
              Segment2D sgl = new Segment2D(poidqe, poidqi);
              
              List<Point2D> lpte = gf.intersection(sgl, false);
              
              if ( lpte.size() == 1 )
              {
                   Point2D pdq = lpte.get(0);
                   
                   Interval dbor   = new Interval();
                   dbor.setDiscretOne(pde);
                   dbor.setDiscretTwo(pde2);
                   dbor.setSolution(pdq);

                 bornesinter.add(dbor);
              }
           }

	         for ( Interval dbor : bornesinter )
	         {
	            Point2D poi = Resolution.resolve(gd, gf, dbor);

	            if ( (poi != null) && (!list.contains(poi)) )
	            {
	               list.add(poi);
	            }
	         }
	      }
	      catch (NullVector2DException e)
	      {
	         throw new RuntimeException("Must never happens", e);
	      }
	      
	      return list;
	   }

	   /**
	    * Tests a chord of gd against gf's chords only when isDraw reports that the chord's box
	    * overlaps gf's clipping, so at most 40 × 40 = 1600 segment intersections run. Each single
	    * crossing yields a pair of intervals that share the crossing point, later refined with two
	    * circles.
	    */
	   @SuppressWarnings("unchecked")
	private static List<Point2D> resolutionFullNum(NumericElement2D gd, NumericElement2D gf)
	   {
           List<Point2D> list         = new ArrayList<Point2D>();
           List<IntervalPair>  bornesinterset = new ArrayList<IntervalPair>();

	      Rectangle2D dcadre = gf.getClipping();

	      try
	      {
	         double dinitmax  = gd.getValueStart();
	         double dinitmini = gd.getValueEnd();
	         int  nbpas1   = 40;

           List<Discret> lde1 = Resolution.getDiscretisation(gd, dinitmax, dinitmini, nbpas1);
           dinitmax  = gf.getValueStart();
           dinitmini = gf.getValueEnd();
           int nbpas2   = 40;

           List<Discret> lde2 = Resolution.getDiscretisation(gf, dinitmax, dinitmini, nbpas2);

           for ( int i = 0; i < (lde1.size() - 1); i++ )
           {
              int     i2   = i + 1;
              Discret pde  = lde1.get(i);
              Discret pde2 = lde1.get(i2);
              
              Point2D poidqe = pde.getPoint();
              Point2D poidqi = pde2.getPoint();
              
              Rectangle2D dcadre2 = new Rectangle2D(poidqe, poidqi, true);
             
              if ( dcadre.isDraw(dcadre2) == true )
              {
                 Segment2D sgl = new Segment2D(poidqe, poidqi);
                 
                 for ( int j = 0; j < (lde2.size() - 1); j++ )
                 {
                    int     j2   = j + 1;
                    Discret pdej  = lde2.get(j);
                    Discret pdej2 = lde2.get(j2);
                    
                    Point2D poidqej = pdej.getPoint();
                    Point2D poidqij = pdej2.getPoint();
                 
                    Segment2D sglj = new Segment2D(poidqej, poidqij);
                    List<Point2D> lpte = sgl.intersection(sglj, false);
                    
                    if ( lpte.size() == 1 )
                    {
                      Point2D pdq = lpte.get(0);
                      IntervalPair  dece = new IntervalPair();
                      
                      Interval dbor1 = new Interval();
                      dbor1.setDiscretOne(pde);
                      dbor1.setDiscretTwo(pde2);
                      dbor1.setSolution(pdq);
                      
                      Interval dbor2 = new Interval();
                      dbor2.setDiscretOne(pdej);
                      dbor2.setDiscretTwo(pdej2);
                      dbor2.setSolution(pdq);
                      
                      dece.setIntervalOne(dbor1);
                      dece.setIntervalTwo(dbor2);
                      
                      bornesinterset.add(dece);
                    }
                 }
              }
           }

	         for ( IntervalPair borne : bornesinterset )
	         {
	            Point2D poi = Resolution.resolve(gd, gf, borne.getIntervalOne(), borne.getIntervalTwo());

	            if ( (poi != null) && (!list.contains(poi)) )
	            {
	               list.add(poi);
	            }
	         }
	      }
	      catch (NullVector2DException e)
	      {
	         throw new RuntimeException("Must never happens", e);
	      }
	      catch (NullRectangle2DException e)
	      {
	         throw new RuntimeException("Must never happens", e);
	      }
	      
	      return list;
	   }

	   /**
	    * Replaces the element on the interval by a circle through its points at both bounds and
	    * the middle parameter, then intersects that circle with gf. One hit is returned; of two
	    * hits, the one nearer the chord crossing wins, with ties going to the second; any other
	    * count gives null, which callers drop.
	    */
	   private static Point2D resolve(NumericElement2D gd, IsCurve gf, Interval dbornes)
	   {
	      Point2D poi       = null;
	      double value1 = dbornes.getDiscretOne().getValue();
        double value2 = dbornes.getDiscretTwo().getValue();
        Point2D ptdo = gd.makePoint(value1);
        Point2D ptdi = gd.makePoint(value2);
        Point2D ptdip = gd.makePoint((value1 + value2) / 2.0);

	      try
	      {
            // approximate the element on the interval by a circle through three of its points
            Circle2D cel = Circle2DMaker.makeCircleThreePoints(ptdo, ptdi, ptdip);
              
            Point2D poidq = dbornes.getSolution();
	            
            List<Point2D> lptintersec = cel.intersection(gf, true);
	            
            if ( lptintersec.size() == 1 )
            {
               poi = lptintersec.get(0);
            }
            else if ( lptintersec.size() == 2 )
            {
               Point2D poi2  = lptintersec.get(0);
               Point2D poi3  = lptintersec.get(1);
               
               double dpoi2  = poi2.distance(poidq);
               double dpoi3  = poi3.distance(poidq);
              
              poi = dpoi2 < dpoi3 ? poi2 : poi3;
            }
	      }
	      catch (NotPossibleException e)
	      {
	         poi = gd.makePoint((dbornes.getDiscretOne().getValue() + dbornes.getDiscretTwo().getValue()) / 2.0);
	      }
	      
	      return poi;
	   }

	   /**
	    * Same as the overload above, but both elements are replaced by circles and the two circles
	    * are intersected. The hit nearer dbor1's crossing is chosen, and the fallback uses gd1's
	    * middle parameter only.
	    */
	   private static Point2D resolve(NumericElement2D gd1, NumericElement2D gd2, Interval dbor1, Interval dbor2)
	   {
	      Point2D poi1      = null;
	      
	      double value1 = dbor1.getDiscretOne().getValue();
        double ptd1i = dbor1.getDiscretTwo().getValue();
        
        Point2D ptdo = gd1.makePoint(value1);
        Point2D ptdi = gd1.makePoint(ptd1i);
        Point2D ptdip = gd1.makePoint((value1 + ptd1i) / 2.0);

	      
	      try
	      {
              Circle2D cel = Circle2DMaker.makeCircleThreePoints(ptdo, ptdi, ptdip);
              
              Point2D poidq = dbor1.getSolution();
	
              double value2 = dbor2.getDiscretOne().getValue();
              double ptd2i = dbor2.getDiscretTwo().getValue();
              
              Point2D ptdo2 = gd2.makePoint(value2);
              Point2D ptdi2 = gd2.makePoint(ptd2i);
              Point2D ptdip2 = gd2.makePoint((value2 + ptd2i) / 2.0);

              Circle2D cel2 = Circle2DMaker.makeCircleThreePoints(ptdo2, ptdi2, ptdip2);
              
              List<Point2D> lptintersec = cel.intersection(cel2, true);
             
              if ( lptintersec.size() == 1 )
              {
                 poi1 = lptintersec.get(0);
              }
              else if ( lptintersec.size() == 2 )
              {
        	      Point2D poi2  = lptintersec.get(0);
        	      Point2D poi3  = lptintersec.get(1);

        	      double dpoi2  = poi2.distance(poidq);
        	      double dpoi3  = poi3.distance(poidq);
        	      
        	      poi1 = dpoi2 < dpoi3 ? poi2 : poi3;
              }
	}
	catch (NotPossibleException e)
	{
	   poi1 = gd1.makePoint(((dbor1.getDiscretOne().getValue() + dbor1.getDiscretTwo().getValue()) / 2.0));
	}
	
	      return poi1;
	   }

	
}
