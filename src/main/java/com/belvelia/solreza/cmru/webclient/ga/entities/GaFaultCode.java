/*
 * String-backed WebApiSafetyEnum for the faultCode field of GA responses. It has one constant per
 * named fault kind, from application maintenance to unknown cause. The public constructor lets any
 * other code be wrapped as well.
 */
package com.belvelia.solreza.cmru.webclient.ga.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiSafetyEnum;

public class GaFaultCode extends WebApiSafetyEnum<String> {
    public GaFaultCode(String faultCode) { super(faultCode); }

    public static final GaFaultCode GA_FAULT_CODE_APPLICATION_MAINTAINING = new GaFaultCode("1");
    public static final GaFaultCode GA_FAULT_CODE_ILLEGAL_ACCESS = new GaFaultCode("2");
    public static final GaFaultCode GA_FAULT_CODE_MISSING_PARAMETER = new GaFaultCode("3");
    public static final GaFaultCode GA_FAULT_CODE_EXCESSIVE_PARAMETER = new GaFaultCode("4");
    public static final GaFaultCode GA_FAULT_CODE_ILLEGAL_PARAMETER = new GaFaultCode("5");
    public static final GaFaultCode GA_FAULT_CODE_CAUSE_UNKNOWN = new GaFaultCode("6");

}
