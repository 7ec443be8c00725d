/*
 * Runnable that PlayServicesListener posts through Gdx.app.postRunnable so the GooglePlayDialog is
 * built on the render thread rather than inside the sign-in callback.
 */
package com.torveria.game;

import com.torveria.dialogs.GooglePlayDialog;

 class DeferredControllerCreate implements Runnable 
 {
	 final PlayServicesListener listener;
	 
	 DeferredControllerCreate(PlayServicesListener listener)
	 {
		this.listener=listener;
	 }
	 
	 @Override
	 public void run()
	 {
		 listener.menu.controllerMenu=new GooglePlayDialog(listener.menu,listener.menu.getStage());
	 }
 }
