package com.lorlatec.graphic.design.action.listener;

import com.lorlatec.graphic.design.data.DocumentData;

import javax.swing.JPanel;

/**
 * The action listener base class which manages the waiting work in another process
 * 
 */
public abstract class ActionListenerBaseThread extends ActionListenerBase implements WaitInterface
{

   /**
    * Constructor
    * @param clientDoc The document panel
    * @param data The document data
    */
   public ActionListenerBaseThread(final JPanel clientDoc, final DocumentData data)
   {
      // This adds no state; abort, endWork, progressWork and step from WaitInterface are left to
      // subclasses.
      super(clientDoc, data);
   }
}
