/*
 * Builds a SOAP request for GetDataBisnis, an operation element with no parameters.
 */
package com.lanriza.NewMMSD.envelopes;

public class BisnisEnvelope extends BaseEnvelope{

    public BisnisEnvelope () {
        getBody().addNode(AON_AWARE_NAMESPACE, "GetDataBisnis");
    }
}
