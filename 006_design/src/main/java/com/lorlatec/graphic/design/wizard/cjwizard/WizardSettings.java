package com.lorlatec.graphic.design.wizard.cjwizard;

import java.util.HashMap;

/**
 * Settings of a wizard, handed to the factory, the pages and the listeners.
 */
public class WizardSettings extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;
}
