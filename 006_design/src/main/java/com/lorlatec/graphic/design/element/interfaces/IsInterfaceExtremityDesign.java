package com.lorlatec.graphic.design.element.interfaces;

import fr.zalrolor.IsExtremity;

/**
 * Interface to manage the extremities of the design objects
 * 
 */
public interface IsInterfaceExtremityDesign extends IsExtremity
{

}
