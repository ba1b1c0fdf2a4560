/*
 * Supplies the logout dialog's first listener, whose onConfirm does nothing and leaves the menu
 * unchanged.
 */
package com.garretix.widget;

class CancelDialogListener implements OnConfirmListener{
	
	final WidgetLeftMenuController menu;
	
	CancelDialogListener(WidgetLeftMenuController menuController){
		this.menu = menuController;
	}

	@Override
	public void onConfirm() {
		
	}
	
}
