/*
 * A callback that receives the loaded program list, which may arrive as null.
 */
package com.zenderia.infinity.task;

import java.util.ArrayList;

/**
 * return program list
 *
 */
public interface ProgramsCallback {

    void onProgramsLoaded(ArrayList programs);
}
