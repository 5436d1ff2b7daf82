package com.lorlatec.graphic.design.dimension.process.intersection;

/**
 * Data to be kept during the intersection between dimension and the intersected element
 * 
 */
public abstract class DimensionIntersectionData
{

}
