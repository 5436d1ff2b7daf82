/*
 * Check-box parameter panel whose two non-bold prompt lines, passed through TranslationGeneric,
 * ask whether to duplicate the selected objects; the caller supplies the parameter rows.
 */
package com.gui.library.standard.dialog.panel;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

public class ParametersDuplicatePanel extends ParametersWithCheckPanel{

	private static final long serialVersionUID = 1L;

	public ParametersDuplicatePanel(ParamBasePanel[] params, int alignComp){
		super(TranslationGeneric.getInstance().translation("Souhaitez-vous dupliquer"), TranslationGeneric.getInstance().translation("l'ensemble des objets selectionn\u00e9s?"), false, params, alignComp);
	}
}
