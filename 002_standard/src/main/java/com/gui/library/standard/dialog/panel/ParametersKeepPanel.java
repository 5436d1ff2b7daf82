/*
 * Check-box parameter panel whose two non-bold prompt lines, passed through TranslationGeneric,
 * ask whether to keep these values for later uses; the caller supplies the parameter rows.
 */
package com.gui.library.standard.dialog.panel;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

public class ParametersKeepPanel extends ParametersWithCheckPanel{

	private static final long serialVersionUID = 1L;

	public ParametersKeepPanel(ParamBasePanel[] params, int alignComp){
		super(TranslationGeneric.getInstance().translation("Souhaitez-vous conserver ces valeurs"), TranslationGeneric.getInstance().translation("pour les prochaines utilisations?"), false, params, alignComp);
	}
}
