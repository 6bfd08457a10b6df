package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.envelope.impl.BaseSOAP11Envelope;

public abstract class BaseEnvelope extends BaseSOAP11Envelope {


    /**
     * The namespace of the SOAP service's operations and parameters
     */
    public static final String AON_AWARE_NAMESPACE = "http://MMSD.org/";


    /**
     * Binds the web prefix once, so every subclass's body nodes serialize under the same
     * namespace.
     */
    public BaseEnvelope() {
        declarePrefix("web", AON_AWARE_NAMESPACE);
    }

}
