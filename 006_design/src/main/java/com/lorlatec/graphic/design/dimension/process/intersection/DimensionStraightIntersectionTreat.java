package com.lorlatec.graphic.design.dimension.process.intersection;

import com.lorlatec.graphic.design.dimension.DimensionStraight;
import com.lorlatec.graphic.design.dimension.enumeration.Design;
import com.lorlatec.graphic.design.dimension.enumeration.Process;
import com.lorlatec.graphic.design.dimension.process.DimensionProcessResult;
import com.lorlatec.graphic.design.dimension.process.intersection.type.DimensionIntersectionType;
import com.lorlatec.graphic.design.dimension.process.intersection.type.DimensionStraightIntersectionType;
import com.lorlatec.graphic.design.dimension.process.intersection.type.DimensionStraightIntersectionType.Type;

import fr.zalrolor.point.Point2D;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Classe de traitement des intersections entre une côte et les autres éléments
 * du plan, elle renvoit une donnée permettant d'orienter le processus de
 * création de la côte.
 */
public class DimensionStraightIntersectionTreat
{
	/**
	 * Elements du planset à traiter.
	 */
	private DimensionStraightIntersectionData data = null;

	public DimensionStraightIntersectionTreat(DimensionStraightIntersectionData data)
	{
		super();
		// data is not checked here. A null surfaces as a NullPointerException on the first call to
		// getProcess or isIntersectionDocument.
		this.data = data;
	}

	/**
	 * Renvoi le processus de création à partir de la classe originale de la
	 * côte.
	 * 
	 * @param result Resultat contenant l'élement à traiter.
	 * 
	 * @return Travail de création du croquis de la côte.
	 */
	public Process getProcess(DimensionProcessResult result)
	{
		// Stays null when the design is none of CENTER, CENTER_LEFT, CENTER_RIGHT, LEFT or RIGHT,
		// so callers receive null in that case.
		Process process = null;
		if (data.dimension.getDesign() == Design.CENTER || data.dimension.getDesign() == Design.CENTER_LEFT
				|| data.dimension.getDesign() == Design.CENTER_RIGHT)
		{
			process = getProcessCenter(result);
		}
		else
		{
			if (data.dimension.getDesign() == Design.LEFT)
			{
				process = getProcessLeft(result);
			}
			else
			{
				if (data.dimension.getDesign() == Design.RIGHT)
				{
					process = getProcessRight(result);
				}
			}
		}
		return process;
	}

	/**
	 * Retour la donnée pour savoir si la côte peut être créé sans toucher à une
	 * autre côte.
	 * 
	 * @param result Resutlat element à traiter.
	 * 
	 * @return True si la côte peut être créé, False dans les autres cas.
	 */
	public boolean isIntersectionDocument(DimensionProcessResult result)
	{
		boolean ischeck = false;
		// True only when no leg candidate outside the drop remains and no HEAD_PARALLEL or
		// HEAD_PARALLEL_OUTLINE hit exists.
		boolean nohasOneHeadAndNot = headCupOneHeadStraight_And_TheLegNotSame() == null;
		boolean nohasParallel = !headCupHeadParallelStraight();
		if (nohasOneHeadAndNot && nohasParallel)
		{
			ischeck = true;
		}
		return ischeck;
	}

	/**
	 * Retour la donnée pour savoir si la côte est colinéaire à une autre côte
	 * afin de permettre la création automatique d'une côte de regroument.
	 * 
	 * @return Côte colinéaire ou null si la recherche est infructueuse.
	 */
	private DimensionStraight getStraight()
	{
		// Returns the first hit in the order left leg outline, right leg outline, head outline,
		// head parallel outline. The order of the addAll calls below sets that priority.
		DimensionStraight dimension = null;
		List<DimensionIntersectionType> allstraights = new ArrayList<DimensionIntersectionType>();
		allstraights.addAll(data.baseLineDimension);
		allstraights.addAll(data.valueDimension);
		List<DimensionStraight> dimLeft = treat(allstraights, Type.LEG_LEFT_OUTLINE);
		List<DimensionStraight> dimRight = treat(allstraights, Type.LEG_RIGHT_OUTLINE);
		List<DimensionStraight> dimHead = treat(allstraights, Type.HEAD_OUTLINE);
		List<DimensionStraight> dimParallelHead = treat(allstraights, Type.HEAD_PARALLEL_OUTLINE);
		List<DimensionStraight> dimMerge = new ArrayList<DimensionStraight>();
		dimMerge.addAll(dimLeft);
		dimMerge.addAll(dimRight);
		dimMerge.addAll(dimHead);
		dimMerge.addAll(dimParallelHead);
		if (dimMerge.size() > 0)
		{
			dimension = dimMerge.get(0);
		}
		return dimension;
	}

	/**
	 * Retour la donnée pour savoir si une côte fini au niveau de l'axe de
	 * symétrie.
	 * 
	 * @return True si la côte fini au niveau de l'axe de symétrie, False sinon.
	 */
	private boolean isEndCenter()
	{
		boolean iscancel = false;
		List<DimensionIntersectionType> alldimensions;
		List<DimensionStraight> dimParalleOpponentLeft;
		List<DimensionStraight> dimParalleOpponentRight;
		List<DimensionStraight> dimSameParalelleFilterLeft;
		List<DimensionStraight> dimSameParalelleFilterRight;
		List<DimensionStraight> dimMerge;
		List<DimensionStraight> dimSAmeParallelRight;
		List<DimensionStraight> dimSAmeParallelLeft;
		List<DimensionStraight> dimTake;
		List<DimensionStraight> dimSup;
		alldimensions = new ArrayList<DimensionIntersectionType>();
		// Leg relations come from legsDimension only. The candidates compared against them below
		// come from baseLineDimension and valueDimension.
		alldimensions.addAll(data.legsDimension);
		dimParalleOpponentLeft = treat(alldimensions, Type.LEG_LEFT_OPPOSITE_PARALLEL);
		dimParalleOpponentRight = treat(alldimensions, Type.LEG_RIGHT_OPPOSITE_PARALLEL);
		dimSAmeParallelLeft = treat(alldimensions, Type.LEG_LEFT_SAME_PARALLEL);
		dimSAmeParallelRight = treat(alldimensions, Type.LEG_RIGHT_SAME_PARALLEL);
		dimSameParalelleFilterLeft = filter(dimSAmeParallelLeft);
		dimSameParalelleFilterRight = filter(dimSAmeParallelRight);
		alldimensions = new ArrayList<DimensionIntersectionType>();
		alldimensions.addAll(data.baseLineDimension);
		alldimensions.addAll(data.valueDimension);
		dimTake = new ArrayList<DimensionStraight>();
		// The left same-parallel case is tested first, so when both sides have longer
		// same-parallel dimensions only the left side is used.
		if (dimSameParalelleFilterLeft.size() > 0)
		{
			// treat returns a fresh list, so reassigning dimTake here discards the empty list
			// created above, and the removals cannot alter data.
			dimTake = treat(alldimensions, Type.LEG_LEFT);
			dimSup = getFilterDim(dimParalleOpponentRight, Design.LEFT);
			// Removes opposite-parallel right legs of LEFT design and the longer same-parallel
			// left dimensions. removeAll matches through DimensionStraight.equals and drops every
			// equal occurrence, so the two removals commute.
			dimTake.removeAll(dimSup);
			dimTake.removeAll(dimSameParalelleFilterLeft);
		}
		else
		{
			if (dimSameParalelleFilterRight.size() > 0)
			{
				dimTake = treat(alldimensions, Type.LEG_RIGHT);
				dimSup = getFilterDim(dimParalleOpponentLeft, Design.RIGHT);
				dimTake.removeAll(dimSup);
				dimTake.removeAll(dimSameParalelleFilterRight);
			}
			else
			{
				List<DimensionStraight> dimRight = new ArrayList<DimensionStraight>();
				List<DimensionStraight> dimLeft = new ArrayList<DimensionStraight>();
				// With no longer same-parallel dimension, an opposite-parallel left leg pulls in
				// LEG_RIGHT hits and an opposite-parallel right leg pulls in LEG_LEFT hits. Each
				// set loses the entries whose design matches its own side.
				if (dimParalleOpponentLeft.size() > 0)
				{
					dimRight.addAll(treat(alldimensions, Type.LEG_RIGHT));
					dimSup = getFilterDim(dimRight, Design.RIGHT);
					dimRight.removeAll(dimSup);
				}
				if (dimParalleOpponentRight.size() > 0)
				{
					dimLeft.addAll(treat(alldimensions, Type.LEG_LEFT));
					dimSup = getFilterDim(dimLeft, Design.LEFT);
					dimLeft.removeAll(dimSup);
				}
				dimTake.addAll(dimRight);
				dimTake.addAll(dimLeft);
			}
		}
		alldimensions = new ArrayList<DimensionIntersectionType>();
		alldimensions.addAll(data.baseLineDimension);
		alldimensions.addAll(data.valueDimension);
		dimMerge = treat(alldimensions, Type.HEAD_PARALLEL);
		// HEAD_PARALLEL hits lose the opposite-parallel legs of the side chosen above. In the
		// fallback branch nothing is removed.
		if (dimSameParalelleFilterLeft.size() > 0)
		{
			dimMerge.removeAll(dimParalleOpponentLeft);
		}
		else
		{
			if (dimSameParalelleFilterRight.size() > 0)
			{
				dimMerge.removeAll(dimParalleOpponentRight);
			}
		}
		// Because same() is true for two empty lists, this reports an end when no leg candidate
		// remains and no HEAD_PARALLEL hit exists. Later checks in getProcessCenter can still
		// replace that END.
		iscancel = same(dimTake, dimMerge);
		return iscancel;
	}

	/**
	 * Retour la donnée pour savoir si une côte fini au niveau de l'axe de
	 * symétrie.
	 * 
	 * @return True si la côte fini au niveau de l'axe de symétrie, False sinon.
	 */
	private boolean isEndLeft()
	{
		boolean iscancel = false;
		List<DimensionIntersectionType> alldimensions;
		List<DimensionStraight> dimParalleOpponentLeft;
		List<DimensionStraight> dimParalleOpponentRight;
		List<DimensionStraight> dimSameParalelleFilterLeft;
		List<DimensionStraight> dimSameParalelleFilterRight;
		List<DimensionStraight> dimMerge;
		List<DimensionStraight> dimSAmeParallelRight;
		List<DimensionStraight> dimSAmeParallelLeft;
		List<DimensionStraight> dimTake;
		List<DimensionStraight> dimSup;
		alldimensions = new ArrayList<DimensionIntersectionType>();
		alldimensions.addAll(data.legsDimension);
		dimParalleOpponentLeft = treat(alldimensions, Type.LEG_LEFT_OPPOSITE_PARALLEL);
		dimParalleOpponentRight = treat(alldimensions, Type.LEG_RIGHT_OPPOSITE_PARALLEL);
		dimSAmeParallelLeft = treat(alldimensions, Type.LEG_LEFT_SAME_PARALLEL);
		dimSAmeParallelRight = treat(alldimensions, Type.LEG_RIGHT_SAME_PARALLEL);
		dimSameParalelleFilterLeft = filter(dimSAmeParallelLeft);
		dimSameParalelleFilterRight = filter(dimSAmeParallelRight);
		alldimensions = new ArrayList<DimensionIntersectionType>();
		alldimensions.addAll(data.baseLineDimension);
		alldimensions.addAll(data.valueDimension);
		dimTake = new ArrayList<DimensionStraight>();
		if (dimSameParalelleFilterLeft.size() > 0)
		{
			dimTake = treat(alldimensions, Type.LEG_LEFT);
			dimSup = getFilterDim(dimParalleOpponentRight, Design.LEFT);
			// The removal order differs from isEndCenter, but removeAll gives the same result in
			// either order.
			dimTake.removeAll(dimSameParalelleFilterLeft);
			dimTake.removeAll(dimSup);
		}
		else
		{
			if (dimSameParalelleFilterRight.size() > 0)
			{
				dimTake = treat(alldimensions, Type.LEG_RIGHT);
				dimSup = getFilterDim(dimParalleOpponentLeft, Design.RIGHT);
				dimTake.removeAll(dimSameParalelleFilterRight);
				dimTake.removeAll(dimSup);
			}
			else
			{
				List<DimensionStraight> dimRight = new ArrayList<DimensionStraight>();
				List<DimensionStraight> dimLeft = new ArrayList<DimensionStraight>();
				if (dimParalleOpponentLeft.size() > 0)
				{
					dimRight.addAll(treat(alldimensions, Type.LEG_RIGHT));
					dimSup = getFilterDim(dimRight, Design.RIGHT);
					dimRight.removeAll(dimSup);
				}
				if (dimParalleOpponentRight.size() > 0)
				{
					dimLeft.addAll(treat(alldimensions, Type.LEG_LEFT));
					dimSup = getFilterDim(dimLeft, Design.LEFT);
					dimLeft.removeAll(dimSup);
				}
				dimTake.addAll(dimRight);
				dimTake.addAll(dimLeft);
			}
		}
		alldimensions = new ArrayList<DimensionIntersectionType>();
		alldimensions.addAll(data.baseLineDimension);
		alldimensions.addAll(data.valueDimension);
		dimMerge = new ArrayList<DimensionStraight>();
		dimMerge.addAll(treat(alldimensions, Type.HEAD_PARALLEL));
		if (dimSameParalelleFilterLeft.size() > 0)
		{
			dimMerge.removeAll(dimParalleOpponentLeft);
		}
		else
		{
			if (dimSameParalelleFilterRight.size() > 0)
			{
				dimMerge.removeAll(dimParalleOpponentRight);
			}
		}
		// As in isEndCenter, two empty lists make this true, so having no candidates at all yields
		// END unless a later check in getProcessLeft overrides it.
		iscancel = same(dimTake, dimMerge);
		return iscancel;
	}

	/**
	 * Retour la donnée pour savoir si une côte fini au niveau de l'axe de
	 * symétrie.
	 * 
	 * @return True si la côte fini au niveau de l'axe de symétrie, False sinon.
	 */
	private boolean isEndRight()
	{
		boolean iscancel = false;
		List<DimensionIntersectionType> alldimensions;
		List<DimensionStraight> dimParalleOpponentLeft;
		List<DimensionStraight> dimParalleOpponentRight;
		List<DimensionStraight> dimSameParalelleFilterLeft;
		List<DimensionStraight> dimSameParalelleFilterRight;
		List<DimensionStraight> dimMerge;
		List<DimensionStraight> dimSAmeParallelRight;
		List<DimensionStraight> dimSAmeParallelLeft;
		List<DimensionStraight> dimTake;
		List<DimensionStraight> dimSup;
		alldimensions = new ArrayList<DimensionIntersectionType>();
		alldimensions.addAll(data.legsDimension);
		dimParalleOpponentLeft = treat(alldimensions, Type.LEG_LEFT_OPPOSITE_PARALLEL);
		dimParalleOpponentRight = treat(alldimensions, Type.LEG_RIGHT_OPPOSITE_PARALLEL);
		dimSAmeParallelLeft = treat(alldimensions, Type.LEG_LEFT_SAME_PARALLEL);
		dimSAmeParallelRight = treat(alldimensions, Type.LEG_RIGHT_SAME_PARALLEL);
		dimSameParalelleFilterLeft = filter(dimSAmeParallelLeft);
		dimSameParalelleFilterRight = filter(dimSAmeParallelRight);
		alldimensions = new ArrayList<DimensionIntersectionType>();
		alldimensions.addAll(data.baseLineDimension);
		alldimensions.addAll(data.valueDimension);
		dimTake = new ArrayList<DimensionStraight>();
		if (dimSameParalelleFilterLeft.size() > 0)
		{
			dimTake = treat(alldimensions, Type.LEG_LEFT);
			dimSup = getFilterDim(dimParalleOpponentRight, Design.LEFT);
			dimTake.removeAll(dimSameParalelleFilterLeft);
			dimTake.removeAll(dimSup);
		}
		else
		{
			if (dimSameParalelleFilterRight.size() > 0)
			{
				dimTake = treat(alldimensions, Type.LEG_RIGHT);
				dimSup = getFilterDim(dimParalleOpponentLeft, Design.RIGHT);
				dimTake.removeAll(dimSameParalelleFilterRight);
				dimTake.removeAll(dimSup);
			}
			else
			{
				List<DimensionStraight> dimRight = new ArrayList<DimensionStraight>();
				List<DimensionStraight> dimLeft = new ArrayList<DimensionStraight>();
				if (dimParalleOpponentLeft.size() > 0)
				{
					dimRight.addAll(treat(alldimensions, Type.LEG_RIGHT));
					dimSup = getFilterDim(dimRight, Design.RIGHT);
					dimRight.removeAll(dimSup);
				}
				if (dimParalleOpponentRight.size() > 0)
				{
					dimLeft.addAll(treat(alldimensions, Type.LEG_LEFT));
					dimSup = getFilterDim(dimLeft, Design.LEFT);
					dimLeft.removeAll(dimSup);
				}
				dimTake.addAll(dimRight);
				dimTake.addAll(dimLeft);
			}
		}
		alldimensions = new ArrayList<DimensionIntersectionType>();
		alldimensions.addAll(data.baseLineDimension);
		alldimensions.addAll(data.valueDimension);
		dimMerge = new ArrayList<DimensionStraight>();
		dimMerge.addAll(treat(alldimensions, Type.HEAD_PARALLEL));
		if (dimSameParalelleFilterLeft.size() > 0)
		{
			dimMerge.removeAll(dimParalleOpponentLeft);
		}
		else
		{
			if (dimSameParalelleFilterRight.size() > 0)
			{
				dimMerge.removeAll(dimParalleOpponentRight);
			}
		}
		// As in isEndCenter, two empty lists make this true, so having no candidates at all yields
		// END unless a later check in getProcessRight overrides it.
		iscancel = same(dimTake, dimMerge);
		return iscancel;
	}

	/**
	 * Recherche une côte colinéaire pour une côte de type Design.LEFT.
	 * 
	 * @return Côte colinéaire ou null si la recherche est infructueuse.
	 */
	private DimensionStraight getLeftStraight()
	{
		// Same search and same priority as getStraight; the design of the current dimension is not
		// consulted.
		DimensionStraight dimension = null;
		List<DimensionIntersectionType> allstraights = new ArrayList<DimensionIntersectionType>();
		allstraights.addAll(data.baseLineDimension);
		allstraights.addAll(data.valueDimension);
		List<DimensionStraight> dimLeft = treat(allstraights, Type.LEG_LEFT_OUTLINE);
		List<DimensionStraight> dimRight = treat(allstraights, Type.LEG_RIGHT_OUTLINE);
		List<DimensionStraight> dimHead = treat(allstraights, Type.HEAD_OUTLINE);
		List<DimensionStraight> dimParallelHead = treat(allstraights, Type.HEAD_PARALLEL_OUTLINE);
		List<DimensionStraight> dimMerge = new ArrayList<DimensionStraight>();
		dimMerge.addAll(dimLeft);
		dimMerge.addAll(dimRight);
		dimMerge.addAll(dimHead);
		dimMerge.addAll(dimParallelHead);
		if (dimMerge.size() > 0)
		{
			dimension = dimMerge.get(0);
		}
		return dimension;
	}

	/**
	 * Recherche une côte colinéaire pour une côte de type Design.RIGHT.
	 * 
	 * @return Côte colinéaire ou null si la recherche est infructueuse.
	 */
	private DimensionStraight getRightStraight()
	{
		// Same search and same priority as getStraight; the design of the current dimension is not
		// consulted.
		DimensionStraight dimension = null;
		List<DimensionIntersectionType> allstraights = new ArrayList<DimensionIntersectionType>();
		allstraights.addAll(data.baseLineDimension);
		allstraights.addAll(data.valueDimension);
		List<DimensionStraight> dimLeft = treat(allstraights, Type.LEG_LEFT_OUTLINE);
		List<DimensionStraight> dimRight = treat(allstraights, Type.LEG_RIGHT_OUTLINE);
		List<DimensionStraight> dimHead = treat(allstraights, Type.HEAD_OUTLINE);
		List<DimensionStraight> dimParallelHead = treat(allstraights, Type.HEAD_PARALLEL_OUTLINE);
		List<DimensionStraight> dimMerge = new ArrayList<DimensionStraight>();
		dimMerge.addAll(dimLeft);
		dimMerge.addAll(dimRight);
		dimMerge.addAll(dimHead);
		dimMerge.addAll(dimParallelHead);
		if (dimMerge.size() > 0)
		{
			dimension = dimMerge.get(0);
		}
		return dimension;
	}

	/**
	 * Retourne les dimensions dont la droite de base est plus longue que celle
	 * de la côte en cours.
	 * 
	 * @param list Liste des dimensions.
	 * 
	 * @return Liste filtrée des dimensions.
	 */
	private List<DimensionStraight> filter(List<DimensionStraight> list)
	{
		// Keeps only dimensions whose baseline is strictly longer than the current one. With a
		// current length of 10, a candidate of 12 is kept and one of exactly 10 is dropped.
		List<DimensionStraight> close = new ArrayList<DimensionStraight>();
		Iterator<DimensionStraight> iterator = list.iterator();
		DimensionStraight straight = null;
		while (iterator.hasNext())
		{
			straight = iterator.next();
			Point2D p1 = data.dimension.getBaseLine().getP1();
			Point2D p2 = data.dimension.getBaseLine().getP2();
			Point2D s1 = straight.getBaseLine().getP1();
			Point2D s2 = straight.getBaseLine().getP2();
			if (p1.distance(p2) < s1.distance(s2))
			{
				close.add(straight);
			}
		}
		return close;
	}

	/**
	 * Supprime de la liste toute les côtes de design différent.
	 * 
	 * @param closeSameParallelLeft L Liste des dimensions de paralleles.
	 * @param design Design de la côte.
	 * 
	 * @return Liste des côte sans les dimensions ne possedant pas le même design
	 *         de côte.
	 */
	private List<DimensionStraight> getFilterDim(List<DimensionStraight> closeSameParallelLeft, Design design)
	{
		// Keeps the entries whose design equals design, not the differing ones. Every caller
		// passes the result to removeAll, so entries of that design are the ones dropped.
		List<DimensionStraight> dimILinea = new ArrayList<DimensionStraight>();
		DimensionStraight straight = null;
		Iterator<DimensionStraight> iterator = closeSameParallelLeft.iterator();
		while (iterator.hasNext())
		{
			straight = iterator.next();
			if (straight.getDesign() == design)
			{
				dimILinea.add(straight);
			}
		}
		return dimILinea;
	}

	/**
	 * Traitement des intersections si la côte est une extérmité de côte de type
	 * Design.CENTER.
	 * 
	 * @param result Resultat contenant l'élement à traiter.
	 * 
	 * @return Processus de création de la côte.
	 */
	private Process getProcessCenter(DimensionProcessResult result)
	{
		DimensionStraight intersection = null;
		// Each check below overwrites process, so the last matching check wins. The IMPOSSIBLE
		// checks near the end take precedence over the CONTINUOUS ones before them. END survives
		// only if no later check fires.
		Process process = Process.CONTINUOUS;
		// Test si la côte est collienaire à une autre.
		intersection = getStraight();
		if (intersection != null)
		{
			if (oneLegOppositeParallel())
			{
				// This IMPOSSIBLE is provisional. isEndCenter and every later CONTINUOUS check can
				// replace it, and the element stored with it is then replaced or cleared.
				process = Process.IMPOSSIBLE;
				result.setElement(intersection);
			}
		}
		// Test alors si la côte est placé sur l'axe de symétrie.
		if (isEndCenter())
		{
			process = Process.END;
		}
		// Test si une goutte existe avec une extremité et si la côte n'est pas
		// collienaire à un des côte de la goutte.
		intersection = headCupOneHeadStraight_And_TheLegNotSame();
		if (intersection != null)
		{
			process = Process.CONTINUOUS;
		}
		// Test si une goute existe avec une extremité et si la côte est
		// collinéaire à l'autre.
		if (headCupHeadStraight())
		{
			process = Process.CONTINUOUS;
		}
		// Test si une goute existe avec deux extremitées.
		if (headCupTwoLegsStraight())
		{
			process = Process.CONTINUOUS;
		}
		// Test si une côte existe et qu'une nouvelle est créé.
		if (data.baseLineDocument.size() > 0)
		{
			// A non-empty baseLineDocument overrides both END and the collinear IMPOSSIBLE set
			// above. Only the two drop checks that follow can still change it.
			process = Process.CONTINUOUS;
		}
		// Test si pas une goutte existe avec une seule extremitée et la côte
		// collinéaire à l'autre.
		intersection = oneLegCupOneHeadStraight_And_TheLegNotSame();
		if (intersection != null)
		{
			process = Process.IMPOSSIBLE;
			result.setElement(intersection);
		}
		// Test sur des extremité de goutte intersecté en deux points.
		intersection = twoLegCupOneHeadStraight();
		if (intersection != null)
		{
			process = Process.IMPOSSIBLE;
			result.setElement(intersection);
		}
		// Si la côte continue, test si une longueur est inscrite pour cette
		// dernière.
		if (process == Process.CONTINUOUS)
		{
			// At this point intersection is null, because a non-null result from
			// twoLegCupOneHeadStraight would already have set IMPOSSIBLE. A manual length
			// therefore stores a null element.
			if (data.dimension.isLenManual())
			{
				process = Process.IMPOSSIBLE;
				result.setElement(intersection);
			}
		}
		// Si la côté est terminée, il faut que cette dernière place l'origine
		// sur le design de nouveau contour
		if (process == Process.END)
		{
			// An END result always carries the dimension being built, and a CONTINUOUS result
			// always carries null. Only IMPOSSIBLE keeps an element set by an earlier check.
			result.setElement(data.dimension);
		}
		// Si la côte est continue alors l'origine est placée sur l'extremité du
		// point contour en cours de travail sur la côte.
		if (process == Process.CONTINUOUS)
		{
			result.setElement(null);
		}
		return process;
	}

	/**
	 * Traitement des intersections si la côte est une extrémité de côte de type
	 * Design.LEFT.
	 * 
	 * @param result Resultat contenant l'élement à traiter.
	 * 
	 * @return Processus de création de la côte.
	 */
	private Process getProcessLeft(DimensionProcessResult result)
	{
		DimensionStraight intersection = null;
		Process process = Process.CONTINUOUS;
		// Test alors si la côte est placé sur l'axe de symétrie.
		if (isEndLeft())
		{
			process = Process.END;
		}
		// Test si une côte existe et qu'une nouvelle est créé.
		if (data.baseLineDocument.size() > 0)
		{
			process = Process.CONTINUOUS;
			result.setElement(null);
		}
		// Test si pas une goutte existe avec une seule extremitée et la côte
		// collinéaire à l'autre.
		intersection = oneLegCupOneHeadStraight_And_TheLegNotSame();
		if (intersection != null)
		{
			process = Process.IMPOSSIBLE;
			result.setElement(intersection);
		}
		// Test sur des extremité de goutte intersecté en deux points.
		intersection = twoLegCupOneHeadStraight();
		if (intersection != null)
		{
			process = Process.IMPOSSIBLE;
			result.setElement(intersection);
		}
		// The collinear lookup runs after the drop checks here, but a hit leaves an IMPOSSIBLE
		// verdict from them in place. In getProcessRight it runs before them, and they win
		// likewise.
		intersection = getLeftStraight();
		if (intersection != null && process != Process.IMPOSSIBLE)
		{
			// The element stored here is kept only if the manual length check turns the process
			// IMPOSSIBLE. Otherwise the CONTINUOUS block at the end clears it.
			process = Process.CONTINUOUS;
			result.setElement(intersection);
		}
		// Si la côte continue, test si une longueur est inscrite pour cette
		// dernière.
		if (process == Process.CONTINUOUS)
		{
			// Here intersection holds the getLeftStraight result, so a collinear dimension found
			// above becomes the result element.
			if (data.dimension.isLenManual())
			{
				process = Process.IMPOSSIBLE;
				result.setElement(intersection);
			}
		}
		// Si la côté est terminée, il faut que cette dernière place l'origine
		// sur le design de nouveau contour
		if (process == Process.END)
		{
			result.setElement(data.dimension);
		}
		// Si la côte est continue alors l'origine est placée sur l'extremité du
		// point contour en cours de travail sur la côte.
		if (process == Process.CONTINUOUS)
		{
			result.setElement(null);
		}
		return process;
	}

	/**
	 * Traitement des intersections si la côte est une extrémité de côte de type
	 * Design.RIGHT.
	 * 
	 * @param result Resultat contenant l'élement à traiter.
	 * 
	 * @return Processus de création de la côte.
	 */
	private Process getProcessRight(DimensionProcessResult result)
	{
		DimensionStraight intersection = null;
		Process process = Process.CONTINUOUS;
		// Test alors si la côte est placé sur l'axe de symétrie.
		if (isEndRight())
		{
			process = Process.END;
		}
		// Test si une côte existe et qu'une nouvelle est créé.
		if (data.baseLineDocument.size() > 0)
		{
			process = Process.CONTINUOUS;
			result.setElement(null);
		}
		// This runs before the drop checks, so a drop hit below still turns this CONTINUOUS into
		// IMPOSSIBLE. getProcessLeft runs the same lookup last instead.
		intersection = getRightStraight();
		if (intersection != null)
		{
			process = Process.CONTINUOUS;
			result.setElement(intersection);
		}
		// Test si pas une goutte existe avec une seule extremitée et la côte
		// collinéaire à l'autre.
		intersection = oneLegCupOneHeadStraight_And_TheLegNotSame();
		if (intersection != null)
		{
			process = Process.IMPOSSIBLE;
			result.setElement(intersection);
		}
		// Test sur des extremité de goutte intersecté en deux points.
		intersection = twoLegCupOneHeadStraight();
		if (intersection != null)
		{
			process = Process.IMPOSSIBLE;
			result.setElement(intersection);
		}
		// Si la côte continue, test si une longueur est inscrite pour cette
		// dernière.
		if (process == Process.CONTINUOUS)
		{
			// At this point intersection is null, because a non-null result from
			// twoLegCupOneHeadStraight would already have set IMPOSSIBLE.
			if (data.dimension.isLenManual())
			{
				process = Process.IMPOSSIBLE;
				result.setElement(intersection);
			}
		}
		// Si la côté est terminée, il faut que cette dernière place l'origine
		// sur le design de nouveau contour
		if (process == Process.END)
		{
			result.setElement(data.dimension);
		}
		// Si la côte est continue alors l'origine est placée sur l'extremité du
		// point contour en cours de travail sur la côte.
		if (process == Process.CONTINUOUS)
		{
			result.setElement(null);
		}
		return process;
	}

	/**
	 * Test si une intersection ce produit avec une goute existante, à
	 * l'extrémité de cette dernière.
	 * 
	 * @return True si oui, sinon False.
	 */
	private boolean headCupHeadStraight()
	{
		boolean iscancel = false;
		List<DimensionIntersectionType> all = new ArrayList<DimensionIntersectionType>();
		all.addAll(data.baseLineDimension);
		all.addAll(data.valueDimension);
		// Any single HEAD hit among the baseline and value intersections makes this true.
		List<DimensionStraight> list = treat(all, Type.HEAD);
		if (list.size() > 0)
		{
			iscancel = true;
		}
		return iscancel;
	}

	/**
	 * Test si une intersection parallèle ce produit avec une goute existante, à
	 * l'extrémité de cette dernière.
	 * 
	 * @return True si oui, sinon False.
	 */
	private boolean headCupHeadParallelStraight()
	{
		boolean iscancel = false;
		List<DimensionIntersectionType> all = new ArrayList<DimensionIntersectionType>();
		all.addAll(data.baseLineDimension);
		all.addAll(data.valueDimension);
		// Either kind of parallel head hit, plain or outline, makes this true.
		List<DimensionStraight> list = treat(all, Type.HEAD_PARALLEL, Type.HEAD_PARALLEL_OUTLINE);
		if (list.size() > 0)
		{
			iscancel = true;
		}
		return iscancel;
	}

	/**
	 * Recherche une intersection avec une goutte existante. Cette interesection
	 * se produit au niveau d'un des deux extremités de la goute. Renvoi aussi la
	 * côte qui n'est pas de la même taille que celles placées sur la goute.
	 * 
	 * @return La côte qui n'est pas égale au coté de la goute, null sinon.
	 */
	private DimensionStraight headCupOneHeadStraight_And_TheLegNotSame()
	{
		DimensionStraight dimension = null;
		List<DimensionIntersectionType> intersectionDimensions = new ArrayList<DimensionIntersectionType>();
		intersectionDimensions.addAll(data.legsDimension);
		List<DimensionStraight> oppositeParallelLeft = treat(intersectionDimensions, Type.LEG_LEFT_OPPOSITE_PARALLEL);
		List<DimensionStraight> oppositeParallelRight = treat(intersectionDimensions, Type.LEG_RIGHT_OPPOSITE_PARALLEL);
		List<DimensionStraight> sameParallelLeft = treat(intersectionDimensions, Type.LEG_LEFT_SAME_PARALLEL);
		List<DimensionStraight> sameParallelRight = treat(intersectionDimensions, Type.LEG_RIGHT_SAME_PARALLEL);
		List<DimensionIntersectionType> allstraights = new ArrayList<DimensionIntersectionType>();
		allstraights.addAll(data.baseLineDimension);
		allstraights.addAll(data.valueDimension);
		List<DimensionStraight> legdimensions = null;
		if (sameParallelLeft.size() > 0)
		{
			legdimensions = treat(allstraights, Type.LEG_LEFT);
			legdimensions.removeAll(oppositeParallelLeft);
			legdimensions.removeAll(sameParallelLeft);
		}
		else
		{
			if (sameParallelRight.size() > 0)
			{
				legdimensions = treat(allstraights, Type.LEG_RIGHT);
				legdimensions.removeAll(oppositeParallelRight);
				legdimensions.removeAll(sameParallelRight);
			}
			else
			{
				// With no same-parallel leg on either side, both leg types are collected, left
				// first.
				legdimensions = treat(allstraights, Type.LEG_LEFT, Type.LEG_RIGHT);
			}
		}
		// Whatever branch ran above, both opposite-parallel lists end up removed. The branches
		// differ only in which leg type is collected and which same-parallel list is also removed.
		// The first remaining entry is returned, or null.
		List<DimensionStraight> dimensionscancel = new ArrayList<DimensionStraight>();
		dimensionscancel.addAll(legdimensions);
		if (sameParallelLeft.size() > 0)
		{
			dimensionscancel.removeAll(oppositeParallelRight);
		}
		else
		{
			if (sameParallelRight.size() > 0)
			{
				dimensionscancel.removeAll(oppositeParallelLeft);
			}
			else
			{
				dimensionscancel.removeAll(oppositeParallelLeft);
				dimensionscancel.removeAll(oppositeParallelRight);
			}
		}
		if (dimensionscancel.size() > 0)
		{
			dimension = dimensionscancel.get(0);
		}
		return dimension;
	}

	/**
	 * Test pour savoir si une goute est composé de deux côtes afin de placer une
	 * nouvelle côte comme un dimension générale.
	 * 
	 * @return True si les deux côté de la goute sont déja là, sinon false.
	 */
	private boolean headCupTwoLegsStraight()
	{
		boolean iscancel = false;
		List<DimensionIntersectionType> alldimensions = new ArrayList<DimensionIntersectionType>();
		alldimensions.addAll(data.baseLineDimension);
		alldimensions.addAll(data.valueDimension);
		// True as soon as one LEG_TWO entry exists among the baseline and value intersections.
		List<DimensionStraight> dimensions = treat(alldimensions, Type.LEG_TWO);
		if (dimensions.size() > 0)
		{
			iscancel = true;
		}
		return iscancel;
	}

	/**
	 * Retourne le côté créant une intersection à un des extremités de la goute
	 * et non égale aux côtes de la goutte.
	 * 
	 * @return La côte intersectant la goute, null sinon.
	 */
	private DimensionStraight oneLegCupOneHeadStraight_And_TheLegNotSame()
	{
		DimensionStraight dimension = null;
		List<DimensionIntersectionType> intersectionDimensions = new ArrayList<DimensionIntersectionType>();
		intersectionDimensions.addAll(data.legsDimension);
		List<DimensionStraight> headcupLeft = treat(intersectionDimensions, Type.HEAD_LEFT);
		List<DimensionStraight> headcupRight = treat(intersectionDimensions, Type.HEAD_RIGHT);
		List<DimensionStraight> sameLeftParallel = treat(intersectionDimensions, Type.LEG_LEFT_OPPOSITE_PARALLEL,
				Type.LEG_LEFT_SAME_PARALLEL);
		List<DimensionStraight> sameRightParallel = treat(intersectionDimensions, Type.LEG_RIGHT_OPPOSITE_PARALLEL,
				Type.LEG_RIGHT_SAME_PARALLEL);
		List<DimensionStraight> dimensionCancel = new ArrayList<DimensionStraight>();
		// Left drop heads lose any left parallel leg, opposite or same, and right heads likewise.
		// Left entries are added first, so a left hit is returned in preference.
		headcupLeft.removeAll(sameLeftParallel);
		headcupRight.removeAll(sameRightParallel);
		dimensionCancel.addAll(headcupLeft);
		dimensionCancel.addAll(headcupRight);
		if (dimensionCancel.size() > 0)
		{
			dimension = dimensionCancel.get(0);
		}
		return dimension;
	}

	/**
	 * Retour vrai si une des côtes posséderait un côté collinéaire à l'autre, et
	 * faise parti du même côté du plan, cad à gauche ou à droite.
	 * 
	 * @return True s'il existe des éléments collienaires du mêle cadran. False
	 *         dans les autres cas.
	 */
	private boolean oneLegOppositeParallel()
	{
		boolean sameParallel = false;
		/**
		 * Recherche si un des côtes est collinéaire à un autre.
		 */
		List<DimensionIntersectionType> openings = new ArrayList<DimensionIntersectionType>();
		openings.addAll(data.legsDimension);
		List<DimensionStraight> oppositeParallelLeft = treat(openings, Type.LEG_LEFT_OPPOSITE_PARALLEL);
		List<DimensionStraight> oppositeParallelRight = treat(openings, Type.LEG_RIGHT_OPPOSITE_PARALLEL);
		List<DimensionStraight> sameParallelLeft = treat(openings, Type.LEG_LEFT_SAME_PARALLEL);
		List<DimensionStraight> sameParallelRight = treat(openings, Type.LEG_RIGHT_SAME_PARALLEL);
		// Only same-parallel dimensions with a longer baseline than the current one select a
		// branch below. Equal or shorter ones are ignored.
		List<DimensionStraight> sameParallelCadran1 = filter(sameParallelLeft);
		List<DimensionStraight> sameParallelCadran4 = filter(sameParallelRight);
		List<DimensionIntersectionType> allstraights = new ArrayList<DimensionIntersectionType>();
		allstraights.addAll(data.baseLineDimension);
		allstraights.addAll(data.valueDimension);
		List<DimensionStraight> dimensions = new ArrayList<DimensionStraight>();
		if (sameParallelCadran1.size() > 0)
		{
			dimensions = treat(allstraights, Type.LEG_LEFT);
			dimensions.removeAll(getFilterDim(oppositeParallelRight, Design.LEFT));
			dimensions.removeAll(sameParallelCadran1);
		}
		else
		{
			if (sameParallelCadran4.size() > 0)
			{
				dimensions = treat(allstraights, Type.LEG_RIGHT);
				dimensions.removeAll(getFilterDim(oppositeParallelLeft, Design.RIGHT));
				dimensions.removeAll(sameParallelCadran4);
			}
			else
			{
				// Unlike isEndCenter, this fallback keeps every LEG_RIGHT or LEG_LEFT hit without
				// removing entries by design.
				if (oppositeParallelLeft.size() > 0)
				{
					dimensions.addAll(treat(allstraights, Type.LEG_RIGHT));
				}
				if (oppositeParallelRight.size() > 0)
				{
					dimensions.addAll(treat(allstraights, Type.LEG_LEFT));
				}
			}
		}
		// The lists passed to same() come from the same sources as in isEndCenter, so equality
		// means every qualifying leg candidate is also a head-parallel hit.
		List<DimensionStraight> headParallel = treat(allstraights, Type.HEAD_PARALLEL);
		if (sameParallelCadran1.size() > 0)
		{
			headParallel.removeAll(oppositeParallelLeft);
		}
		else
		{
			if (sameParallelCadran4.size() > 0)
			{
				headParallel.removeAll(oppositeParallelRight);
			}
		}
		if (same(dimensions, headParallel))
		{
			sameParallel = true;
		}
		return sameParallel;
	}

	/**
	 * Vérifie deux listes de dimensions de côtes sont les mêmes.
	 * 
	 * @param list1 Liste 1 des éléments à vérifier.
	 * @param list2 Liste 2 des éléments à vérifier.
	 * 
	 * @return True si toute les côtes sont strictèment les mêmes, False dans les
	 *         autres cas.
	 */
	private boolean same(List<DimensionStraight> list1, List<DimensionStraight> list2)
	{
		List<DimensionStraight> straights = new ArrayList<DimensionStraight>();
		boolean issame = false;
		if (list1.size() == list2.size())
		{
			straights.addAll(list2);
			Iterator<DimensionStraight> iterator = list1.iterator();
			issame = true;
			while (iterator.hasNext() && issame)
			{
				// remove returns false at the first element of list1 with no remaining
				// counterpart, which ends the loop early.
				issame = straights.remove(iterator.next());
			}
		}
		// Compares the lists as multisets. Each element of list1 removes one equal element of
		// list2, so duplicates must match in count: [a, a, b] against [a, b, b] fails on the
		// second a. Two empty lists return true.
		return issame && straights.size() == 0;
	}

	/**
	 * Recherche les éléments de même classe que la donnée d'entrée.
	 * 
	 * @param elements Liste à trier suivant le modèle case.
	 * @param treatment Traitement à appliquer.
	 * 
	 * @return Liste de classe de même type se trouvant dans la liste d'élement
	 *         initiale sans contrainte sur le type de cette dernière.
	 */
	@SuppressWarnings(
	{ "unchecked" })
	private List<DimensionStraight> treat(List<DimensionIntersectionType> elements, Type treatment)
	{
		// Returns a new list in input order, so callers may removeAll on it without touching the
		// lists held by data. Entries that are not DimensionStraightIntersectionType are skipped.
		List<DimensionStraight> instances = new ArrayList<DimensionStraight>();
		Iterator<DimensionIntersectionType> element = elements.iterator();
		DimensionIntersectionType tmp = null;
		while (element.hasNext())
		{
			tmp = element.next();
			if (tmp instanceof DimensionStraightIntersectionType)
			{
				DimensionStraightIntersectionType type = ((DimensionStraightIntersectionType) tmp);
				if (type.getType() == treatment)
				{
					instances.add(type.getElement());
				}
			}
		}
		return instances;
	}

	/**
	 * Recherche les éléments de même classe que la donnée d'entrée.
	 * 
	 * @param elements Liste à trier suivant le modèle case.
	 * @param treatment Traitement à appliquer.
	 * 
	 * @return Liste de classe de même type se trouvant dans la liste d'élement
	 *         initiale sans contrainte sur le type de cette dernière.
	 */
	@SuppressWarnings(
	{ "unchecked" })
	private List<DimensionStraight> treat(List<DimensionIntersectionType> elements, Type treatment1, Type treatment2)
	{
		// All matches for treatment1 come before those for treatment2. A dimension present in
		// entries of both types appears twice, and same() counts both copies.
		List<DimensionStraight> same1 = treat(elements, treatment1);
		List<DimensionStraight> same2 = treat(elements, treatment2);
		List<DimensionStraight> sames = new ArrayList<DimensionStraight>();
		sames.addAll(same1);
		sames.addAll(same2);
		return sames;
	}

	/**
	 * Retourn la côte côte commun à une extremitée de la goute au niveau d'un
	 * des coté de la goute.
	 * 
	 * @return Côte ayant une extremité sur le bord de la goute, null sinon.
	 */
	private DimensionStraight twoLegCupOneHeadStraight()
	{
		DimensionStraight cancel = null;
		List<DimensionIntersectionType> intersectionDimensions = new ArrayList<DimensionIntersectionType>();
		intersectionDimensions.addAll(data.legsDimension);
		// Only legsDimension is searched here. The first HEAD_TWO entry is returned, or null when
		// there is none.
		List<DimensionStraight> head2 = treat(intersectionDimensions, Type.HEAD_TWO);
		if (head2.size() > 0)
		{
			cancel = head2.get(0);
		}
		return cancel;
	}
}
