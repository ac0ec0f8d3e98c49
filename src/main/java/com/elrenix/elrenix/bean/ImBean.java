/*
 * Holds one chat message record as seven strings: sender and receiver ids, send time, type, text,
 * device and status. The only constructor takes all seven values, and each field also has its own
 * getter and setter. ImCacheList groups these records into a list.
 */
package com.elrenix.elrenix.bean;

public class ImBean {

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public void setReceive_uuid(String receive_uuid) {
        this.receive_uuid = receive_uuid;
    }

    public void setSend_uuid(String send_uuid) {
        this.send_uuid = send_uuid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String send_time;
    private String receive_uuid;
    private String send_uuid;
    private String type;
    private String message;
    private String device;

    public String getSend_time() {
        return send_time;
    }

    public String getReceive_uuid() {
        return receive_uuid;
    }

    public String getSend_uuid() {
        return send_uuid;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getDevice() {
        return device;
    }

    public String getStatus() {
        return status;
    }

    private String status;

    /**
     * Every parameter is a String, so passing two arguments in the wrong order still compiles but
     * silently swaps the fields.
     */
    public ImBean(String send_time, String receive_uuid, String send_uuid, String type, String message, String device, String status) {
        this.send_time = send_time;
        this.receive_uuid = receive_uuid;
        this.send_uuid = send_uuid;
        this.type = type;
        this.message = message;
        this.device = device;
        this.status = status;
    }
}
