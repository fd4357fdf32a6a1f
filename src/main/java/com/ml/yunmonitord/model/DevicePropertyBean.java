/*
 * Holds eight boolean capability flags that Gson fills by matching field names to JSON keys. The
 * class has no setters, so the values come from deserialization.
 */
package com.ml.yunmonitord.model;

/**
 * The capabilities of a camera, as Gson reads them from its properties.
 */
public class DevicePropertyBean {
    /**
     * A key absent from the JSON leaves its flag at the Java default of false.
     */
    private boolean recognitionFace;
    private boolean detectPerson;
    private boolean eBike;
    private boolean detectHelmet;
    private boolean detectAbsent;
    private boolean detectRegion;
    private boolean retrograde;
    private boolean counterWire;

    public boolean isRecognitionFace() {
        return recognitionFace;
    }

    public boolean isDetectPerson() {
        return detectPerson;
    }

    public boolean isEBike() {
        return eBike;
    }

    public boolean isDetectHelmet() {
        return detectHelmet;
    }

    public boolean isDetectAbsent() {
        return detectAbsent;
    }

    public boolean isDetectRegion() {
        return detectRegion;
    }

    public boolean isRetrograde() {
        return retrograde;
    }

    public boolean isCounterWire() {
        return counterWire;
    }
}
