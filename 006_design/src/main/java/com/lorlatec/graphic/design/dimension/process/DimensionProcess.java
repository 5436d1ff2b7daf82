/*
 * Lays out the straight dimensions of a drawing by choosing, for each one, a height level and a
 * design type (0 center, 2 left, 3 right) with the Choco constraint solver. The treat, treatAdd
 * and treatSupp entry points collect the document's straight dimensions and pass them to process.
 * Process gives automatic ones a starting form lifted until it no longer meets the document,
 * solves each group of equal angle on its own, and then saveDim rebuilds the document's straight
 * dimensions from the solved values. For each group, rotated copies get a minimum height,
 * neighbour and containment links, solver variables and pairwise rules built from their end
 * abscissas, lengths and head lengths, and the solver minimizes the sum of 3*height+type over the
 * group. The sol, var, voisin, dessus and dessous fields of each dimension carry the state from
 * one step to the next, so the steps must run in their set order.
 */
package com.lorlatec.graphic.design.dimension.process;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.dimension.Dimension;
import com.lorlatec.graphic.design.dimension.DimensionStraight;
import com.lorlatec.graphic.design.dimension.enumeration.DecorationType;
import com.lorlatec.graphic.design.dimension.enumeration.Design;
import com.lorlatec.graphic.design.dimension.exception.ExceptionDimensionImpossible;
import com.lorlatec.graphic.design.dimension.process.intersection.DimensionStraightIntersectionData;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.interfaces.IsInterfaceSelectedDesign;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;

import fr.zalrolor.obj.RectangleClipping2D;
import fr.zalrolor.point.Point2D;
import fr.zalrolor.segment.Segment2D;
import fr.zalrolor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.chocosolver.solver.ResolutionPolicy;
import org.chocosolver.solver.Solver;
import org.chocosolver.solver.constraints.Constraint;
import org.chocosolver.solver.constraints.IntConstraintFactory;
import org.chocosolver.solver.constraints.LogicalConstraintFactory;
import org.chocosolver.solver.search.solution.Solution;
import org.chocosolver.solver.variables.IntVar;
import org.chocosolver.solver.variables.VariableFactory;
import org.slf4j.LoggerFactory;

public class DimensionProcess {

	/**
	 * Keeps a record of each rule posted through debug.saveContraint. treatAdd and treatSupp empty
	 * it before a run; treat does not, so its records add to those already held.
	 */
	private final DebugContraints debug = new DebugContraints();
	
	public DimensionProcess() {
		super();
	}
	

	
	
	/**
	 * Returns the crossing point of two segments as a list of zero or one point. getX and getY are
	 * used as the run and rise of each segment, and a point is kept only if it lies inside the
	 * bounding boxes of both segments.
	 */
	public List<Point2D> intersection(Segment2D s1, Segment2D s2) {
		List<Point2D> res = new ArrayList<Point2D>();
		double xx1 = s1.getX();
		double xx2 = s2.getX();
		double x1 = Math.floor(xx1*1000 +0.5)/1000;
		double x2 = Math.floor(xx2*1000 +0.5)/1000;
		// A run rounded to three decimals counts as vertical, so a run of 0.0004 gives
		// floor(0.4+0.5)/1000 = 0 and is treated as vertical. When exactly one segment is
		// vertical, the crossing x is that segment's first x, evaluated on the other segment's
		// line. When both are vertical, the list stays empty.
		if ((Double.compare(x1, 0) == 0) || (Double.compare(x2, 0) == 0)) {
			if ((Double.compare(x1, 0) != 0) || (Double.compare(x2, 0) != 0)) {
				if (Double.compare(x1, 0) == 0) {
					double x = s1.getFirstPoint().abscisse;
					double a2 = s2.getY() / s2.getX();
					double b2 = s2.getFirstPoint().ordonnee
							- s2.getFirstPoint().abscisse / s2.getX()
							* s2.getY();
					Point2D pt = new Point2D(x, x * a2 + b2);
					if (appartient(pt, s1, s2)) {
						res.add(pt);
					}
				}
				if (Double.compare(x2, 0) == 0) {
					double a1 = s1.getY() / s1.getX();
					double b1 = s1.getFirstPoint().ordonnee
							- s1.getFirstPoint().abscisse / s1.getX()
							* s1.getY();
					double x = s2.getFirstPoint().abscisse;
					Point2D pt = new Point2D(x, x * a1 + b1);
					if (appartient(pt, s1, s2)) {
						res.add(pt);
					}
				}
			}
		} else {

			// Each line is y = a*x + b with a = rise/run and b = y0 - x0*a, where (x0, y0) is the
			// segment's first point.
			double a1 = s1.getY() / s1.getX();
			double b1 = s1.getFirstPoint().ordonnee
					- s1.getFirstPoint().abscisse / s1.getX() * s1.getY();

			double a2 = s2.getY() / s2.getX();
			double b2 = s2.getFirstPoint().ordonnee
					- s2.getFirstPoint().abscisse / s2.getX() * s2.getY();

			// Equal slopes (parallel or collinear segments) give no point. For example, a segment
			// from (0,0) with run 2 and rise 2 gives a1=1 and b1=0, and a segment from (0,2) with
			// run 2 and rise -2 gives a2=-1 and b2=2, so x=(2-0)/(1+1)=1 and the point is (1,1).
			if (Double.compare(a1, a2) != 0) {
				double x = (b2 - b1) / (a1 - a2);

				Point2D pt = new Point2D(x, x * a1 + b1);
				if (appartient(pt, s1, s2)) res.add(pt);
			}
		}
		return res;
	}
	
	/**
	 * Builds the starting forms, solves every angle group, and returns the list whose dimensions
	 * received the solved hauteur, type and composite. Throws DimensionNoSolutionException when a
	 * group does not end with exactly one recorded solution.
	 */
	public List<DimensionStraight> process( DimensionStraight test, List<List<DimensionStraight>> groups,
				List<DimensionStraight> dimensions, List<DimensionStraight> dimPrev, DocumentData data) throws DimensionNoSolutionException{
		
	 // The root logger is switched off for the whole solve, and the level is not restored
	 // afterwards.
	 setLoggingLevel(Level.OFF);

		List<DimensionStraight> result = initDimStraight(dimensions, dimPrev, data);

		execute(data, result);

		return result;
	}
	
	
	/**
	 * True when some stored group contains an equivalent of every member of group. The test is a
	 * covering check, not equality, so a stored group with extra members also matches.
	 */
	private boolean contains(List<List<DimensionStraight>> groups,
			List<DimensionStraight> group) {
		
		boolean res = false;
		for (List<DimensionStraight> l : groups) {
			if(equals(l, group) ){
				res = true;
				break;
			}
		}
		return res;
	}

	/**
	 * Membership uses the equivalence below, not object identity alone.
	 */
	private boolean contains(List<DimensionStraight> dims, DimensionStraight dim) {
		boolean res = false;
		for (DimensionStraight d : dims) {
			if( equals(d,dim)){
				res = true;
				break;
			}
		}
		return res;
	}

	/**
	 * The same object is always equal. Distinct objects are equal when their gauche and droit
	 * points are equal and their angles agree after Utils.floor.
	 */
	private boolean equals(DimensionStraight d1, DimensionStraight d2){
		boolean res = true;
		 if(d1 != d2){
			 
			 res = (d2.gauche.equals(d1.gauche) && d2.droit.equals(d1.droit));
			 if(res){
				 res =( Double.compare( Utils.floor( d2.getAngle() ), Utils.floor( d1.getAngle() )  )== 0 );
			 }
		}
		return res;
	}
			 
	/**
	 * Subset test: every dimension of dimensionsLoc needs an equivalent in dimEgals, and extra
	 * members of dimEgals are ignored. An empty dimensionsLoc gives true.
	 */
	private boolean equals(List<DimensionStraight> dimEgals, List<DimensionStraight> dimensionsLoc){
		
		boolean res = true;
		for (DimensionStraight d : dimensionsLoc){
			
			if(!contains(dimEgals, d)){
				res = false;
				break;
			}
		}
		return res;
	}
	
	
	/**
	 * Runs one independent solver per angle group, so dimensions with different angles never
	 * constrain each other.
	 */
	private void execute(DocumentData data, List<DimensionStraight> list ) throws DimensionNoSolutionException{
		
		// Groups are formed by angle rounded to three decimals, in first-seen order.
		List<List<DimensionStraight>> repartition = repartition(list);
		for (List<DimensionStraight> lsub : repartition) {
			RectangleClipping2D rect = data.getVisuParam().getDocumentDefinition().getRectangleDefinition();
    		// A fresh Solver per group means variables created for one group are never shared with
    		// the next.
    		Solver solver = new Solver("Placement cote");
			
			// Group total to minimise: the sum of the per-dimension composites, with no bound of its own.
			IntVar composite = VariableFactory.bounded("Somme",VariableFactory.MIN_INT_BOUND,VariableFactory.MAX_INT_BOUND,solver);
			
			// From here on the group is handled through rotated copies. The originals in lsub are
			// written only in affectSolution, which relies on rotated keeping lsub's order.
			List<DimensionStraight> rotated = transform(lsub, data, rect);
			
			// Must come before createVars, because variable domains start at sol.hautMini.
			initReferentiel(rotated);
			
			// Must come before createConstraints, because the rules read voisinGauche,
			// voisinDroit, dessusGauche, dessusDroit and dessous.
			searchVoisins(rotated);
			
			// Sets d.var on every rotated copy; the constraint builders below read those
			// variables, so this call must come first.
			Variables[] vvars = createVars(solver, rotated);
	
			createConstraints(solver, rotated);
		  	
			createConstraintsGeneral(solver, rotated, composite);
			
			// Searches for the assignment with the smallest group total.
			execute(solver, composite);
			  
			// Copies the solved values back into the original dimensions, or throws when no single
			// solution was recorded.
			affectSolution(solver, vvars, lsub, rotated );
		}
	}
	
	/**
	 * Casts the SLF4J root logger to the logback class, so logback must be the bound SLF4J
	 * implementation or the cast fails.
	 */
	public void setLoggingLevel(Level level) {
		ch.qos.logback.classic.Logger logger = (ch.qos.logback.classic.Logger)LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);
	    logger.setLevel(level);
	}

	/**
	 * Re-solves all straight dimensions of the document. The geometry exception thrown while
	 * rebuilding in saveDim is turned into DimensionNoSolutionException.
	 */
	public void treat(DocumentData data) throws DimensionNoSolutionException{
		try {
			
			List<DimensionStraight> dims = filterDimStraight(data.getDocument().getDimensionList());
			// An empty previous list means every automatic dimension is given a fresh starting
			// form.
			saveDim(data, process(null, new ArrayList<List<DimensionStraight>>(), dims, new ArrayList<DimensionStraight>(), data ));
		} catch (ExceptionDimensionImpossible ex) {
			throw new DimensionNoSolutionException();
		}
	}

	/**
	 * Re-solves the document's straight dimensions with dimNew added, then prints the time taken.
	 */
	public void treatAdd(DimensionStraight dimNew, DocumentData data) throws DimensionNoSolutionException{
		try {
			debug.clear();
			List<DimensionStraight> dims = filterDimStraight(data.getDocument().getDimensionList());			
			// filterDimStraight returns a new list, so adding here leaves the document's own list
			// untouched until saveDim replaces it.
			dims.add(dimNew);
			List<List<DimensionStraight>> model = new ArrayList<>();
			List<DimensionStraight> modelPrev = new ArrayList<>();
			long tj = System.currentTimeMillis();
			List<DimensionStraight> res = process( null, model, dims, modelPrev, data);
			saveDim(data,  res);
            // Elapsed wall time in milliseconds, covering both solving and saving.
            long temps = System.currentTimeMillis() -tj;
            System.out.println("Temps de calcul : " + temps + "ms");
		} catch (ExceptionDimensionImpossible ex) {
			throw new DimensionNoSolutionException();
		}
	}

	/**
	 * Re-solves the document's straight dimensions without dimDel.
	 */
	public void treatSupp(DimensionStraight dimDel, DocumentData data, RectangleClipping2D rect) throws DimensionNoSolutionException{
		try {
			debug.clear();
			List<DimensionStraight> dims = filterDimStraight(data.getDocument().getDimensionList());			
			// List.remove uses DimensionStraight's equals and drops only the first match; if
			// dimDel is absent, nothing is removed.
			dims.remove(dimDel);
			List<List<DimensionStraight>> model = new ArrayList<>();
			List<DimensionStraight> modelPrev = new ArrayList<>();
			saveDim(data,  process(null, model, dims, modelPrev, data));
		} catch (ExceptionDimensionImpossible ex) {
			throw new DimensionNoSolutionException();
		}
	}

	/**
	 * Writes each solved height, type and composite into the matching original dimension and takes
	 * hautMini from the rotated copy, where initReferentiel set it.
	 */
	private void affectSolution(Solver solver, Variables[] vvars,
			List<DimensionStraight> lsub,
			List<DimensionStraight> rotated) throws DimensionNoSolutionException {
		
		List<Solution> listSolution = solver.getSolutionRecorder().getSolutions();
	  	// Exactly one recorded solution is accepted. An infeasible group records none and leads to
	  	// DimensionNoSolutionException.
	  	if (listSolution.size() == 1)
	  	{
			Solution solutions = listSolution.get(0);
			DimensionStraight d1, d2;
			int h, type, composite;
			
	  	// Index i lines up across vvars, lsub and rotated, because createVars walks rotated in
	  	// order and transform keeps lsub's order.
	  	for(int i=0; i<vvars.length; i++){
		  	h = solutions.getIntVal(vvars[i].hauteur);
		  	type = solutions.getIntVal(vvars[i].type);
		  	composite = solutions.getIntVal(vvars[i].composite);
			
		  	d1 = lsub.get(i);
		  	d2 = rotated.get(i);
		  	d1.sol.hauteur = h;
		  	d1.sol.type = type;
		  	d1.sol.composite = composite;
		  	d1.sol.hautMini = d2.sol.hautMini;

		  }
	  	} else {
	  		throw new DimensionNoSolutionException();
	  	}

	}
	
	/**
	 * Inclusive bounding-box test with every coordinate first passed through Utils.floor, whatever
	 * the direction of the segment. For a segment from (10,5) to (0,5), the point (4,5) passes
	 * both the x range 0..10 and the single-value y range 5..5.
	 */
	private boolean appartient(Point2D pt, Segment2D s) {
		
		double x0 = s.getFirstPoint().abscisse;
		double x1 = s.getSecondPoint().abscisse;
		double x = pt.abscisse;
		
		x0 = Utils.floor(x0);
		x1 = Utils.floor(x1);
		x = Utils.floor(x);
		boolean res1 = (x0 < x1) ? (x >= x0) && (x <= x1) : (x <= x0) && (x >= x1);
		
		double y0 = s.getFirstPoint().ordonnee;
		double y1 = s.getSecondPoint().ordonnee;
		double y = pt.ordonnee;

		y0 = Utils.floor(y0);
		y1 = Utils.floor(y1);
		y = Utils.floor(y);
		
		boolean res2 = (y0 < y1) ? (y >= y0) && (y <= y1) : (y <= y0) && (y >= y1);
		return res1 && res2;
	}

	/**
	 * A crossing point counts only if it lies in the boxes of both segments.
	 */
	private boolean appartient(Point2D pt, Segment2D s1, Segment2D s2) { 
		return  appartient(pt, s1) &&
				appartient(pt, s2);
	}

	/**
	 * Rebuilds d for its current sol.type and then raises it sol.hauteur - sol.hautMini steps.
	 */
	private DimensionStraight calculDim(DimensionStraight d, DocumentData data) throws ExceptionDimensionImpossible {
		DimensionStraight ret = create(d, data);
		resize(ret, data);
		return ret;
	}
	
	/**
	 * Tests every unordered pair in both directions, since intersection(a, b) checks only a's
	 * baseline and legs against b's baseline. It returns clusters of dimensions linked by
	 * crossings.
	 */
	private List<List<DimensionStraight>> calculIntersection(List<DimensionStraight> dims, DocumentData data) throws ExceptionDimensionImpossible {
		List<List<DimensionStraight>> ret = new ArrayList<List<DimensionStraight>>();

		for (int i = 0; i < dims.size(); i++) {

			DimensionStraight cote = dims.get(i);
			for (int j = i + 1; j < dims.size(); j++) {
				DimensionStraight cjj = dims.get(j);

				boolean bool1 = intersection(cote, cjj, data);
				boolean bool2 = intersection(cjj, cote, data);
				if (bool1 || bool2) {
					StockInter(ret, cote, cjj);
				}
			}				
		}
		return ret;
	}
	
	/**
	 * Both centered and sharing the left end: the longer one is placed strictly higher. With d1
	 * spanning 0..100 and d2 spanning 0..40, d1.hauteur > d2.hauteur. Equal lengths post nothing.
	 */
	private void contraintCenterCenter1(Solver solver, DimensionStraight d1, DimensionStraight d2){
	
		if(equalsDouble(d1.gauche.abscisse, d2.gauche.abscisse)){
							
			if (d1.gauche.distance(d1.droit) > d2.gauche.distance( d2.droit )) {
				solver_post(solver, IntConstraintFactory.arithm(d1.var.hauteur,
						">", d2.var.hauteur));
				debug.saveContraint(d1, d2, ">");
			}								
		}
	}
	

	/**
	 * Same rule as the left-end case, applied to a shared right end. With d1 at 50..150 and d2 at
	 * 110..150, d1 is placed above d2.
	 */
	private void contraintCenterCenter2(Solver solver, DimensionStraight d1, DimensionStraight d2){
		
		if(equalsDouble(d1.droit.abscisse, d2.droit.abscisse)){
				if (d1.gauche.distance(d1.droit) > d2.gauche.distance( d2.droit )) {
					solver_post(solver, IntConstraintFactory.arithm(d1.var.hauteur, ">", d2.var.hauteur));
					debug.saveContraint(d1, d2, ">");
	  		}
		}
	}

	
	/**
	 * d1 ends where d2 starts and nothing longer shares d1's right end: d1 is at least as high as
	 * d2. Together with contraintCenterCenter4, called on the reversed pair, two chained centered
	 * dimensions with nothing above the joint get equal heights.
	 */
	private void contraintCenterCenter3(Solver solver, DimensionStraight d1, DimensionStraight d2){
	
		if(	equalsDouble(d1.droit.abscisse, d2.gauche.abscisse) && 
			(d1.dessusDroit == null) ){
			
			debug.saveContraint(d1, d2, ">=");
			
			solver_post(solver, IntConstraintFactory.arithm(d1.var.hauteur, ">=", d2.var.hauteur));
		}
			
	}

	
	/**
	 * d1 starts where d2 ends and nothing longer shares d1's left end: d1 is at least as high as
	 * d2.
	 */
	private void contraintCenterCenter4(Solver solver, DimensionStraight d1, DimensionStraight d2){
		
		if( equalsDouble(d1.gauche.abscisse, d2.droit.abscisse) && 
				d1.dessusGauche == null	){
			solver_post(solver, IntConstraintFactory.arithm(d1.var.hauteur, ">=", d2.var.hauteur));
			debug.saveContraint(d1, d2, ">=");
		}
		
	}
	
	/**
	 * d1 centered, d2 on a side, same left end: the longer one is higher. Equal lengths fall into
	 * the else branch, so d1 ends strictly lower.
	 */
	private void contraintCenterLeftRight1(Solver solver, DimensionStraight d1, DimensionStraight d2){

		if(equalsDouble(d1.gauche.abscisse, d2.gauche.abscisse)){
				
				if(d1.distance() > d2.distance()){
					solver_post(solver, IntConstraintFactory.arithm(d1.var.hauteur, ">", d2.var.hauteur));
					debug.saveContraint(d1, d2, ">");
				}else{
					solver_post(solver, IntConstraintFactory.arithm(d1.var.hauteur, "<", d2.var.hauteur));
					debug.saveContraint(d1, d2, "<");
				}
			
		}
	}
	
	/**
	 * Same as the left-end case for a shared right end; again equal lengths make d1 strictly
	 * lower.
	 */
	private void contraintCenterLeftRight2(Solver solver, DimensionStraight d1, DimensionStraight d2){

		if(equalsDouble(d1.droit.abscisse, d2.droit.abscisse)){
				
				if(d1.distance() > d2.distance()){
					solver_post(solver, IntConstraintFactory.arithm(d1.var.hauteur, ">", d2.var.hauteur));
					debug.saveContraint(d1, d2, ">");
				}else{
					solver_post(solver, IntConstraintFactory.arithm(d1.var.hauteur, "<", d2.var.hauteur));
					debug.saveContraint(d1, d2, "<");
				}
		}	
	}
	
	/**
	 * The side dimension d2 ends where centered d1 starts.
	 */
	private void contraintCenterLeftRight3(Solver solver, DimensionStraight d1, DimensionStraight d2){
		
		if(equalsDouble(d1.gauche.abscisse, d2.droit.abscisse)){
				
				// With nothing longer over d1's left end, d2 on the left requires d1 >= d2, and d2
				// on the right requires different heights.
				if(d1.dessusGauche == null){
					
					 Constraint cA = LogicalConstraintFactory
					 			.and(IntConstraintFactory.arithm(d2.var.type, "=",2), 
						 			IntConstraintFactory.arithm(d1.var.hauteur, ">=", d2.var.hauteur) );

					 Constraint cB = LogicalConstraintFactory
					 			.and(IntConstraintFactory.arithm(d2.var.type, "=",3), 
						 			IntConstraintFactory.arithm(d1.var.hauteur, "!=", d2.var.hauteur) );
					
					 debug.saveContraint("2 LEFT", d1, d2, ">=");
					 debug.saveContraint("2 RIGHT", d1, d2, "!=");
					 
					 solver_post(solver, LogicalConstraintFactory.or(cA,cB));

				}else{

						// d1 shorter than d2's head length: d2 may be left freely, or right only
						// with d1 below it.
						if(d1.distance() < d2.longTete() ){

							Constraint cA = IntConstraintFactory
						 			.arithm(d2.var.type, "=",2);
							
							Constraint cB = LogicalConstraintFactory
								     .and(IntConstraintFactory.arithm(d2.var.type, "=",3), 
									 IntConstraintFactory.arithm(d1.var.hauteur, "<", d2.var.hauteur) );
							
							debug.saveContraint("2 RIGHT", d1, d2, "<");
							
							 solver_post(solver, LogicalConstraintFactory.or(cA,cB));

						}else{
     
							 // Otherwise d2 may be left freely, or right at a different height.
							 Constraint cA = IntConstraintFactory.arithm(d2.var.type, "=",2);
							
							 Constraint cB = LogicalConstraintFactory.and(
									 			IntConstraintFactory.arithm(d2.var.type, "=",3), 
									 			IntConstraintFactory.arithm(d1.var.hauteur, "!=", d2.var.hauteur));
							
							 debug.saveContraint("2 RIGHT", d1, d2, "!=");

								
							 solver_post(solver, LogicalConstraintFactory.or(cA,cB));
						}

				}
			
		}	
		
	}

	/**
	 * The side dimension d2 starts where centered d1 ends, the mirror of
	 * contraintCenterLeftRight3.
	 */
	private void contraintCenterLeftRight4(Solver solver, DimensionStraight d1, DimensionStraight d2){

		if(equalsDouble(d1.droit.abscisse, d2.gauche.abscisse)){
				
				// With nothing longer over d1's right end, d2 on the right requires d1 >= d2, and
				// d2 on the left requires different heights.
				if(d1.dessusDroit == null ){
					
					 Constraint cA = LogicalConstraintFactory
							 						.and(IntConstraintFactory.arithm(d2.var.type, "=",3),
							 							 IntConstraintFactory.arithm(d1.var.hauteur, ">=", d2.var.hauteur));

					 Constraint cB = LogicalConstraintFactory
								.and(IntConstraintFactory.arithm(d2.var.type, "=",2), 
									 IntConstraintFactory.arithm(d1.var.hauteur, "!=", d2.var.hauteur) );
					 
					 debug.saveContraint("2 RIGHT", d1, d2, ">=");
					 debug.saveContraint("2 LEFT", d1, d2, "!=");
					 solver_post(solver, LogicalConstraintFactory.or(cA,cB));

				}
				else{
					  
					// d1 shorter than d2's head length: d2 right with d1 <= d2, or d2 left with d1
					// strictly below.
					if(d1.distance() < d2.longTete() ){
						
						Constraint cA = LogicalConstraintFactory
												.and(IntConstraintFactory.arithm(d2.var.type, "=",3), 
													 IntConstraintFactory.arithm(d1.var.hauteur, "<=", d2.var.hauteur) );
						
						debug.saveContraint("2 RIGHT", d1, d2, "<=");

						Constraint cB = LogicalConstraintFactory
								.and(IntConstraintFactory.arithm(d2.var.type, "=",2), 
									 IntConstraintFactory.arithm(d1.var.hauteur, "<", d2.var.hauteur) );
						
						debug.saveContraint("2 LEFT", d1, d2, "<");

						solver_post(solver, LogicalConstraintFactory.or(cA,cB));
    
					}else{
						
						// Otherwise d2 right with d1 <= d2, or d2 left at a different height.
						Constraint cA = LogicalConstraintFactory
												.and(IntConstraintFactory.arithm(d2.var.type, "=",3), 
													 IntConstraintFactory.arithm(d1.var.hauteur, "<=", d2.var.hauteur) );
						
						debug.saveContraint("2 RIGHT", d1, d2, "<=");

							
						Constraint cB = LogicalConstraintFactory
												.and(IntConstraintFactory.arithm(d2.var.type, "=",2), 
													 IntConstraintFactory.arithm(d1.var.hauteur, "!=", d2.var.hauteur) );
						
						debug.saveContraint("2 LEFT", d1, d2, "!=");

						solver_post(solver, LogicalConstraintFactory.or(cA,cB));
						
					}
					
				}
			
		}	
		
	}
	
	/**
	 * Both dimensions on a side. First case: d1 starts right of d2's start, but d1.gauche -
	 * longTete reaches past d2.gauche. If each is above the other's hautMini, d1 must be right
	 * (3).
	 */
	private void contraintGeneral1(Solver solver, DimensionStraight d1, DimensionStraight d2){
		
    	if(d1.gauche.abscisse > d2.gauche.abscisse &&
    		(d1.gauche.abscisse-d1.longTete()) < d2.gauche.abscisse) {
    				
    				
    		solver_post(solver,
								LogicalConstraintFactory.ifThen_reifiable( 
										LogicalConstraintFactory.and(
										IntConstraintFactory
												.arithm(d1.var.hauteur, ">", d2.sol.hautMini),
										IntConstraintFactory
										.arithm(d2.var.hauteur, ">", d1.sol.hautMini))
								,IntConstraintFactory
									.arithm(d1.var.type, "=",3)));
    	}  	
    
    	   
    	// d1 lies entirely right of d2, and the span left of d1 (d1.gauche - longTete) overlaps
    	// the span right of d2 (d2.droit + longTete). With d2 at 0..50, d1 at 60..120 and a head
    	// length of 20, 60 > 50 and 40 < 70.
    	if( d1.gauche.abscisse > d2.droit.abscisse && 
    			(d1.gauche.abscisse-d1.longTete()) < d2.droit.abscisse+d2.longTete() ){
    		
    		// If d1's span also passes d2.droit (40 < 50 in the example), d1 on the left forces d2
    		// left and d1 either above d2 or below d2's hautMini; otherwise d1 is right.
    		if( (d1.gauche.abscisse-d1.longTete()) < d2.droit.abscisse){
     				
	    		Constraint cA = LogicalConstraintFactory
						.ifThen_reifiable(IntConstraintFactory
								.arithm(d1.var.type, "=",2),
								LogicalConstraintFactory.and(IntConstraintFactory.arithm(d2.var.type, "=",2), 
											LogicalConstraintFactory.or(IntConstraintFactory
											.arithm(d1.var.hauteur, ">", d2.var.hauteur), 
											IntConstraintFactory.arithm(d1.var.hauteur, "<", d2.sol.hautMini)) ));
				
	    		Constraint cB = IntConstraintFactory.arithm(d1.var.type, "=",3);

	    		
	    		solver_post(solver, LogicalConstraintFactory.or(cA,cB));

	    		
    		}
    		else{
    			
	    		// Only the head spans overlap: d1 right, or d2 left, or d1 left with d2 right at
	    		// different heights.
	    		Constraint cA = IntConstraintFactory.arithm(d1.var.type, "=",3);

	    		Constraint cB = IntConstraintFactory.arithm(d2.var.type, "=",2);
	    		

	    		Constraint cC = LogicalConstraintFactory
									.and( IntConstraintFactory.arithm(d1.var.type, "=",2),
		    							  IntConstraintFactory.arithm(d2.var.type, "=",3), 
		    							  IntConstraintFactory.arithm(d1.var.hauteur, "!=", d2.var.hauteur) );
	    		
				solver_post(solver, LogicalConstraintFactory.or(cA,cB,cC));

    		}
    	}  	
	}

	/**
	 * Right-hand counterpart of contraintGeneral1. If d1.droit + longTete passes d2.droit while d1
	 * ends first, and each is above the other's hautMini, d1 must be left (2).
	 */
	private void contraintGeneral2(Solver solver, DimensionStraight d1, DimensionStraight d2){

	    
    	
		if(d1.droit.abscisse < d2.droit.abscisse && 
    		(d1.droit.abscisse+d1.longTete()) > d2.droit.abscisse )
		{
    	     
				solver_post(solver, LogicalConstraintFactory.ifThen_reifiable(LogicalConstraintFactory
							.and(IntConstraintFactory
								.arithm(d1.var.hauteur, ">", d2.sol.hautMini),IntConstraintFactory
								.arithm(d2.var.hauteur, ">", d1.sol.hautMini)),
							IntConstraintFactory.arithm(d1.var.type, "=",2)));

    	
		}
    
    	
    	// d1 lies entirely left of d2, and the span right of d1 overlaps the span left of d2.
    	if( d1.droit.abscisse < d2.gauche.abscisse && 
    			(d1.droit.abscisse+d1.longTete()) > d2.gauche.abscisse-d2.longTete() ){
			
    	     
    		// If d1's span also passes d2.gauche, d1 on the right forces d2 right and d1 either
    		// above d2 or below d2's hautMini; otherwise d1 is left.
    		if( (d1.droit.abscisse+d1.longTete()) > d2.gauche.abscisse ){

	    		Constraint cA = LogicalConstraintFactory
										.ifThen_reifiable(IntConstraintFactory.arithm(d1.var.type,"=", 3),
														LogicalConstraintFactory.and(IntConstraintFactory.arithm(d2.var.type, "=",3), 
                                                        LogicalConstraintFactory.or(IntConstraintFactory.
                                                        		arithm(d1.var.hauteur, ">", d2.var.hauteur), 
                                                        		IntConstraintFactory.arithm(d1.var.hauteur, "<", d2.sol.hautMini)) ) );
				
    			Constraint cB = IntConstraintFactory.arithm(d1.var.type, "=",2);

	    		solver_post(solver, LogicalConstraintFactory.or(cA,cB));
	    		
    		}
    		else{
    			
	    		// Only the head spans overlap: d1 left, or d2 right, or d1 right with d2 left at
	    		// different heights.
	    		Constraint cA = IntConstraintFactory.arithm(d1.var.type, "=",2);

	    		Constraint cB = IntConstraintFactory.arithm(d2.var.type, "=",3);

	    		Constraint cC = LogicalConstraintFactory
									.and(IntConstraintFactory.arithm(d1.var.type, "=",3), 
										IntConstraintFactory.arithm(d2.var.type, "=",2),
										IntConstraintFactory.arithm(d1.var.hauteur, "!=", d2.var.hauteur) );

	    		solver_post(solver, LogicalConstraintFactory.or(cA,cB,cC));
    		}
    		
    		

    	}  	
	}
	
	
	/**
	 * d1 on a side and d2 centered with the same left end: the longer one is higher, and equal
	 * lengths make d1 strictly lower.
	 */
	private void contraintLeftRightCenter1(Solver solver, DimensionStraight d1, DimensionStraight d2){

		if(equalsDouble(d1.gauche.abscisse, d2.gauche.abscisse)){
		
    		if(d1.distance() > d2.distance()){
				solver_post(solver, IntConstraintFactory.arithm(d1.var.hauteur, ">", d2.var.hauteur));
				debug.saveContraint(d1, d2, ">");
			}
    		else{
    			solver_post(solver, IntConstraintFactory.arithm(d1.var.hauteur, "<", d2.var.hauteur));
    			debug.saveContraint(d1, d2, "<");
    		}
			
		}
	}

	
	/**
	 * Same rule for a shared right end.
	 */
	private void contraintLeftRightCenter2(Solver solver, DimensionStraight d1, DimensionStraight d2){

		if (equalsDouble(d1.droit.abscisse, d2.droit.abscisse)) 
		{		
    		if(d1.distance() > d2.distance()){
    			solver_post(solver, IntConstraintFactory.arithm(d1.var.hauteur, ">", d2.var.hauteur));
    			debug.saveContraint(d1, d2, ">");
    		}
    		else{
    			solver_post(solver, IntConstraintFactory.arithm(d1.var.hauteur, "<", d2.var.hauteur));
    			debug.saveContraint(d1, d2, "<");
    		}
		}
	}

	/**
	 * Side dimension d1 starts where centered d2 ends.
	 */
	private void contraintLeftRightCenter3(Solver solver, DimensionStraight d1, DimensionStraight d2){

		if( equalsDouble(d1.gauche.abscisse, d2.droit.abscisse)){
			 
			// With nothing longer over d1's left end and no right neighbour, d1 must be right and
			// at least as high as d2, whichever length test applies.
			if(d1.dessusGauche == null ){
				
				if(d1.longTete() > d2.distance() )
				{
					
					if(d1.voisinDroit.isEmpty()){
						
						Constraint ca = LogicalConstraintFactory
							    					.and(IntConstraintFactory.arithm(d1.var.type, "=",3), 
							    					     IntConstraintFactory.arithm(d1.var.hauteur, ">=", d2.var.hauteur) ); 
						
						debug.saveContraint("1 RIGHT", d1, d2, ">=");

								
						Constraint cb = LogicalConstraintFactory
							    					.not(IntConstraintFactory
							    					.arithm(d1.var.type, "=",2));

						solver_post(solver, LogicalConstraintFactory.and(ca,cb));
							
					}
					else {

						// With a right neighbour and a head longer than d2: d1 right and >= d2, or
						// d1 left and strictly above d2.
						Constraint ca = LogicalConstraintFactory
							    					.and(IntConstraintFactory.arithm(d1.var.type, "=",3), 
							    					     IntConstraintFactory.arithm(d1.var.hauteur, ">=", d2.var.hauteur) ); 
					
						debug.saveContraint("1 RIGHT", d1, d2, ">=");

								
						Constraint cb = LogicalConstraintFactory
							    					.and(IntConstraintFactory.arithm(d1.var.type, "=",2), 
							    					     IntConstraintFactory.arithm(d1.var.hauteur, ">", d2.var.hauteur));

						debug.saveContraint("1 LEFT", d1, d2, ">");

						solver_post(solver, LogicalConstraintFactory.or(ca,cb));

					}
					
				} else {
					
					if(d1.voisinDroit.isEmpty()){
						 
							Constraint ca = LogicalConstraintFactory
								    					.and(IntConstraintFactory.arithm(d1.var.type, "=",3), 
								    						 IntConstraintFactory.arithm(d1.var.hauteur, ">=", d2.var.hauteur) ); 
							
							debug.saveContraint("1 RIGHT", d1, d2, ">=");

									
							Constraint cb = LogicalConstraintFactory
								    					.not(IntConstraintFactory
								                         .arithm(d1.var.type, "=",2));

							solver_post(solver, LogicalConstraintFactory.and(ca,cb));
								
					}
					else {
						
						// With a right neighbour and a head no longer than d2: d1 right and >= d2,
						// or d1 left at a different height.
						Constraint ca = LogicalConstraintFactory
							    					.and(IntConstraintFactory
							    					.arithm(d1.var.type, "=",3), IntConstraintFactory.arithm(d1.var.hauteur, ">=", d2.var.hauteur) ); 

						debug.saveContraint("1 RIGHT", d1, d2, ">=");

								
						Constraint cb = LogicalConstraintFactory
							    					.and(IntConstraintFactory
							    					.arithm(d1.var.type, "=",2), IntConstraintFactory.arithm(d1.var.hauteur, "!=", d2.var.hauteur) );
						
						debug.saveContraint("1 LEFT", d1, d2, "!=");

						solver_post(solver, LogicalConstraintFactory.or(ca,cb));

					}
				
				}
				
			}
			else {
				
				// With a longer dimension over d1's left end, a rule is posted only when d1's head
				// is shorter than that dimension. Option A is then d1 right and below it; the left
				// option depends on the head length compared with d2's length.
				if(d1.longTete() < d1.dessusGauche.distance()){
					
					 Constraint cA = LogicalConstraintFactory
							 .and(IntConstraintFactory.arithm(d1.var.type, "=",3),
					     	IntConstraintFactory.arithm(d1.var.hauteur, "<", d1.dessusGauche.var.hauteur));
					
					 debug.saveContraint("1 RIGHT", d1, d2, "<");

					
					if(d1.longTete() < d2.distance() ){

						Constraint cB = LogicalConstraintFactory.and(IntConstraintFactory.arithm(d1.var.type, "=",2), 
						               								IntConstraintFactory.arithm(d1.var.hauteur, "!=", d2.var.hauteur) );
						
						debug.saveContraint("1 LEFT", d1, d2, "!=");

						
						solver_post(solver, LogicalConstraintFactory.or(cA,cB));
						

					}else{

						
						Constraint cB = LogicalConstraintFactory.and(IntConstraintFactory.arithm(d1.var.type, "=",2), 
								IntConstraintFactory.arithm(d1.var.hauteur, ">", d2.var.hauteur) );
						
						debug.saveContraint("1 LEFT", d1, d2, ">");
     
						solver_post(solver, LogicalConstraintFactory.or(cA,cB));
						
					}
				
				}
			
			}
		}
	}

	
	/**
	 * Side dimension d1 ends where centered d2 starts, the mirror of contraintLeftRightCenter3.
	 */
	private void contraintLeftRightCenter4(Solver solver, DimensionStraight d1, DimensionStraight d2){

		if( equalsDouble(d1.droit.abscisse, d2.gauche.abscisse) ){
 
			// With nothing longer over d1's right end and no left neighbour, d1 must be left and
			// at least as high as d2. With a left neighbour, d1 may instead be right, strictly
			// above d2 when its head is longer than d2, and at a different height otherwise.
			if(d1.dessusDroit == null){
				
				if(d1.longTete() > d2.distance()  )
				{
					
					if(d1.voisinGauche.isEmpty()){
						
						Constraint ca = LogicalConstraintFactory
							    					.and(IntConstraintFactory.arithm(d1.var.type, "=",2), 
							    		 				 IntConstraintFactory.arithm(d1.var.hauteur, ">=", d2.var.hauteur) ); 
					
						debug.saveContraint("1 LEFT", d1, d2, ">=");

								
						Constraint cb = LogicalConstraintFactory
							    					.not(IntConstraintFactory
							    					.arithm(d1.var.type, "=",3));

						solver_post(solver, LogicalConstraintFactory.and(ca,cb));
							
					}
					else {
						
						Constraint ca = LogicalConstraintFactory
							    					.and(IntConstraintFactory.arithm(d1.var.type, "=",2), 
							    						 IntConstraintFactory.arithm(d1.var.hauteur, ">=", d2.var.hauteur) ); 
					
						debug.saveContraint("1 LEFT", d1, d2, ">=");
							
						Constraint cb = LogicalConstraintFactory
							    					.and(IntConstraintFactory.arithm(d1.var.type, "=",3), 
							    						 IntConstraintFactory.arithm(d1.var.hauteur, ">", d2.var.hauteur));

						solver_post(solver, LogicalConstraintFactory.or(ca,cb));
						
						debug.saveContraint("1 RIGHT", d1, d2, ">");

					}
					
				} else {
					
					if(d1.voisinGauche.isEmpty()){
						 
							Constraint ca = LogicalConstraintFactory
								                  .and(IntConstraintFactory.arithm(d1.var.type, "=",2), 
								                		  IntConstraintFactory.arithm(d1.var.hauteur, ">=", d2.var.hauteur) ); 
							 
							debug.saveContraint("1 LEFT", d1, d2, ">=");

							
							Constraint cb = LogicalConstraintFactory
								    					.not(IntConstraintFactory
								    					.arithm(d1.var.type, "=",3));

							solver_post(solver, LogicalConstraintFactory.and(ca,cb));
						
					}
					else {
						
						Constraint ca = LogicalConstraintFactory
							    					.and(IntConstraintFactory.arithm(d1.var.type, "=",2), 
							    						 IntConstraintFactory.arithm(d1.var.hauteur, ">=", d2.var.hauteur) ); 
					
						debug.saveContraint("1 LEFT", d1, d2, ">=");

								
						Constraint cb = LogicalConstraintFactory
							    					.and(IntConstraintFactory.arithm(d1.var.type, "=",3), 
							    						 IntConstraintFactory.arithm(d1.var.hauteur, "!=", d2.var.hauteur) );

						solver_post(solver, LogicalConstraintFactory.or(ca,cb));

						debug.saveContraint("1 RIGHT", d1, d2, "!=");
						
					}
				
				}
				
			}
			else
			{	
				
				// With a longer dimension over d1's right end, a rule is posted only when d1's
				// head is shorter than it. d1 may be left and below it, or right with a height
				// above or different from d2's.
				if(d1.longTete() < d1.dessusDroit.distance())
				{
					
					Constraint cA = LogicalConstraintFactory.and(IntConstraintFactory.arithm(d1.var.type, "=",2),
								 IntConstraintFactory.arithm(d1.var.hauteur, "<", d1.dessusDroit.var.hauteur));
					
					
					debug.saveContraint("1 LEFT", d1, d2, "<");

									
					if(d1.longTete() < d2.distance()  ){

						Constraint cB = LogicalConstraintFactory.and(IntConstraintFactory.arithm(d1.var.type, "=",3), 
								IntConstraintFactory.arithm(d1.var.hauteur, "!=", d2.var.hauteur) );
						
						debug.saveContraint("1 RIGHT", d1, d2, "!=");

						
						solver_post(solver, LogicalConstraintFactory.or(cA,cB));

						
					}else{

						Constraint cB = LogicalConstraintFactory.and(IntConstraintFactory.arithm(d1.var.type, "=",3), 
								IntConstraintFactory.arithm(d1.var.hauteur, ">", d2.var.hauteur) );
						
						debug.saveContraint("1 RIGHT", d1, d2, ">");

						solver_post(solver, LogicalConstraintFactory.or(cA,cB));

						
					}
					
				}
			
			}
			
		}
	}

	/**
	 * d1 on a side and d2 centered. If d1 lies strictly inside d2 and its span left (gauche -
	 * longTete) passes d2.gauche, d1 cannot be left.
	 */
	private void contraintLeftRightCenterGeneral1(Solver solver, DimensionStraight d1, DimensionStraight d2){

		if(d1.gauche.abscisse > d2.gauche.abscisse &&
    		d1.droit.abscisse < d2.droit.abscisse && 
    		( d1.gauche.abscisse-d1.longTete()) < d2.gauche.abscisse ){
	    			
			solver_post(solver, LogicalConstraintFactory.not(IntConstraintFactory.arithm(d1.var.type, "=",2)));

    	} 
    	
    	
    	// d1 lies right of d2, its left span overlaps d2's right span and passes d2.droit: d1 left
    	// only when strictly above d2, otherwise right.
    	if(d1.gauche.abscisse > d2.droit.abscisse && 
    		( d1.gauche.abscisse-d1.longTete()) < d2.droit.abscisse+d2.longTete() &&
    		(d1.gauche.abscisse-d1.longTete()) < d2.droit.abscisse ) {
    		
        
    		
    		Constraint ca = LogicalConstraintFactory.and(IntConstraintFactory.arithm(d1.var.type, "=",2), 
    					    IntConstraintFactory.arithm(d1.var.hauteur, ">", d2.var.hauteur) );
    		
    		Constraint cb = IntConstraintFactory.arithm(d1.var.type, "=",3);
       		

    		debug.saveContraint("1 LEFT", d1, d2,  ">");
     		debug.saveContraint("1 RIGHT", d1, d2,  "");

    		solver_post(solver, LogicalConstraintFactory.or(ca,cb));
    		
    		}
    	  
		
	}

	
	/**
	 * If d1 lies strictly inside d2 and its span right (droit + longTete) passes d2.droit, d1
	 * cannot be right.
	 */
	private void contraintLeftRightCenterGeneral2(Solver solver, DimensionStraight d1, DimensionStraight d2){
		
    	if(d1.droit.abscisse < d2.droit.abscisse &&
    		d1.gauche.abscisse > d2.gauche.abscisse && 
    		( d1.droit.abscisse+d1.longTete()) > d2.droit.abscisse ){
	    			
    		solver_post(solver, LogicalConstraintFactory.not(IntConstraintFactory.arithm(d1.var.type, "=",3)));

    	} 
    	
    	
    	// d1 lies left of d2, its right span overlaps d2's left span and passes d2.gauche: d1
    	// right only when strictly above d2, otherwise left.
    	if(d1.droit.abscisse < d2.gauche.abscisse && 
    		( d1.droit.abscisse+d1.longTete()) > d2.gauche.abscisse-d2.longTete() &&
    		( d1.droit.abscisse+d1.longTete()) > d2.gauche.abscisse ) {
    		
    	
    		Constraint ca = LogicalConstraintFactory.and(IntConstraintFactory.arithm(d1.var.type, "=",3), 
							IntConstraintFactory.arithm(d1.var.hauteur, ">", d2.var.hauteur) );
    		
    		Constraint cb = IntConstraintFactory.arithm(d1.var.type, "=",2);
    		
    		debug.saveContraint("1 RIGHT", d1, d2, ">");
    		debug.saveContraint("1 LEFT", d1, d2, "");


    		solver_post(solver, LogicalConstraintFactory.or(ca,cb));
    		
    		}
    	  
		
	}

	
	/**
	 * Both on a side with the same left end and d1 shorter. If d1's length plus head still falls
	 * short of d2's length, d1 must be below d2 with d2 on either side; otherwise d2 must also be
	 * left. With lengths 40 and 80 and a head of 15, 55 < 80 leaves d2 free; with d2 at 50, d2
	 * must be left.
	 */
	private void contraintLeftRightLeftRight1(Solver solver, DimensionStraight d1, DimensionStraight d2){
		
		if( equalsDouble(d1.gauche.abscisse, d2.gauche.abscisse) && 
				d1.distance() < d2.distance() ){
				
	    	if (d1.distance()+d1.longTete() < d2.distance() ){
	
					Constraint ca = LogicalConstraintFactory
							.and(IntConstraintFactory.arithm(d2.var.type, "=",2), 
										IntConstraintFactory.arithm(d1.var.hauteur, "<", d2.var.hauteur) );
					
					Constraint cb = LogicalConstraintFactory
							.and(IntConstraintFactory.arithm(d2.var.type, "=",3), 
									IntConstraintFactory.arithm(d1.var.hauteur, "<", d2.var.hauteur) );
					
				    debug.saveContraint("2 LEFT", d1, d2, "<");
				    debug.saveContraint("2 RIGHT", d1, d2, "<");
					
					solver_post(solver, LogicalConstraintFactory.or(ca,cb));		    
				
	    	}else{
				    	
			    Constraint ca = LogicalConstraintFactory
									.and(IntConstraintFactory.arithm(d2.var.type, "=",2), 
										IntConstraintFactory.arithm(d1.var.hauteur, "<", d2.var.hauteur) );

			    debug.saveContraint("2 LEFT", d1, d2, "<");
			     
			     solver_post(solver, ca);

	    	}
	    	
		
		}
	}

	
	/**
	 * Same as contraintLeftRightLeftRight1 for a shared right end, except that the tighter case
	 * forces d2 right.
	 */
	private void contraintLeftRightLeftRight2(Solver solver, DimensionStraight d1, DimensionStraight d2){
		
		if(equalsDouble(d1.droit.abscisse, d2.droit.abscisse)){
						
		    if ((d1.distance() < d2.distance())){
		
		    	if(d1.distance()+d1.longTete() < d2.distance() ){
	    				
					Constraint ca = LogicalConstraintFactory.and(IntConstraintFactory.arithm(d2.var.type, "=",3), 
								IntConstraintFactory.arithm(d1.var.hauteur, "<", d2.var.hauteur) );

					Constraint cb = LogicalConstraintFactory.and(IntConstraintFactory.arithm(d2.var.type, "=",2), 
								IntConstraintFactory.arithm(d1.var.hauteur, "<", d2.var.hauteur) );
					
				    debug.saveContraint("2 RIGHT", d1, d2, "<");
				    debug.saveContraint("2 LEFT", d1, d2, "<");

	
					 solver_post(solver, LogicalConstraintFactory.or(ca,cb));
					
		    	}else{
		    	
				    Constraint ca = LogicalConstraintFactory.and(IntConstraintFactory.arithm(d2.var.type, "=",3), 
							IntConstraintFactory.arithm(d1.var.hauteur, "<", d2.var.hauteur) );
				    
				    debug.saveContraint("2 RIGHT", d1, d2, "<");

				    
					 solver_post(solver, ca);
		    	}
		    	
			}
			
		}
	}

	
	/**
	 * Both on a side, with d1 starting where d2 ends.
	 */
	private void contraintLeftRightLeftRight3(Solver solver, DimensionStraight d1, DimensionStraight d2){
		
	    if( equalsDouble(d1.gauche.abscisse, d2.droit.abscisse)){
			
			// With nothing longer over d1's left end, all four side combinations are allowed. The
			// heights must differ, except for d2 left with d1 right, where d1 only needs to be at
			// least as high as d2.
			if(d1.dessusGauche == null ){
						
						Constraint ca = LogicalConstraintFactory.and(
						IntConstraintFactory.arithm(d2.var.type, "=",2), 
						IntConstraintFactory.arithm(d1.var.type, "=",3), 
						IntConstraintFactory.arithm(d1.var.hauteur, ">=", d2.var.hauteur) );
						
						Constraint cb = LogicalConstraintFactory.and(
						IntConstraintFactory.arithm(d2.var.type, "=",2), 
						IntConstraintFactory.arithm(d1.var.type, "=",2), 
						IntConstraintFactory.arithm(d1.var.hauteur, "!=", d2.var.hauteur) );

						Constraint cc = LogicalConstraintFactory.and(
						IntConstraintFactory.arithm(d2.var.type, "=",3), 
						IntConstraintFactory.arithm(d1.var.type, "=",3), 
						IntConstraintFactory.arithm(d1.var.hauteur, "!=", d2.var.hauteur) );

						Constraint cd = LogicalConstraintFactory.and(
						IntConstraintFactory.arithm(d2.var.type, "=",3), 
						IntConstraintFactory.arithm(d1.var.type, "=",2), 
						IntConstraintFactory.arithm(d1.var.hauteur, "!=", d2.var.hauteur) );
    		
					debug.saveContraint("2 LEFT : 1 RIGHT", d1, d2, ">=");
					debug.saveContraint("2 LEFT : 1 LEFT", d1, d2, "!=");
					debug.saveContraint("2 RIGHT : 1 RIGHT", d1, d2, "!=");
					debug.saveContraint("2 RIGHT : 1 LEFT", d1, d2, "!=");

					if( d1.longTete() < d2.distance()){
						
						Constraint cA = LogicalConstraintFactory.and(
								IntConstraintFactory.arithm(d2.var.type, "=",2), 
								IntConstraintFactory.arithm(d1.var.type, "=",2), 
								IntConstraintFactory.arithm(d1.var.hauteur, "<", d2.var.hauteur) );

						Constraint cB = LogicalConstraintFactory.and(
								IntConstraintFactory.arithm(d2.var.type, "=",3), 
								IntConstraintFactory.arithm(d1.var.type, "=",2), 
								IntConstraintFactory.arithm(d1.var.hauteur, "<", d2.var.hauteur) );
						
						
						debug.saveContraint("2 LEFT : 1 LEFT", d1, d2,  "<");
						debug.saveContraint("2 RIGHT : 1 LEFT", d1, d2,  "<");
						
						
						solver_post(solver, LogicalConstraintFactory
									.or(ca, cb, cc, cd, cA, cB) );

						}else{
							
						solver_post(solver, LogicalConstraintFactory
								.or(ca, cb, cc, cd) );
					}
					
	    			}
			else {
				 
				 // With a longer dimension over d1's left end and a head shorter than d2: d1 left
				 // and strictly below d2, or d1 right and at most d2.
				 if( d1.longTete() < d2.distance() ){
				    	
					 Constraint ca = LogicalConstraintFactory.and(
							 IntConstraintFactory.arithm(d1.var.type, "=",2), 
							 IntConstraintFactory.arithm(d1.var.hauteur, "<", d2.var.hauteur) );
					 
					 Constraint cb = LogicalConstraintFactory.and(
							 IntConstraintFactory.arithm(d1.var.type, "=",3), 
							 IntConstraintFactory.arithm(d1.var.hauteur, "<=", d2.var.hauteur) );
    		
					 debug.saveContraint("1 LEFT", d1, d2,  "<");
					 debug.saveContraint("1 RIGHT", d1, d2,  "<=");

					 solver_post(solver, LogicalConstraintFactory.or(ca,cb));
				    							 
				 }else{
				    	
					 // Otherwise d1 must be right and not above d2.
					 Constraint ca = LogicalConstraintFactory.and(
							 IntConstraintFactory.arithm(d1.var.type, "=",3), 
							 IntConstraintFactory.arithm(d1.var.hauteur, "<=", d2.var.hauteur) );
					 
					 debug.saveContraint("1 RIGHT", d1, d2,  "<=");

					 solver_post(solver, ca);
							
				 }
				    	
			 }
		}	
	}
	

	
	/**
	 * Mirror of contraintLeftRightLeftRight3 for d1 ending where d2 starts. Without anything over
	 * d1's right end, only d2 right with d1 left may share a height, and then d1 >= d2.
	 */
	private void contraintLeftRightLeftRight4(Solver solver, DimensionStraight d1, DimensionStraight d2){
			
			if( equalsDouble(d1.droit.abscisse, d2.gauche.abscisse)){
	    			 
				 if(d1.dessusDroit == null ){
		    				
					    	Constraint ca = LogicalConstraintFactory.and(
					    			IntConstraintFactory.arithm(d2.var.type, "=",3), 
					    			IntConstraintFactory.arithm(d1.var.type, "=",2), 
					    			IntConstraintFactory.arithm(d1.var.hauteur, ">=", d2.var.hauteur) );
					    							   
							 Constraint cb = LogicalConstraintFactory.and(
							IntConstraintFactory.arithm(d2.var.type, "=",3), 
							IntConstraintFactory.arithm(d1.var.type, "=",3), 
							IntConstraintFactory.arithm(d1.var.hauteur, "!=", d2.var.hauteur) );
				    		
							 Constraint cc = LogicalConstraintFactory.and(
							IntConstraintFactory.arithm(d2.var.type, "=",2), 
							IntConstraintFactory.arithm(d1.var.type, "=",2), 
							IntConstraintFactory.arithm(d1.var.hauteur, "!=", d2.var.hauteur) );

							 Constraint cd = LogicalConstraintFactory.and(
							IntConstraintFactory.arithm(d2.var.type, "=",2), 
							IntConstraintFactory.arithm(d1.var.type, "=",3), 
							IntConstraintFactory.arithm(d1.var.hauteur, "!=", d2.var.hauteur) );

							 
				    		debug.saveContraint("2 RIGHT : 1 LEFT", d1, d2, ">=");
				    		debug.saveContraint("2 RIGHT : 1 RIGHT", d1, d2, "!=");
				    		debug.saveContraint("2 LEFT : 1 LEFT", d1, d2, "!=");
				    		debug.saveContraint("2 LEFT : 1 RIGHT", d1, d2, "!=");

				    		if(d1.longTete() < d2.distance()){
						
				    		
					    			Constraint cA = LogicalConstraintFactory.and(
									IntConstraintFactory.arithm(d2.var.type, "=",3), 
									IntConstraintFactory.arithm(d1.var.type, "=",3), 
									IntConstraintFactory.arithm(d1.var.hauteur, "<", d2.var.hauteur) );
							
									Constraint cB = LogicalConstraintFactory.and(
									IntConstraintFactory.arithm(d2.var.type, "=",2), 
									IntConstraintFactory.arithm(d1.var.type, "=",3), 
									IntConstraintFactory.arithm(d1.var.hauteur, "<", d2.var.hauteur) );
				    		
					    			debug.saveContraint("2 RIGHT : 1 RIGHT", d1, d2, "<");
					    			debug.saveContraint("2 LEFT : 1 RIGHT", d1, d2, "<");

	
									solver_post(solver, LogicalConstraintFactory
														.or(ca, cb, cc, cd, cA, cB) );

			    		}else{
							
								solver_post(solver, LogicalConstraintFactory
										.or(ca, cb, cc, cd) );
						}
						
		    	}
				 else {
					 
					
					 // With a longer dimension over d1's right end and a head shorter than d2: d1
					 // right and strictly below d2, or d1 left and at most d2; otherwise d1 left
					 // and at most d2.
					 if( d1.longTete() < d2.distance() ){
					    	
						 Constraint ca = LogicalConstraintFactory.and(
								 IntConstraintFactory.arithm(d1.var.type, "=",3), 
								 IntConstraintFactory.arithm(d1.var.hauteur, "<", d2.var.hauteur) );
							
						 Constraint cb = LogicalConstraintFactory.and(
										   IntConstraintFactory.arithm(d1.var.type, "=",2), 
										   IntConstraintFactory.arithm(d1.var.hauteur, "<=", d2.var.hauteur) );

						 debug.saveContraint("1 RIGHT", d1, d2,  "<");
						 debug.saveContraint("1 LEFT", d1, d2,  "<=");

						
						 solver_post(solver, LogicalConstraintFactory.or(ca,cb));
					    							 
					 }else{
					    	
						 Constraint ca = LogicalConstraintFactory.and(
										   IntConstraintFactory.arithm(d1.var.type, "=",2), 
										   IntConstraintFactory.arithm(d1.var.hauteur, "<=", d2.var.hauteur) );

						 debug.saveContraint("1 LEFT", d1, d2,  "<=");

						 solver_post(solver, ca);
								
					 }
					    	
				 }
			}	
		
	}
	
	// Rebuilds the dimension with the design matching sol.type (0 = center, 2 = left, 3 = right).
	private DimensionStraight create(DimensionStraight dim, DocumentData data) throws ExceptionDimensionImpossible {

		// Any sol.type other than 0, 2 or 3 matches no case, and null is returned.
		DimensionStraight dstraight = null;

		// Each case copies the drawing settings and every sol field; only the Design passed
		// differs.
		switch (dim.sol.type) {
		case 0:
		 
			dstraight = new DimensionStraight(data, dim.getP1(), dim.getP2(), dim.getDecorationLeft(), dim.getDecorationRight(),
					Design.CENTER, dim.getAngle(), dim.getSens(), dim.getDimensionValue(), dim.getValue(),
					dim.getLegs().getLenghtMin(), dim.isManualDeco(), dim.isManualDesign(), dim.isLenManual());

			dstraight.sol.composite = dim.sol.composite;
			dstraight.sol.hauteur =  dim.sol.hauteur;
		 	dstraight.sol.hautMini = dim.sol.hautMini;
		 	dstraight.sol.hautMiniSav = dim.sol.hautMiniSav;
		 	dstraight.sol.type = dim.sol.type;

		 	break;
		 	
		case 2:
			dstraight = new DimensionStraight(data, dim.getP1(), dim.getP2(), dim.getDecorationLeft(), dim.getDecorationRight(),
					Design.LEFT, dim.getAngle(), dim.getSens(), dim.getDimensionValue(), dim.getValue(),
					dim.getLegs().getLenghtMin(), dim.isManualDeco(), dim.isManualDesign(), dim.isLenManual());
			dstraight.sol.composite = dim.sol.composite;
			dstraight.sol.hauteur =  dim.sol.hauteur;
		 	dstraight.sol.hautMini = dim.sol.hautMini;
		 	dstraight.sol.hautMiniSav = dim.sol.hautMiniSav;
		 	dstraight.sol.type = dim.sol.type;

			break;

		case 3:
			dstraight = new DimensionStraight(data, dim.getP1(), dim.getP2(),  dim.getDecorationLeft(),  dim.getDecorationRight(),
					Design.RIGHT, dim.getAngle(), dim.getSens(), dim.getDimensionValue(), dim.getValue(),
					dim.getLegs().getLenghtMin(),  dim.isManualDeco(),  dim.isManualDesign(), dim.isLenManual());
			dstraight.sol.composite = dim.sol.composite;
			dstraight.sol.hauteur =  dim.sol.hauteur;
		 	dstraight.sol.hautMini = dim.sol.hautMini;
		 	dstraight.sol.hautMiniSav = dim.sol.hautMiniSav;
		 	dstraight.sol.type = dim.sol.type;

			break;
		}

		return dstraight;
	}
	
	/**
	 * Links the per-dimension cost: composite = 3*hauteur + type. For example, height 5 with type
	 * 2 gives 17. The composite domain covers every height and type that createVars allows.
	 */
	private void createConstraint1(Solver solver, DimensionStraight d){
		solver_post(solver,
					IntConstraintFactory.scalar(
					   	new IntVar[]{d.var.hauteur, d.var.type},
					   	new int[]{3,1},
					   	d.var.composite) );
	}

	/**
	 * Every dimension listed in d.dessous, which d strictly spans, must be strictly lower than d.
	 */
	private void createConstraint2(Solver solver, DimensionStraight d){
		for (DimensionStraight dc : d.dessous) {
			solver_post(solver, IntConstraintFactory.arithm(d.var.hauteur, ">", dc.var.hauteur));
			debug.saveContraint(d, dc, ">");
		}
		
	}
	

	/**
	 * Side dimension with neighbours at both ends, each represented by its longest member. Every
	 * branch lets d take a side only at a height different from the neighbour there.
	 */
	private void createConstraint3(Solver solver, DimensionStraight d){

		if( !d.voisinGauche.isEmpty() &&
				!d.voisinDroit.isEmpty() ) {
			
			// If d's head is longer than the left neighbour, choosing left further needs d
			// strictly above that neighbour.
			if( d.longTete() > voisinageMax(d.voisinGauche).distance()){
				
					  Constraint cA = LogicalConstraintFactory.and(IntConstraintFactory.arithm(d.var.type, "=",2), 
							  						IntConstraintFactory.arithm(d.var.hauteur, ">", voisinageMax(d.voisinGauche).var.hauteur) );
					  
					  Constraint cB = LogicalConstraintFactory.and(IntConstraintFactory.arithm(d.var.type, "=",3), 
							  					IntConstraintFactory.arithm(d.var.hauteur, "!=", voisinageMax(d.voisinDroit).var.hauteur ) );
					  
					  debug.saveContraint("1 LEFT", d, voisinageMax(d.voisinGauche),  ">");
					  debug.saveContraint("1 RIGHT", d, voisinageMax(d.voisinDroit), "!=");

					  solver_post(solver, LogicalConstraintFactory.or(cA,cB));
						
			}
		    else
			{
					Constraint cA = LogicalConstraintFactory.and(IntConstraintFactory.arithm(d.var.type, "=",2), 
							IntConstraintFactory.arithm(d.var.hauteur, "!=", voisinageMax(d.voisinGauche).var.hauteur) );
					
					Constraint cB = LogicalConstraintFactory.and(IntConstraintFactory.arithm(d.var.type, "=",3), 
							IntConstraintFactory.arithm(d.var.hauteur, "!=", voisinageMax(d.voisinDroit).var.hauteur ) );

					debug.saveContraint("1 LEFT", d, voisinageMax(d.voisinGauche),  "!=");
					debug.saveContraint("1 RIGHT", d, voisinageMax(d.voisinDroit), "!=");

					solver_post(solver, LogicalConstraintFactory.or(cA,cB));
			}

			// The same rule for the right neighbour, which tightens choosing right.
			if( d.longTete() > voisinageMax(d.voisinDroit).distance()){
				
				Constraint cA = LogicalConstraintFactory.and(IntConstraintFactory.arithm(d.var.type, "=",3), 
	  					IntConstraintFactory.arithm(d.var.hauteur, ">", voisinageMax(d.voisinDroit).var.hauteur) );
	  
				Constraint cB = LogicalConstraintFactory.and(IntConstraintFactory.arithm(d.var.type, "=",2),
	  					IntConstraintFactory.arithm(d.var.hauteur, "!=", voisinageMax(d.voisinGauche).var.hauteur ) );

				debug.saveContraint("1 RIGHT", d, voisinageMax(d.voisinDroit), ">");
				debug.saveContraint("1 LEFT", d, voisinageMax(d.voisinGauche), "!=");

				solver_post(solver, LogicalConstraintFactory.or(cA,cB));

			}
			else
			{
	
				Constraint cA = LogicalConstraintFactory.and(IntConstraintFactory.arithm(d.var.type, "=",3), 
						IntConstraintFactory.arithm(d.var.hauteur, "!=", voisinageMax(d.voisinDroit).var.hauteur) );
				
				Constraint cB = LogicalConstraintFactory.and(IntConstraintFactory.arithm(d.var.type, "=",2), 
						IntConstraintFactory.arithm(d.var.hauteur, "!=", voisinageMax(d.voisinGauche).var.hauteur ) );
				
				debug.saveContraint("1 RIGHT", d, voisinageMax(d.voisinDroit), "!=");
				debug.saveContraint("1 LEFT", d, voisinageMax(d.voisinGauche), "!=");
				
				solver_post(solver, LogicalConstraintFactory.or(cA,cB));
			}
		}
	}

	
	/**
	 * Centered d with neighbours at both ends: if both longest neighbours are centered too, d must
	 * be at least as high as one of them.
	 */
	private void createConstraint4(Solver solver, DimensionStraight d){

		if( !d.voisinGauche.isEmpty() &&
			!d.voisinDroit.isEmpty() ) {

			DimensionStraight max1 = voisinageMax(d.voisinGauche);
			DimensionStraight max2 = voisinageMax(d.voisinDroit);
			
			// Only a type fixed at center can read 0 here, since a free type has the domain 2..3.
			if( max1.var.type.getValue() == 0 && max2.var.type.getValue() == 0){

				Constraint cA = IntConstraintFactory.arithm(d.var.hauteur, ">=",max1.var.hauteur );
				Constraint cB = IntConstraintFactory.arithm(d.var.hauteur, ">=",max2.var.hauteur);
			   
			    debug.saveContraint(d, max1, ">=");
			    debug.saveContraint(d, max2, ">=");
				 
			    solver_post(solver, LogicalConstraintFactory.or(cA,cB));

			}
		}
	}
	
	/**
	 * Rules for one dimension alone: cost link and containment always; neighbour rules only when
	 * neither its length nor its design is manual.
	 */
	private void createConstraints(Solver solver,  DimensionStraight d ){

		createConstraint1(solver, d);
		
		createConstraint2(solver, d);
			
		if(!d.isLenManual() && !d.isManualDesign() ){
				    	
				 	// A type fixed at center uses the centered neighbour rule; any other type uses
				 	// the side rule.
				 	if (d.var.type.getValue() == 0){
				 		
				 		createConstraint4(solver, d);

				 	}else{
				    		
				    	createConstraint3(solver, d);
				 	}
		}

		
	}
	

	
	/**
	 * Each dimension gets its own rules once, then each unordered pair is passed in both orders so
	 * every pairwise rule is tried with each dimension in the d1 role.
	 */
	private void createConstraints(Solver solver, List<DimensionStraight> lsub ){
		
		for(int i=0; i<lsub.size(); i++){
			
			DimensionStraight d1 = lsub.get(i);
			createConstraints(solver, d1);


			for(int j=i+1; j<lsub.size(); j++){
				
				DimensionStraight d2 = lsub.get(j);
				
		    	// A pair whose lengths are both manual gets no pairwise rules, since both heights
		    	// are fixed.
		    	if( !d1.isLenManual() || !d2.isLenManual() ){

		    		createConstraintsBetween(solver, d1, d2);
					createConstraintsBetween(solver, d2, d1);

		    	}
		    }
		}
		
	}

	
	/**
	 * Dispatches on whether each type is fixed at center (value 0) or on a side.
	 */
	private void createConstraintsBetween(Solver solver,  DimensionStraight d1, DimensionStraight d2){
		
		if(d1.var.type.getValue() == 0 && d2.var.type.getValue() == 0 )
		{
			
			contraintCenterCenter1(solver, d1, d2);

			contraintCenterCenter2(solver, d1, d2);

			contraintCenterCenter3(solver, d1, d2);
	
			contraintCenterCenter4(solver, d1, d2);
	
	
		}else {
	
			
			if(d1.var.type.getValue() != 0 && d2.var.type.getValue() == 0 )
			{
			
			
				contraintLeftRightCenterGeneral1(solver, d1, d2);

				contraintLeftRightCenterGeneral2(solver, d1, d2);
	
	
				contraintLeftRightCenter1(solver, d1, d2);
	
				contraintLeftRightCenter2(solver, d1, d2);
	
	
				contraintLeftRightCenter3(solver, d1, d2);

				contraintLeftRightCenter4(solver, d1, d2);
	
			}else {
	
				
				if(d1.var.type.getValue() == 0 && d2.var.type.getValue() != 0 )
				{

					// The side dimension is passed first, so contraintLeftRightCenterGeneral1 and
					// contraintLeftRightCenterGeneral2 always receive the side dimension as d1.
					contraintLeftRightCenterGeneral1(solver, d2, d1);

					contraintLeftRightCenterGeneral2(solver, d2, d1);

	
					contraintCenterLeftRight1(solver, d1, d2);

					contraintCenterLeftRight2(solver, d1, d2);
	
					contraintCenterLeftRight3(solver, d1, d2);

					contraintCenterLeftRight4(solver, d1, d2);
		
				 
				}else {
	
	
					if(d1.var.type.getValue() != 0 && d2.var.type.getValue() != 0 )
					{
								
								contraintGeneral1(solver, d1, d2);

								contraintGeneral2(solver, d1, d2);

								
								contraintLeftRightLeftRight1(solver, d1, d2);
								
								contraintLeftRightLeftRight2(solver, d1, d2);
								
								contraintLeftRightLeftRight3(solver, d1, d2);
								
								contraintLeftRightLeftRight4(solver, d1, d2);
	
					}
				}
			}
			
		}

	}
	
	/**
	 * Ties the group total to the sum of the per-dimension composites, each with weight 1; the
	 * solver then minimizes this total.
	 */
	private void createConstraintsGeneral(Solver solver,
			List<DimensionStraight> lsub, IntVar composite) {
		IntVar[] composites = new IntVar[lsub.size()];
		int[] coef = new int[lsub.size()];
		
		for(int i=0; i<lsub.size(); i++){
			
			DimensionStraight d = lsub.get(i);

			composites[i] = d.var.composite;
			coef[i] = 1;
		}
					    
		solver_post(solver,
				 	IntConstraintFactory.scalar(
				 			composites, 
				 			coef, 
				 			composite));
	}

	
	/**
	 * Creates the height, type and composite variables of each dimension in list order and returns
	 * them in that same order.
	 */
	private Variables[] createVars(Solver solver, List<DimensionStraight> lsub ){
		Variables[] vvar = new Variables[lsub.size()];
		  for (int i=0; i<lsub.size(); i++) {
			  DimensionStraight d = lsub.get(i);

			  if(!d.isLenManual()){
				  
				  // An automatic height ranges over 61 levels, from hautMini up to hautMini + 60.
				  d.var.hauteur = VariableFactory.enumerated(d.name + " Hauteur", d.sol.hautMini, d.sol.hautMini + 60, solver);
	
			  }else {
				  
				  // A manual length pins the height at hautMini.
				  d.var.hauteur = VariableFactory.fixed(d.name + " Hauteur", d.sol.hautMini, solver);

			  }
			  
			  if(!d.isManualDesign()){
				  
				  // type -1 lets the solver choose between left (2) and right (3)
				  if(d.sol.type == -1 ){
					  
					  d.var.type = VariableFactory.bounded(d.name + " Type",2,3,solver);
					  
				  }else{
				  
					  d.var.type = VariableFactory.fixed(d.name +" Type", d.sol.type, solver);
							
				  }
				  
			  }else {
	
				  d.var.type = VariableFactory.fixed(d.name + " Type", d.sol.type, solver);
			  }
				    	
			  // Composite domain 3*hautMini .. 3*(hautMini+60)+RIGHT, the values createConstraint1
			  // gives for the heights and types above.
			  d.var.composite = VariableFactory.enumerated(d.name + " Composite", 3 * d.sol.hautMini, 3 * (d.sol.hautMini + 60) + Variables.RIGHT, solver);
			
			  vvar[i] = d.var;
			  
		  }

		return vvar;
	}

	
	/**
	 * Records d2 under d1 when d1 strictly contains it along x; for example, d1 at 0..100 holds d2
	 * at 20..60, but not d2 at 0..60.
	 */
	private void dessous(DimensionStraight d1, DimensionStraight d2){
		

		if( (d1.gauche.abscisse < d2.gauche.abscisse) &&
				(d1.droit.abscisse > d2.droit.abscisse ) )
		{
			d1.dessous.add(d2);
		}
	}
	
	/**
	 * Tracks a dimension sharing d1's right end. The first longer one is stored. Later candidates
	 * replace it whenever they are longer than d1 and shorter than the stored one.
	 */
	private void dessusDroit(DimensionStraight d1, DimensionStraight d2){
		if( equalsDouble(d1.droit.abscisse, d2.droit.abscisse) ){
			
			if(d1.dessusDroit == null ){
				if(d1.distance() < d2.distance() )
				{
					d1.dessusDroit = d2;
				}
			}
			else {
				 if(d1.dessusDroit.distance() > d2.distance() && d1.distance() < d2.distance() )
				{
					d1.dessusDroit = d2;
				}
			}
		}
	}

	
	/**
	 * Left-end counterpart of dessusDroit: keeps the shortest dimension longer than d1 that shares
	 * d1's left end.
	 */
	private void dessusGauche(DimensionStraight d1, DimensionStraight d2){
		
		if( equalsDouble(d1.gauche.abscisse, d2.gauche.abscisse) ){
			

			if(d1.dessusGauche == null ){
				if(d1.distance() < d2.distance() )
				{
					d1.dessusGauche = d2;
				}
					
			}
			else {
				 if(d1.dessusGauche.distance() > d2.distance() && d1.distance() < d2.distance() )
					{
					d1.dessusGauche = d2;
				}
			}
			
			
		}
			
	}
	
	/**
	 * Two abscissas count as equal when they agree after Utils.floor.
	 */
	private boolean equalsDouble(double x1, double x2) {
		
		return Utils.floor(x1) == Utils.floor(x2);
		
	}

	private void execute(Solver solver, IntVar composite) {
		 solver.findOptimalSolution(ResolutionPolicy.MINIMIZE, composite);
	}

	/**
	 * Returns a new list holding only the DimensionStraight entries, in document order.
	 */
	private List<DimensionStraight> filterDimStraight(IsElementDesignList<Dimension> dimensions) {
	
		List<DimensionStraight> list = new ArrayList<>();
		for (Dimension dimension : dimensions) {
			if(dimension instanceof DimensionStraight){
				list.add((DimensionStraight)dimension);
			}
		}		
		return list;
	}

	/**
	 * Sets starting positions. Each automatic dimension not in dimPrev is rebuilt centered, then
	 * raised until it no longer hits the document. A left or right design set by hand keeps its
	 * side (2 left, 3 right); other dimensions with a manual length and a side design get type -1
	 * so the solver picks the side.
	 */
	private List<DimensionStraight> initDimStraight(List<DimensionStraight> dimensions, List<DimensionStraight> dimPrev, DocumentData data) {
		
		List<DimensionStraight> result = new ArrayList<DimensionStraight>();		

		for (DimensionStraight d : dimensions) {

			if(!d.isLenManual() && !d.isManualDesign() ){
				
				if(!contains(dimPrev, d)){
				
					// Falls back to point decorations, then to a left design, when the previous layout is impossible
					try {
						// Each fallback rebuild reads the points and angle from the d of the
						// failed attempt. If all three fail, d and its sol.type stay as they were.
						d = new DimensionStraight(data, d.getP1(), d.getP2(), DecorationType.FLOW, DecorationType.FLOW, 
								Design.CENTER,	d.getAngle(), d.getSens(), d.getDimensionValue(), d.getValue(), 0.0, false, false, false);
						d.sol.type = 0;
	
					} catch (ExceptionDimensionImpossible e) {
						try {
							d = new DimensionStraight(data, d.getP1(), d.getP2(), DecorationType.POINT, DecorationType.POINT, 
									Design.CENTER, d.getAngle(), d.getSens(), d.getDimensionValue(), d.getValue(), 0.0, false, false, false);
							d.sol.type = 0;
						} catch (ExceptionDimensionImpossible e2) {
							try {
							d = new DimensionStraight(data, d.getP1(), d.getP2(), DecorationType.POINT, DecorationType.POINT, 
									Design.LEFT, d.getAngle(), d.getSens(), d.getDimensionValue(), d.getValue(), 0.0, false, false, false);
							d.sol.type = -1;
							}catch (ExceptionDimensionImpossible e3) {
								e3.printStackTrace();
							}
						}
					} 
	
					
					// Each step moves the dimension up one level and counts it in hautMini, so
					// hautMini ends as the number of levels needed to clear the document.
					boolean inter = intersection(d, data, new ArrayList<Dimension>(), data.getDocument(), new DimensionProcessResult() );
					
					while(inter){
						
						d.up(data);
	
						d.sol.hautMini ++;
	
						inter = intersection(d, data, new ArrayList<Dimension>(), data.getDocument(), new DimensionProcessResult() );
					}	
				}
			}else{
				
				if(d.isManualDesign() && (d.getDesign() == Design.LEFT || d.getDesign() == Design.RIGHT)){

					d.sol.type = d.getDesign() == Design.LEFT ? Variables.LEFT : Variables.RIGHT;

				}else if(d.isLenManual() && d.getDesign() != Design.CENTER){
	
					d.sol.type = -1;

				}
			}
				
			result.add(d);		
		}

		return result;
	}

	/**
	 * Sets hautMini from the higher leg head of the rotated copy, counted in steps of 7 and
	 * rounded to the nearest step. Heads at ordinates 20 and 24 give floor(2.86+0.5)=3 and
	 * floor(3.43+0.5)=3, so hautMini is 3.
	 */
	private void initReferentiel(List<DimensionStraight> lsub) {

		for (DimensionStraight d : lsub) {

			int hleft = (int) Math.floor(d.getLegs().getLegLeft().getPointHead().ordonnee / 7 +0.5);
			int hright = (int) Math.floor(d.getLegs().getLegRight().getPointHead().ordonnee / 7 +0.5);
			int hh =  Math.max(hleft, hright);

			d.sol.hautMini = hh; 
				  
		}
		
	}

	/**
	 * Rebuilds both dimensions at their solved type and height. The pair crosses if d1's baseline
	 * or either leg meets d2's baseline.
	 */
	private boolean intersection(DimensionStraight d1, DimensionStraight d2, DocumentData data) throws ExceptionDimensionImpossible {

		DimensionStraight dim = calculDim(d1, data);

		DimensionStraight dim1 = calculDim(d2, data);

	    boolean v1 =  isIntersection(dim.getHead().getBaseline().getSegment().getSegment(), dim1.getHead().getBaseline().getSegment().getSegment(), dim1) ;
	    
		boolean b1 = isIntersection(dim.getLegs().getLegLeft().getSeg(), dim1.getHead().getBaseline().getSegment().getSegment(), dim1);
		return b1 || v1 || isIntersection(dim.getLegs().getLegRight().getSeg(), dim1.getHead().getBaseline().getSegment().getSegment(), dim1);
		
    
	}
	
	/**
	 * Delegates to DimensionStraightIntersectionData and reports whether d meets anything in the
	 * document.
	 */
	private boolean intersection(DimensionStraight d, DocumentData data, List<Dimension> lines, Document act,
			DimensionProcessResult dpr) {
		
	    DimensionStraightIntersectionData intersections = new DimensionStraightIntersectionData(data, d, lines, act);
		
	    return intersections.hasIntersectionDocu();		
	
	}
	
	/**
	 * Segments that share an endpoint never count.
	 */
	private boolean isIntersection(Segment2D sg1,  Segment2D sg2, DimensionStraight test ){
		
		boolean res=false;
		if(!sg1.getFirstPoint().equals(sg2.getFirstPoint()) &&
			!sg1.getFirstPoint().equals(sg2.getSecondPoint()) &&
			!sg1.getSecondPoint().equals(sg2.getFirstPoint()) &&
			!sg1.getSecondPoint().equals(sg2.getSecondPoint())) 
		{
		
			// Crossings at either segment's endpoints are discarded. So are the points where
			// test's own legs meet its baseline, so a touch at test's own corners is not reported.
			List<Point2D> points = intersection(sg1, sg2);
			points.remove(sg1.getFirstPoint());
			points.remove(sg1.getSecondPoint());
			points.remove(sg2.getFirstPoint());
			points.remove(sg2.getSecondPoint());
			points.removeAll(intersection(test.getLegs().getLegLeft().getSeg(), 
											test.getHead().getBaseline().getSegment().getSegment()));
			points.removeAll(intersection(test.getLegs().getLegRight().getSeg(), 
											test.getHead().getBaseline().getSegment().getSegment()));
			
			res = points.size() > 0 ? true : false;
		
		}
		
		return res;
			
	}
	
	/**
	 * A dimension joins the first group whose first member has the same angle after rounding to
	 * three decimals. Angles 0.0004 and 0.0 both round to 0.0 and share a group.
	 */
	private List<List<DimensionStraight>> repartition(List<? extends Dimension> dimensions ){
		
		List<List<DimensionStraight>> list = new ArrayList<>();
		for (Dimension d : dimensions)
		{
			if(d instanceof DimensionStraight){
				
				DimensionStraight s1 = (DimensionStraight) d;
				boolean ajout = false;
				for (List<DimensionStraight> l : list) 
				{
					DimensionStraight s2 = l.get(0);
					
					double db1 =  Math.floor(s1.getAngle() *1000 +0.5) /1000;
					
					double db2 =  Math.floor( s2.getAngle() *1000 +0.5) /1000;
					
					if( db1 == db2)
					{
						
						l.add(s1);
						ajout = true;
					}
				}
				
				if(!ajout){

					List<DimensionStraight> l2 = new ArrayList<>();
					list.add(l2);
					l2.add(s1);
					
				}
			}
		}
				
		return list;
	}
	
	/**
	 * Calls up once per level between hautMini and hauteur. A hauteur of 7 with a hautMini of 3
	 * gives four calls, and none when hauteur <= hautMini.
	 */
	private void resize(DimensionStraight d, DocumentData data){
		
		for (int i = d.sol.hautMini; i < d.sol.hauteur; i++) {
			d.up(data);
		}
	}

	/**
	 * Recursive search from position idx. It returns true while crossings remain and false once a
	 * crossing-free layout was found and processed.
	 */
	private boolean resolve(DimensionStraight d, List<List<DimensionStraight>> groups,
			List<DimensionStraight> dimensions, List<DimensionStraight> dimPrev, int idx, List<DimensionStraight> result, DocumentData data)
			throws DimensionNoSolutionException, ExceptionDimensionImpossible {
		
		boolean retour = true;

		
		// Past the last dimension, the initial true is returned, so each level above applies its
		// own change.
		if (idx < dimensions.size()) {
	
			DimensionStraight dcool = dimensions.get(idx);
			
			int hauteur = dcool.sol.hauteur;
			
			boolean ajoutbrin = false;

			// Up to ten tries per dimension, stopping as soon as a deeper level or this one finds
			// a crossing-free layout.
			for (int i = 0; i < 10 && retour; i++) {

				retour = resolve(d, groups, dimensions, dimPrev, idx + 1, result, data);
					
				if (retour){

					// A centered dimension is raised one level per try.
					if(dcool.sol.type == 0){
						
						dcool.sol.hauteur  = dcool.sol.hauteur +1;
						dcool.up(data);
						
					}else{
						
						// A side dimension flips between left and right and is rebuilt. Every
						// second flip also raises it one level, so sides are tried at each height
						// before it goes higher.
						if(dcool.sol.type == 2){
							dimensions.remove(idx);
							dimPrev.remove(dcool);
							dcool.sol.type = 3;
							
							dcool = calculDim(dcool, data);

							dimensions.add(idx, dcool);
							dimPrev.add(dcool);

						}else{
							if(dcool.sol.type == 3){
								dimensions.remove(idx);
								dimPrev.remove(dcool);
								dcool.sol.type = 2;

								dcool = calculDim(dcool, data);

								dimensions.add(idx, dcool);
								dimPrev.add(dcool);

							}
						}
						
						if(ajoutbrin){

							ajoutbrin = false;
							dcool.sol.hauteur  = dcool.sol.hauteur + 1;
							dcool.up(data);

						}else{
							
							ajoutbrin = true;

						}

						
					}

					retour = calculIntersection(dimensions, data).size() > 0;

					// No crossing left: heights are frozen as the new minimum while process runs,
					// then restored from hautMiniSav. A failure from process makes the search go
					// on.
					if(!retour){
						
						try{
							result.addAll(dimensions);
							for (DimensionStraight d2 : result) {

								d2.sol.hautMiniSav = d2.sol.hautMini;
								d2.sol.hautMini = d2.sol.hauteur;
							}

							List<DimensionStraight> list = process(dcool, groups,  dimPrev, result, data );
							dimPrev.clear();
							dimPrev.addAll(list );
							
							for (DimensionStraight d2 : result) {

								d2.sol.hautMini = d2.sol.hautMiniSav;
							}

							result.removeAll(dimensions );
	
	
						}catch(DimensionNoSolutionException ex ){
							retour = true;

						}
						
					}
					
				}
			}

			// On failure the starting height and position are restored; on success the reached
			// height becomes the new minimum.
			if(retour){
				
		        dcool.sol.hauteur = hauteur;		        
			    dcool.initPos(data);
		        resize(dcool, data);
		        
			}else{
				
				dcool.sol.hautMini = dcool.sol.hauteur; 	
			}

		}				

		return retour;
		
	}
	
	/**
	 * Searches the first crossing cluster only. A cluster already covered by one on the groups
	 * stack throws, so the same cluster cannot be searched again.
	 */
	private boolean resolve(DimensionStraight d, List<List<DimensionStraight>> groups,
			List<List<DimensionStraight>> combks,
			List<DimensionStraight> dimPrev, List<DimensionStraight> result, DocumentData data) throws DimensionNoSolutionException, ExceptionDimensionImpossible {

		boolean retour = false;
		if(combks.size()>0){

			List<DimensionStraight> dimensions = combks.get(0);
			
			if(contains(groups, dimensions)){

				throw new DimensionNoSolutionException();
			}
			
			// The cluster is pushed for the duration of the search and popped afterwards.
			groups.add(dimensions);

			retour = resolve(d, groups, dimensions, dimPrev, 0, result, data);
			
			groups.remove(dimensions);
		}

		return retour;
	}

	/**
	 * An empty result leaves the document unchanged. Otherwise its straight dimensions are replaced
	 * with dimensions rebuilt for their solved type and height; other dimensions stay.
	 */
	private void saveDim(DocumentData data, List<DimensionStraight> res) throws ExceptionDimensionImpossible {
		
		Document document = data.getDocument();
		if(res.size() > 0 ){
			
			IsElementDesignList<Dimension> old = document.getDimensionList();
			old.removeIf(d -> !(d instanceof DimensionStraight));
			// The replaced dimensions leave the selection, as a deleted element does.
			for (Dimension d : old) {
				d.setSelected(IsInterfaceSelectedDesign.SELECTED_NO);
				document.getSelectedList().remove(d);
			}
			// Removes the old straight dimensions from the document before the rebuilt ones are
			// added.
			document.deleteElementList(old, data);

			for (DimensionStraight d : res) {
			
				// Rebuilt at the solved type, raised from hautMini to the solved height, and added
				// to the document.
				DimensionStraight two = create(d, data);
				resize(two, data);
				document.addElement(two, data);
	
			}
			// The client view is repainted once, after all additions.
			data.getClientDoc().repaint();
		}
	}
	
	/**
	 * Visits every unordered pair once and applies each relation in both orders, filling the
	 * neighbour, above and below links that the constraint builders read.
	 */
	private void searchVoisins(List<DimensionStraight> lsub){
		
		for(int i=0; i<lsub.size(); i++){
		
			DimensionStraight dim1 = lsub.get(i);
			for(int j=i+1; j<lsub.size(); j++){
				
				DimensionStraight dim2 = lsub.get(j);
				voisinageGauche(dim1, dim2);

				voisinageDroit(dim1, dim2);
				
				voisinageGauche(dim2, dim1);

				voisinageDroit(dim2, dim1);

				dessusGauche(dim1, dim2);

				dessusDroit(dim1, dim2);
		    	
				dessusGauche(dim2, dim1);

				dessusDroit(dim2, dim1);

				dessous(dim1, dim2);
				
				dessous(dim2, dim1);


			}
		}
	}
	
	/**
	 * Every rule goes through this single posting point.
	 */
	private void solver_post(Solver solver, Constraint constraint){
		solver.post(constraint);
	}
	
	/**
	 * Adds the pair to every existing cluster that already holds either dimension, without
	 * duplicates, or starts a new two-member cluster when none holds either.
	 */
	private void StockInter(List<List<DimensionStraight>> ret, DimensionStraight cote1, DimensionStraight cote2) {
		
		  boolean ajout = false;
		  for (List<DimensionStraight> di : ret) {
			  
			  if(di.contains(cote1) || di.contains(cote2)){
				  
				  ajout = true;
				  if(!di.contains(cote1))
					  di.add(cote1);
				  
				  if(!di.contains(cote2))
					  di.add(cote2);
				  
			  }
		  }

		  if(!ajout){

			  List<DimensionStraight> di = new ArrayList<DimensionStraight>();
			  di.add(cote1);

			  di.add(cote2);
			  ret.add(di);
		  }
	}
	
	
	
	/**
	 * Concatenates the clusters in order; a dimension held by two clusters appears twice.
	 */
	private List<DimensionStraight> sumList(List<List<DimensionStraight>> ret) {
		
		List<DimensionStraight> list = new ArrayList<>();
		for (List<DimensionStraight> l : ret) {
			
			list.addAll(l);
		}
		return list;
	}

	/**
	 * Each copy is turned about the origin by minus its own angle, and the copies are returned in
	 * lsub's order.
	 */
	private List<DimensionStraight> transform(List<DimensionStraight> lsub, DocumentData data, RectangleClipping2D rect) {

		List<DimensionStraight> list = new ArrayList<>();
		for (DimensionStraight d : lsub) {
			
			list.add(d.rotate(data, new Point2D(0,0), -d.getAngle(), rect));

		}
		return list;

	}

	/**
	 * dim2 becomes a right neighbour when it starts where dim1 ends.
	 */
	private void voisinageDroit(DimensionStraight dim1, DimensionStraight dim2){
		if( equalsDouble(dim1.droit.abscisse, dim2.gauche.abscisse) )
		{
			dim1.voisinDroit.add(dim2);
		}
	}

	
	/**
	 * dim2 becomes a left neighbour when it ends where dim1 starts.
	 */
	private void voisinageGauche(DimensionStraight dim1, DimensionStraight dim2){
		if( equalsDouble(dim1.gauche.abscisse, dim2.droit.abscisse) )
		{
			dim1.voisinGauche.add(dim2);
		}
	}
	
	/**
	 * Returns the longest dimension, keeping the first one on ties; null for an empty list, which
	 * callers avoid by checking isEmpty first.
	 */
	private DimensionStraight voisinageMax(List<DimensionStraight> list){
	
		DimensionStraight d = null;
		for (DimensionStraight ds : list) {
			
			if(d == null){
				
				d = ds;
				
			}else{
				if(d.distance() < ds.distance())
				{
					d= ds;
				}
			}
		}
		return d;
	}

	/**
	 * One logged rule: a condition label (empty in the three-argument form), the two dimensions
	 * and the operator text.
	 */
	class Record
	{ 
		String op;
		String cond;
		DimensionStraight dim1;
		DimensionStraight dim2;
		
		public Record(DimensionStraight dim1, DimensionStraight dim2, String op)
		{
			this.cond = "";
			this.dim1 = dim1;
			this.dim2 = dim2;
			this.op = op;
		}

		public Record(String cond, DimensionStraight dim1, DimensionStraight dim2, String op)
		{
			this.cond = cond;
			this.dim1 = dim1;
			this.dim2 = dim2;
			this.op = op;
		}

		
		/**
		 * Prints the label, the two lengths truncated to int and the operator between them.
		 */
		public void print()
		{
			int v1 = (int) dim1.distance();
			int v2 = (int) dim2.distance();
			
			System.out.println(this.cond+"     "+v1+"     "+op+"     "+v2);
		}
				
	}
	

	/**
	 * In-memory log of posted rules, filled by the constraint builders.
	 */
	class DebugContraints
	{ 
		
		List<Record> dataDebug = new ArrayList<>(); 

		public void clear() {
			
			dataDebug.clear();
		}

		public void saveContraint(DimensionStraight dim1, DimensionStraight dim2, String op) {
			
			Record dr = new Record(dim1, dim2, op);
			dataDebug.add(dr);			
		}

		public void saveContraint(String cond, DimensionStraight dim1, DimensionStraight dim2, String op) {
			
			Record dr = new Record(cond, dim1, dim2, op);
			dataDebug.add(dr);			
		}
	}
}
