/*
 * Callback that receives the list of ShowInfo entries when a program-details task finishes.
 */
package com.zenderia.infinity.task;

import com.zenderia.infinity.models.ShowInfo;

import java.util.ArrayList;

public interface OnProgramDetailsTaskCompleted {

    void onProgramDetailsReady(ArrayList<ShowInfo> shows);
}
