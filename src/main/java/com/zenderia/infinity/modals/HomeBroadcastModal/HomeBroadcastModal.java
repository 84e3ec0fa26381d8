/*
 * Groups a status code, a message and an overall status with one Broadcast and one Service object,
 * each set and read on its own through accessors with no checks. toString nests the two children's
 * text, and a child that was never set prints as the word null.
 */
package com.zenderia.infinity.modals.HomeBroadcastModal;

public class HomeBroadcastModal {
    private String status_code;

    private String message;

    private Broadcast broadcast;

    private Service service;

    private String overall_status;

    public Broadcast getBroadcast() {
        return broadcast;
    }

    public void setBroadcast(Broadcast broadcast) {
        this.broadcast = broadcast;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOverall_status() {
        return overall_status;
    }

    public void setOverall_status(String overall_status) {
        this.overall_status = overall_status;
    }

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    @Override
    public String toString() {
        // String concatenation calls Broadcast.toString and Service.toString here, so the output
        // nests blocks, e.g. "..., broadcast = ClassPojo [status = x, messages = [a, b]], service
        // = null, ..." when only broadcast is set.
        return "ClassPojo [status_code = " + status_code + ", message = " + message + ", broadcast = " + broadcast + ", service = " + service + ", overall_status = " + overall_status + "]";
    }
}
