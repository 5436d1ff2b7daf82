package com.lorlatec.graphic.design.action.listener;

/**
 * The waiting interface
 * 
 */
public interface WaitInterface
{

   /**
    * Actions permettant de réinitialiser l'execution
    */
   void abort();

   /**
    * Actions à réaliser lorsque que la phase initialisation est terminée
    */
   void endWork();

   /**
    * Actions réalisant la progression du job
    */
   void progressWork(double progression);

   /**
    * Actions permettant d'effectuer une itération
    */
   void step();

}
