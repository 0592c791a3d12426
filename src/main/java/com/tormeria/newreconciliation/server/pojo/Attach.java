/*
 * Mutable holder that pairs a service code with an environment string, each with a plain setter
 * and getter and no validation.
 */
package com.tormeria.newreconciliation.server.pojo;

public class Attach {

    private String serviceCode;

    private String env;

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getEnv() {
        return env;
    }
}
