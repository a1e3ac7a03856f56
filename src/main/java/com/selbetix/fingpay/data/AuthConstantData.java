/*
 * Mutable holder for seven string settings. They are filled either all at once by the full
 * constructor or one at a time through setters after the no-argument constructor, which leaves
 * every field null. No field is parsed or checked, so values such as the count and timeout stay as
 * text and callers must convert them.
 */
package com.selbetix.fingpay.data;

public class AuthConstantData {
    private String fCount;
    private String fType;
    private String format;
    private String fingerpos;
    private String timeout;
    private String wadh;
    private String env;

    public AuthConstantData() {
    }

    /**
     * Each argument goes into the field of the same position. All seven are strings, so passing
     * two of them in the wrong order still compiles and only shows up as wrong stored values.
     */
    public AuthConstantData(String fCount, String fType, String format, String fingerpos, String timeout, String wadh, String env) {
        this.fCount = fCount;
        this.fType = fType;
        this.format = format;
        this.fingerpos = fingerpos;
        this.timeout = timeout;
        this.wadh = wadh;
        this.env = env;
    }

    public String getfCount() {
        return fCount;
    }

    public void setfCount(String fCount) {
        this.fCount = fCount;
    }

    public String getfType() {
        return fType;
    }

    public void setfType(String fType) {
        this.fType = fType;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getFingerpos() {
        return fingerpos;
    }

    public void setFingerpos(String fingerpos) {
        this.fingerpos = fingerpos;
    }

    public String getTimeout() {
        return timeout;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public String getWadh() {
        return wadh;
    }

    public void setWadh(String wadh) {
        this.wadh = wadh;
    }

    public String getEnv() {
        return env;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    /**
     * Every field is wrapped in single quotes, so an empty value prints as '' and a null one as
     * 'null'. That makes unset fields easy to spot in logs.
     */
    @Override
    public String toString() {
        return "AuthConstantData{" +
                "fCount='" + fCount + '\'' +
                ", fType='" + fType + '\'' +
                ", format='" + format + '\'' +
                ", fingerpos='" + fingerpos + '\'' +
                ", timeout='" + timeout + '\'' +
                ", wadh='" + wadh + '\'' +
                ", env='" + env + '\'' +
                '}';
    }
}
