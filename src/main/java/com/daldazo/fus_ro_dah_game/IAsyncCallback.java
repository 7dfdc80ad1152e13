/*
 * workToDo runs the job, then onComplete follows, as in sceneLoader.
 */
package com.daldazo.fus_ro_dah_game;

public interface IAsyncCallback {

	abstract void workToDo();

	abstract void onComplete();

}
