package com.zenderia.infinity.task;

import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * load programs
 *
 */
public class ProgramDetailsTask extends AsyncTask {

    private final String sourceFile = "ProgramDetailsTask.java";
    /**
     * listener
     */
    private ProgramsCallback listener;

    /**
     * create the task
     *
     * @param listener {@link ProgramsCallback}
     */
    public ProgramDetailsTask(ProgramsCallback listener) {
        this.listener = listener;
    }

    /**
     * background work; loads nothing
     *
     * @param params program id
     * @return always null
     */
    protected ArrayList loadPrograms(String... params) {

        return null;
    }

    /**
     * on load finished
     *
     * @param result loaded list
     */
    protected void notifyResult(ArrayList result) {
        super.onPostExecute(result);
        // A cancelled task never reaches the listener.
        if (isCancelled()) {
            return;
        }
        listener.onProgramsLoaded(result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Params must be a String array, or the cast fails.
        return loadPrograms((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        notifyResult((ArrayList) result);
    }
}
